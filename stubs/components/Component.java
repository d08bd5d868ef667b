// Stand-in for firebase-components Component, as Analytics builds one: what it provides, needs, and the factory that makes it.
package components;

import app.task.Interceptor;

import java.util.Set;

public final class Component {
    public final String name;
    public final Set provided;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final Interceptor factory;
    public final Set published;

    public Component(String name, Set provided, Set dependencies, int instantiation, int type, Interceptor factory, Set published) {
        this.name = name;
        this.provided = provided;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.published = published;
    }
}
