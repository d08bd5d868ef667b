// Stand-in for the Play services ads internal type Bc, as BoardContext passes it to the ads engine.
package com.google.android.gms.internal.ads;

public class Bc {
}
