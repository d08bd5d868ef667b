/*
 * Serves several editor buttons with one click listener, and the action index fixed at
 * construction picks the branch that runs against the shared EditorFragment. The branches can open
 * an explore sheet for a selected sub-circuit or show element settings. Others request microphone
 * permission, hide the settings panel, or toggle the bottom sheet into and out of test mode, which
 * may fade in a rating panel. Action 4 clears the board selection, and any other index closes
 * settings or collapses the sheet. All state read or changed lives on the fragment and its views,
 * or in the static Analytics, AppUtils and PremiumState helpers.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util3.Analytics;
import app.util.AppUtils;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import app.circuit.SubCircuitElement;
import app.circuit.component.ToggleComponent;
import app.circuit.component.ToggleNode;
import app.host.HostActivity;
import app.model.CircuitStrategy;
import app.premium.PremiumState;
import element.CircuitElement;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 through 4 each pick a specific handler, and any other value runs the
     * default branch.
     */
    public final int action;
    public final EditorFragment fragment;

    public ActionClickListener(EditorFragment editorFragment, int i) {
        this.action = i;
        this.fragment = editorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EditorFragment editorFragment = this.fragment;
                HostActivity hostActivity = editorFragment.getHostActivity();
                if (hostActivity != null) {
                    // Each tap on this button adds 3 to the rate counter, but only while a host
                    // activity is attached.
                    Analytics.incrementRatePower(hostActivity, 3);
                }
                CircuitElement circuitElement = editorFragment.boardView.getSelectedElement();
                // Sub-circuits open an explore sheet in the extra panel. ToggleNode and
                // ToggleComponent selections get nothing. Every other element, including no
                // selection, gets the settings view for the selected kind.
                if (circuitElement instanceof SubCircuitElement) {
                    SubCircuitElement subCircuitElement = (SubCircuitElement) circuitElement;
                    Context contextL = editorFragment.getContext();
                    if (contextL != null) {
                        // Clearing first keeps an earlier explore sheet from staying in the panel
                        // under the new one.
                        editorFragment.extraPanel.removeAllViews();
                        CircuitExploreDialog circuitExploreDialog = (CircuitExploreDialog) LayoutInflater.from(contextL).inflate(R.layout.editor_explore_sheet, (ViewGroup) null);
                        editorFragment.exploreDialog = circuitExploreDialog;
                        circuitExploreDialog.setListener(new ScreenCallbacks(editorFragment, 4));
                        Object objCreateAction = subCircuitElement.createAction(0L);
                        // The cast assumes createAction returns a CircuitStrategy; any other
                        // result throws ClassCastException before the sheet is added.
                        editorFragment.exploreDialog.openCircuit((CircuitStrategy) objCreateAction, editorFragment.createGridProperties());
                        editorFragment.extraPanel.addView(editorFragment.exploreDialog);
                        // 0 is View.VISIBLE. When no context is attached, the panel is neither
                        // cleared nor shown.
                        editorFragment.extraPanel.setVisibility(0);
                        return;
                    }
                    return;
                }
                if (circuitElement instanceof ToggleNode) {
                    return;
                }
                if (circuitElement instanceof ToggleComponent) {
                    return;
                }
                editorFragment.showElementSettings(editorFragment.selectedElementKind());
                return;
            case 1:
                EditorFragment editorFragment2 = this.fragment;
                HostActivity hostActivity2 = editorFragment2.getHostActivity();
                // Permission is requested only when the fragment has a host activity and the flag
                // says it is not yet granted; otherwise the click does nothing.
                if (hostActivity2 != null && !editorFragment2.audioPermissionGranted) {
                    editorFragment2.requestRecordAudioPermission(hostActivity2);
                    return;
                }
                return;
            case 2:
                this.fragment.hideSettingsPanel();
                return;
            case 3:
                EditorFragment editorFragment3 = this.fragment;
                // While a timing-diagram test runs, the sheet is left alone and a long toast
                // (duration 1) asks the user to finish first.
                if (editorFragment3.timeDiagramRunning) {
                    Toast.makeText(editorFragment3.getContext(), R.string.finish_test_first, 1).show();
                    return;
                }
                BottomSheetBehavior<View> bottomSheetBehaviorW = BottomSheetBehavior.from(editorFragment3.bottomSheet);
                // States follow BottomSheetBehavior: 3 is expanded and 4 is collapsed. Dragging,
                // settling and hidden states fall through, so the click does nothing then.
                int i = bottomSheetBehaviorW.getState();
                if (i == 3) {
                    bottomSheetBehaviorW.setState(4);
                    return;
                }
                if (i == 4) {
                    // If this call closed an open settings panel, that consumes the click and the
                    // sheet stays collapsed.
                    if (editorFragment3.hideSettingsPanel()) {
                        return;
                    }
                    // The current status text is stashed before the test-mode message replaces it.
                    editorFragment3.pendingStatus = editorFragment3.statusText.getText().toString();
                    editorFragment3.hideAllPanels();
                    editorFragment3.bottomContainer.findViewById(R.id.status_row).setVisibility(0);
                    editorFragment3.showStatus(R.string.test_mode_active);
                    // The sheet is expanded only after the status row is visible and shows the
                    // test-mode message.
                    BottomSheetBehavior.from(editorFragment3.bottomSheet).setState(3);
                    HostActivity hostActivity3 = editorFragment3.getHostActivity();
                    if (hostActivity3 != null) {
                        Boolean boolValueOf = Analytics.ratePromptShown;
                        boolean z;
                        if (boolValueOf != null) {
                            z = boolValueOf;
                        } else {
                            // the stored flag is read but the panel is treated as already shown
                            hostActivity3.getPreferences(0).getBoolean("rate_shown", false);
                            z = true;
                            Analytics.ratePromptShown = true;
                        }
                        // Any one of these returns: the cached flag is true, there are fewer than
                        // 40 launches, or none of the three premium checks passes. The rating
                        // panel appears only when the flag was explicitly false, launches reach
                        // 40, and at least one premium check holds.
                        if (z || AppUtils.getLaunchTimes((MainActivity) hostActivity3) < 40 || !(PremiumState.markPremium(hostActivity3) || PremiumState.isHardPremiumUnlocked(hostActivity3) || PremiumState.isOldUserFlag(hostActivity3))) {
                            return;
                        }
                        Analytics.logEvent("LAUNCH_215");
                        // The second event is logged in addition to the first, only for the
                        // hard-unlock case.
                        if (PremiumState.isHardPremiumUnlocked(hostActivity3)) {
                            Analytics.logEvent("LAUNCH_216");
                        }
                        // Alpha is set to 0 before the view becomes visible, so the 200 ms fade
                        // always starts from transparent.
                        editorFragment3.ratePanel.setAlpha(0.0f);
                        editorFragment3.ratePanel.setVisibility(0);
                        editorFragment3.ratePanel.animate().alpha(1.0f).setDuration(200L).start();
                        // One kind-0 ClickDispatcher is shared by all four star views; the decline
                        // button gets its own listener.
                        ClickDispatcher clickDispatcher = new ClickDispatcher(editorFragment3, hostActivity3, 0);
                        editorFragment3.ratePanel.findViewById(R.id.star1).setOnClickListener(clickDispatcher);
                        editorFragment3.ratePanel.findViewById(R.id.star2).setOnClickListener(clickDispatcher);
                        editorFragment3.ratePanel.findViewById(R.id.star3).setOnClickListener(clickDispatcher);
                        editorFragment3.ratePanel.findViewById(R.id.star4).setOnClickListener(clickDispatcher);
                        editorFragment3.ratePanel.findViewById(R.id.no_rate).setOnClickListener(new DialogButtonListener(2, editorFragment3, hostActivity3));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                this.fragment.boardView.clearSelection();
                return;
            default:
                EditorFragment editorFragment4 = this.fragment;
                // Default branch: a visible settings sheet (visibility 0) is closed, and only when
                // it is not visible does the bottom sheet collapse to state 4.
                if (editorFragment4.settingsSheet.getVisibility() == 0) {
                    editorFragment4.hideSettingsPanel();
                    return;
                } else {
                    BottomSheetBehavior.from(editorFragment4.bottomSheet).setState(4);
                    return;
                }
        }
    }
}
