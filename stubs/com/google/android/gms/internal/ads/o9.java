// Stand-in for the Play services ads internal adapter creator o9, as AdsManager hands it to the settings service.
package com.google.android.gms.internal.ads;

public class o9 {
}
