package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.callbacks.HomeTab;

/**
 * App code that the shrinker put into a class named like a Play services internal: what the upload
 * dialog works with. o is the dialog, p the UploadDialog view, q the project file and r the
 * MainFragment it was opened from.
 */
public final class Qb implements HomeTab {
    public final Object o;
    public final Object p;
    public final Object q;
    public final Object r;

    /**
     * Fields are filled out of argument order: fragment goes to r, dialog to o, the upload view to
     * p and the file to q.
     */
    public Qb(Object fragment, Object dialog, Object uploadDialog, Object file) {
        this.r = fragment;
        this.o = dialog;
        this.p = uploadDialog;
        this.q = file;
    }

    /**
     * Library role (Firebase components' container, as the component factories ask it): no
     * components are registered in this build, so nothing is found.
     */
    public Object a(Class type) {
        // Every lookup answers "not found" with null, never an exception.
        return null;
    }

    public Set x(Class type) {
        // An empty set rather than null, so callers can iterate it directly.
        return Collections.emptySet();
    }

    /** Library role (the ads engine lookup BoardContext's ad loading uses); no engine is kept here. */
    public g9 B(Context context, Bc config, String name) {
        // A new object is made on each call; nothing is cached.
        return new g9();
    }
}
