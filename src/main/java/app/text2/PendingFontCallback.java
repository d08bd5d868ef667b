/*
 * Delivers a typeface to the TypefaceTarget held in a TaggedDelegate's payload, unless this
 * callback has been cancelled. Each callback first cancels whatever callback the target currently
 * records, then updates the target only if the typeface object differs. A failure count delivers
 * the typeface given at construction in place of a loaded one.
 */
package app.text2;

import android.graphics.Typeface;

import app.typeface.TypefaceTarget;
import app.util.AppUtils;
import app.versions.registry.TaggedDelegate;

public final class PendingFontCallback extends AppUtils {
    public final TaggedDelegate appearance;

    public boolean cancelled;

    public final Typeface typeface;

    public PendingFontCallback(TaggedDelegate taggedDelegate, Typeface typeface) {
        this.typeface = typeface;
        this.appearance = taggedDelegate;
    }

    @Override
    public final void onCountChanged(int i) {
        if (this.cancelled) {
            return;
        }
        // The payload must be a TypefaceTarget, or the cast throws ClassCastException.
        TypefaceTarget target = (TypefaceTarget) this.appearance.payload;
        PendingFontCallback pendingFontCallback = target.pendingCallback;
        // If the recorded callback is this one, the update below still runs, but every later call
        // on it returns early.
        if (pendingFontCallback != null) {
            pendingFontCallback.cancelled = true;
        }
        // Reference comparison: onTypefaceUpdated runs only when a different Typeface object is
        // stored.
        if (target.typeface != this.typeface) {
            target.typeface = this.typeface;
            target.onTypefaceUpdated();
        }
    }

    @Override
    public final void onTypefaceChanged(Typeface typeface, boolean synchronous) {
        if (this.cancelled) {
            return;
        }
        TypefaceTarget target = (TypefaceTarget) this.appearance.payload;
        PendingFontCallback pendingFontCallback = target.pendingCallback;
        if (pendingFontCallback != null) {
            pendingFontCallback.cancelled = true;
        }
        if (target.typeface != typeface) {
            target.typeface = typeface;
            target.onTypefaceUpdated();
        }
    }
}
