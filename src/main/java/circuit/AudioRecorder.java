package circuit;

import java.util.ArrayList;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import app.board.fragment.DispatchTask;
import app.sensor.SensorEventData;

/**
 * Records the microphone into a scratch file while a microphone element is on the board, and
 * every 64 ms hands its loudness, as a fraction of the loudest so far, to those elements.
 */
public final class AudioRecorder {
    public final Context context;
    public final ArrayList listeners = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SensorEventData sample = new SensorEventData();
    public final DispatchTask poll = new DispatchTask(25, this);
    public MediaRecorder mediaRecorder;
    public Object listener;
    public boolean recording;
    /**
     * Starts at 1, never 0, so a fraction of it is defined before any sound.
     */
    public float maxAmplitude = 1.0F;

    public AudioRecorder(Context context) {
        this.context = context;
        sample.values = new float[1];
    }

    /** Starts recording, if it may and is not already. */
    public void start() {
        MediaRecorder recorder = mediaRecorder;
        // Returns silently. Permission is checked here, never requested.
        if (recording || recorder == null
                || context.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // MediaRecorder needs this order: source, format, encoder, file, prepare, start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The same file is used every time and overwritten.
            recorder.setOutputFile(context.getFilesDir() + "/temp_mic_rec");
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        recording = true;
        // Polling runs on the main looper.
        handler.post(poll);
    }

    public void stop() {
        if (!recording) {
            return;
        }
        // The flag is cleared and polls removed before stopping, so no poll runs on a stopped
        // recorder.
        recording = false;
        handler.removeCallbacks(poll);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException ignored) {
            // Stopping right after start throws; the file is dropped anyway.
        }
        // reset lets start configure the same recorder again.
        mediaRecorder.reset();
    }
}
