/*
 * Wraps Android notification-channel, broadcast-receiver and vibration calls as stateless static
 * helpers, so no state is shared and calls need no particular order. Channel helpers build or look
 * up channels by fixed IDs; a lookup finds a channel only after one with that ID has been created
 * on the manager.
 */
package app.broadcast;

import receivers.EventReceiver;
import receivers.MessageReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.VibrationEffect;

// Receivers registered with flag 4 (Context.RECEIVER_NOT_EXPORTED) only get broadcasts from this app.
public abstract class NotificationUtils {

    /**
     * Returns null when no channel with this ID exists; the ID matches the one
     * createAvailabilityChannel uses.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void registerNotExportedReceiver(Context context, EventReceiver eventReceiver, IntentFilter intentFilter) {
        context.registerReceiver(eventReceiver, intentFilter, 4);
    }

    /**
     * Makes the same call as registerNotExportedReceiver and registerNotExportedEventReceiver.
     */
    public static void registerNotExportedReceiverAlt(Context context, EventReceiver eventReceiver, IntentFilter intentFilter) {
        context.registerReceiver(eventReceiver, intentFilter, 4);
    }

    public static NotificationChannel createOfflineChannel() {
        // Importance 2 is IMPORTANCE_LOW, so these notifications make no sound.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", 2);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createAvailabilityChannel(String channelName) {
        // Importance 4 is IMPORTANCE_HIGH, so notifications may sound and appear as heads-up.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; the call returns the current sticky
        // broadcast matching the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static VibrationEffect createWaveformEffect(long[] pattern) {
        // Repeat index 0 loops the pattern from its first entry until the vibration is cancelled.
        return VibrationEffect.createWaveform(pattern, 0);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void registerReceiverWithFlags(Context context, TaskReceiver taskReceiver, IntentFilter intentFilter, int flags) {
        // The caller chooses the export flags, unlike the fixed-flag helpers.
        context.registerReceiver(taskReceiver, intentFilter, flags);
    }

    public static void registerNotExportedEventReceiver(Context context, EventReceiver eventReceiver, IntentFilter intentFilter) {
        context.registerReceiver(eventReceiver, intentFilter, 4);
    }

    public static void registerNotExportedMessageReceiver(Context context, MessageReceiver messageReceiver, IntentFilter intentFilter) {
        context.registerReceiver(messageReceiver, intentFilter, 4);
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Only senders holding this permission reach the receiver; the null handler runs onReceive
        // on the main thread.
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }
}
