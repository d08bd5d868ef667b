/*
 * Base for function objects that keep a fixed parameter count and render themselves from the first
 * generic interface their class implements.
 */
package app.reflect;

import java.io.Serializable;

public abstract class LambdaBase implements Arity, Serializable {
    public final int arity;

    public LambdaBase(int i) {
        this.arity = i;
    }

    @Override // app.reflect.Arity
    public final int getArity() {
        return this.arity;
    }

    public final String toString() {
        String rendered;
        Reflection.factory.getClass();
        // The class must implement at least one interface; only the first is rendered.
        String obj = getClass().getGenericInterfaces()[0].toString();
        // The prefix is 21 characters long, so "kotlin.jvm.functions.Function1<...>" renders as
        // "Function1<...>"; other names are left whole.
        if (obj.startsWith("kotlin.jvm.functions.")) {
            rendered = obj.substring(21);
        } else {
            rendered = obj;
        }
        CompatUtil.checkNotNull(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
