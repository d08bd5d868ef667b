package app.circuit;

import circuit.InputManager;

/**
 * Which phone sensors this device lacks, by the numbers MainActivity records at start-up
 * (1 accelerometer, 2 magnetic field, 5 light, 6 pressure, 8 proximity). Elements reading a
 * missing sensor are hidden from the elements drawer.
 */
public final class FeatureFlags {
    /**
     * True when MainActivity recorded this sensor number as absent on this device.
     */
    public static boolean isHidden(int sensor) {
        return InputManager.excludedSensors.contains(sensor);
    }
}
