package util;

import java.util.Locale;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import app.host.HostActivity;

import app.callbacks.PlaybackDialog;

/**
 * Small helpers: table and offset copies, time labels, permission checks, and the flags that stop
 * a help video from showing again.
 */
public final class BoolArrays {
    private static final String PREFS = "help_videos";

    private BoolArrays() {
    }

    /**
     * Rows are cloned, so writing a cell of the copy leaves the table unchanged. Rows may differ
     * in length; a null row throws.
     */
    public static boolean[][] copy(boolean[][] table) {
        boolean[][] copy = new boolean[table.length][];
        for (int i = 0; i < table.length; i++) {
            copy[i] = table[i].clone();
        }
        return copy;
    }

    /**
     * Two levels are the whole table, so this is the same as copy.
     */
    public static boolean[][] deepCopy(boolean[][] table) {
        return copy(table);
    }

    public static float[] copyOf(float[] values) {
        return values.clone();
    }

    /**
     * The fixed plane of a PLA whose other plane is programmable: row r holds, for each of the
     * four inputs, the direct literal (column 2i) when bit i of r is set, else the negated one.
     */
    public static boolean[][] defaultTable() {
        // Example: row 5 (binary 0101) sets columns 0, 3, 4 and 7. Every row has exactly four true
        // cells.
        boolean[][] table = new boolean[16][8];
        for (int row = 0; row < 16; row++) {
            for (int input = 0; input < 4; input++) {
                table[row][2 * input + (((row >> input) & 1) == 1 ? 0 : 1)] = true;
            }
        }
        return table;
    }

    /** A time given in microseconds, in the largest unit that keeps it at least 1. */
    public static String formatTime(float micros) {
        // Locale.US keeps a dot as the decimal mark on every device. For example, 1500 gives "1.5
        // ms" and 9.0E7 gives "1.5 min".
        if (micros < 1000.0F) {
            return String.format(Locale.US, "%.0f µs", micros);
        } else if (micros < 1.0E6F) {
            return String.format(Locale.US, "%.1f ms", micros / 1000.0F);
        } else if (micros < 6.0E7F) {
            return String.format(Locale.US, "%.1f s", micros / 1.0E6F);
        }
        return String.format(Locale.US, "%.1f min", micros / 6.0E7F);
    }

    public static int checkPermission(Context context, String permission) {
        // Any result other than GRANTED is reported as DENIED.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    /** Whether the user asked not to see help video videoType again. */
    public static boolean isDisabled(Context context, int videoType) {
        // A flag that was never written reads false, so a video nobody turned off still shows.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("disabled_" + videoType, false);
    }

    public static void update(Context context, int videoType, boolean shown, boolean disabled) {
        // Both flags go in one edit. apply() writes them in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("shown_" + videoType, shown).putBoolean("disabled_" + videoType, disabled).apply();
    }

    /** Shows help video videoType unless the user turned it off. */
    public static void showDialog(Activity activity, int videoType, DialogInterface.OnDismissListener listener) {
        if (isDisabled(activity, videoType)) {
            return;
        }
        // The activity must be a HostActivity, or this cast throws.
        PlaybackDialog dialog = PlaybackDialog.create((HostActivity) activity, videoType);
        // Without a listener, the dialog keeps its default dismiss behaviour.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        dialog.show();
    }
}
