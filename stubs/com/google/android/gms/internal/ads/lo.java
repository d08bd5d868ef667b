// Stand-in for the ads media player's listener-set message callback (lo), as ExploreTab builds it: sends each listener its pending flags.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Message;

import app.ui.ExploreTab;

import java.util.Set;

public class lo implements Handler.Callback {
    private final ExploreTab set;

    public lo(ExploreTab set) {
        this.set = set;
    }

    @Override
    public boolean handleMessage(Message message) {
        for (Ho holder : (Set<Ho>) set.listeners) {
            if (!holder.d && holder.c) {
                holder.c = false;
                ((xo) set.view).d(holder.a, holder.b.g());
            }
        }
        return true;
    }
}
