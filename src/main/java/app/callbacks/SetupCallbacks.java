/*
 * Listener of an IcSetup: reset and onEdit come from SetupClickListener, onChanged after a pin
 * delete.
 */
package app.callbacks;

public interface SetupCallbacks {

    void reset();
    void onChanged();
    void onEdit();

}
