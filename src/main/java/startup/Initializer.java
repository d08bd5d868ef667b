package startup;

import android.content.Context;

/**
 * A component that {@link AppInitializer} instantiates and initializes at startup.
 */
public interface Initializer {
    /**
     * Runs before create, which supplies the value AppInitializer stores for the class.
     */
    void initialize();

    /**
     * Creates the value that {@link AppInitializer} stores for this component.
     */
    Object create(Context context);
}
