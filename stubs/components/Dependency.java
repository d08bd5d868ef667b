// Stand-in for firebase-components Dependency, as Analytics declares a required one.
package components;

public final class Dependency {
    public final Qualified qualified;
    public final boolean required;

    private Dependency(Qualified qualified, boolean required) {
        this.qualified = qualified;
        this.required = required;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(Qualified.of(type), true);
    }
}
