/*
 * Handles board, time diagram, project and toolbar callbacks for a BoardFragment, acting directly
 * on its views, boardView and bottom sheet. onValueChanged is the main entry: it opens the path
 * link tool or the project insert panel, or adds an element of the given type after a premium
 * limit check, then opens an editor or asks for microphone access for some types. Several
 * callbacks refuse to act while timeDiagramRunning is true, and the storage callbacks queue a
 * PendingAction when the projects folder lacks access.
 */
package app.board.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.ui.InsertProjectLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util3.Analytics;
import app.callbacks.AudioPermissionDialog;
import app.callbacks.BoardCallbacks;
import app.callbacks.ProjectListener;
import app.callbacks.TimeDiagramController;
import app.callbacks.ToolbarActions;
import app.callbacks.PlaybackDialog;
import app.circuit.SubCircuitElement;
import app.circuit.ToolMode;
import util.BoolArrays;
import model.LabelGroup;
import app.host.HostActivity;
import app.model.CircuitStrategy;
import app.naming.ElementNames;
import app.premium.DrawableCache;
import app.premium.PremiumState;
import records.Record;
import storage.AppStorage;
import storage.CircuitFile;
import app.task.PendingAction;
import app.ui.AudioPermissionDismissListener;
import app.ui.ClickDispatcher2;

public final class SimulatorActionHandler implements BoardCallbacks, TimeDiagramController, ProjectListener, ToolbarActions {
    /**
     * Only reset reads this value: 1 shows playback dialog 7 and any other value dialog 5.
     */
    public final int action;
    public final BoardFragment host;

    public SimulatorActionHandler(BoardFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void reset() {
        switch (this.action) {
            case 1: {
                HostActivity activity = this.host.h();
                if (activity != null) {
                    PlaybackDialog.create(activity, 7).show();
                }
                return;
            }
            default: {
                HostActivity activity = this.host.h();
                if (activity != null) {
                    PlaybackDialog.create(activity, 5).show();
                }
                return;
            }
        }
    }

    @Override
    public void resetView() {
        androidx.fragment.app.Fragment fragment = this.host;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            intent.addFlags(2);
            // Request code 2 keeps this folder picker result apart from the code 1 launches in
            // DeferredActionRunnable and MenuActionRunnable.
            fragment.startActivityForResult(intent, 2);
        } catch (Throwable e) {
            Toast.makeText(context, 2131755404, 1).show();
        }
    }

    @Override
    public void onCopy() {
        BoardFragment fragment = this.host;
        Context context = fragment.l();
        // PendingAction 4 is queued only when a context exists and AppStorage reports no access to
        // the projects folder; otherwise nothing happens.
        if (context == null || AppStorage.hasFolderAccess(context, fragment.project.projectsDir)) {
            return;
        }
        fragment.postRunnable(new PendingAction(4, fragment));
    }

    @Override
    public void toggleGrid() {
        BoardFragment fragment = this.host;
        Context context = fragment.l();
        // The same access check runs first, but the time diagram views are hidden and the board
        // repainted whether or not the action is queued.
        if (context != null && !AppStorage.hasFolderAccess(context, fragment.project.projectsDir)) {
            fragment.postRunnable(new PendingAction(4, fragment));
        }
        fragment.timeDiagramLayout.setVisibility(8);
        fragment.timeDiagramPanel.setVisibility(8);
        fragment.timeDiagramLayout.setTimeDiagram(null);
        fragment.boardView.invalidate();
    }

    @Override
    public void selectTimeDiagram(LabelGroup diagram) {
        BoardFragment fragment = this.host;
        // The diagram layout stays hidden while the panel shows one child view and hides two; the
        // shown view's listener receives both views and the diagram.
        fragment.timeDiagramLayout.setVisibility(8);
        fragment.timeDiagramPanel.setVisibility(0);
        fragment.timeDiagramPanel.findViewById(2131296953).setVisibility(8);
        View hiddenView = fragment.timeDiagramPanel.findViewById(2131296958);
        hiddenView.setVisibility(8);
        View shownView = fragment.timeDiagramPanel.findViewById(2131296956);
        shownView.setVisibility(0);
        shownView.setOnClickListener(new ClickDispatcher2(fragment, shownView, hiddenView, diagram, 3));
    }

    @Override
    public void onDelete() {
        BoardFragment fragment = this.host;
        fragment.drawerLayout.setDrawerLockMode(0);
        fragment.drawerLayout.n(8388613);
    }

    @Override
    public void onRename() {
        BoardFragment fragment = this.host;
        // Refused with a long toast while a time diagram runs; otherwise the message depends on
        // canRedo.
        if (fragment.timeDiagramRunning) {
            Toast.makeText(fragment.l(), 2131755082, 1).show();
            return;
        }
        if (fragment.boardView.canRedo()) {
            fragment.showMessage(2131755511);
            return;
        }
        fragment.showMessage(2131755510);
    }

    @Override
    public void exportDiagram() {
        BoardFragment fragment = this.host;
        fragment.timeDiagramLayout.setVisibility(8);
        fragment.setSelectionMode(ToolMode.SELECT_IO);
    }

    @Override
    public void onExport() {
        BoardFragment fragment = this.host;
        if (fragment.timeDiagramRunning) {
            Toast.makeText(fragment.l(), 2131755082, 1).show();
            return;
        }
        // circuitHolder.circuit must be a SubCircuitElement or the cast throws; its isSimulating
        // result picks the message.
        if (((SubCircuitElement) fragment.boardView.circuitHolder.circuit).isSimulating()) {
            fragment.showMessage(2131755713);
            return;
        }
        fragment.showMessage(2131755712);
    }

    @Override
    public void onSelect(CircuitFile file) {
        CircuitStrategy circuit = file.circuit;
        BoardFragment fragment = this.host;
        // The file's circuit is copied at the board's next element id, and only the copy is
        // inserted into the board.
        Record copy = circuit.copyAt(fragment.boardView.getNextElementId());
        fragment.boardView.insertCircuit((CircuitStrategy) copy);
        if (fragment.l() != null) {
            Toast.makeText(fragment.l(), 2131755043, 0).show();
        }
        fragment.hideBottomSheet();
    }

    @Override
    public void onReset() {
        BoardFragment fragment = this.host;
        if (!fragment.K() && fragment.h() != null) {
            fragment.h().onBackPressed();
        }
    }

    @Override
    public void onValueChanged(int type) {
        BoardFragment fragment = this.host;
        DelayedViewRunnable unpressRunnable = fragment.undoRunnable;
        // Type 5 adds no element; it switches to the path link tool and calls z(4) on the sheet
        // behaviour.
        if (type == 5) {
            fragment.setSelectionMode(ToolMode.CREATE_PATH_LINK);
            BottomSheetBehavior.from(fragment.bottomSheet).z(4);
            return;
        }
        // Type 2 opens the project insert list, which reports to fragment.elementsSheetListener.
        if (type == 2) {
            SimulatorActionHandler listener = fragment.elementsSheetListener;
            if (fragment.useBottomPanel) {
                // On the bottom panel path, when the behaviour's x field is 3 the list is not
                // rebuilt and z(4) is called instead.
                if (BottomSheetBehavior.from(fragment.bottomSheet).x == 3) {
                    BottomSheetBehavior.from(fragment.bottomSheet).z(4);
                } else {
                    ViewGroup group = (ViewGroup) fragment.bottomPanel.findViewById(2131296569);
                    fragment.bottomPanel.setVisibility(0);
                    ((TextView) fragment.bottomPanel.findViewById(2131296570)).setText(2131755039);
                    group.removeAllViews();
                    InsertProjectLayout layout = (InsertProjectLayout) LayoutInflater.from(group.getContext())
                            .inflate(2131492949, group, false);
                    layout.setInterface(listener);
                    layout.loadProjects(fragment.project.projectsDir);
                    group.addView(layout);
                }
            } else {
                fragment.hideElementPanels();
                View panel = (ViewGroup) fragment.elementSheetContainer.findViewById(2131296577);
                panel.setVisibility(0);
                InsertProjectLayout layout = (InsertProjectLayout) panel.findViewById(2131296573);
                layout.loadProjects(fragment.project.projectsDir);
                layout.setInterface(listener);
                BottomSheetBehavior.from(fragment.bottomSheet).z(3);
                fragment.messageView.setText(2131755039);
                // The message bar is shown pressed and fragment.undoRunnable is posted on it 100
                // ms later.
                fragment.messageBar.setPressed(true);
                fragment.messageBar.postDelayed(unpressRunnable, 100L);
            }
            HostActivity activity = fragment.h();
            if (activity != null) {
                Analytics.track(activity, 5);
            }
            return;
        }
        HostActivity activity = fragment.h();
        if (activity == null) {
            return;
        }
        // The limit applies only when all three premium checks fail; then canAddElements decides
        // with a count of one, and a true result shows the interstitial and adds nothing.
        boolean limitReached = !(PremiumState.markPremium(activity)
                || PremiumState.isHardPremiumUnlocked(activity)
                || PremiumState.isOldUserFlag(activity))
                && fragment.canAddElements(activity, 1);
        if (limitReached) {
            ((MainActivity) fragment.secondaryListener).tryShowInterstitial(2131755332);
            return;
        }
        fragment.boardView.addElementOfType(type);
        Toast.makeText(activity, 2131755043, 0).show();
        Context context = fragment.l();
        if (context != null) {
            context.getString(DrawableCache.indexToLayoutId.get(type));
        }
        // For types 50, 39, 40 and 41 the new element's editor opens at once and scrollPending is
        // set, which BottomSheetStateCallback clears on sheet state 4. For example type 40 is
        // added, its name from ElementNames fills messageView, and the bar flashes pressed.
        if (type == 50 || type == 39 || type == 40 || type == 41) {
            fragment.openElementEditor(type);
            fragment.messageView.setText(ElementNames.get(type));
            fragment.messageBar.setPressed(true);
            fragment.messageBar.postDelayed(unpressRunnable, 100L);
            fragment.scrollPending = true;
        }
        Analytics.track(activity, 2);
        // Type 65 needs RECORD_AUDIO: when it is not granted, the explanation dialog is shown if
        // the system asks for a rationale, otherwise the permission is requested directly. The
        // element was added before this check, so it stays on the board either way.
        if (type == 65 && BoolArrays.checkPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
            if (activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                try {
                    // Dismissal is handled by an AudioPermissionDismissListener built with the
                    // fragment, the dialog and code 1.
                    AudioPermissionDialog dialog = new AudioPermissionDialog(activity);
                    dialog.setOnDismissListener(new AudioPermissionDismissListener(fragment, dialog, 1));
                    dialog.show();
                } catch (Throwable e) {
                }
            } else {
                fragment.requestPermission(new String[]{"android.permission.RECORD_AUDIO"});
            }
        }
    }
}
