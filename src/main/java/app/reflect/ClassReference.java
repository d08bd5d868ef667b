/*
 * Wraps a Class so it can serve as a ClassProvider, with equality, hashing and text all derived
 * from the wrapped class alone.
 */
package app.reflect;

public final class ClassReference implements ClassProvider {
    public final Class jClass;

    public ClassReference(Class cls) {
        this.jClass = cls;
    }

    @Override // app.reflect.ClassProvider
    public final Class getJavaClass() {
        return this.jClass;
    }

    public final boolean equals(Object obj) {
        // Equal only to another ClassReference whose wrapped class CompatUtil.areEqual accepts;
        // any other type gives false.
        if ((obj instanceof ClassReference) && CompatUtil.areEqual(this.jClass, ((ClassReference) obj).jClass)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Consistent with equals because both use only jClass; the wrapped class must be non-null
        // here.
        return this.jClass.hashCode();
    }

    public final String toString() {
        // Example: wrapping String.class renders as "class java.lang.String (Kotlin reflection is
        // not available)".
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
