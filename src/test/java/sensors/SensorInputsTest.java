/*
 * Robolectric tests that push fake sensor events, battery broadcasts, volume-key presses,
 * microphone loudness and screen rotation into the editor, then check lamps wired to the matching
 * circuit elements. The before-method registers light, accelerometer, magnetic and pressure
 * sensors on the shadow SensorManager. send() delivers an event to whatever listeners the app
 * registered there, then calls Editor.idle() before any assertion. Each test opens the editor,
 * places the element and attaches its lamps before sending readings. The microphone and
 * phone-state tests start through premiumPhone(), which registers a purchase before the activity
 * exists.
 */
package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import java.time.Duration;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.circuit.component.ItemEvent;
import app.premium.PremiumState;
import app.ui.EditorFragment;
import billing.PlayBillingClient;
import element.CircuitElement;
import home.Wait;

/** Job 17: phone sensors drive circuits in the editor; a sensor the phone lacks is not offered. */
@RunWith(RobolectricTestRunner.class)
public class SensorInputsTest {
    /**
     * Shadow of the application's SensorManager: sensors added here are the ones the app can find,
     * and events sent through it reach the app's registered listeners.
     */
    private ShadowSensorManager phone;
    /**
     * Kept so that send() can name the sensor each event comes from.
     */
    private Sensor light;
    private Sensor accelerometer;
    private Sensor magnetic;
    private Sensor pressure;

    /** The phone has every sensor the elements read but a proximity sensor. */
    @Before
    public void phoneWithoutProximitySensor() {
        // Going through the shadow gives addSensor and sendSensorEventToListeners, which the real
        // SensorManager does not offer.
        phone = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        // No TYPE_PROXIMITY sensor is added, so the app finds none; the first test relies on this
        // to see that element's button hidden.
        for (Sensor sensor : new Sensor[] {light, accelerometer, magnetic, pressure}) {
            phone.addSensor(sensor);
        }
    }

    /**
     * Values follow the sensor's axis order: one value for light (lux) and pressure (hPa), and x,
     * y, z for the accelerometer (m/s²) and magnetometer (uT).
     */
    private void send(Sensor sensor, float... values) {
        phone.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
        Editor.idle();
    }

    /**
     * The level is sent as EXTRA_LEVEL out of an EXTRA_SCALE of 100, so percent maps directly:
     * charge(activity, 80) reports 80/100, which is 80 percent.
     */
    private static void charge(MainActivity activity, int percent) {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Editor.idle();
    }

    /** Pro elements (microphone, volume keys) need premium, bought through billing. */
    private static ActivityController<MainActivity> premiumPhone() throws JSONException {
        // The purchase is registered before Editor.start(), so it already exists when the activity
        // starts; the helper then waits on PremiumState.markPremium for that activity before
        // returning it.
        PlayBillingClient.addPurchaseForTest(new Purchase("{\"productId\":\"lcs_4.59_oneoff\",\"type\":\"inapp\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t\"}"));
        ActivityController<MainActivity> phone = Editor.start();
        Wait.until(() -> PremiumState.markPremium(phone.get()));
        return phone;
    }

    /** Each light-sensor output takes its own tap; the light level picks one of five bands; tilting the phone rolls the ball to an edge and sets the tilt's sign bits. No proximity sensor: its button is hidden. */
    @Test
    public void lightAndAccelerometerDriveLamps() {
        EditorFragment editor = Editor.open(Editor.start().get(), "Sensors");
        View drawer = editor.elementsPanel;
        // With no proximity sensor registered, in_adder must be INVISIBLE, while midi_chip, the
        // light sensor's button here, stays VISIBLE.
        assertEquals(View.INVISIBLE, drawer.findViewById(R.id.in_adder).getVisibility());
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.midi_chip).getVisibility());

        CircuitElement lightSensor = Editor.place(editor, R.id.midi_chip);
        Editor.eachPinStartsAWire(editor, lightSensor);
        ItemEvent dark = Editor.lamp(editor, lightSensor, "L0");
        ItemEvent middle = Editor.lamp(editor, lightSensor, "L2");
        ItemEvent bright = Editor.lamp(editor, lightSensor, "L3");
        // Only one band lamp is lit at a time: 700 lights L3 and leaves L0 and L2 dark, 450 moves
        // it down to L2, and 20 moves it to L0.
        send(light, 700f);
        assertFalse(dark.enabled);
        assertFalse(middle.enabled);
        assertTrue(bright.enabled);
        send(light, 450f);
        assertTrue(middle.enabled);
        assertFalse(bright.enabled);
        send(light, 20f);
        assertTrue(dark.enabled);
        assertFalse(bright.enabled);

        CircuitElement ball = Editor.place(editor, R.id.sound_level);
        CircuitElement tilt = Editor.place(editor, R.id.input_text);
        ItemEvent left = Editor.lamp(editor, ball, "0");
        ItemEvent positive = Editor.lamp(editor, tilt, "0");
        // Before any accelerometer event, the ball's pin 0 is off.
        assertFalse(left.enabled);
        // With 9.8 on z and 8 on x, the ball's pin 0 and the tilt's sign pin 0 light; flipping x
        // to -8 turns both off.
        send(accelerometer, 8f, 0f, 9.8f);
        assertTrue(left.enabled);
        assertTrue(positive.enabled);
        send(accelerometer, -8f, 0f, 9.8f);
        assertFalse(left.enabled);
        assertFalse(positive.enabled);
    }

    /** The magnetometer lights the band of the field's strength (40 uT each); the barometer lights every 50 hPa step from 650 up to the pressure; each of its outputs takes its own tap. */
    @Test
    public void magnetometerAndBarometerBands() {
        EditorFragment editor = Editor.open(Editor.start().get(), "Field and pressure");
        CircuitElement compass = Editor.place(editor, R.id.signal_channel);
        CircuitElement barometer = Editor.place(editor, R.id.sig_elements);
        Editor.eachPinStartsAWire(editor, barometer);
        // With 40 uT bands, (30, 40, 0) has magnitude sqrt(900 + 1600) = 50 uT, which falls in
        // band 1 and lights L1. (10, 0, 20) has magnitude sqrt(500), about 22.4 uT, which falls in
        // band 0 and leaves L1 dark.
        ItemEvent band = Editor.lamp(editor, compass, "L1");
        // The "1000" pin is the 50 hPa step at 1000: 1013 hPa is at or above it and lights it,
        // while 990 hPa is below it and clears it.
        ItemEvent high = Editor.lamp(editor, barometer, "1000");
        send(magnetic, 30f, 40f, 0f);
        send(pressure, 1013f);
        assertTrue(band.enabled);
        assertTrue(high.enabled);
        send(magnetic, 10f, 0f, 20f);
        send(pressure, 990f);
        assertFalse(band.enabled);
        assertFalse(high.enabled);
    }

    /** The phone's microphone: the recorder reports the loudness the test sets. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so every MediaRecorder the app creates reports the value the test set last.
         */
        static int amplitude;

        /**
         * A real MediaRecorder reports the peak since the previous call; this returns the set
         * value on every call, so repeated reads see the same loudness.
         */
        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    /** The (pro) microphone element explains, then asks for the permission (Deny asks nothing, the mic button asks again); once granted, its bar follows the recorder's loudness. */
    @Test
    @Config(shadows = Microphone.class)
    public void microphoneFollowsLoudness() throws JSONException {
        ActivityController<MainActivity> phone = premiumPhone();
        MainActivity activity = phone.get();
        EditorFragment editor = Editor.open(activity, "Microphone");

        // With the rationale flag set, placing the microphone shows the app's explanation dialog
        // before any system permission request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO", true);
        CircuitElement microphone = Editor.place(editor, R.id.element_microphone);
        // Deny closes the explanation without a system request, so no permission has been
        // requested yet and the mic button stays visible to ask again.
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_deny).performClick();
        Editor.idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        View micButton = editor.getView().findViewById(R.id.fab_compress);
        assertEquals(View.VISIBLE, micButton.getVisibility());
        micButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_allow).performClick();
        Editor.idle();
        assertEquals("android.permission.RECORD_AUDIO", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        ItemEvent half = Editor.lamp(editor, microphone, "50%");
        // The grant goes straight to the shadow application, and no permission result is
        // delivered; the pause and resume that follow take the activity through onResume with the
        // permission held.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        phone.pause().resume();

        Microphone.amplitude = 1000;
        // Advancing the main looper by 100 ms runs the tasks due in that span; an amplitude of
        // 1000 must reach the 50% lamp and 300 must fall short of it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(half.enabled);
        Microphone.amplitude = 300;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(half.enabled);
    }

    /** The battery element's bar follows the battery broadcast; the volume-keys element follows the keys pressed; the orientation element follows the screen's rotation. */
    @Test
    public void batteryKeysAndOrientationDriveLamps() throws JSONException {
        ActivityController<MainActivity> phone = premiumPhone();
        MainActivity activity = phone.get();
        EditorFragment editor = Editor.open(activity, "Phone state");
        CircuitElement battery = Editor.place(editor, R.id.element_battery);
        ItemEvent half = Editor.lamp(editor, battery, "50%");
        // 80% reaches the 50% lamp; 30% falls below it.
        charge(activity, 80);
        assertTrue(half.enabled);
        charge(activity, 30);
        assertFalse(half.enabled);

        CircuitElement keys = Editor.place(editor, R.id.element_volume_keys);
        ItemEvent up = Editor.lamp(editor, keys, activity.getString(R.string.pin_volume_up));
        ItemEvent down = Editor.lamp(editor, keys, activity.getString(R.string.pin_volume_down));
        // The key goes through the activity's dispatchKeyEvent; a held VOLUME_DOWN lights only the
        // down pin, and its ACTION_UP clears it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Editor.idle();
        assertFalse(up.enabled);
        assertTrue(down.enabled);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        Editor.idle();
        assertFalse(down.enabled);

        CircuitElement orientation = Editor.place(editor, R.id.element_orientation);
        ItemEvent upright = Editor.lamp(editor, orientation, activity.getString(R.string.pin_portrait));
        // Robolectric starts in portrait by default, so the portrait pin is on before any
        // rotation.
        assertTrue(upright.enabled);
        // "+land" adds landscape to the current qualifiers; configurationChange() then hands the
        // new configuration to the activity, which either handles it or is recreated.
        RuntimeEnvironment.setQualifiers("+land");
        phone.configurationChange();
        Editor.idle();
        assertFalse(upright.enabled);
    }
}
