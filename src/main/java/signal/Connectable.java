package signal;

/**
 * Member of a net: wire nodes, pins and a wire's colour holder. Members are joined by adding each
 * other as listeners; a value pushed into one is passed on to its listeners.
 */
public interface Connectable {
    /** The value this member drives into its net. */
    Boolean getState();

    boolean setValue(Boolean value);

    /**
     * One call joins one way; two members join both ways by each adding the other.
     */
    void addListener(Connectable connectable);

    void removeListener(Connectable connectable);

    boolean hasListener(Connectable connectable);
}
