// Stand-in for the Play services ads globals (N1.n_2): the shared instance and its cookie helper.
package N1;

import Q1.O_2;

public class n_2 {
    public static final n_2 A = new n_2();
    public final O_2 e = new O_2();
}
