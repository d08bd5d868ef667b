/*
 * Holds one immutable record of two dozen values, keyed by a required package name, and writes it
 * into an Android Parcel as numbered fields. The 22-argument constructor requires a non-null
 * package name, turns an empty instance id into null, and always sets firstSeenAt to 0 and extra
 * to null. The 24-argument constructor stores every argument unchanged. writeToParcel is the only
 * behaviour beyond construction, and whatever reads the parcel back must use the same field
 * numbers it writes.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;
import parcels.AbstractParcelable;
import app.util3.Analytics;

public final class ConditionalUserProperty extends AbstractParcelable {
    /**
     * Parcelable.Creator that Android uses to rebuild instances from a Parcel. Any change to the
     * field numbers in writeToParcel has to be matched by the reader it returns.
     */
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new TutorialClickListener(4);

    public final String packageName;

    public final String instanceId;

    public final String versionName;

    public final long versionCode;

    public final String sourceName;

    public final long createdAt;

    public final long modifiedAt;

    public final String tag;

    public final boolean enabled;

    public final boolean primary;

    public final String label;

    public final long firstSeenAt;

    public final long lastSeenAt;

    public final int level;

    public final boolean active;

    public final boolean visible;

    public final String category;

    /**
     * The only boxed flag, so null is a third state. writeToParcel omits field 21 entirely when it
     * is null, so a reader sees the field as absent rather than false.
     */
    public final Boolean optedIn;

    public final long expiresAt;

    /**
     * Raw List written as field 23 by Analytics.writeList. Both constructors store the caller's
     * list reference itself, so later changes made by the caller show through here.
     */
    public final List entries;

    public final String extra;

    public final String consentSettings;

    public final String note;

    public final String origin;

    /**
     * The parameter order differs from the 24-argument constructor: versionCode (j) comes right
     * after versionName, before createdAt and modifiedAt. There are no parameters for firstSeenAt
     * or extra.
     */
    public ConditionalUserProperty(String str, String str2, String str3, long j, String str4, long j2, long j3, String str5, boolean z, boolean z2, String str6, long j4, int i, boolean z3, boolean z4, String str7, Boolean bool, long j5, List list, String str8, String str9, String str10) {
        // Fails fast on a null package name, which is the only argument validated by either
        // constructor.
        Preconditions.checkNotNull(str);
        this.packageName = str;
        // Normalises an empty instance id to null, so an empty or null argument both end up as
        // null; any non-empty value is kept as given.
        this.instanceId = true == TextUtils.isEmpty(str2) ? null : str2;
        this.versionName = str3;
        this.versionCode = j;
        this.sourceName = str4;
        this.createdAt = j2;
        this.modifiedAt = j3;
        this.tag = str5;
        this.enabled = z;
        this.primary = z2;
        this.label = str6;
        // No first-seen parameter exists here, so every object built by this constructor has 0 in
        // this field; j4 goes to lastSeenAt instead.
        this.firstSeenAt = 0L;
        this.lastSeenAt = j4;
        this.level = i;
        this.active = z3;
        this.visible = z4;
        this.category = str7;
        this.optedIn = bool;
        this.expiresAt = j5;
        this.entries = list;
        // Also fixed to null; only the 24-argument constructor can set extra.
        this.extra = null;
        this.consentSettings = str8;
        this.note = str9;
        this.origin = str10;
    }

    /**
     * Copies every argument straight into its field, with no null check and no empty-string
     * normalisation. Here j3 is versionCode, placed after createdAt (j), modifiedAt (j2), tag and
     * the two flags.
     */
    public ConditionalUserProperty(String str, String str2, String str3, String str4, long j, long j2, String str5, boolean z, boolean z2, long j3, String str6, long j4, long j5, int i, boolean z3, boolean z4, String str7, Boolean bool, long j6, ArrayList arrayList, String str8, String str9, String str10, String str11) {
        this.packageName = str;
        this.instanceId = str2;
        this.versionName = str3;
        this.versionCode = j3;
        this.sourceName = str4;
        this.createdAt = j;
        this.modifiedAt = j2;
        this.tag = str5;
        this.enabled = z;
        this.primary = z2;
        this.label = str6;
        this.firstSeenAt = j4;
        this.lastSeenAt = j5;
        this.level = i;
        this.active = z3;
        this.visible = z4;
        this.category = str7;
        this.optedIn = bool;
        this.expiresAt = j6;
        this.entries = arrayList;
        this.extra = str8;
        this.consentSettings = str9;
        this.note = str10;
        this.origin = str11;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Opens the object. The returned value must be handed to finishHeader after the last field
        // is written, which closes the object.
        int beginObjectHeader = Analytics.beginObjectHeader(parcel, 20293);
        Analytics.writeString(parcel, 2, this.packageName);
        Analytics.writeString(parcel, 3, this.instanceId);
        Analytics.writeString(parcel, 4, this.versionName);
        Analytics.writeString(parcel, 5, this.sourceName);
        // Each primitive field is written as a header with its field number and the byte width of
        // the value (8 for a long, 4 for an int or boolean), followed by the raw value. Field
        // numbers need not follow declaration order; for example, versionCode goes out as field
        // 11.
        Analytics.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.createdAt);
        Analytics.writeHeader(parcel, 7, 8);
        parcel.writeLong(this.modifiedAt);
        Analytics.writeString(parcel, 8, this.tag);
        Analytics.writeHeader(parcel, 9, 4);
        // Booleans are encoded as the int 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        Analytics.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.primary ? 1 : 0);
        Analytics.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.versionCode);
        Analytics.writeString(parcel, 12, this.label);
        Analytics.writeHeader(parcel, 13, 8);
        parcel.writeLong(this.firstSeenAt);
        Analytics.writeHeader(parcel, 14, 8);
        parcel.writeLong(this.lastSeenAt);
        Analytics.writeHeader(parcel, 15, 4);
        parcel.writeInt(this.level);
        Analytics.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.active ? 1 : 0);
        // No field 17 is written; the numbering jumps from 16 to 18, and later from 19 to 21.
        Analytics.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        Analytics.writeString(parcel, 19, this.category);
        Boolean bool = this.optedIn;
        if (bool != null) {
            Analytics.writeHeader(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        Analytics.writeHeader(parcel, 22, 8);
        parcel.writeLong(this.expiresAt);
        Analytics.writeList(parcel, 23, this.entries);
        Analytics.writeString(parcel, 24, this.extra);
        Analytics.writeString(parcel, 25, this.consentSettings);
        Analytics.writeString(parcel, 26, this.note);
        Analytics.writeString(parcel, 27, this.origin);
        Analytics.finishHeader(parcel, beginObjectHeader);
    }
}
