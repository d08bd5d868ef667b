/*
 * Receives the result of a font load for a TextAppearance and forwards it to an AppUtils delegate.
 * Success and failure both set fontLoaded, so later fetches report the typeface instead of loading
 * again. On success, the appearance's typeface becomes the loaded font restyled with its textStyle
 * before the delegate hears of it.
 */
package app.text2;

import android.graphics.Typeface;

import app.fonts.FontLoadCallback;
import app.util.AppUtils;

public final class FallbackCallback extends FontLoadCallback {
    public final TextAppearance appearance;
    public final AppUtils delegate;

    public FallbackCallback(TextAppearance textAppearance, AppUtils appUtils) {
        appearance = textAppearance;
        delegate = appUtils;
    }

    @Override // app.fonts.FontLoadCallback
    public final void onFontRetrievalFailed(int i) {
        appearance.fontLoaded = true;
        delegate.onCountChanged(i);
    }

    @Override // app.fonts.FontLoadCallback
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = appearance;
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        appearance.fontLoaded = true;
        AppUtils appUtils = delegate;
        Typeface typeface2 = appearance.typeface;
        // Passes false here, while fetchFontAsync passes true when it reports an already-settled
        // typeface directly.
        appUtils.onTypefaceChanged(typeface2, false);
    }
}
