/*
 * Reads text styling attributes from a style resource once, at construction, and applies them to a
 * TextPaint. ensureTypeface settles a typeface from the font family name, or else from a generic
 * family index. fetchFontAsync then either reports that typeface at once or starts loading a font
 * resource, whose result returns through FallbackCallback. updateDrawState chains the two,
 * wrapping the caller's callback so that a loaded font also restyles the paint, and sets colour
 * and shadow.
 */
package app.text2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.fonts.FontLoader;
import app.res.StyleableAttrs;
import app.util.AppUtils;
import app.util3.Analytics;

public final class TextAppearance {
    /**
     * Once true, fetchFontAsync reports the current typeface rather than loading; it is set by a
     * completed or failed load or when no font resource is configured.
     */
    public boolean fontLoaded = false;
    public final int fontId;
    public final String fontFamily;
    public Typeface typeface;
    public final ColorStateList textColor;
    public final ColorStateList textColorLink;
    public final float textSize;
    public final float shadowRadius;
    public final float shadowDx;
    public final float shadowDy;
    public final int typefaceIndex;
    public final int textStyle;

    public TextAppearance(Context context, int i) {
        // Values are read by index into this array; recycle at the end releases it, so no read may
        // come after that call.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, StyleableAttrs.textAppearance);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = Analytics.getColorStateList(context, obtainStyledAttributes, 3);
        Analytics.getColorStateList(context, obtainStyledAttributes, 4);
        Analytics.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1 when absent, which ensureTypeface maps to SANS_SERIF.
        this.typefaceIndex = obtainStyledAttributes.getInt(1, 1);
        // Index 12 is used in place of 10 when it has a value, and both fontId and fontFamily are
        // read from whichever index is chosen.
        int fontIndex = 10;
        if (obtainStyledAttributes.hasValue(12)) {
            fontIndex = 12;
        }
        this.fontId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        // May be null, in which case ensureTypeface falls back to typefaceIndex.
        this.fontFamily = obtainStyledAttributes.getString(fontIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.textColorLink = Analytics.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
    }

    public final void ensureTypeface() {
        String family;
        Typeface typeface2 = this.typeface;
        int style = this.textStyle;
        // The family name is tried only when no typeface is set yet, so a typeface already stored
        // by a finished load is kept.
        if (typeface2 == null && (family = this.fontFamily) != null) {
            this.typeface = Typeface.create(family, style);
        }
        if (this.typeface == null) {
            // Example: 1 gives SANS_SERIF, 2 SERIF, 3 MONOSPACE and any other value DEFAULT; the
            // chosen base is then restyled with textStyle.
            int index = this.typefaceIndex;
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(this.typeface, style);
        }
    }

    public final void fetchFontAsync(Context context, AppUtils appUtils) {
        ensureTypeface();
        int i = this.fontId;
        // A zero resource id means no font resource, so the typeface from ensureTypeface is final
        // and is reported synchronously.
        if (i == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            appUtils.onTypefaceChanged(this.typeface, true);
            return;
        }
        try {
            FallbackCallback fallbackCallback = new FallbackCallback(this, appUtils);
            Object obj = FontLoader.lock;
            // A restricted context is given failure code -4 through postFailure, and no load is
            // started.
            if (context.isRestricted()) {
                fallbackCallback.postFailure(-4);
            } else {
                // The result reaches appUtils through FallbackCallback, which also sets
                // fontLoaded.
                FontLoader.loadFont(context, i, new TypedValue(), 0, fallbackCallback, false);
            }
        } catch (Resources.NotFoundException unused) {
            // Both failure paths mark the font as loaded so it is not tried again, and report code
            // 1 or -3 through onCountChanged.
            this.fontLoaded = true;
            appUtils.onCountChanged(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontLoaded = true;
            appUtils.onCountChanged(-3);
        }
    }

    public final void updateDrawState(Context context, TextPaint textPaint, AppUtils appUtils) {
        int i;
        ensureTypeface();
        // The paint gets the current typeface before any fetch, so it has a usable typeface even
        // if a loaded font arrives later or never.
        applyToPaint(textPaint, this.typeface);
        fetchFontAsync(context, new TextPaintFontCallback(this, textPaint, appUtils));
        ColorStateList colorStateList = this.textColor;
        if (colorStateList != null) {
            i = colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor());
        } else {
            i = -16777216;
        }
        textPaint.setColor(i);
        ColorStateList colorStateList2 = this.textColorLink;
        // The shadow colour is textColorLink resolved for the paint's drawable state, or 0 when
        // that list is null; radius and offsets default to 0.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void applyToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Only style bits the typeface lacks are faked: textStyle 3 on a typeface whose getStyle
        // is 1 leaves 2, giving no fake bold but a -0.25 skew.
        int style = (~typeface.getStyle()) & this.textStyle;
        boolean fakeBold = (style & 1) != 0;
        textPaint.setFakeBoldText(fakeBold);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
    }
}
