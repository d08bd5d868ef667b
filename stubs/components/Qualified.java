// Stand-in for firebase-components Qualified, as Analytics builds components: one provided type, equal by class.
package components;

public final class Qualified {
    public final Class<?> type;

    private Qualified(Class<?> type) {
        this.type = type;
    }

    public static Qualified of(Class<?> type) {
        return new Qualified(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Qualified && ((Qualified) other).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
