// Stand-in for Material's package-private drop-down end-icon delegate, as ViewUpdateListener's kind 1 reads it: the icon view it fades.
package app.textfield;

import android.view.View;

public class DropdownHelper {
    public View iconView;
}
