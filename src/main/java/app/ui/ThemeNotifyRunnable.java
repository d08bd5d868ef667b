/*
 * Runnable that carries one deferred action chosen by kind, with code, target and payload as its
 * inputs. Kind 0 applies a chosen theme to MainActivity, kind 1 sets a BottomSheetBehavior state,
 * kind 2 passes a send exception and a code to an activity-result object, and kind 3 adds an
 * intent to a SystemAlarmDispatcher. Any other kind posts a notification from a
 * SystemForegroundService. The Intent constructor fixes kind 3 and the BottomSheetBehavior
 * constructor fixes kind 1, while the general constructor takes the kind directly.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.work.impl.foreground.SystemForegroundService;

import app.dispatch2.ActionRunnable;
import app.util.AppUtils;
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ThemeNotifyRunnable implements Runnable {
    /**
     * The int input, used according to kind: the theme style id for kind 0, the sheet state for
     * kind 1, and the int handed on for the other kinds.
     */
    public final int code;
    public final Object target;
    public final int kind;
    public final Object payload;

    public ThemeNotifyRunnable(int code, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    public ThemeNotifyRunnable(int code, Intent target, SystemAlarmDispatcher payload) {
        this.kind = 3;
        this.payload = payload;
        this.target = target;
        this.code = code;
    }

    public ThemeNotifyRunnable(BottomSheetBehavior target, View payload, int code) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }


    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                View view = (View) this.payload;
                MainActivity activity = (MainActivity) obj;
                int i = this.code;
                // The style id is cached before being mapped to a stored index below.
                AppUtils.themeId = i;
                // Map the theme style resource to the index stored in the preferences
                int themeType;
                // Seven consecutive style ids map to 2 through 8 and any other id maps to 1; for
                // example, 2131820555 stores 4.
                switch (i) {
                    case 2131820553:
                        themeType = 2;
                        break;
                    case 2131820554:
                        themeType = 3;
                        break;
                    case 2131820555:
                        themeType = 4;
                        break;
                    case 2131820556:
                        themeType = 5;
                        break;
                    case 2131820557:
                        themeType = 6;
                        break;
                    case 2131820558:
                        themeType = 7;
                        break;
                    case 2131820559:
                        themeType = 8;
                        break;
                    default:
                        themeType = 1;
                        break;
                }
                SharedPreferences.Editor edit = activity.getPreferences(0).edit();
                edit.putInt("theme", themeType);
                edit.apply();
                // setTheme and recreate rebuild the activity with the new style; the passed view
                // still fades over 500 ms, and a follow-up holding this runnable is posted for 500
                // ms later.
                activity.setTheme(i);
                activity.recreate();
                Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(500);
                view.startAnimation(alphaAnimation);
                view.postDelayed(new ActionRunnable(11, this), 500L);
                return;
            case 1:
                ((BottomSheetBehavior) obj).setState(this.code);
                return;
            case 2:
                androidx.activity.result.f_2 registry = (androidx.activity.b_2) obj;
                int i2 = this.code;
                // Builds an intent with the intent-sender request action and the payload's
                // exception as an extra, then passes it along with code and 0.
                registry.a(i2, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
            case 3:
                ((SystemAlarmDispatcher) this.payload).add((Intent) obj, this.code);
                return;
            default:
                // Gets the NotificationManager from the service and posts the payload notification
                // under code, which replaces any earlier notification with the same id.
                NotificationManager notificationManager = (NotificationManager) ((SystemForegroundService) obj).getSystemService(SystemForegroundService.NOTIFICATION_SERVICE);
                Notification notification = (Notification) this.payload;
                int i3 = this.code;
                notificationManager.notify(i3, notification);
                return;
        }
    }
}
