/*
 * Drives device vibration and the camera torch for the board. Vibration is shared by named
 * sources: updateVibrationSource keeps their set, starts the pattern when an add leaves one source
 * and cancels it once the set is empty. startVibration also raises the board's vibration
 * indicator. The torch methods call the CameraManager only when the requested state differs from
 * the torchOn flag.
 */
package app.circuit;

import app.compat.FeedbackSupport;
import app.compat.VibrationEffectCompat;

import app.board.fragment.DispatchTask;
import board.BoardIndicator;
import board.BoardUndoListener;
import sound.ResultHolder;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import java.util.HashSet;

public final class DeviceFeedback {
    /**
     * Names of the sources that currently ask for vibration; the vibrator runs while this set is
     * not empty.
     */
    public HashSet vibrationSources;
    public DispatchTask stopVibrationTask;
    public Vibrator vibrator;
    public long[] vibrationPattern;
    public BoardUndoListener boardView;
    public Context context;

    public Handler handler;
    public FeedbackSupport support;

    public HashSet torchSources;

    public CameraManager cameraManager;
    public boolean torchOn;
    public boolean vibrating;
    public String cameraId;
    public ResultHolder player;

    public final void startVibration() {
        Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                VibrationEffect effect = VibrationEffectCompat.create(this.vibrationPattern);
                this.vibrator.vibrate(effect);
            } else {
                // Repeat index 0 loops the pattern from its first entry until cancel is called.
                vibrator.vibrate(this.vibrationPattern, 0);
            }

            BoardView view = this.boardView.board;
            BoardIndicator state = view.vibrationIndicator;
            // Only a change from inactive starts the indicator, so a repeated start does not hand
            // it to the runner twice.
            if (true != state.active) {
                state.active = true;
                view.simulationRunner.start(state);
            }
        }
    }

    public final void turnTorchOn() {
        CameraManager manager = this.cameraManager;
        if (manager != null) {
            try {
                if (!this.torchOn) {
                    manager.setTorchMode(this.cameraId, true);
                    // The flag is set after setTorchMode returns, so if the call throws it keeps
                    // its old value and the next call tries again.
                    this.torchOn = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void turnTorchOff() {
        CameraManager manager = this.cameraManager;
        if (manager != null) {
            try {
                if (this.torchOn) {
                    manager.setTorchMode(this.cameraId, false);
                    this.torchOn = false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateVibrationSource(String source, boolean active) {
        HashSet sources = this.vibrationSources;
        if (active) {
            sources.add(source);
        } else {
            sources.remove(source);
        }

        // A removal that leaves the set empty stops vibration, even when the removed name was not
        // in it; only the indicator flag is cleared here, the runner is not called.
        if (!active && sources.isEmpty()) {
            Vibrator vibrator = this.vibrator;
            if (vibrator != null) {
                vibrator.cancel();
                BoardIndicator state = this.boardView.board.vibrationIndicator;
                if (state.active) {
                    state.active = false;
                }
            }
        } else if (active && sources.size() == 1) {
            // Example: adding "a" to an empty set gives size 1 and starts vibration; adding "b"
            // changes nothing; removing both cancels. Re-adding the only source also gives size 1
            // and restarts the pattern.
            this.startVibration();
        }
    }
}
