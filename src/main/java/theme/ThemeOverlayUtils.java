/*
 * Returns a ThemedContext built from the overlay resource that the style attribute names, with any
 * theme from the attributes applied on top, or the given context when there is no overlay or it
 * already carries that one.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import wrapper.ThemedContext;

public abstract class ThemeOverlayUtils {

    /**
     * Read by index: entry 0 is preferred over entry 1 when both are set.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, 2130903664};
    public static final int[] styleAttrs = new int[]{2130903476};

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int overlayId = ta.getResourceId(0, 0);
        ta.recycle();

        // the context already carries this overlay
        boolean wrapped = context instanceof ThemedContext && ((ThemedContext) context).themeResId == overlayId;
        // A zero id means no overlay is set; an existing ThemedContext with the same id is
        // returned as is so the overlay is not stacked twice.
        if (overlayId != 0 && !wrapped) {
            ThemedContext themed = new ThemedContext(context, overlayId);

            ta = context.obtainStyledAttributes(attrs, themeAttrs);
            int theme1 = ta.getResourceId(0, 0);
            int theme2 = ta.getResourceId(1, 0);
            ta.recycle();

            // theme1 wins when both are set; with neither, the overlay alone applies.
            int theme = theme1 != 0 ? theme1 : theme2;
            if (theme != 0) {
                // Passing true lets this theme override values the overlay already set.
                themed.getTheme().applyStyle(theme, true);
            }
            return themed;
        }
        return context;
    }
}
