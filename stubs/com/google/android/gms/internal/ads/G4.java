// Stand-in for the Play services ads internal listener type G4, as GenericHolder passes it to F4.
package com.google.android.gms.internal.ads;

public interface G4 {
}
