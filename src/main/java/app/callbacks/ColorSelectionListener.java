/*
 * Receives a chosen color as an ARGB int.
 */
package app.callbacks;

public interface ColorSelectionListener {

    public void onColorSelected(int color);
}
