package app.compat;

import android.os.VibrationEffect;

/**
 * A vibration that repeats the pattern from its start.
 */
public final class VibrationEffectCompat {
    private VibrationEffectCompat() {
    }

    public static VibrationEffect create(long[] pattern) {
        // Repeat index 0 loops from the first entry until cancelled. Needs API 26 or later.
        return VibrationEffect.createWaveform(pattern, 0);
    }
}
