/*
 * Callback through which a component receives an integer index; RegisterNode implements it by
 * storing the value.
 */
package app.circuit.component;

public interface IndexListener {
    void setIndex(int index);
}
