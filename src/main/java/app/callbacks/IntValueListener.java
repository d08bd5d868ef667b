/*
 * Receives a selected int value.
 */
package app.callbacks;

public interface IntValueListener {

    public void onElementSelected(int value);
}
