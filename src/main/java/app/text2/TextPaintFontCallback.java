/*
 * Wraps a caller's AppUtils so a delivered typeface is first applied to a TextPaint, with the
 * appearance's size and faked style, and then forwarded. Failure codes pass straight through to
 * the wrapped delegate.
 */
package app.text2;

import android.graphics.Typeface;
import android.text.TextPaint;

import app.util.AppUtils;

public final class TextPaintFontCallback extends AppUtils {
    public final TextAppearance appearance;
    public final TextPaint paint;
    public final AppUtils delegate;

    public TextPaintFontCallback(TextAppearance textAppearance, TextPaint textPaint, AppUtils appUtils) {
        appearance = textAppearance;
        paint = textPaint;
        delegate = appUtils;
    }

    @Override
    public final void onCountChanged(int i) {
        delegate.onCountChanged(i);
    }

    @Override
    public final void onTypefaceChanged(Typeface typeface, boolean synchronous) {
        appearance.applyToPaint(paint, typeface);
        delegate.onTypefaceChanged(typeface, synchronous);
    }
}
