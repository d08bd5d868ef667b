/*
 * Declares one method that is handed a RecentsLayoutListener to dispatch to.
 */
package app.lifecycle;

import app.recents.RecentsLayoutListener;

public interface Listener {
    void dispatch(RecentsLayoutListener listener);
}
