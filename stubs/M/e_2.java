// Stand-in for a library sensor listener (M.e_2), as DispatchTask's kind 3 calls it: keeps the last value it was given.
package M;

public class e_2 {
    public int last = -1;

    public void p(int value) {
        last = value;
    }
}
