/*
 * Routes sensor callbacks to each SensorReader in the owner's list whose event kind equals the
 * sensor type. Accelerometer readings (type 1) are first remapped to the current orientation, and
 * every matching reader receives the event through the owner's shared SensorEventData.
 */
package app.circuit;


import circuit.InputManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;

import app.circuit.component.SensorReader;
import app.sensor.SensorEventData;

public final class OrientationSensorListener implements SensorEventListener {
    public final InputManager owner;

    public OrientationSensorListener(InputManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        ArrayList readers = this.owner.sensors;
        for (int index = 0; index < readers.size(); index++) {
            SensorReader reader = (SensorReader) readers.get(index);
            if (reader.getEventKind() == sensor.getType()) {
                reader.accuracy = accuracy;
            }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        InputManager holder = this.owner;
        ArrayList readers = holder.sensors;
        boolean notUpdated = true;

        for (int index = 0; index < readers.size(); index++) {
            SensorReader reader = (SensorReader) readers.get(index);
            if (reader.getEventKind() == event.sensor.getType()) {
                // Remap the accelerometer axes once per event for the current orientation.
                if (notUpdated && reader.getEventKind() == 1) {
                    holder.refresh();
                    float[] values = event.values;
                    // Each axisMap row holds the x sign, y sign, x source axis and y source axis;
                    // for example {-1, 1, 1, 0} yields x = -values[1] and y = values[0].
                    final int[] axisMapping = holder.axisMap[holder.axisIndex];
                    final float xVal = axisMapping[0] * values[axisMapping[2]];
                    final float yVal = axisMapping[1] * values[axisMapping[3]];

                    // Values are written back into the event, so readers later in the loop see the
                    // remapped axes; the flag keeps a second accelerometer reader from remapping
                    // them again.
                    values[0] = xVal;
                    values[1] = yVal;
                    notUpdated = false;
                }
                SensorEventData data = holder.eventData;
                data.payload = event;
                reader.update(data);
            }
        }
    }
}
