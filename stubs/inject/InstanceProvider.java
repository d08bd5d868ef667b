// Stand-in for the dependency-injection Provider interface the ads code uses, as TaggedDelegate reads a context through it.
package inject;

public interface InstanceProvider {
    Object get();
}
