// Stand-in for a measurement conditional user property (x2.c): the property it holds.
package x2;

import app.measurement.Y0_2;

public class c {
    public final Y0_2 q = new Y0_2();
}
