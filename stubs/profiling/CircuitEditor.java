// Stand-in for the profile installer's diagnostics callback, as TaggedDelegate implements it.
package profiling;

public interface CircuitEditor {
    void onResult(int code, Object data);

    void onDiagnostic();
}
