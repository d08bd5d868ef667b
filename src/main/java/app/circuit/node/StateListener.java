package app.circuit.node;

public interface StateListener {

    /**
     * Pin2 calls this with the new value whenever its stored value changes.
     */
    void onValueChanged(boolean value);

}
