/*
 * Hands one sensor reading to a single reader through the owner's shared SensorEventData, then
 * unregisters itself so no further readings arrive.
 */
package app.circuit;


import circuit.InputManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.circuit.component.SensorReader;
import app.sensor.SensorEventData;

public final class SingleShotSensorListener implements SensorEventListener {
    public final InputManager owner;
    public final SensorReader reader;

    public SingleShotSensorListener(InputManager owner, SensorReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.reader.accuracy = accuracy;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        InputManager holder = this.owner;
        SensorEventData data = holder.eventData;
        data.payload = event;
        this.reader.update(data);
        // Unregistering happens after the update; with no sensor manager the listener stays
        // registered and later readings keep reaching the reader.
        SensorManager manager = holder.sensorManager;
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }
}
