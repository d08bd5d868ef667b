package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.hardware.camera2.CameraManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

import app.ui.EditorFragment;
import element.CircuitElement;

/** Job 17: output elements act on the phone while the circuit runs. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOutputsTest {
    /** A switch wired to the vibration and the flashlight elements turns the vibrator and the torch on and off; leaving the editor stops both until it resumes; deleting the flashlight turns the torch off. */
    @Test
    public void switchDrivesVibratorAndTorch() {
        Context app = RuntimeEnvironment.getApplication();
        // Registers camera "0" so the flashlight element has a camera whose torch it can set.
        // getTorchMode("0") reads it back.
        ShadowCameraManager camera = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        ActivityController<MainActivity> phone = Editor.start();
        EditorFragment editor = Editor.open(phone.get(), "Outputs");

        CircuitElement input = Editor.place(editor, R.id.element_switch);
        Editor.wire(editor, input, "out", Editor.place(editor, R.id.element_vibration), "in");
        CircuitElement flashlight = Editor.place(editor, R.id.element_flashlight);
        Editor.wire(editor, input, "out", flashlight, "in");
        // The switch starts off, so nothing may vibrate yet.
        assertFalse(vibrator.isVibrating());

        // The test expects this call on the switch, followed by an idle, to turn it on. The same
        // pair below turns it off again.
        input.isDraggable();
        Editor.idle();
        assertTrue(vibrator.isVibrating());
        assertTrue(camera.getTorchMode("0"));
        // Pausing must stop both outputs. Resuming must restore them without the switch being
        // touched.
        phone.pause();
        assertFalse(vibrator.isVibrating());
        assertFalse(camera.getTorchMode("0"));
        phone.resume();
        assertTrue(vibrator.isVibrating());
        assertTrue(camera.getTorchMode("0"));
        // The flashlight is deleted while the switch is still on. The torch must go off, and the
        // vibrator must keep running.
        Editor.delete(editor, flashlight);
        assertFalse(camera.getTorchMode("0"));
        assertTrue(vibrator.isVibrating());
        input.isDraggable();
        Editor.idle();
        assertFalse(vibrator.isVibrating());
    }

    /** The phone's speaker: which of the board's loaded tones are playing (a stream is its sound's id). */
    @Implements(SoundPool.class)
    public static class Speaker extends ShadowSoundPool {
        /**
         * This set is static, so it is shared by every instance and kept between tests. Nothing
         * here clears it, and the test asserts it is empty before toggling.
         */
        static final Set<Integer> playing = new HashSet<>();
        private int loaded;

        @Implementation
        protected int load(AssetFileDescriptor file, int priority) {
            // Sound ids count from 1 per SoundPool instance, in load order.
            return ++loaded;
        }

        @Override
        @Implementation
        protected int _play(int sound, float left, float right, int priority, int loop, float rate, int player) {
            playing.add(sound);
            // Returns the sound id as the stream id, so stop(stream) removes the same entry that
            // play added.
            return sound;
        }

        @Implementation
        protected void stop(int stream) {
            playing.remove(stream);
        }
    }

    /** A switch wired to the speaker's 1000 Hz input and to the buzzer (600 Hz) plays both tones while it is on and the editor is in front. */
    @Test
    @Config(shadows = Speaker.class)
    public void switchPlaysSpeakerAndBuzzerTones() {
        ActivityController<MainActivity> phone = Editor.start();
        EditorFragment editor = Editor.open(phone.get(), "Tones");
        CircuitElement input = Editor.place(editor, R.id.element_switch);
        Editor.wire(editor, input, "out", Editor.place(editor, R.id.element_speaker), "1000");
        Editor.wire(editor, input, "out", Editor.place(editor, R.id.element_buzzer), "in");
        assertEquals(Set.of(), Speaker.playing);

        input.isDraggable();
        Editor.idle();
        // 5 and 6 are the fifth and sixth sounds loaded by the shadow's count. Loading more or
        // fewer sounds first shifts these ids.
        assertEquals(Set.of(5, 6), Speaker.playing);
        phone.pause();
        // Pause must stop both streams, and resume must start them again.
        assertEquals(Set.of(), Speaker.playing);
        phone.resume();
        assertEquals(Set.of(5, 6), Speaker.playing);
        input.isDraggable();
        Editor.idle();
        assertEquals(Set.of(), Speaker.playing);
    }
}
