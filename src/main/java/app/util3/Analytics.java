/*
 * Gathers static helpers that the app calls from many places, hung on an abstract drag and
 * callback base class. setupAnalytics must run before logEvent, which does nothing while the
 * shared analytics field is null. getRatePower and incrementRatePower share cached copies of
 * activity preferences. The Parcel writers pair beginObjectHeader with finishObjectHeader to
 * back-patch a length, and the byte-array readers hand decoded values to each other through the
 * fields of a dz registers object. parseStrategy turns one XML start tag into a circuit record,
 * recursing through itself, parseIoSelection and PinInfo for nested elements, while the key
 * dispatch helpers cache reflective lookups in static fields.
 */
package app.util3;

import app.host.HostActivity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.google.android.gms.internal.ads.Ga;
import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.gms.internal.play_billing.E_2;
import com.google.android.gms.internal.play_billing.F_2;
import com.google.android.gms.internal.play_billing.J_2;
import com.google.android.gms.internal.play_billing.M_2;
import com.google.android.gms.internal.play_billing.k0_2;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.animation.AnimationState;
import app.circuit.node.PinInfo;
import app.command.PropsCommand;
import app.commands2.GeneratorPropsCommand;
import app.commands2.ItemCreate;
import app.commands2.MoveCommand;
import app.commands2.ResizePathCommand;
import app.commands2.RotateCommand;
import androidx.core.view.KeyEventDispatcher;
import androidx.core.view.ViewCompat;
import app.compat.PendingViewFinder;
import app.compat.ViewCompatHelper;
import app.model.CircuitStrategy;
import app.paths.SegmentRecord;
import app.premium.PremiumState;
import kotlin.jvm.internal.Intrinsics;
import app.strategy.StrategyElement;
import app.strategy2.GeneratorStrategy;
import app.strategy2.SensorStrategy;
import app.strategy2.TimerStrategy;
import app.text.ItemUpdate;
import app.theme.ThemeAttributes;
import app.ui.TaskHandler;
import app.util.AppUtils;
import app.versions.registry.ComponentFactory;
import app.versions.registry.LibraryVersion;
import circuit.gate.LogicGate;
import commands.ElementCommand;
import components.Component;
import components.Dependency;
import components.Qualified;
import drag.DragCallback;
import futures.FutureBase;
import futures.ListenerNode;
import futures.WaiterNode;
import graph.DemuxMuxNode;
import latch.LatchStrategy;
import app.model.ItemInfo;
import connection.ConnectionPoint;
import paste.PasteCommand;
import pla.MatrixUpdateCommand;
import pla2.PlaStrategy;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import reflect.SuppressionLookup;
import registrar.InstanceFactory;
import resources.ResourceLoader;
import hit.InnerLink;
import records.Record;
import textbox.TextStrategy;
import model.LabelGroup;
import model.LabelItem;
import androidx.appcompat.widget.TintTypedArray;

/**
 * Subclasses must implement the position, drag-state, release, clamp and capture callbacks, plus
 * the five abstract methods that take FutureBase, WaiterNode or ListenerNode values. Every other
 * instance method here is a default that does nothing or returns 0, so overriding those is
 * optional.
 */
public abstract class Analytics implements DragCallback {
    public abstract void onViewPositionChanged(View movedComponent, int newX, int newY);

    public abstract void onViewDragStateChanged(int state);

    public void onRangeChanged(int state, int state2) {
    }

    public void onViewCaptured(View touchedComponent, int pointerId) {
    }

    public void onIdle() {
    }

    public abstract void onViewReleased(View releasedChild, float xVel, float yVel);

    public abstract int clampViewPositionVertical(View child, int top);

    public abstract int clampViewPositionHorizontal(View child, int left);

    /**
     * Reports 0 unless a subclass overrides it.
     */
    public int getViewHorizontalDragRange(View view2) {
        return 0;
    }

    public abstract boolean tryCaptureView(View view2, int fudgeFactor);


    public abstract void onEdgeTouched(WaiterNode child2, WaiterNode edgeFlags);

    public abstract boolean onEdgeDragStarted(FutureBase child2, WaiterNode edgeFlags, WaiterNode pointerId);

    public int getDefaultMode() {
        return 0;
    }

    public abstract void onThreadBound(WaiterNode host, Thread boundary);

    public abstract boolean link(FutureBase child2, ListenerNode fromState, ListenerNode toState);

    public abstract boolean onExtraEvent(FutureBase child2, Object arg, Object info);


    /**
     * Set once the reflective search for the action bar's onMenuKeyEvent method has been tried, so
     * a failed lookup is not repeated on every key press.
     */
    public static boolean menuKeyLookupDone;
    /**
     * Result of that search. It stays null when the action bar class has no such method, and then
     * the menu key goes straight to normal window dispatch.
     */
    public static Method onMenuKeyEventMethod;
    /**
     * Set once the lookup of Dialog's mOnKeyListener field has been tried, whether or not it
     * succeeded.
     */
    public static boolean dialogKeyLookupDone;
    /**
     * Accessible handle to Dialog's private key listener field, or null when the field could not
     * be found.
     */
    public static Field dialogOnKeyListenerField;
    /**
     * Assigned by setupAnalytics; logEvent reads it and returns early while it is still null.
     */
    public static FirebaseAnalytics analytics;
    /**
     * Cached copy of the rate_shown preference, null until incrementRatePower first reads it.
     */
    public static Boolean ratePromptShown;
    /**
     * Cached copy of the rate_power preference, filled by getRatePower and refreshed by
     * incrementRatePower after each write.
     */
    public static Integer ratePower;

    /**
     * Inflates layoutSpec.layoutId, using the parent only for context and layout params.
     * attachToRoot is false, so the caller must add the returned view itself.
     */
    public static View createDetailView(ViewGroup viewGroup, ItemInfo layoutSpec) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutSpec.layoutId, viewGroup, false);
    }

    /**
     * Makes sure a stable user id exists, then hands it and the old-user flag to the Firebase
     * client. The id is read from the activity's private preferences under user_id, created once
     * from a random UUID and cached in AppUtils.languageTag, so later calls in the same process
     * skip the preference read.
     */
    public static void setupAnalytics(MainActivity activity) {
        // A non-null cached id skips the preference lookup entirely.
        if (AppUtils.languageTag == null) {
            AppUtils.languageTag = activity.getPreferences(0).getString("user_id", null);
            if (AppUtils.languageTag == null) {
                // First launch: with no stored id, a random UUID becomes the permanent id for this
                // install.
                String userId = UUID.randomUUID().toString();
                AppUtils.languageTag = userId;
                SharedPreferences.Editor editor = activity.getPreferences(0).edit();
                editor.putString("user_id", userId);
                // apply writes asynchronously, but the id is already cached in memory, so nothing
                // later in this process waits on the write.
                editor.apply();
                AppUtils.languageTag = userId;
            }
        }
        String userId = AppUtils.languageTag;
        // The flag is sent below as the string "true" or "false".
        boolean isOldUser = PremiumState.isOldUserFlag(activity);
        // Stored in the static field so logEvent can reuse the same instance later.
        analytics = FirebaseAnalytics.getInstance(activity);
        e0_2 client = analytics.a;
        client.getClass();
        // Each of the three calls hands client.b a newly built object; this one is built from the
        // client, the user id and 0.
        client.b(new T_2(client, userId, 0));
        e0_2 client2 = analytics.a;
        String valueOf = String.valueOf(isOldUser);
        client2.getClass();
        // Built from the name OldUser and the flag string, with null, false and 2 as the remaining
        // arguments.
        client2.b(new Y_2(client2, null, "OldUser", valueOf, false, 2));
        e0_2 client3 = analytics.a;
        Boolean bool = Boolean.TRUE;
        client3.getClass();
        // Last of the three, built from Boolean.TRUE.
        client3.b(new U_2(client3, bool));
    }

    /**
     * Returns a list over the arguments when there is at least one, and Kotlin's empty list
     * otherwise. Neither result can change size, so callers must not add or remove elements.
     */
    public static List asList2(Object... objArr) {
        if (objArr.length > 0) {
            // Arrays.asList wraps the varargs array itself, so set on the list writes through to
            // that array.
            List asList = Arrays.asList(objArr);
            Intrinsics.checkNotNullExpressionValue(asList, "asList(...)");
            return asList;
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Hands client.b a Y_2 built from str, null, false and 1. Calls made before setupAnalytics are
     * dropped silently.
     */
    public static void logEvent(String str) {
        if (analytics == null) {
            return;
        }
        e0_2 client = analytics.a;
        client.getClass();
        client.b(new Y_2(client, null, str, null, false, 1));
    }

    /**
     * Merges two strings by alternating characters, starting with str. str must be as long as str2
     * or exactly one character longer: "ace" and "bd" give "abcde", while "ab" and "abc" give a
     * length difference of -1 and throw.
     */
    public static String interleaveStrings(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        // The capacity is the combined length, so the builder never has to grow.
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            // Guards the final step when str is the longer one and str2 has no character left.
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Maps the whole content behind uri into memory for reading. Returns null when the resolver
     * gives no descriptor or any IOException occurs, including a missing file.
     */
    public static MappedByteBuffer mapFileDescriptor(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // try-with-resources closes the descriptor and the stream before returning. A mapping
        // stays valid after its channel is closed, so the returned buffer remains usable.
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                // Maps from offset 0 for the channel's full size, so a 0-byte file yields an empty
                // buffer rather than null.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Keeps the drawable's parent elevation in step with the view tree by summing the ViewCompat
     * elevations of every View ancestor. Nothing happens unless the drawable has elevation overlay
     * enabled.
     */
    public static void updateParentOffset(View view2, MaterialShapeDrawable drawable) {
        if (drawable.isElevationOverlayEnabled()) {
            float f = 0.0f;
            // Stops at the first parent that is not a View, such as the root of the hierarchy.
            // Ancestors at elevations 2 and 4 give f = 6.
            for (ViewParent parent = view2.getParent(); parent instanceof View; parent = parent.getParent()) {
                WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
                f += ViewCompat.getElevation((View) parent);
            }
            // Writes only when the sum differs from the stored value.
            if (drawable.getParentAbsoluteElevation() != f) {
                drawable.setParentAbsoluteElevation(f);
            }
        }
    }

    /**
     * Like the other writeX helpers below, writes nothing at all for a null value, not even a
     * header, so the field is simply absent from the parcel. Otherwise the payload is framed by
     * beginObjectHeader and finishObjectHeader under field id i.
     */
    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, b);
    }

    /**
     * Same null skipping and header framing as writeBundle, with the byte array as the payload.
     */
    public static void writeByteArray(Parcel parcel, int i, byte[] bArr) {
        if (bArr == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        parcel.writeByteArray(bArr);
        finishObjectHeader(parcel, b);
    }

    public static void writeStrongBinder(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        parcel.writeStrongBinder(iBinder);
        finishObjectHeader(parcel, b);
    }

    /**
     * i2 is passed through as the flags argument of writeToParcel. The object's own bytes sit
     * between the header and the length that is patched in afterwards.
     */
    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        finishObjectHeader(parcel, b);
    }

    public static void writeString(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        parcel.writeString(str);
        finishObjectHeader(parcel, b);
    }

    public static void writeStringArray(Parcel parcel, int i, String[] strArr) {
        if (strArr == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        parcel.writeStringArray(strArr);
        finishObjectHeader(parcel, b);
    }

    /**
     * Written with Parcel.writeStringList, so every element must be a String.
     */
    public static void writeStringList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, b);
    }

    /**
     * Writes a count, then for each element either 0 for null or a length int followed by the
     * element's bytes. For a non-null element a 1 is written as a placeholder, the element is
     * written, and the placeholder is then overwritten with the number of bytes the element took.
     */
    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelableArr, int i2) {
        if (parcelableArr == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        int length = parcelableArr.length;
        // The count comes first so a reader knows how many entries follow, nulls included.
        parcel.writeInt(length);
        for (Parcelable parcelable : parcelableArr) {
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // dataPosition marks the placeholder int; dataPosition2 marks where the element's
                // bytes begin.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, i2);
                int dataPosition3 = parcel.dataPosition();
                // Seeks back to overwrite the placeholder. With the placeholder at 200 and an
                // element spanning 204 to 220, 16 is stored there.
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                // Returning to the end is required, or the next element would overwrite this one.
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishObjectHeader(parcel, b);
    }

    /**
     * Same layout as writeParcelableArray, reading elements by index and always writing them with
     * flags 0. Every element must be a Parcelable or null, or the cast throws.
     */
    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int b = beginObjectHeader(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            Parcelable parcelable = (Parcelable) list.get(i2);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishObjectHeader(parcel, b);
    }

    /**
     * Adds i to the stored rate power and persists it, but only while the rate prompt has not been
     * shown. The shown flag is read from preferences once and then served from ratePromptShown.
     */
    public static void incrementRatePower(HostActivity hostActivity, int i) {
        Boolean bool = ratePromptShown;
        boolean shown;
        if (bool != null) {
            shown = bool;
        } else {
            shown = hostActivity.getPreferences(0).getBoolean("rate_shown", false);
            ratePromptShown = shown;
        }
        // Once the prompt has been shown, the power is left untouched.
        if (shown) {
            return;
        }
        // getRatePower supplies the current value from the cache or from preferences: a stored 3
        // with i = 2 writes 5.
        int ratePower2 = getRatePower(hostActivity) + i;
        SharedPreferences.Editor editor = hostActivity.getPreferences(0).edit();
        editor.putInt("rate_power", ratePower2);
        editor.apply();
        // Refreshing the cache keeps getRatePower consistent with the value just written, without
        // another preference read.
        ratePower = ratePower2;
    }

    /**
     * Opens a variable-length field: writes the field id in the low 16 bits with all high bits
     * set, then a 0 length placeholder, and returns the position just after the placeholder.
     * finishObjectHeader must be called with that position once the payload is written.
     */
    public static int beginObjectHeader(Parcel parcel, int i) {
        // -65536 is 0xFFFF0000, so field id 2 gives 0xFFFF0002. Ids must fit in 16 bits, or they
        // overlap the set high bits.
        parcel.writeInt(i | (-65536));
        parcel.writeInt(0);
        // The returned position is where the payload starts; finishObjectHeader finds the
        // placeholder 4 bytes before it.
        return parcel.dataPosition();
    }

    /**
     * Attaches th2 as a suppressed exception of th. A throwable cannot suppress itself, so
     * identical arguments do nothing.
     */
    public static void addSuppressedSafely(Throwable th, Throwable th2) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(th2, "exception");
        if (th != th2) {
            Integer num = Build.VERSION.SDK_INT;
            // Below API 19, addSuppressed is reached through the reflected method held by
            // SuppressionLookup, and the call is skipped when that method is null.
            if (num != null && num.intValue() < 19) {
                Method method = SuppressionLookup.addSuppressedMethod;
                if (method != null) {
                    try {
                        method.invoke(th, th2);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // Reflection failures are rethrown unchanged through sneakyThrow. The
                        // throw keyword satisfies the compiler, since sneakyThrow never returns
                        // normally.
                        throw sneakyThrow(e);
                    }
                    return;
                }
                return;
            }
            th.addSuppressed(th2);
        }
    }

    /**
     * Reads a length-prefixed byte field starting at i. The length varint goes into registers.a,
     * the bytes into registers.c, and the return value is the offset after the last byte. A length
     * byte 3 at offset 10 reads bytes 11 to 13 and returns 14.
     */
    public static int readBytesField(byte[] bArr, int i, dz registers) throws M_2 {
        int varint32 = readVarint32(bArr, i, registers);
        int i2 = registers.a;
        // readVarint32 can produce a negative int when a long encoding sets the top bit; M_2.b()
        // is thrown for it.
        if (i2 < 0) {
            throw M_2.b();
        }
        // The length must fit in what remains of the array after the prefix. Subtracting instead
        // of adding keeps the comparison from overflowing.
        if (i2 > bArr.length - varint32) {
            throw M_2.c();
        }
        // A zero length stores the shared t_2.q value instead of taking a slice.
        if (i2 == 0) {
            registers.c = com.google.android.gms.internal.play_billing.t_2.q;
            return varint32;
        }
        // Otherwise t_2.l receives the array, the start offset and the length.
        registers.c = com.google.android.gms.internal.play_billing.t_2.l(bArr, varint32, i2);
        return varint32 + i2;
    }

    /**
     * Runs callable with the current thread's StrictMode policy widened to permit disk reads and
     * writes, then restores the original policy. Any throwable from the call or the policy change
     * is passed to Y9.q and Ga and becomes a null result, so callers cannot tell a failure from a
     * callable that returned null.
     */
    public static Object runWithLaxStrictMode(Context context, Callable callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                // The builder starts from the existing policy, so every other rule stays in force.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                // finally restores the old policy even when call throws, so the relaxation never
                // carries over to later work on this thread.
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable th) {
            Y9.q("Unexpected exception.", th);
            Ga.b(context).g("StrictModeUtil.runWithLaxStrictMode", th);
            return null;
        }
    }

    /**
     * Assembles four bytes at i in little-endian order: bytes 01 02 03 04 give 0x04030201. The
     * caller must ensure that i + 3 is inside the array.
     */
    public static int readFixed32(int i, byte[] bArr) {
        return (bArr[i + 3] & 255) << 24 | (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16);
    }

    /**
     * Closes a header opened by beginObjectHeader. i is the position it returned, so the
     * placeholder sits at i - 4, and the payload size is the current position minus i. A header
     * returning 108 with a payload ending at 120 writes 12 at 104, then moves back to 120 for the
     * next field.
     */
    public static void finishObjectHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Packs a fixed-size header into one int, with the field id in the low 16 bits and the size in
     * the high 16: id 3 with size 4 gives 0x00040003. No length is patched in later, so the caller
     * must know the size in advance.
     */
    public static void writeSmallHeader(Parcel parcel, int i, int i2) {
        parcel.writeInt(i | (i2 << 16));
    }

    /**
     * Reads consecutive nested messages that share tag i into list, stopping at the first
     * different tag or at the limit i3. Each message comes from schema.a, is filled by
     * readNestedMessage, is passed to schema.b and is left in registers.c. The returned offset
     * points at the unconsumed tag, so the caller reads that tag again.
     */
    public static int readRepeatedGroup(k0_2 schema, int i, byte[] bArr, int i2, int i3, J_2 list, dz registers) throws M_2 {
        E_2 message = schema.a();
        // i2 must point at the length prefix of the first message, just past its tag.
        int readNestedMessage = readNestedMessage(message, schema, bArr, i2, i3, registers);
        schema.b(message);
        registers.c = message;
        list.add(message);
        int readVarint32 = readNestedMessage;
        // Despite its name, this variable holds an offset: the position where the next tag would
        // start.
        while (readVarint32 < i3) {
            int varint32 = readVarint32(bArr, readVarint32, registers);
            // A different tag ends the run; breaking here leaves the offset at that tag rather
            // than after it.
            if (i != registers.a) {
                break;
            }
            E_2 message2 = schema.a();
            int readNestedMessage2 = readNestedMessage(message2, schema, bArr, varint32, i3, registers);
            schema.b(message2);
            registers.c = message2;
            list.add(message2);
            readVarint32 = readNestedMessage2;
        }
        return readVarint32;
    }

    /**
     * Accepts null and ignores an IOException from close, so it can run in finally blocks without
     * hiding another exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Stores one field whose tag i has already been read. The tag's low three bits choose how the
     * field is laid out, and the return value is the offset after the field. Each value goes to
     * unknownFields.c together with the full tag. For example, tag 0x1B has field number 3 and low
     * bits 3, so it is a group that runs until tag 0x1C.
     */
    public static int readUnknownField(int i, byte[] bArr, int i2, int i3, n0_2 unknownFields, dz registers) throws M_2 {
        // The field number is the tag shifted right by 3; a zero field number is rejected before
        // the layout is examined.
        if (i >>> 3 == 0) {
            throw new M_2("Protocol message contained an invalid tag (zero).");
        }
        switch (i & 7) {
            case 0:
                // Layout 0 is a varint; readVarint64 leaves its value in registers.b.
                int varint64 = readVarint64(bArr, i2, registers);
                unknownFields.c(i, registers.b);
                return varint64;
            case 1:
                // Layout 1 is eight little-endian bytes, so the next field starts 8 bytes later.
                unknownFields.c(i, readFixed64(i2, bArr));
                return i2 + 8;
            case 2:
                // Layout 2 is length-prefixed bytes, with the same length checks as
                // readBytesField.
                int varint32 = readVarint32(bArr, i2, registers);
                int i4 = registers.a;
                if (i4 < 0) {
                    throw M_2.b();
                }
                if (i4 > bArr.length - varint32) {
                    throw M_2.c();
                }
                if (i4 == 0) {
                    unknownFields.c(i, com.google.android.gms.internal.play_billing.t_2.q);
                    return varint32;
                }
                unknownFields.c(i, com.google.android.gms.internal.play_billing.t_2.l(bArr, varint32, i4));
                return varint32 + i4;
            case 3:
                // Layout 3 is a group. Its inner fields are read recursively into a fresh n0_2,
                // which becomes this field's value once the matching end tag is found.
                n0_2 b = n0_2.b();
                // The end tag keeps the field number and sets the low bits to 4: (0x1B & -8) | 4 =
                // 0x1C.
                int i5 = (i & (-8)) | 4;
                int i6 = 0;
                while (true) {
                    if (i2 >= i3) {
                        break;
                    }
                    int varint322 = readVarint32(bArr, i2, registers);
                    i6 = registers.a;
                    // Found the end tag: step past it and stop.
                    if (i6 == i5) {
                        i2 = varint322;
                        break;
                    }
                    // Any other tag is an inner field, read recursively into the nested set, so
                    // groups can nest inside groups.
                    i2 = readUnknownField(i6, bArr, varint322, i3, b, registers);
                }
                // Reaching the limit without the end tag, or reading past the limit, fails the
                // parse.
                if (i2 > i3 || i6 != i5) {
                    throw new M_2("Failed to parse the message.");
                }
                unknownFields.c(i, b);
                return i2;
            case 5:
                // Layout 5 is four little-endian bytes.
                unknownFields.c(i, readFixed32(i2, bArr));
                return i2 + 4;
            // Every other layout throws, including a stray end tag with low bits 4.
            default:
                throw new M_2("Protocol message contained an invalid tag (zero).");
        }
    }

    /**
     * Returns how much of the list a scrollbar thumb should cover, given the first and last
     * laid-out children view2 and view3. With z false, it counts the items between their adapter
     * positions inclusive, so positions 4 and 9 give 6. With z true, it is the pixel span from
     * view2's decorated start to view3's decorated end, capped at the helper's total space.
     */
    public static int computeScrollExtent(RecyclerView.State groupClickListener, OrientationHelper bounds, View view2, View view3, RecyclerView.LayoutManager layout, boolean z) {
        // No children, an empty adapter or a missing edge view leaves nothing to measure, so the
        // result is 0.
        if (layout.getChildCount() == 0 || groupClickListener.getItemCount() == 0 || view2 == null || view3 == null) {
            return 0;
        }
        return !z ? Math.abs(layout.getPosition(view2) - layout.getPosition(view3)) + 1 : Math.min(bounds.getTotalSpace(), bounds.getDecoratedEnd(view3) - bounds.getDecoratedStart(view2));
    }

    /**
     * Reads a varint starting at i, stores it in registers.a and returns the offset after it. A
     * first byte with the top bit clear is the whole value and is handled inline; longer encodings
     * go to readVarint32Slow along with that first byte.
     */
    public static int readVarint32(byte[] bArr, int i, dz registers) {
        int i2 = i + 1;
        byte b = bArr[i];
        // Bytes 0 to 127 are non-negative as Java bytes, meaning no continuation bit is set.
        if (b >= 0) {
            registers.a = b;
            return i2;
        }
        return readVarint32Slow(b, bArr, i2, registers);
    }

    /**
     * Returns how far the scrollbar thumb sits from the start. The number of items before the
     * visible range is the smaller position, or with z2 true the number after the larger position.
     * With z false that count is the answer. With z true it is scaled by the average pixel size of
     * the visible items, and the hidden part of view2 is added.
     */
    public static int computeScrollOffset(RecyclerView.State groupClickListener, OrientationHelper bounds, View view2, View view3, RecyclerView.LayoutManager layout, boolean z, boolean z2) {
        if (layout.getChildCount() == 0 || groupClickListener.getItemCount() == 0 || view2 == null || view3 == null) {
            return 0;
        }
        int min = Math.min(layout.getPosition(view2), layout.getPosition(view3));
        int max = Math.max(layout.getPosition(view2), layout.getPosition(view3));
        // z2 counts from the other end: 20 items with last visible position 9 give 10. Math.max
        // keeps the count from going negative.
        int max2 = z2 ? Math.max(0, (groupClickListener.getItemCount() - max) - 1) : Math.max(0, min);
        if (!z) {
            return max2;
        }
        int abs = Math.abs(bounds.getDecoratedEnd(view3) - bounds.getDecoratedStart(view2));
        // Pixel form: positions 4 to 9 spanning 600 px average 100 px each, so 4 items before give
        // 400. Adding startAfterPadding 0 minus a decorated start of -30 gives 430.
        return Math.round(max2 * ((float) abs / (Math.abs(layout.getPosition(view2) - layout.getPosition(view3)) + 1)) + (bounds.getStartAfterPadding() - bounds.getDecoratedStart(view2)));
    }

    /**
     * Continues a varint whose first byte i had the continuation bit set, reading from i2. Each
     * byte adds its low 7 bits at the next multiple of 7: bytes 0xAC 0x02 give 0x2C | 2 << 7 = 300
     * and return i2 + 1.
     */
    public static int readVarint32Slow(int i, byte[] bArr, int i2, dz registers) {
        byte b = bArr[i2];
        int i3 = i2 + 1;
        // i arrives as a sign-extended byte, so i & 127 clears both the continuation bit and the
        // extended sign.
        int i4 = (i & 127) | ((b & 127) << 7);
        if (b >= 0) {
            registers.a = i4;
            return i3;
        }
        int i5 = i2 + 2;
        byte b2 = bArr[i3];
        int i6 = i4 | ((b2 & 127) << 14);
        if (b2 >= 0) {
            registers.a = i6;
            return i5;
        }
        int i7 = i2 + 3;
        byte b3 = bArr[i5];
        int i8 = i6 | ((b3 & 127) << 21);
        if (b3 >= 0) {
            registers.a = i8;
            return i7;
        }
        int i9 = i2 + 4;
        byte b4 = bArr[i7];
        // The fifth byte is shifted by 28, so only its low 4 bits fit in the int and any higher
        // bits are lost.
        int i10 = i8 | ((b4 & 127) << 28);
        if (b4 >= 0) {
            registers.a = i10;
            return i9;
        }
        // Further continuation bytes carry no bits for a 32-bit result. They are skipped until a
        // byte with the top bit clear ends the value.
        while (true) {
            int i11 = i9 + 1;
            if (bArr[i9] >= 0) {
                registers.a = i10;
                return i11;
            }
            i9 = i11;
        }
    }

    /**
     * Returns the total scrollable size that matches computeScrollExtent and computeScrollOffset.
     * With z false it is the adapter's item count. With z true it is the visible pixel span
     * divided by the number of visible items, times the item count: 600 px over 6 items with 20
     * items in all gives 2000.
     */
    public static int computeScrollRange(RecyclerView.State groupClickListener, OrientationHelper bounds, View view2, View view3, RecyclerView.LayoutManager layout, boolean z) {
        if (layout.getChildCount() == 0 || groupClickListener.getItemCount() == 0 || view2 == null || view3 == null) {
            return 0;
        }
        return !z ? groupClickListener.getItemCount() : (int) ((float) (bounds.getDecoratedEnd(view3) - bounds.getDecoratedStart(view2)) / (Math.abs(layout.getPosition(view2) - layout.getPosition(view3)) + 1) * groupClickListener.getItemCount());
    }

    /**
     * Reads consecutive varint values that each follow tag i and appends them to list through
     * F_2.i; list must be an F_2 or the cast throws. The first value starts at i2, just past its
     * tag. Reading stops at the first different tag or at the limit i3.
     */
    public static int readPackedInt32List(int i, byte[] bArr, int i2, int i3, J_2 list, dz registers) {
        F_2 intList = (F_2) list;
        int i4 = readVarint32(bArr, i2, registers);
        intList.i(registers.a);
        while (i4 < i3) {
            int varint32 = readVarint32(bArr, i4, registers);
            // Returns i4, the offset before this tag, so the caller reads the tag again.
            if (i != registers.a) {
                return i4;
            }
            i4 = readVarint32(bArr, varint32, registers);
            intList.i(registers.a);
        }
        return i4;
    }

    /**
     * Copies a raw resource into file and returns false when copying fails. The stream is closed
     * in finally in every case; a missing resource id makes openRawResource throw before any
     * copying begins.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * 64-bit counterpart of readVarint32: each byte adds 7 bits until one has the top bit clear,
     * and the value goes to registers.b. Bytes 0xAC 0x02 give 300 and return i + 2.
     */
    public static int readVarint64(byte[] bArr, int i, dz registers) {
        int i2 = i + 1;
        // The first byte is widened to long with its sign, so a negative value here means the
        // continuation bit is set.
        long j = bArr[i];
        if (j >= 0) {
            registers.b = j;
            return i2;
        }
        int i3 = i + 2;
        byte b = bArr[i2];
        long j2 = (j & 127L) | ((long) (b & 127) << 7);
        int i4 = 7;
        // i4 tracks the shift for the current byte: 14, then 21, and so on after the first two
        // bytes.
        while (b < 0) {
            b = bArr[i3];
            i4 += 7;
            j2 |= (long) (b & 127) << i4;
            i3++;
        }
        registers.b = j2;
        return i3;
    }

    /**
     * Copies inputStream into file, replacing its contents. Returns true at end of stream, or
     * false after logging an IOException. The input stream is left open for the caller, as
     * copyRawResourceToFile expects; the output stream is always closed.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed on this thread only for the copy; the previous policy returned
        // here is restored in finally.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // append false truncates an existing file first.
            fileOutputStream = new FileOutputStream(file, false);
            // Copies in 1024-byte chunks until read returns -1.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    /**
     * Reads a length-prefixed nested message into obj: the length comes first, then schema.g
     * parses the bytes from start to end, and obj is left in registers.c. Returns the offset after
     * the message. A length byte 7 at offset 5 parses bytes 6 to 12 and returns 13, so the limit
     * i2 must be at least 13.
     */
    public static int readNestedMessage(Object obj, k0_2 schema, byte[] bArr, int i, int i2, dz registers) throws M_2 {
        int i3 = i + 1;
        int i4 = bArr[i];
        // A negative first byte means a multi-byte length. readVarint32Slow finishes reading it,
        // and i3 becomes the offset after the whole prefix.
        if (i4 < 0) {
            i3 = readVarint32Slow(i4, bArr, i3, registers);
            i4 = registers.a;
        }
        // The check is against the caller's limit i2, not the array length, so a nested message
        // cannot run past the message that encloses it.
        if (i4 < 0 || i4 > i2 - i3) {
            throw M_2.c();
        }
        int i5 = i3 + i4;
        schema.g(obj, bArr, i3, i5, registers);
        registers.c = obj;
        return i5;
    }

    /**
     * Builds a Component that provides a LibraryVersion made from str and str2 and requires
     * nothing. The value is wrapped in an InstanceFactory created with 7, and the component
     * receives copies of the local sets.
     */
    public static Component createComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        hashSet.add(Qualified.of(LibraryVersion.class));
        return new Component(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 1, new InstanceFactory(7, libraryVersion), hashSet3);
    }

    /**
     * Assembles eight bytes at i in little-endian order. Masking with 255L before shifting keeps
     * each byte unsigned and lets shifts of 32 and above stay within a long.
     */
    public static long readFixed64(int i, byte[] bArr) {
        return (bArr[i] & 255L) | ((bArr[i + 1] & 255L) << 8) | ((bArr[i + 2] & 255L) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((bArr[i + 5] & 255L) << 40) | ((bArr[i + 6] & 255L) << 48) | ((bArr[i + 7] & 255L) << 56);
    }

    /**
     * Chooses the corner shape: 1 gives a cut corner, and 0 or any other value gives a rounded
     * one.
     */
    public static CornerTreatment createStrategyByType(int i) {
        return i != 0 ? i != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    /**
     * When the parser sits on an input_selection or output_selection start tag, reads element_id
     * and io_id, moves to the matching end tag, and returns an InnerLink with 0 for input or 1 for
     * output. Any other current tag returns null without moving the parser; the callers here treat
     * that as an error.
     */
    public static InnerLink parseIoSelection(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        if ("input_selection".equals(xmlPullParser.getName())) {
            // element_id is required: a missing or non-numeric value throws NumberFormatException.
            int parseInt = Integer.parseInt(xmlPullParser.getAttributeValue(null, "element_id"));
            String attributeValue = xmlPullParser.getAttributeValue(null, "io_id");
            // Skip to the closing tag.
            for (int eventType = xmlPullParser.getEventType(); eventType != 1
                    && (eventType != 3 || !"input_selection".equals(xmlPullParser.getName())); eventType = xmlPullParser.next()) {
            }
            // io_id is checked only after skipping, so the element has already been consumed when
            // this throws.
            if (attributeValue == null) {
                throw new RuntimeException("IO Error");
            }
            return new InnerLink(0, parseInt, attributeValue);
        } else if ("output_selection".equals(xmlPullParser.getName())) {
            int parseInt2 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "element_id"));
            String attributeValue2 = xmlPullParser.getAttributeValue(null, "io_id");
            for (int eventType2 = xmlPullParser.getEventType(); eventType2 != 1
                    && (eventType2 != 3 || !"output_selection".equals(xmlPullParser.getName())); eventType2 = xmlPullParser.next()) {
            }
            if (attributeValue2 == null) {
                throw new RuntimeException("IO Error");
            }
            return new InnerLink(1, parseInt2, attributeValue2);
        } else {
            return null;
        }
    }

    /**
     * Builds one circuit record from the start tag under the parser, choosing the branch by the
     * tag's name. Most branches read attributes from that tag, walk its children and stop on the
     * matching end tag, so the parser sits there on return. Nested records in paste and
     * create-element commands recurse into this method. An unknown tag name returns null, which
     * callers turn into an exception.
     */
    public static Record parseStrategy(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        if ("create_path_strategy".equals(xmlPullParser.getName())) {
            long parseLong = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            // Offsets default to empty, so a missing, empty or unparsable offsets attribute gives
            // a path with no offsets instead of failing.
            float[] offsets = new float[0];
            try {
                String attributeValue = xmlPullParser.getAttributeValue(null, "offsets");
                if (attributeValue != null && !attributeValue.isEmpty()) {
                    // Space-separated floats: "10 20.5" gives [10.0, 20.5].
                    String[] split = attributeValue.split(" ");
                    offsets = new float[split.length];
                    int i = 0;
                    for (String str : split) {
                        offsets[i] = Float.parseFloat(str);
                        i++;
                    }
                }
            } catch (Throwable th) {
                offsets = new float[0];
            }
            InnerLink innerLink = null;
            InnerLink innerLink2 = null;
            // The event codes are XmlPullParser's: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG. The
            // walk stops at the path's end tag or at the end of the document.
            for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
                if (eventType == 2) {
                    if ("selectionA".equals(xmlPullParser.getName())) {
                        // A single next() moves onto the child selection tag. That tag must follow
                        // with no text in between; otherwise parseIoSelection sees no tag name and
                        // returns null.
                        xmlPullParser.next();
                        innerLink = parseIoSelection(xmlPullParser);
                    }
                    if ("selectionB".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        innerLink2 = parseIoSelection(xmlPullParser);
                    }
                } else if (eventType == 3 && "create_path_strategy".equals(xmlPullParser.getName())) {
                    break;
                }
            }
            // Both ends are required; a path missing either selection is rejected.
            if (innerLink == null || innerLink2 == null) {
                throw new RuntimeException("Path deserialization failed");
            }
            return new SegmentRecord(parseLong, innerLink, innerLink2, offsets);
        } else if ("create_and_strategy".equals(xmlPullParser.getName())) {
            // The gate branches share one shape: x, y and id attributes, then a list of input pins
            // and one output pin, with at least two inputs.
            float floatValue = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
            float floatValue2 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
            long parseLong2 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            ArrayList arrayList = new ArrayList();
            boolean inInputs = false;
            boolean inOutput = false;
            PinInfo pinInfo = null;
            for (int eventType2 = xmlPullParser.getEventType(); eventType2 != 1; eventType2 = xmlPullParser.next()) {
                if (eventType2 == 2) {
                    // Entering inputs advances one event, so the first pin tag is parsed in this
                    // same iteration.
                    if ("inputs".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        inInputs = true;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        inOutput = true;
                    }
                    // While inside inputs, every start tag is handed to PinInfo.parse as one input
                    // pin.
                    if (inInputs) {
                        PinInfo parse = PinInfo.parse(xmlPullParser);
                        if (parse == null) {
                            throw new IOException("Node info error");
                        }
                        arrayList.add(parse);
                    }
                    // Inside output, the last pin parsed wins if several appear.
                    if (inOutput) {
                        pinInfo = PinInfo.parse(xmlPullParser);
                        if (pinInfo == null) {
                            throw new IOException("Node info error");
                        }
                    }
                } else if (eventType2 == 3) {
                    // End tags clear the section flags, so later tags are not taken as pins.
                    if ("inputs".equals(xmlPullParser.getName())) {
                        inInputs = false;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        inOutput = false;
                    }
                    if ("create_and_strategy".equals(xmlPullParser.getName())) {
                        break;
                    }
                }
            }
            // Fewer than two inputs or a missing output rejects the gate.
            if (arrayList.size() < 2 || pinInfo == null) {
                throw new RuntimeException("And deserialization failed");
            }
            // 0 is the last constructor argument here; the OR, NOR, NAND and XOR branches below
            // pass 5, 3, 2 and 8 in that slot.
            return new LogicGate(parseLong2, floatValue, floatValue2, arrayList, pinInfo, 0);
        } else if ("create_switch_strategy".equals(xmlPullParser.getName())) {
            float floatValue3 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
            float floatValue4 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
            long parseLong3 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            for (int eventType3 = xmlPullParser.getEventType(); eventType3 != 1
                    && (eventType3 != 3 || !"create_switch_strategy".equals(xmlPullParser.getName())); eventType3 = xmlPullParser.next()) {
            }
            // A switch has only a position and an id. Its children are skipped, and 11 is passed
            // as the last argument.
            return new StrategyElement(parseLong3, floatValue3, floatValue4, 11);
        } else if ("create_circuit_strategy".equals(xmlPullParser.getName())) {
            float floatValue5 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
            float floatValue6 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
            long parseLong4 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            String attributeValue2 = xmlPullParser.getAttributeValue(null, "circuit_name");
            // undo_ops_count is required and must be an integer.
            int parseInt = Integer.parseInt(xmlPullParser.getAttributeValue(null, "undo_ops_count"));
            // arrayList2 collects commands, arrayList3 node pins, hashMap inner links by key, and
            // arrayList4 time diagrams.
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            HashMap hashMap = new HashMap();
            ArrayList arrayList4 = new ArrayList();
            int eventType4 = xmlPullParser.getEventType();
            String str2 = "";
            boolean inCommands = false;
            boolean inNodeInfos = false;
            boolean inInnerLinks = false;
            boolean inTimeDiagrams = false;
            // This loop advances at the bottom. The section branches advance early instead, so a
            // non-empty section's first child is handled in the same iteration that saw the
            // section tag.
            while (eventType4 != 1) {
                if (eventType4 == 2) {
                    // An empty section is closed right away, so its end tag is handled next.
                    if ("commands".equals(xmlPullParser.getName())) {
                        eventType4 = xmlPullParser.next();
                        if (xmlPullParser.getEventType() == 3) {
                            inCommands = true;
                            continue;
                        }
                        inCommands = true;
                    }
                    if ("node_infos".equals(xmlPullParser.getName())) {
                        eventType4 = xmlPullParser.next();
                        if (xmlPullParser.getEventType() == 3) {
                            inNodeInfos = true;
                            continue;
                        }
                        inNodeInfos = true;
                    }
                    if ("inner_links".equals(xmlPullParser.getName())) {
                        eventType4 = xmlPullParser.next();
                        if (xmlPullParser.getEventType() == 3) {
                            inInnerLinks = true;
                            continue;
                        }
                        inInnerLinks = true;
                    }
                    if ("time_diagrams".equals(xmlPullParser.getName())) {
                        eventType4 = xmlPullParser.next();
                        if (xmlPullParser.getEventType() == 3) {
                            inTimeDiagrams = true;
                            continue;
                        }
                        inTimeDiagrams = true;
                    }
                    // Each start tag inside commands must be one of the command names below. An
                    // unknown name leaves command null, which aborts with an exception.
                    if (inCommands) {
                        Object command;
                        if ("text_props_command".equals(xmlPullParser.getName())) {
                            String attributeValue3 = xmlPullParser.getAttributeValue(null, "new_text");
                            int parseInt2 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "new_size"));
                            boolean parseBoolean = Boolean.parseBoolean(xmlPullParser.getAttributeValue(null, "new_outline"));
                            String attributeValue4 = xmlPullParser.getAttributeValue(null, "old_text");
                            int parseInt3 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "old_size"));
                            boolean parseBoolean2 = Boolean.parseBoolean(xmlPullParser.getAttributeValue(null, "old_outline"));
                            long parseLong5 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
                            for (int eventType5 = xmlPullParser.getEventType(); eventType5 != 1
                                    && (eventType5 != 3 || !"text_props_command".equals(xmlPullParser.getName())); eventType5 = xmlPullParser.next()) {
                            }
                            // Arguments: new size, new outline and new text, then the three old
                            // values, then the target id.
                            command = new ItemUpdate(parseInt2, parseBoolean, attributeValue3, parseInt3, parseBoolean2, attributeValue4, parseLong5);
                        } else if ("move_command".equals(xmlPullParser.getName())) {
                            float floatValue7 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "offset_X"));
                            float floatValue8 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "offset_Y"));
                            // element_ids is a required space-separated list of longs: "3 7 12"
                            // gives [3, 7, 12]. A blank entry makes Long.valueOf throw.
                            String[] split2 = xmlPullParser.getAttributeValue(null, "element_ids").split(" ");
                            ArrayList arrayList5 = new ArrayList(split2.length);
                            for (String str3 : split2) {
                                arrayList5.add(Long.valueOf(str3));
                            }
                            for (int eventType9 = xmlPullParser.getEventType(); eventType9 != 1
                                    && (eventType9 != 3 || !"move_command".equals(xmlPullParser.getName())); eventType9 = xmlPullParser.next()) {
                            }
                            // Ids first, then the x and y offsets.
                            command = new MoveCommand(arrayList5, floatValue7, floatValue8);
                        } else if ("update_pla_matrix_command".equals(xmlPullParser.getName())) {
                            long parseLong6 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
                            boolean[][] zArr = null;
                            boolean[][] zArr2 = null;
                            boolean[][] zArr3 = null;
                            boolean[][] zArr4 = null;
                            // Each of the four tables is read by PlaStrategy.readTable from the
                            // event right after its wrapper tag.
                            for (int eventType10 = xmlPullParser.getEventType(); eventType10 != 1; eventType10 = xmlPullParser.next()) {
                                if (eventType10 == 2) {
                                    if ("new_and_table".equals(xmlPullParser.getName())) {
                                        xmlPullParser.next();
                                        zArr4 = PlaStrategy.readTable(xmlPullParser);
                                        if (zArr4 == null) {
                                            throw new IOException("Array info error");
                                        }
                                    }
                                    if ("new_or_table".equals(xmlPullParser.getName())) {
                                        xmlPullParser.next();
                                        zArr3 = PlaStrategy.readTable(xmlPullParser);
                                        if (zArr3 == null) {
                                            throw new IOException("Array info error");
                                        }
                                    }
                                    if ("old_and_table".equals(xmlPullParser.getName())) {
                                        xmlPullParser.next();
                                        zArr = PlaStrategy.readTable(xmlPullParser);
                                        if (zArr == null) {
                                            throw new IOException("Array info error");
                                        }
                                    }
                                    if ("old_or_table".equals(xmlPullParser.getName())) {
                                        xmlPullParser.next();
                                        zArr2 = PlaStrategy.readTable(xmlPullParser);
                                        if (zArr2 == null) {
                                            throw new IOException("Array info error");
                                        }
                                    }
                                } else if (eventType10 == 3 && "update_pla_matrix_command".equals(xmlPullParser.getName())) {
                                    break;
                                }
                            }
                            // All four tables must be present.
                            if (zArr4 == null || zArr3 == null || zArr == null || zArr2 == null) {
                                throw new IOException("Set PLA matrices error");
                            }
                            // Order: old AND, old OR, new AND, new OR, then the id.
                            command = new MatrixUpdateCommand(zArr, zArr2, zArr4, zArr3, parseLong6);
                        } else if ("remove_command".equals(xmlPullParser.getName())) {
                            // remove_command carries only ids and does not skip to its end tag;
                            // the outer loop passes over that end tag later.
                            String[] split3 = xmlPullParser.getAttributeValue(null, "element_ids").split(" ");
                            ArrayList arrayList6 = new ArrayList(split3.length);
                            for (String str4 : split3) {
                                arrayList6.add(Long.valueOf(str4));
                            }
                            // ElementCommand gets 1 and an id list here, and 0 with a record in
                            // create_element_command below.
                            command = new ElementCommand(1, arrayList6);
                        } else if ("paste_command".equals(xmlPullParser.getName())) {
                            HashMap hashMap2 = new HashMap();
                            HashMap hashMap3 = new HashMap();
                            // Walks the strategies and rotations sections until the paste
                            // command's end tag.
                            for (int eventType11 = xmlPullParser.getEventType(); eventType11 != 1; eventType11 = xmlPullParser.next()) {
                                if (eventType11 == 2) {
                                    boolean isStrategies = "strategies".equals(xmlPullParser.getName());
                                    long j3 = 0L;
                                    // strategies maps each key text to the record parsed from the
                                    // value element that follows it.
                                    if (isStrategies) {
                                        xmlPullParser.next();
                                        hashMap2 = new HashMap();
                                        long j = 0L;
                                        for (int eventType12 = xmlPullParser.getEventType(); eventType12 != 1; eventType12 = xmlPullParser.next()) {
                                            if (eventType12 == 2) {
                                                if ("key".equals(xmlPullParser.getName())) {
                                                    // nextText consumes the key's text and its end tag,
                                                    // so the value element is the next start tag.
                                                    j = Long.parseLong(xmlPullParser.nextText());
                                                } else if ("value".equals(xmlPullParser.getName())) {
                                                    xmlPullParser.next();
                                                    // Recursion: the value's child is a full record tag,
                                                    // parsed by this same method.
                                                    Record parseStrategy = parseStrategy(xmlPullParser);
                                                    if (parseStrategy == null) {
                                                        throw new IOException("Bad strategy on Paste Command");
                                                    }
                                                    hashMap2.put(j, parseStrategy);
                                                }
                                            } else if (eventType12 == 3 && "strategies".equals(xmlPullParser.getName())) {
                                                break;
                                            }
                                        }
                                    }
                                    // rotations maps each key to an integer, both read as element
                                    // text.
                                    if ("rotations".equals(xmlPullParser.getName())) {
                                        xmlPullParser.next();
                                        hashMap3 = new HashMap();
                                        for (int eventType13 = xmlPullParser.getEventType(); eventType13 != 1; eventType13 = xmlPullParser.next()) {
                                            if (eventType13 == 2) {
                                                if ("key".equals(xmlPullParser.getName())) {
                                                    j3 = Long.parseLong(xmlPullParser.nextText());
                                                } else if ("value".equals(xmlPullParser.getName())) {
                                                    int parseInt4 = Integer.parseInt(xmlPullParser.nextText());
                                                    hashMap3.put(j3, parseInt4);
                                                }
                                            } else if (eventType13 == 3 && "rotations".equals(xmlPullParser.getName())) {
                                                break;
                                            }
                                        }
                                    }
                                } else if (eventType11 == 3 && "paste_command".equals(xmlPullParser.getName())) {
                                    break;
                                }
                            }
                            // A paste with no strategies is rejected; rotations may be empty.
                            if (hashMap2.isEmpty()) {
                                throw new RuntimeException("No strategies to paste");
                            }
                            command = new PasteCommand(hashMap2, hashMap3);
                        } else if ("create_element_command".equals(xmlPullParser.getName())) {
                            ElementCommand elementCommand = null;
                            // The loop begins on the create_element_command tag itself, so its
                            // first match is that tag, and the event after it must be the record
                            // tag.
                            for (int eventType14 = xmlPullParser.getEventType(); eventType14 != 1; eventType14 = xmlPullParser.next()) {
                                if (eventType14 == 2) {
                                    if ("create_element_command".equals(xmlPullParser.getName())) {
                                        xmlPullParser.next();
                                        Record parseStrategy2 = parseStrategy(xmlPullParser);
                                        if (parseStrategy2 == null) {
                                            throw new RuntimeException("No strategie");
                                        }
                                        elementCommand = new ElementCommand(0, parseStrategy2);
                                    }
                                } else if (eventType14 == 3 && "create_element_command".equals(xmlPullParser.getName())) {
                                    break;
                                }
                            }
                            // Stays null if no record was found, and the null check below turns
                            // that into an exception.
                            command = elementCommand;
                        } else if ("timer_props_command".equals(xmlPullParser.getName())) {
                            int parseInt5 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "new_delay"));
                            int parseInt6 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "old_delay"));
                            long parseLong9 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
                            for (int eventType15 = xmlPullParser.getEventType(); eventType15 != 1
                                    && (eventType15 != 3 || !"timer_props_command".equals(xmlPullParser.getName())); eventType15 = xmlPullParser.next()) {
                            }
                            // Old delay before new, then 1 and the id; the color command below
                            // passes 0 in the same slot.
                            command = new PropsCommand(parseInt6, parseInt5, 1, parseLong9);
                        } else if ("rename_command".equals(xmlPullParser.getName())) {
                            String attributeValue5 = xmlPullParser.getAttributeValue(null, "old_name");
                            String attributeValue6 = xmlPullParser.getAttributeValue(null, "new_name");
                            boolean parseBoolean3 = Boolean.parseBoolean(xmlPullParser.getAttributeValue(null, "was_null"));
                            long parseLong10 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
                            for (int eventType16 = xmlPullParser.getEventType(); eventType16 != 1
                                    && (eventType16 != 3 || !"rename_command".equals(xmlPullParser.getName())); eventType16 = xmlPullParser.next()) {
                            }
                            // Id, old name, new name and the was_null flag.
                            command = new ItemCreate(parseLong10, attributeValue5, attributeValue6, parseBoolean3);
                        } else if ("disp_color_props_command".equals(xmlPullParser.getName())) {
                            int parseInt7 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "new_color"));
                            int parseInt8 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "old_color"));
                            long parseLong11 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
                            for (int eventType17 = xmlPullParser.getEventType(); eventType17 != 1
                                    && (eventType17 != 3 || !"disp_color_props_command".equals(xmlPullParser.getName())); eventType17 = xmlPullParser.next()) {
                            }
                            command = new PropsCommand(parseInt8, parseInt7, 0, parseLong11);
                        } else if ("resize_path_command".equals(xmlPullParser.getName())) {
                            long parseLong12 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
                            // offsets_old and offsets_new are required space-separated float
                            // lists. Unlike the path record, a bad value throws here.
                            String[] split4 = xmlPullParser.getAttributeValue(null, "offsets_old").split(" ");
                            float[] fArr = new float[split4.length];
                            int i6 = 0;
                            for (String str5 : split4) {
                                fArr[i6] = Float.parseFloat(str5);
                                i6++;
                            }
                            String[] split5 = xmlPullParser.getAttributeValue(null, "offsets_new").split(" ");
                            float[] fArr2 = new float[split5.length];
                            int i8 = 0;
                            for (String str6 : split5) {
                                fArr2[i8] = Float.parseFloat(str6);
                                i8++;
                            }
                            for (int eventType18 = xmlPullParser.getEventType(); eventType18 != 1
                                    && (eventType18 != 3 || !"resize_path_command".equals(xmlPullParser.getName())); eventType18 = xmlPullParser.next()) {
                            }
                            // Id, then the old and new offsets.
                            command = new ResizePathCommand(parseLong12, fArr, fArr2);
                        } else if ("rotate_command".equals(xmlPullParser.getName())) {
                            int parseInt9 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "rotate_degrees"));
                            String[] split6 = xmlPullParser.getAttributeValue(null, "element_ids").split(" ");
                            ArrayList arrayList7 = new ArrayList(split6.length);
                            for (String str7 : split6) {
                                arrayList7.add(Long.valueOf(str7));
                            }
                            for (int eventType19 = xmlPullParser.getEventType(); eventType19 != 1
                                    && (eventType19 != 3 || !"rotate_command".equals(xmlPullParser.getName())); eventType19 = xmlPullParser.next()) {
                            }
                            // Degrees first, then ids.
                            command = new RotateCommand(parseInt9, arrayList7);
                        } else if ("generator_props_command".equals(xmlPullParser.getName())) {
                            float floatValue9 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "new_freq"));
                            float floatValue10 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "old_freq"));
                            long parseLong13 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
                            for (int eventType20 = xmlPullParser.getEventType(); eventType20 != 1
                                    && (eventType20 != 3 || !"generator_props_command".equals(xmlPullParser.getName())); eventType20 = xmlPullParser.next()) {
                            }
                            // Id, old frequency, then new frequency, the reverse of the order in
                            // which the attributes are read.
                            command = new GeneratorPropsCommand(parseLong13, floatValue10, floatValue9);
                        } else {
                            command = null;
                        }
                        if (command == null) {
                            throw new RuntimeException("Command deserialization error");
                        }
                        arrayList2.add(command);
                    }
                    // Each start tag inside node_infos becomes one PinInfo; a null result aborts.
                    if (inNodeInfos) {
                        PinInfo parse2 = PinInfo.parse(xmlPullParser);
                        if (parse2 == null) {
                            throw new RuntimeException("Node deserialization error");
                        }
                        arrayList3.add(parse2);
                    }
                    // Each start tag inside time_diagrams begins one diagram, read from its
                    // attributes and children until its time_diagram end tag.
                    if (inTimeDiagrams) {
                        int parseInt10 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "id"));
                        String attributeValue7 = xmlPullParser.getAttributeValue(null, "name");
                        float floatValue11 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "slice_time"));
                        int parseInt11 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "step_count"));
                        boolean parseBoolean4 = Boolean.parseBoolean(xmlPullParser.getAttributeValue(null, "show_pins"));
                        ArrayList arrayList8 = new ArrayList();
                        int eventType21 = xmlPullParser.getEventType();
                        boolean inEntries = false;
                        // Uses the same early-advance pattern as the outer loop: entries advances
                        // once, and continue skips the bottom next() when the section is empty.
                        while (eventType21 != 1) {
                            if (eventType21 == 2) {
                                if ("entries".equals(xmlPullParser.getName())) {
                                    eventType21 = xmlPullParser.next();
                                    if (xmlPullParser.getEventType() == 3) {
                                        inEntries = true;
                                        continue;
                                    }
                                    inEntries = true;
                                }
                                // Each start tag inside entries is a time entry with id, name,
                                // color and frames, and it needs an io_selection child.
                                if (inEntries) {
                                    int parseInt12 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "id"));
                                    String attributeValue8 = xmlPullParser.getAttributeValue(null, "name");
                                    int parseInt13 = Integer.parseInt(xmlPullParser.getAttributeValue(null, "color"));
                                    String attributeValue9 = xmlPullParser.getAttributeValue(null, "frames");
                                    // frames holds space-separated ints: "0 1 1 0" gives [0, 1, 1,
                                    // 0].
                                    String[] split7 = attributeValue9.split(" ");
                                    ArrayList arrayList9 = new ArrayList(split7.length);
                                    // An empty frames value would split into one empty string, so
                                    // it is tested first and yields an empty list.
                                    if (!TextUtils.isEmpty(attributeValue9)) {
                                        for (String str8 : split7) {
                                            arrayList9.add(Integer.valueOf(str8));
                                        }
                                    }
                                    InnerLink innerLink3 = null;
                                    // Scans to the entry's time_entry end tag, picking up the
                                    // io_selection child on the way.
                                    for (int eventType23 = xmlPullParser.getEventType(); eventType23 != 1
                                            && (eventType23 != 3 || !"time_entry".equals(xmlPullParser.getName())); eventType23 = xmlPullParser.next()) {
                                        if (eventType23 == 2 && "io_selection".equals(xmlPullParser.getName())) {
                                            xmlPullParser.next();
                                            innerLink3 = parseIoSelection(xmlPullParser);
                                        }
                                    }
                                    if (innerLink3 == null) {
                                        throw new RuntimeException("TimeEntry deserialization error");
                                    }
                                    // Arguments: id, name, color, selection and frame list.
                                    arrayList8.add(new LabelItem(parseInt12, attributeValue8, parseInt13, innerLink3, arrayList9));
                                }
                            } else if (eventType21 == 3 && "time_diagram".equals(xmlPullParser.getName())) {
                                break;
                            }
                            eventType21 = xmlPullParser.next();
                        }
                        // The step count goes last, after show_pins.
                        arrayList4.add(new LabelGroup(parseInt10, attributeValue7, floatValue11, arrayList8, parseBoolean4, parseInt11));
                    }
                    // Inner links alternate key and value elements: the key text is kept, and the
                    // next value is stored under it.
                    if (inInnerLinks) {
                        if ("key".equals(xmlPullParser.getName())) {
                            str2 = xmlPullParser.nextText();
                        } else if ("value".equals(xmlPullParser.getName())) {
                            xmlPullParser.next();
                            InnerLink parseIoSelection = parseIoSelection(xmlPullParser);
                            // A value with no selection, or with no non-empty key before it,
                            // aborts.
                            if (parseIoSelection == null || TextUtils.isEmpty(str2)) {
                                throw new RuntimeException("Inner link deserialization error");
                            }
                            hashMap.put(str2, parseIoSelection);
                        }
                    }
                } else if (eventType4 == 3) {
                    // End tags clear the matching section flag.
                    if ("commands".equals(xmlPullParser.getName())) {
                        inCommands = false;
                    }
                    if ("node_infos".equals(xmlPullParser.getName())) {
                        inNodeInfos = false;
                    }
                    if ("inner_links".equals(xmlPullParser.getName())) {
                        inInnerLinks = false;
                    }
                    if ("time_diagrams".equals(xmlPullParser.getName())) {
                        inTimeDiagrams = false;
                    }
                    if ("create_circuit_strategy".equals(xmlPullParser.getName())) {
                        break;
                    }
                }
                eventType4 = xmlPullParser.next();
            }
            // The circuit name is null when the attribute is absent.
            return new CircuitStrategy(parseLong4, floatValue5, floatValue6, attributeValue2, arrayList2, arrayList3, hashMap, parseInt, arrayList4);
        } else if ("create_node_strategy".equals(xmlPullParser.getName())) {
            float floatValue12 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
            float floatValue13 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
            long parseLong14 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            boolean parseBoolean5 = Boolean.parseBoolean(xmlPullParser.getAttributeValue(null, "is_io"));
            for (int eventType24 = xmlPullParser.getEventType(); eventType24 != 1
                    && (eventType24 != 3 || !"create_node_strategy".equals(xmlPullParser.getName())); eventType24 = xmlPullParser.next()) {
            }
            // is_io is false when absent, since Boolean.parseBoolean treats null as false.
            return new ConnectionPoint(parseLong14, floatValue12, floatValue13, parseBoolean5);
        } else if ("create_or_strategy".equals(xmlPullParser.getName())) {
            float floatValue14 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
            float floatValue15 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
            long parseLong15 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            ArrayList arrayList10 = new ArrayList();
            boolean z16 = false;
            boolean z17 = false;
            PinInfo pinInfo2 = null;
            for (int eventType25 = xmlPullParser.getEventType(); eventType25 != 1; eventType25 = xmlPullParser.next()) {
                if (eventType25 == 2) {
                    if ("inputs".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        z16 = true;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        z17 = true;
                    }
                    if (z16) {
                        PinInfo parse3 = PinInfo.parse(xmlPullParser);
                        if (parse3 == null) {
                            throw new IOException("Node info error");
                        }
                        arrayList10.add(parse3);
                    }
                    if (z17) {
                        pinInfo2 = PinInfo.parse(xmlPullParser);
                        if (pinInfo2 == null) {
                            throw new IOException("Node info error");
                        }
                    }
                } else if (eventType25 == 3) {
                    if ("inputs".equals(xmlPullParser.getName())) {
                        z16 = false;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        z17 = false;
                    }
                    if ("create_or_strategy".equals(xmlPullParser.getName())) {
                        break;
                    }
                }
            }
            if (arrayList10.size() < 2 || pinInfo2 == null) {
                throw new RuntimeException("or deserialization failed");
            }
            return new LogicGate(parseLong15, floatValue14, floatValue15, arrayList10, pinInfo2, 5);
        } else if ("create_nor_strategy".equals(xmlPullParser.getName())) {
            float floatValue16 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
            float floatValue17 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
            long parseLong16 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            ArrayList arrayList11 = new ArrayList();
            boolean z19 = false;
            boolean z20 = false;
            PinInfo pinInfo3 = null;
            for (int eventType26 = xmlPullParser.getEventType(); eventType26 != 1; eventType26 = xmlPullParser.next()) {
                if (eventType26 == 2) {
                    if ("inputs".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        z19 = true;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        z20 = true;
                    }
                    if (z19) {
                        PinInfo parse4 = PinInfo.parse(xmlPullParser);
                        if (parse4 == null) {
                            throw new IOException("Node info error");
                        }
                        arrayList11.add(parse4);
                    }
                    if (z20) {
                        pinInfo3 = PinInfo.parse(xmlPullParser);
                        if (pinInfo3 == null) {
                            throw new IOException("Node info error");
                        }
                    }
                } else if (eventType26 == 3) {
                    if ("inputs".equals(xmlPullParser.getName())) {
                        z19 = false;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        z20 = false;
                    }
                    if ("create_nor_strategy".equals(xmlPullParser.getName())) {
                        break;
                    }
                }
            }
            if (arrayList11.size() < 2 || pinInfo3 == null) {
                throw new RuntimeException("Nor deserialization failed");
            }
            return new LogicGate(parseLong16, floatValue16, floatValue17, arrayList11, pinInfo3, 3);
        } else if ("create_nand_strategy".equals(xmlPullParser.getName())) {
            float floatValue18 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
            float floatValue19 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
            long parseLong17 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            ArrayList arrayList12 = new ArrayList();
            boolean z22 = false;
            boolean z23 = false;
            PinInfo pinInfo4 = null;
            for (int eventType27 = xmlPullParser.getEventType(); eventType27 != 1; eventType27 = xmlPullParser.next()) {
                if (eventType27 == 2) {
                    if ("inputs".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        z22 = true;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        z23 = true;
                    }
                    if (z22) {
                        PinInfo parse5 = PinInfo.parse(xmlPullParser);
                        if (parse5 == null) {
                            throw new IOException("Node info error");
                        }
                        arrayList12.add(parse5);
                    }
                    if (z23) {
                        pinInfo4 = PinInfo.parse(xmlPullParser);
                        if (pinInfo4 == null) {
                            throw new IOException("Node info error");
                        }
                    }
                } else if (eventType27 == 3) {
                    if ("inputs".equals(xmlPullParser.getName())) {
                        z22 = false;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        z23 = false;
                    }
                    if ("create_nand_strategy".equals(xmlPullParser.getName())) {
                        break;
                    }
                }
            }
            if (arrayList12.size() < 2 || pinInfo4 == null) {
                throw new RuntimeException("Nand deserialization failed");
            }
            return new LogicGate(parseLong17, floatValue18, floatValue19, arrayList12, pinInfo4, 2);
        } else if ("create_xor_strategy".equals(xmlPullParser.getName())) {
            float floatValue20 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
            float floatValue21 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
            long parseLong18 = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
            ArrayList arrayList13 = new ArrayList();
            boolean z25 = false;
            boolean z26 = false;
            PinInfo pinInfo5 = null;
            for (int eventType28 = xmlPullParser.getEventType(); eventType28 != 1; eventType28 = xmlPullParser.next()) {
                if (eventType28 == 2) {
                    if ("inputs".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        z25 = true;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        z26 = true;
                    }
                    if (z25) {
                        PinInfo parse6 = PinInfo.parse(xmlPullParser);
                        if (parse6 == null) {
                            throw new IOException("Node info error");
                        }
                        arrayList13.add(parse6);
                    }
                    if (z26) {
                        pinInfo5 = PinInfo.parse(xmlPullParser);
                        if (pinInfo5 == null) {
                            throw new IOException("Node info error");
                        }
                    }
                } else if (eventType28 == 3) {
                    if ("inputs".equals(xmlPullParser.getName())) {
                        z25 = false;
                    }
                    if ("output".equals(xmlPullParser.getName())) {
                        z26 = false;
                    }
                    if ("create_xor_strategy".equals(xmlPullParser.getName())) {
                        break;
                    }
                }
            }
            if (arrayList13.size() < 2 || pinInfo5 == null) {
                throw new RuntimeException("Xor deserialization failed");
            }
            return new LogicGate(parseLong18, floatValue20, floatValue21, arrayList13, pinInfo5, 8);
        } else if ("create_xnor_strategy".equals(xmlPullParser.getName())) {
            // The remaining tags are parsed by the record classes themselves.
            return LogicGate.parseXnor(xmlPullParser);
        } else {
            if ("create_not_strategy".equals(xmlPullParser.getName())) {
                return LogicGate.parseNot(xmlPullParser);
            }
            if ("create_buff_strategy".equals(xmlPullParser.getName())) {
                return LogicGate.parseBuff(xmlPullParser);
            }
            if ("create_button_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parseButtonStrategy(xmlPullParser);
            }
            if ("create_light_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parseLightStrategy(xmlPullParser);
            }
            if ("create_color_light_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parseColorLightStrategy(xmlPullParser);
            }
            if ("create_color_matrix_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parseColorMatrixStrategy(xmlPullParser);
            }
            if ("create_7_disp_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parse7DisplayStrategy(xmlPullParser);
            }
            if ("create_bcd7_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parseBcd7Strategy(xmlPullParser);
            }
            if ("create_14_disp_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parse14DisplayStrategy(xmlPullParser);
            }
            if ("create_generator_strategy".equals(xmlPullParser.getName())) {
                return GeneratorStrategy.parse(xmlPullParser);
            }
            if ("create_constant_high_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parseConstantHighStrategy(xmlPullParser);
            }
            if ("create_constant_low_strategy".equals(xmlPullParser.getName())) {
                return StrategyElement.parseConstantLowStrategy(xmlPullParser);
            }
            if ("create_sr_latch_strategy".equals(xmlPullParser.getName())) {
                // The SR latch is built here from the fields of LatchStrategy.parseBase's result,
                // with 7 as the last argument; the other latch and flip-flop tags have their own
                // parse methods.
                AnimationState d = LatchStrategy.parseBase(xmlPullParser, "create_sr_latch_strategy");
                return new LatchStrategy(d.startTime, d.startX, d.startY, d.keyframes, d.points, 7);
            } else if ("create_sr_gated_latch_strategy".equals(xmlPullParser.getName())) {
                return LatchStrategy.parseSrGatedLatch(xmlPullParser);
            } else {
                if ("create_d_latch_strategy".equals(xmlPullParser.getName())) {
                    return LatchStrategy.parseDLatch(xmlPullParser);
                }
                if ("create_jk_latch_strategy".equals(xmlPullParser.getName())) {
                    return LatchStrategy.parseJkLatch(xmlPullParser);
                }
                if ("create_t_latch_strategy".equals(xmlPullParser.getName())) {
                    return LatchStrategy.parseTLatch(xmlPullParser);
                }
                if ("create_jk_ff_strategy".equals(xmlPullParser.getName())) {
                    return LatchStrategy.parseJkFlipFlop(xmlPullParser);
                }
                if ("create_d_ff_strategy".equals(xmlPullParser.getName())) {
                    return LatchStrategy.parseDFlipFlop(xmlPullParser);
                }
                if ("create_sr_ff_strategy".equals(xmlPullParser.getName())) {
                    return LatchStrategy.parseSrFlipFlop(xmlPullParser);
                }
                if ("create_t_ff_strategy".equals(xmlPullParser.getName())) {
                    return LatchStrategy.parseTFlipFlop(xmlPullParser);
                }
                if ("create_pla_strategy".equals(xmlPullParser.getName())) {
                    return PlaStrategy.fromXml(xmlPullParser);
                }
                if ("create_mux_strategy".equals(xmlPullParser.getName())) {
                    return DemuxMuxNode.parseMux(xmlPullParser);
                }
                if ("create_demux_strategy".equals(xmlPullParser.getName())) {
                    return DemuxMuxNode.parseDemux(xmlPullParser);
                }
                if ("create_tristatebuff_strategy".equals(xmlPullParser.getName())) {
                    return LogicGate.parseTriStateBuff(xmlPullParser);
                }
                if ("create_text_strategy".equals(xmlPullParser.getName())) {
                    return TextStrategy.parse(xmlPullParser);
                }
                if ("create_timer_strategy".equals(xmlPullParser.getName())) {
                    return TimerStrategy.parse(xmlPullParser);
                }
                if ("create_sensor_strategy".equals(xmlPullParser.getName())) {
                    return SensorStrategy.parse(xmlPullParser);
                }
                if ("create_vibration_strategy".equals(xmlPullParser.getName())) {
                    return StrategyElement.parseVibrationStrategy(xmlPullParser);
                }
                if ("create_flashlight_strategy".equals(xmlPullParser.getName())) {
                    return StrategyElement.parseFlashlightStrategy(xmlPullParser);
                }
                if ("create_speaker_strategy".equals(xmlPullParser.getName())) {
                    return StrategyElement.parseSpeakerStrategy(xmlPullParser);
                }
                if ("create_zoomer_strategy".equals(xmlPullParser.getName())) {
                    return StrategyElement.parseZoomerStrategy(xmlPullParser);
                }
                // No tag matched.
                return null;
            }
        }
    }

    /**
     * Below API 28, runs the unhandled-key-event listeners of the view recorded for this key, and
     * returns true whenever such a view is recorded. The state lives in a PendingViewFinder stored
     * as a tag on view2 and created on first use. On API 28 and above it always returns false.
     */
    public static boolean dispatchKeyShortcutCompat(View view2, KeyEvent keyEvent) {
        WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList pendingList = PendingViewFinder.pendingList;
            // A fixed tag key holds the finder, so it persists across key events on the same view.
            PendingViewFinder finder = (PendingViewFinder) view2.getTag(2131296885);
            Reference reference = null;
            if (finder == null) {
                finder = new PendingViewFinder();
                finder.viewMap = null;
                finder.tagMap = null;
                finder.ref = null;
                view2.setTag(2131296885, finder);
            }
            Reference lastEvent = finder.ref;
            // A weak reference to the last event means a repeat call with the same event object
            // returns false without running the listeners twice.
            if (lastEvent == null || lastEvent.get() != keyEvent) {
                finder.ref = new WeakReference<>(keyEvent);
                if (finder.tagMap == null) {
                    finder.tagMap = new SparseArray<>();
                }
                SparseArray sparseArray = finder.tagMap;
                // On ACTION_UP (1), the view recorded for this key code is taken and removed,
                // which ends tracking of that key.
                if (keyEvent.getAction() == 1) {
                    int indexOfKey = sparseArray.indexOfKey(keyEvent.getKeyCode());
                    if (indexOfKey >= 0) {
                        reference = (WeakReference) sparseArray.valueAt(indexOfKey);
                        sparseArray.removeAt(indexOfKey);
                    }
                }
                // Otherwise, or when nothing was removed, the entry is only looked up.
                if (reference == null) {
                    reference = (WeakReference) sparseArray.get(keyEvent.getKeyCode());
                }
                if (reference != null) {
                    View view3 = (View) reference.get();
                    // A cleared reference or a detached view skips the listeners, yet the method
                    // still returns true.
                    if (view3 != null && view3.isAttachedToWindow()) {
                        ArrayList arrayList2 = (ArrayList) view3.getTag(2131296886);
                        if (arrayList2 != null) {
                            // Listeners stored under a second tag run from the last added to the
                            // first, stopping at the first one that handles the event.
                            for (int size = arrayList2.size() - 1; size >= 0; size--) {
                                if (((ViewCompat.OnUnhandledKeyEventListenerCompat) arrayList2.get(size)).onUnhandledKeyEvent(view3, keyEvent)) {
                                    break;
                                }
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dispatches a key event with unhandled-key-event listener support below API 28. An Activity
     * or Dialog callback goes through its window, then the unhandled listeners on the decor view,
     * then KeyEvent.dispatch. Any other callback tries view2's listeners and then the component. A
     * null component returns false.
     */
    public static boolean dispatchKeyEventCompat(KeyEventDispatcher.Component component, View view2, Window.Callback callback, KeyEvent keyEvent) {
        boolean handled = false;
        if (component != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                // API 28 and above delegates straight to component.superDispatchKeyEvent.
                return component.superDispatchKeyEvent(keyEvent);
            }
            KeyEvent.DispatcherState state = null;
            boolean result = true;
            if (callback instanceof Activity) {
                Activity activity = (Activity) callback;
                // Reports user interaction to the activity before any dispatch happens.
                activity.onUserInteraction();
                Window window = activity.getWindow();
                // With window feature 8, key code 82 and an action bar present, the action bar's
                // onMenuKeyEvent gets the first chance.
                if (window.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                        // The lookup runs once per process, and the flag is set even when the
                        // method is missing.
                        if (!menuKeyLookupDone) {
                            try {
                                onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException e) {
                            }
                            menuKeyLookupDone = true;
                        }
                        // Invocation failures are ignored and count as not handled.
                        Method method = onMenuKeyEventMethod;
                        if (method != null) {
                            try {
                                Object invoke = method.invoke(actionBar, keyEvent);
                                if (invoke != null) {
                                    handled = (Boolean) invoke;
                                }
                            } catch (IllegalAccessException | InvocationTargetException e2) {
                            }
                        }
                        if (handled) {
                            return result;
                        }
                    }
                }
                // When the window does not consume the event, it goes to the unhandled listeners
                // and then to KeyEvent.dispatch with the decor view's dispatcher state.
                if (!window.superDispatchKeyEvent(keyEvent)) {
                    View decorView = window.getDecorView();
                    if (!ViewCompatHelper.dispatchUnhandledKeyEvent(decorView, keyEvent)) {
                        result = keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : state, activity);
                    }
                }
                // True unless KeyEvent.dispatch ran and returned false.
                return result;
            }
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // Dialog path: the private mOnKeyListener field is looked up once, made accessible
                // and cached.
                if (!dialogKeyLookupDone) {
                    try {
                        Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                        dialogOnKeyListenerField = declaredField;
                        declaredField.setAccessible(true);
                    } catch (NoSuchFieldException e3) {
                    }
                    dialogKeyLookupDone = true;
                }
                Field field = dialogOnKeyListenerField;
                DialogInterface.OnKeyListener onKeyListener;
                if (field != null) {
                    try {
                        onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                    } catch (IllegalAccessException e4) {
                        onKeyListener = null;
                    }
                } else {
                    onKeyListener = null;
                }
                // The dialog's own key listener goes first; if it consumes the event, the window
                // is skipped and true is returned.
                if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                    Window window2 = dialog.getWindow();
                    if (!window2.superDispatchKeyEvent(keyEvent)) {
                        View decorView2 = window2.getDecorView();
                        if (!ViewCompatHelper.dispatchUnhandledKeyEvent(decorView2, keyEvent)) {
                            result = keyEvent.dispatch(dialog, decorView2 != null ? decorView2.getKeyDispatcherState() : state, dialog);
                        }
                    }
                }
                return result;
            }
            // For callbacks that are neither an activity nor a dialog: view2's unhandled listeners
            // first, then the component.
            if (view2 != null && ViewCompatHelper.dispatchUnhandledKeyEvent(view2, keyEvent) || component.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a Component that provides LibraryVersion and requires Context, producing its value
     * through a TaskHandler created with 4, str and componentFactory.
     */
    public static Component createContextComponent(String str, ComponentFactory componentFactory) {
        Class[] clsArr = new Class[0];
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        hashSet.add(Qualified.of(LibraryVersion.class));
        for (Class cls : clsArr) {
            B_2.g(cls, "Null interface");
            hashSet.add(Qualified.of(cls));
        }
        Dependency dependency = Dependency.required(Context.class);
        // A component may not require a type it also provides.
        if (hashSet.contains(dependency.qualified)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        hashSet2.add(dependency);
        return new Component(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 1, new TaskHandler(4, str, componentFactory), hashSet3);
    }

    /**
     * Resolves a ColorStateList attribute, preferring to load the referenced resource through the
     * context. When the attribute is absent, is not a resource reference, or the lookup gives
     * null, the typed array's own value is returned, which may be null.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Object lock = ResourceLoader.lock;
                ColorStateList colorStateList = context.getColorStateList(resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Same as getColorStateList, but for a TintTypedArray: the check uses its wrapped TypedArray,
     * and the fallback uses its own getColorStateList.
     */
    public static ColorStateList getColorStateListFromWrapper(Context context, TintTypedArray colorPickerDialogListener, int i) {
        TypedArray typedArray = colorPickerDialogListener.getWrappedTypeArray();
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Object lock = ResourceLoader.lock;
                ColorStateList colorStateList = context.getColorStateList(resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return colorPickerDialogListener.getColorStateList(i);
    }

    /**
     * Drawable counterpart: a referenced resource is loaded through AppCompatResources with the
     * given context; otherwise the typed array's drawable is returned.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Reads rate_power from the activity's preferences once, defaulting to 0, and serves later
     * calls from the ratePower cache.
     */
    public static int getRatePower(HostActivity hostActivity) {
        Integer num = ratePower;
        if (num != null) {
            return num.intValue();
        }
        int i = hostActivity.getPreferences(0).getInt("rate_power", 0);
        ratePower = Integer.valueOf(i);
        return i;
    }

    /**
     * Creates an empty, uniquely named file in the cache directory and returns it. Returns null
     * when there is no cache directory or no candidate name can be created.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Names combine the process and thread ids: pid 1234 and tid 1240 give .font1234-1240-0,
        // then -1, and so on.
        StringBuilder sb = new StringBuilder(".font");
        sb.append(android.os.Process.myPid());
        sb.append("-");
        sb.append(android.os.Process.myTid());
        sb.append("-");
        String sb2 = sb.toString();
        // Up to 100 suffixes are tried. createNewFile returns false when a name is already taken,
        // and an IOException on one name moves on to the next.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, sb2 + i);
            try {
                if (!file.createNewFile()) {
                    continue;
                } else {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and does nothing at run time, and the original
        // exception propagates unchanged. The RuntimeException return type lets callers write
        // throw sneakyThrow(e), even though the method never returns.
        throw (T) thrown;
    }
}
