/*
 * Static helpers that turn small integer codes into fixed names, build strings by appending ints,
 * strings and objects in order, and wrap calls into Y9, Wj, y1_2, u_2 and tz. None of the methods
 * keep state.
 */
package app.ads;

import app.ui.LookupMap;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.Wj;
import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.android.gms.internal.play_billing.u_2;

import binder.ContextBinder;
import binder.ContextInterface;

public abstract class AdStrings {
    /**
     * Codes 1 to 3 give fixed names, and any other value, including 0 or a negative, returns the
     * four-letter string "null" rather than a null reference.
     */
    public static String toAdTypeName(int i) {
        if (i == 1) {
            return "HTML_DISPLAY";
        }
        if (i == 2) {
            return "NATIVE_DISPLAY";
        }
        return i == 3 ? "VIDEO" : "null";
    }

    /**
     * Only 1, 2 and 3 are accepted, and any other value ends in a NullPointerException from throw
     * null.
     */
    public static String toDisplayTypeName(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                return "video";
            }
            return "nativeDisplay";
        } else {
            return "htmlDisplay";
        }
    }

    /**
     * Accepts only 1 to 4; the nested conditional maps 1 to beginToRender, 2 to
     * definedByJavascript, 3 to onePixel and 4 to unspecified.
     */
    public static String toRenderStateName(int i) {
        if (i != 1 && i != 2 && i != 3 && i != 4) {
            throw null;
        }
        return i != 1 ? i != 2 ? i != 3 ? "unspecified" : "onePixel" : "definedByJavascript" : "beginToRender";
    }

    /**
     * Passes the message and cause to Y9.q, then returns a new RemoteException that carries
     * neither of them.
     */
    public static RemoteException newRemoteException(String str, Throwable th) {
        Y9.q(str, th);
        return new RemoteException();
    }

    /**
     * Calls lookupMap.put(num, i), ignores its outcome and returns i2 boxed.
     */
    public static Integer putAndReturn(int i, LookupMap lookupMap, Integer num, int i2) {
        lookupMap.put(num, i);
        return i2;
    }

    /**
     * Example: concat(3, 7, "a=", ", b=") yields "a=3, b=7".
     */
    public static String concat(int i, int i2, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String concat(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concat(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concat(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String appendAndBuild(StringBuilder stringBuilder, int i, String str) {
        stringBuilder.append(i);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static StringBuilder buildSequence(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder concat(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Reads the binder before recycling the parcel, and the caller must not touch the parcel after
     * this call.
     */
    public static ContextInterface readInterface(Parcel parcel) {
        ContextInterface asInterface = ContextBinder.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    /**
     * Builds str followed by i and passes it to Wj.l as the second argument, with str2 first.
     */
    public static void logWithPrefix(int i, String str, String str2) {
        Wj.l(str2, new StringBuilder(str).append(i).toString());
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Adds i2 and i3 to y1_2.L(i) in int arithmetic, so large sums wrap on overflow, and the other
     * sum helpers follow the same pattern.
     */
    public static int sumYThree(int i, int i2, int i3) {
        return y1_2.L(i) + i2 + i3;
    }

    public static int sumYFour(int i, int i2, int i3, int i4) {
        return y1_2.L(i) + i2 + i3 + i4;
    }

    public static int sumUThree(int i, int i2, int i3) {
        return u_2.l0(i) + i2 + i3;
    }

    public static int sumUFour(int i, int i2, int i3, int i4) {
        return u_2.l0(i) + i2 + i3 + i4;
    }

    /**
     * Returns only for null and throws ClassCastException for any non-null argument.
     */
    public static void checkNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static int sumTzThree(int i, int i2, int i3) {
        return tz.z(i) + i2 + i3;
    }

    public static int multiplyAdd(int i, int i2, int i3) {
        return (y1_2.c0(i) * i2) + i3;
    }
}
