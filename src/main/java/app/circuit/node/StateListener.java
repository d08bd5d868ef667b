package app.circuit.node;

public interface StateListener {

    /**
     * ListenerPin calls this with the new value whenever its stored value changes.
     */
    void onValueChanged(boolean value);

}
