/*
 * Callback interface that takes one int value through onSelect.
 */
package app.callbacks;

public interface SelectionListener {
    void onSelect(int i);
}
