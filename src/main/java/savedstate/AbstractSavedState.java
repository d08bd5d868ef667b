package savedstate;

import saved.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable state that wraps the saved state of a parent class.
 */
public abstract class AbstractSavedState implements Parcelable {

    public static final EmptySavedState EMPTY = new EmptySavedState();

    /**
     * This constructor is to be used by concrete classes as a convenience for
     * saving {@link #EMPTY} as the superstate.
     */
    public AbstractSavedState() {
        // A null field stands for the empty superstate, and writeToParcel writes it as null.
        superState = null;
    }

    /**
     * This constructor is to be used by concrete classes to store a superstate.
     *
     * @param superState saved state of the parent class or {@link #EMPTY} for the default
     *                   empty superstate.
     */
    public AbstractSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }

        // EMPTY is stored as null, so writing and reading back maps null to EMPTY again.
        this.superState = superState != EMPTY ? superState : null;
    }

    public AbstractSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // Reading never leaves superState null; a missing parent state becomes EMPTY.
        this.superState = superState != null ? superState : EMPTY;
    }

    public final Parcelable superState;

    // Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AbstractSavedState> CREATOR = new StateCreator(2);
}
