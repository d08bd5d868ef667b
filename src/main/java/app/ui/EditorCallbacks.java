package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import app.callbacks.IntValueListener;
import app.callbacks.PlaybackDialog;
import app.callbacks.TimeDiagramController;
import app.callbacks.ToolbarActions;
import app.circuit.SubCircuitElement;
import app.circuit.ToolMode;
import app.circuit.component.WireNode;
import app.host.HostActivity;
import app.premium.PremiumState;
import app.util3.Analytics;
import hit.InnerLink;
import model.LabelGroup;
import model.SignalReader;
import signal.Connectable;
import storage.ErrorListener;
import util.BoolArrays;

/**
 * The editor's listener for its toolbar, its elements drawer, its timing diagram panel and its
 * exports; it also reads the signals a recording diagram samples.
 */
public final class EditorCallbacks implements ToolbarActions, IntValueListener, TimeDiagramController, SignalReader, ErrorListener {
    public final EditorFragment editor;

    public EditorCallbacks(EditorFragment editor) {
        this.editor = editor;
    }

    // Toolbar

    /** Saves the project. */
    @Override
    public void onCopy() {
        if (refusedWhileRecording()) return;
        editor.saveProjectIfNeeded();
    }

    /** Opens the elements drawer. */
    @Override
    public void onDelete() {
        // The drawer must be unlocked first, because kind 0 of DrawerStateListener locks it closed
        // each time it closes.
        editor.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        editor.drawerLayout.openDrawer(GravityCompat.END);
    }

    /** Tells whether the circuit is running. */
    @Override
    public void onExport() {
        if (refusedWhileRecording()) return;
        if (editor.boardView.simulationRunner.running) {
            editor.showStatus(R.string.simulation_running);
        } else {
            editor.showStatus(R.string.simulation_stopped);
        }
    }

    /** Redoes the last undone edit. */
    @Override
    public void onRename() {
        if (refusedWhileRecording()) return;
        if (editor.boardView.redo()) {
            editor.showStatus(R.string.redone);
        } else {
            editor.showStatus(R.string.nothing_to_redo);
        }
    }

    /** Back, as the system back button does it. */
    @Override
    public void onReset() {
        HostActivity activity = editor.getHostActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * While a timing diagram records, this shows a long toast and returns true, and the caller
     * stops. Opening the drawer and back are never refused.
     */
    private boolean refusedWhileRecording() {
        if (editor.timeDiagramRunning) {
            Toast.makeText(editor.getContext(), R.string.finish_test_first, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    // Elements drawer

    /**
     * Places an element of the type picked in the drawer. Type 5 is the wire tool and type 2 a
     * saved project inserted as a chip. Pro-only elements and elements past the free limit open
     * the upgrade offer instead.
     */
    @Override
    public void onElementSelected(int type) {
        // The drawer closes for every type, even when the upgrade offer opens instead.
        editor.drawerLayout.closeDrawer(GravityCompat.END);
        if (type == 5) {
            // The wire tool places no element, so it counts toward no limit.
            editor.setSelectionMode(ToolMode.CREATE_PATH_LINK);
            BottomSheetBehavior.from(editor.bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        HostActivity activity = editor.getHostActivity();
        // A detached editor places nothing.
        if (activity == null) return;
        if (type == 2) {
            editor.showInsertProjectPanel();
            // A chip insert adds 5 to incrementRatePower; a placed element adds 2.
            Analytics.incrementRatePower(activity, 5);
            return;
        }
        // Any one of the three records is enough for premium.
        boolean premium = PremiumState.markPremium(activity)
                || PremiumState.isHardPremiumUnlocked(activity)
                || PremiumState.isOldUserFlag(activity);
        // For free users, controlIds types are always refused. Other types are refused when
        // canAddElements returns true for one more element. The cast requires MainActivity as
        // host.
        if (!premium && (editor.controlIds.containsKey(type) || editor.canAddElements(activity, 1))) {
            ((MainActivity) activity).showPricing(R.string.limit_reached_message);
            return;
        }
        editor.boardView.addElement(type);
        Toast.makeText(activity, R.string.added_to_board, Toast.LENGTH_SHORT).show();
        // These types open their editor straight away.
        if (type == 50 || type == 39 || type == 40 || type == 41) {
            editor.showElementSettings(type);
        }
        Analytics.incrementRatePower(activity, 2);
        // Type 65 asks for RECORD_AUDIO after it is placed, whenever checkPermission returns
        // anything but 0.
        if (type == 65 && BoolArrays.checkPermission(activity, android.Manifest.permission.RECORD_AUDIO) != 0) {
            editor.requestRecordAudioPermission(activity);
        }
    }

    // Timing diagram panel

    /** Help on timing diagrams. */
    @Override
    public void reset() {
        // Help dialog 7 shows only while the editor is attached.
        HostActivity activity = editor.getHostActivity();
        if (activity != null) {
            PlaybackDialog.create(activity, 7).show();
        }
    }

    /** Picks a folder to export the diagram as a PNG (request 2). */
    @Override
    public void resetView() {
        Context context = editor.getContext();
        if (context == null) return;
        try {
            // Throwable is caught so a device with no folder picker shows a toast instead of
            // crashing.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 2 must match the editor's result handling for the PNG export.
            editor.startActivityForResult(intent, 2);
        } catch (Throwable e) {
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_LONG).show();
        }
    }

    /** Gets the diagram ready to record: the time bar shows with its start button. */
    @Override
    public void selectTimeDiagram(LabelGroup diagram) {
        // Recording and stop stay hidden until start is pressed.
        editor.timeDiagramLayout.setVisibility(View.GONE);
        View bar = editor.timeDiagramContainer;
        bar.setVisibility(View.VISIBLE);
        bar.findViewById(R.id.time_window_recording).setVisibility(View.GONE);
        View stop = bar.findViewById(R.id.time_window_stop);
        stop.setVisibility(View.GONE);
        View start = bar.findViewById(R.id.time_window_start);
        start.setVisibility(View.VISIBLE);
        // A new listener on each call, so start always records the diagram selected last.
        start.setOnClickListener(new ClickDispatcher2(editor, start, stop, diagram, 1));
    }

    /** Closes the diagram. */
    @Override
    public void toggleGrid() {
        editor.hideTimeDiagram();
    }

    /** Lets the user pick a pin on the board to add as a signal. */
    @Override
    public void exportDiagram() {
        editor.timeDiagramLayout.setVisibility(View.GONE);
        // The pin is then picked in board selection mode while the panel stays hidden.
        editor.setSelectionMode(ToolMode.SELECT_IO);
    }

    /** A signal is high when its pin's net carries a 1. */
    @Override
    public boolean getState(InnerLink link) {
        // No circuit, or a link that resolves to something other than a WireNode, reads as low.
        SubCircuitElement circuit = editor.boardView.getCircuit();
        if (circuit != null) {
            Connectable target = link.resolve(circuit);
            if (target instanceof WireNode) {
                return ((WireNode) target).value;
            }
        }
        return false;
    }

    // Export

    /** The result of exporting the project. */
    @Override
    public void onError(Throwable error) {
        // A null error means the export succeeded.
        editor.showStatus(error == null ? R.string.export_complete : R.string.export_failed);
    }
}
