/*
 * Receives a selected list position.
 */
package app.callbacks;

public interface IntSelectionListener {

    public void onIndexSelected(int position);
}
