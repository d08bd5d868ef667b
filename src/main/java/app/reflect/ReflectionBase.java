/*
 * Declares an empty abstract base class with no members.
 */
package app.reflect;

public abstract class ReflectionBase {
}
