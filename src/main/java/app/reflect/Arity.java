/*
 * Declares one accessor returning an integer arity, implemented by LambdaBase.
 */
package app.reflect;

public interface Arity {
    int getArity();
}
