/*
 * Sensor element whose outputs form a one-hot bar: update turns on only the output whose index
 * equals level. SensorReader kind 4 is the updater created for it. range, lastReading and
 * sampleInterval hold the settings and the latest reading that the updater works with.
 */
package app.circuit.component;

import java.util.ArrayList;

import app.circuit.node.LogicNode;
import consent.BoardContext;

/**
 * Light sensor element: the light level in five bands of range / 5 lux turns on the output of
 * its band (L0 to L5).
 */
public final class LightSensorComponent extends MultiInputGate {
    public float range = 1000.0F;
    public float lastReading;
    public int level;
    public int previousLevel;
    public int sampleInterval;

    public LightSensorComponent(long id, float x, float y, ArrayList<LogicNode> outputs, BoardContext board) {
        super(id, x, y, outputs, board);
    }

    @Override
    public final int getTypeCode() {
        return 1;
    }

    @Override
    public final SensorReader createUpdater() {
        return new SensorReader(this, 4);
    }

    @Override
    public final int getTypeIndex() {
        return 55;
    }

    /**
     * Example with six outputs and level 2: output 2 turns on and the others turn off. A level
     * outside the index range turns every output off.
     */
    @Override
    public final void update() {
        for (int i = 0, size = inputs.size(); i < size; i++) {
            LogicNode pin = inputs.get(i);
            boolean on = i == level;
            // Only outputs whose state differs are updated, so an unchanged level sends no
            // updates.
            if (on != pin.state) {
                pin.state = on;
                pin.update(on);
            }
        }
        previousLevel = level;
    }
}
