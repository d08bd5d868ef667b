/*
 * Callback for an edit-profile dialog's save, confirm and cancel actions.
 */
package app.callbacks;

public interface EditProfileCallback {

    public void onCancel();

    public void onConfirm();

    public void onSave();
}
