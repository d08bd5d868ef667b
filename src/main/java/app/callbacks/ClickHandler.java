/*
 * Plain click callback that takes the clicked view.
 */
package app.callbacks;

import android.view.View;

public interface ClickHandler {

    public void onClick(View view);
}
