/*
 * A Parcelable snapshot of five BottomSheetBehavior values, built either from a live behavior or
 * from a Parcel through CREATOR. writeToParcel writes the superclass state, then state and
 * peekHeight, then three booleans as 0/1 ints. The Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import savedstate.AbstractSavedState;

public final class BottomSheetSavedState extends AbstractSavedState {
    /**
     * Kind 0 makes the shared creator build and allocate this class.
     */
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(0);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final int state;
    public final boolean skipCollapsed;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        // Any int other than 1 reads as false.
        boolean valueOf = parcel.readInt() == 1;
        this.hideable = valueOf;
        this.skipCollapsed = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
    }

    @Override // savedstate.AbstractSavedState
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
    }

    public BottomSheetSavedState(BottomSheetBehavior behavior) {
        // It starts from AbsSavedState.EMPTY_STATE, so a snapshot taken from a behavior carries no
        // parent state. It copies x, d_2, b, u and v.
        super(AbsSavedState.EMPTY_STATE);
        this.state = behavior.x;
        this.peekHeight = behavior.d_2;
        this.hideable = behavior.b;
        this.skipCollapsed = behavior.u;
        this.fitToContents = behavior.v;
    }
}
