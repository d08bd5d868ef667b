// Stand-in for a dependency provider interface (the ads package-name provider), as TaggedDelegate implements it.
package factory;

public interface Factory {
    Object get();
}
