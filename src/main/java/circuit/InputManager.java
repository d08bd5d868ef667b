package circuit;

import java.util.ArrayList;
import java.util.HashSet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.view.Surface;
import android.view.WindowManager;

import app.circuit.OrientationSensorListener;
import app.circuit.SingleShotSensorListener;
import app.circuit.component.SensorReader;
import app.sensor.SensorEventData;

/**
 * The phone's inputs for sensor elements: Android sensors (through sensorListener), and the
 * app's own inputs, by the kind the readers ask for: -1001 screen orientation, -1002 battery,
 * -1003 volume keys, -1004 microphone.
 */
public final class InputManager {
    /** Sensor element reader types (SensorReader kinds) whose sensor this phone lacks. */
    public static final HashSet<Integer> excludedSensors = new HashSet<>();

    /**
     * Accelerometer axes per screen rotation: sign of x, sign of y, index of the value used as x,
     * index of the value used as y.
     */
    public final int[][] axisMap = {{1, 1, 0, 1}, {-1, 1, 1, 0}, {-1, -1, 0, 1}, {1, -1, 1, 0}};
    /**
     * Holds a Surface rotation constant (0 to 3), used as the row of axisMap; refresh() sets it.
     * At ROTATION_90 (1) the row is {-1, 1, 1, 0}, so x is minus value 1 and y is value 0.
     */
    public int axisIndex;

    public final Context context;
    /**
     * Raw list of SensorReader objects; the battery receiver casts every element, so nothing else
     * may be added.
     */
    public final ArrayList sensors = new ArrayList();
    public final SensorEventData eventData = new SensorEventData();
    /**
     * One shared object whose values update() replaces; volume readers get this same instance.
     */
    public final SensorEventData prevVolLvl = new SensorEventData();
    public final SensorEventData battery = new SensorEventData();
    public final AudioRecorder recorder;
    public final OrientationSensorListener sensorListener = new OrientationSensorListener(this);
    public SensorManager sensorManager;
    public boolean volumeUpPressed;
    public boolean volumeDownPressed;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Charge as a fraction, e.g. level 45 of scale 100 gives 0.45. A scale of 0 or less
            // gives 0 rather than a division by zero.
            battery.values = new float[]{scale > 0 ? (float) level / scale : 0.0F,
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0),
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0),
                    intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10,
                    intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)};
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // A missing technology becomes "", so readers always get exactly one string.
            battery.strings = new String[]{technology == null ? "" : technology};
            for (Object reader : sensors) {
                // Only battery readers are updated; the others keep their own inputs.
                if (((SensorReader) reader).getEventKind() == -1002) {
                    ((SensorReader) reader).update(battery);
                }
            }
        }
    };

    public InputManager(Context context) {
        this.context = context;
        this.recorder = new AudioRecorder(context);
        // Called here so prevVolLvl has values (both keys up) before any volume reader is added.
        update();
    }

    /** Adds a sensor element's reader and gives it a first reading. */
    public void addSensor(SensorReader reader) {
        sensors.add(reader);
        int kind = reader.getEventKind();
        if (kind == -1004) {
            // The reader is added to the recorder's listeners before start(), so it gets the
            // recorder's output from the start.
            recorder.listeners.add(reader);
            recorder.start();
        } else if (kind == -1003) {
            reader.update(prevVolLvl);
        } else if (kind == -1002) {
            // battery has no values until the receiver first fires; until then a new battery
            // reader gets no first reading.
            if (battery.values != null) {
                reader.update(battery);
            }
        } else if (kind == -1001) {
            SensorEventData orientation = new SensorEventData();
            boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // 1 for portrait; landscape and an undefined orientation both give 0.
            orientation.values = new float[]{portrait ? 1.0F : 0.0F};
            reader.update(orientation);
        } else if (kind > 0 && sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(kind);
            if (sensor != null) {
                sensorManager.registerListener(new SingleShotSensorListener(this, reader), sensor, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
    }

    /** Picks the accelerometer axes for the current screen rotation. */
    public void refresh() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, rotation 0 is used, which keeps the axes unchanged.
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        axisIndex = rotation;
    }

    /** The volume keys' state: up in the first value, down in the second. */
    public void update() {
        prevVolLvl.values = new float[]{volumeUpPressed ? 1.0F : 0.0F, volumeDownPressed ? 1.0F : 0.0F};
    }
}
