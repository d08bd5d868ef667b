/*
 * Declares an empty final class with no members or behaviour.
 */
package app.reflect;

public final class ReflectionMarker {
}
