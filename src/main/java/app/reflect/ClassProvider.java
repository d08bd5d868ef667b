/*
 * Declares one accessor exposing a wrapped Class, implemented by ClassReference.
 */
package app.reflect;

public interface ClassProvider {
    Class getJavaClass();
}
