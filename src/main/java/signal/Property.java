package signal;

/**
 * Net member that drives a value into the one member it is joined to.
 */
public class Property extends StyleHolder {
    public Connectable target;

    @Override
    public void addListener(Connectable connectable) {
        // Holds one target only, so adding a second member replaces the first.
        target = connectable;
    }

    @Override
    public void removeListener(Connectable connectable) {
        // Removing any member but the current target changes nothing.
        if (target == connectable) {
            target = null;
        }
    }

    @Override
    public boolean hasListener(Connectable connectable) {
        return target == connectable;
    }
}
