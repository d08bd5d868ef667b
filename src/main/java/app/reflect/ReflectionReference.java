/*
 * Holds the owner, class, name and signature that describe a reflected callable, plus a flag that
 * chooses which kind of ClassProvider getReflection builds for the class.
 */
package app.reflect;

import app.markers.api.ReflectedCallable;
import app.values.ReceiverValue;

import java.io.Serializable;

public abstract class ReflectionReference implements ReflectedCallable, Serializable {
    /**
     * Transient, so Java deserialization leaves it null.
     */
    public transient ReflectedCallable cachedReflection;

    public final ReceiverValue owner;
    public final Class klass;
    public final String name;
    public final String signature;
    public final boolean isKotlin;

    public ReflectionReference(ReceiverValue owner, Class klass, String name, String signature, boolean isKotlin) {
        this.owner = owner;
        this.klass = klass;
        this.name = name;
        this.signature = signature;
        this.isKotlin = isKotlin;
    }

    public final ClassProvider getReflection() {
        // True yields a ClassReference and false a ClassOwnerReference, both around klass; each
        // call builds a new object.
        if (this.isKotlin) {
            Reflection.factory.getClass();
            return new ClassReference(this.klass);
        }
        Reflection.factory.getClass();
        return new ClassOwnerReference(this.klass);
    }
}
