package signal;

/**
 * Net member that only receives: it keeps the last value pushed into it and drives nothing.
 */
public class StyleHolder implements Connectable {
    public Boolean value;

    @Override
    public Boolean getState() {
        // Always FALSE whatever was stored, so a stored value is never driven out.
        return Boolean.FALSE;
    }

    @Override
    public boolean setValue(Boolean value) {
        this.value = value;
        // Every value is accepted.
        return true;
    }

    /**
     * Listeners are ignored, so this member joins no one.
     */
    @Override
    public void addListener(Connectable connectable) {
    }

    @Override
    public void removeListener(Connectable connectable) {
    }

    @Override
    public boolean hasListener(Connectable connectable) {
        return false;
    }
}
