/*
 * Applies the text typed in a rename dialog when its button is pressed, and kind picks what gets
 * renamed. Kinds 0 and 1 rename a circuit file, save it to the projects directory and redraw its
 * row in the recents list. Other kinds rename a pin on the IC setup screen and reject a name
 * another pin already uses. Every branch does nothing when the editable is null or the name is
 * unchanged.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import app.callbacks.ItemListAdapter;
import app.circuit.node.PinInfo;
import hit.InnerLink;
import storage.AppStorage;
import storage.CircuitFile;
import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class DialogConfirmListener2 implements DialogInterface.OnClickListener {
    public final Object owner;
    /**
     * Row refreshed after a rename; for pins it is also the index passed back to the edit dialog
     * when a name is rejected.
     */
    public final int index;
    public final EditText input;
    public final Object item;
    public final int kind;
    public DialogConfirmListener2(Object owner, EditText input, Object item, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.item = item;
        this.index = index;
    }
    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                RecentsAdapter thisRef = (RecentsAdapter) owner;
                CircuitFile file = (CircuitFile) item;
                Editable editable = input.getText();
                if (editable == null) {
                    return;
                }
                String name = editable.toString();
                // Objects.equals keeps the comparison null-safe for a file with no name; an
                // unchanged name skips both the save and the redraw.
                if (!Objects.equals(name, file.name)) {
                    file.name = name;
                    // The file is saved into the projects directory of the fragment that owns the
                    // adapter, then only the row at index is redrawn.
                    AppStorage.save(null, file, new File(AppStorage.getProjectsDir(((MainFragment) thisRef.owner).getContext())), null);
                    thisRef.notifyItemChanged(index);
                }
                break;
            }
            case 1: {
                RecentsAdapter actualParent = (RecentsAdapter) owner;
                CircuitFile file = (CircuitFile) item;
                Editable editable = input.getText();
                if (editable == null) {
                    return;
                }
                String name = editable.toString();
                if (!Objects.equals(name, file.name)) {
                    file.name = name;
                    AppStorage.save(null, file, new File(AppStorage.getProjectsDir(((MainFragment) actualParent.owner).getContext())), null);
                    actualParent.notifyItemChanged(index);
                }
                break;
            }
            default: {
                PinInfo pin = (PinInfo) item;
                IcSetup thisRef = (IcSetup) owner;
                Editable editable = input.getText();
                if (editable == null) {
                    return;
                }
                String name = editable.toString();
                if (!Objects.equals(name, pin.name)) {
                    ArrayList items = thisRef.items;
                    final int itemCount = items.size();
                    // The pin being renamed cannot match here, because its name already differs
                    // from the new one, so any match is another pin.
                    for (int i = 0; i < itemCount; ++i) {
                        PinInfo item = (PinInfo) items.get(i);
                        if (Objects.equals(item.name, name)) {
                            Context context = thisRef.getContext();
                            Toast toast = Toast.makeText(context, 2131755412, 1);
                            toast.show();
                            // On a clash the edit dialog is reopened for the same index, and the
                            // pin and extras stay untouched.
                            IcSetup.showEditDialog(thisRef, index);
                            return;
                        }
                    }
                    // The extras entry moves from the old key to the new one before the pin is
                    // renamed; if no entry existed, remove returns null and that null is put under
                    // the new name.
                    InnerLink extra = (InnerLink) thisRef.extras.remove(pin.name);
                    thisRef.extras.put(name, extra);
                    pin.name = name;
                    thisRef.refreshViews();
                    ItemListAdapter adapter = thisRef.adapter;
                    adapter.notifyItemChanged(index);
                    if (thisRef.listener != null) {
                        thisRef.listener.onChanged();
                    }
                }
                break;
            }
        }
    }
}
