/*
 * One Parcelable creator class serves thirteen saved-state types, selected by the kind given to
 * the constructor. Kinds 0 to 11 map to specific classes, and any other value falls back to
 * CommonSavedState. Both createFromParcel overloads and newArray use the same kind-to-class table,
 * so a creator built with kind k reads and allocates one type. The class-loader overload passes
 * its loader on, and the plain one passes null. Kind 2 reads no fields. It only checks that the
 * nested super-state is null and returns the shared AbstractSavedState.EMPTY.
 */
package app.ui2;

import app.panel.ChildSavedState;
import app.panel.PanelSavedState;

import app.textfield.FieldSavedState;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.CommonSavedState;
import app.control.BarSavedState;
import app.control.ControlSavedState;
import app.input.InputSavedState;
import app.layout.LayoutSavedState;
import app.list.ListSavedState;
import app.toggle.ToggleSavedState;
import app.widget.WidgetSavedState;

import savedstate.AbstractSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * The kind is fixed at construction. Any value outside 0 to 11, including a negative one,
     * takes the default branch.
     */
    public final int kind;

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new BottomSheetSavedState(parcel, null);
            case 1:
                return new WidgetSavedState(parcel, null);
            case 2:
                // Any non-null nested parcelable makes this throw IllegalStateException. Only an
                // empty super-state yields EMPTY, so kind 2 never creates a new instance.
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbstractSavedState.EMPTY;
            case 3:
                return new LayoutSavedState(parcel, null);
            case 4:
                return new PanelSavedState(parcel, null);
            case 5:
                return new ChildSavedState(parcel, null);
            case 6:
                return new InputSavedState(parcel, null);
            case 7:
                return new ToggleSavedState(parcel, null);
            case 8:
                return new FieldSavedState(parcel, null);
            case 9:
                return new ListSavedState(parcel, null);
            case 10:
                return new ControlSavedState(parcel, null);
            case 11:
                return new BarSavedState(parcel, null);
            default:
                return new CommonSavedState(parcel, null);
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return new BottomSheetSavedState(parcel, classLoader);
            case 1:
                return new WidgetSavedState(parcel, classLoader);
            case 2:
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbstractSavedState.EMPTY;
            case 3:
                return new LayoutSavedState(parcel, classLoader);
            case 4:
                return new PanelSavedState(parcel, classLoader);
            case 5:
                return new ChildSavedState(parcel, classLoader);
            case 6:
                return new InputSavedState(parcel, classLoader);
            case 7:
                return new ToggleSavedState(parcel, classLoader);
            case 8:
                return new FieldSavedState(parcel, classLoader);
            case 9:
                return new ListSavedState(parcel, classLoader);
            case 10:
                return new ControlSavedState(parcel, classLoader);
            case 11:
                return new BarSavedState(parcel, classLoader);
            default:
                return new CommonSavedState(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The array element type follows the same kind table. Kind 2 allocates
        // AbstractSavedState[] because that kind returns the shared EMPTY object.
        switch (this.kind) {
            case 0:
                return new BottomSheetSavedState[size];
            case 1:
                return new WidgetSavedState[size];
            case 2:
                return new AbstractSavedState[size];
            case 3:
                return new LayoutSavedState[size];
            case 4:
                return new PanelSavedState[size];
            case 5:
                return new ChildSavedState[size];
            case 6:
                return new InputSavedState[size];
            case 7:
                return new ToggleSavedState[size];
            case 8:
                return new FieldSavedState[size];
            case 9:
                return new ListSavedState[size];
            case 10:
                return new ControlSavedState[size];
            case 11:
                return new BarSavedState[size];
            default:
                return new CommonSavedState[size];
        }
    }

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }
}
