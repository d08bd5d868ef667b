package sensors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Vibrator;

import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowVibrator;

import app.ui.EditorFragment;
import element.CircuitElement;

/** Job 17: output elements act on the phone while the circuit runs. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOutputsTest {
    /** A switch wired to the vibration and the flashlight elements turns the vibrator and the torch on and off. */
    @Test
    public void switchDrivesVibratorAndTorch() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowCameraManager camera = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        EditorFragment editor = Editor.open(Editor.start().get(), "Outputs");

        CircuitElement input = Editor.place(editor, R.id.element_switch);
        Editor.wire(editor, input, "out", Editor.place(editor, R.id.element_vibration), "in");
        Editor.wire(editor, input, "out", Editor.place(editor, R.id.element_flashlight), "in");
        assertFalse(vibrator.isVibrating());

        input.isDraggable();
        Editor.idle();
        assertTrue(vibrator.isVibrating());
        assertTrue(camera.getTorchMode("0"));
        input.isDraggable();
        Editor.idle();
        assertFalse(vibrator.isVibrating());
        assertFalse(camera.getTorchMode("0"));
    }
}
