/*
 * Reads three theme attributes and the screen density once, when the object is built, and keeps
 * them in final fields. An attribute that is missing from the theme yields false or 0 instead of
 * failing.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {

    public final boolean hasFlag;
    public final int primaryValue;
    public final int secondaryValue;
    public final float density;

    public ThemeAttributes(Context context) {
        // Boolean attribute; set only when present and non-zero
        TypedValue flagValue = MaterialAttributes.resolve(context, 2130903295);
        // The flag is true only if the attribute resolves, is typed as a boolean and has non-zero
        // data.
        hasFlag = (flagValue != null) && (flagValue.type == TypedValue.TYPE_INT_BOOLEAN)
                && (flagValue.data != 0);

        TypedValue primaryTypedValue = MaterialAttributes.resolve(context, 2130903294);
        // Raw data of the resolved value, or 0 when the theme does not define the attribute.
        primaryValue = (primaryTypedValue != null) ? primaryTypedValue.data : 0;

        TypedValue secondaryTypedValue = MaterialAttributes.resolve(context, 2130903225);
        secondaryValue = (secondaryTypedValue != null) ? secondaryTypedValue.data : 0;

        // Display density scale from the context's resources, taken as-is.
        density = context.getResources().getDisplayMetrics().density;
    }
}
