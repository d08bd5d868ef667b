// Stand-in for the fragment manager's package-private per-fragment state holder (androidx.fragment.app.k_2), as DispatchTask's kind 16 reads it.
package androidx.fragment.app;

public class k_2 {
    public Fragment b;
    public FragmentManager c;
}
