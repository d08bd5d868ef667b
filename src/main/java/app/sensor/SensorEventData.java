package app.sensor;

/**
 * One sample handed to sensor elements: the Android SensorEvent for real sensors, or values (and
 * strings) for the app's own inputs (orientation, battery, volume keys, microphone).
 */
public final class SensorEventData {
    /**
     * All fields are untyped. Readers must cast to whatever the source stored.
     */
    public Object payload;
    public Object values;
    public Object strings;
}
