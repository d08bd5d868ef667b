// Stand-in for the measurement session writer, as TaskRunner cancels it.
package measurement;

public class SessionWriter {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
