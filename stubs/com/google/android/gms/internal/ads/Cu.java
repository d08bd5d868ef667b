// Stand-in for the Play services ads internal interface Cu (a banner factory), as TaggedDelegate implements it.
package com.google.android.gms.internal.ads;

import admodel.AdModel;

public interface Cu {
    AdModel createBanner();
}
