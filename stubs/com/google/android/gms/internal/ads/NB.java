// Stand-in for the ads media player's transfer listener (NB), as AppInfoDataSource passes it on.
package com.google.android.gms.internal.ads;

public interface NB {
}
