/*
 * Simulator operations that callers invoke through one interface; only confirmFlag and
 * confirmOther return a value, a boolean answer to the flag they receive.
 */
package app.callbacks;

public interface SimulatorCallback {
    void apply();

    void clearAll();

    boolean confirmFlag(boolean z);

    boolean confirmOther(boolean z);

    void load();

    void notifyChanged();

    void refresh();

    void reset();

    void save();

    void selectTab(int i);

    void setEnabledState(boolean z);

    void setLocked(boolean z);

    void setMode(int i);

    void setVisible(boolean z);

    void update();
}
