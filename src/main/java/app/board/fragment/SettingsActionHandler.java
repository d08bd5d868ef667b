/*
 * Receives board menu, IC setup, time diagram and click callbacks for a BoardFragment and turns
 * each into work on that fragment or its boardView. Screen changes and folder pickers go through
 * DeferredActionRunnable or ActionRunnable posted with BoardFragment.postDelayedRunnable rather
 * than running inside the callback. The preference setters share one pattern: write the key into
 * the activity's private preferences, mirror the value in a static AppUtils field and push it to
 * boardView. onClick dispatches on the clicked view's id and refuses everything while a time
 * diagram is running.
 */
package app.board.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramListLayout;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.util3.Analytics;
import app.callbacks.ClickHandler;
import app.callbacks.MenuCallbacks;
import app.callbacks.SetupCallbacks;
import app.callbacks.PlaybackDialog;
import app.circuit.SubCircuitElement;
import app.circuit.ToolMode;
import signal.Connectable;
import connection.ConnectionPoint;
import model.LabelGroup;
import app.diagram.TimeDiagramCallbacks;
import app.host.HostActivity;
import hit.InnerLink;
import app.premium.PremiumState;
import records.Record;
import app.dispatch2.ActionRunnable;
import app.paths.SegmentRecord;
import app.ui.ElementSelectionListener;
import app.ui.TimeStepListener;
import app.units.DirectionUtils;
import app.util.AppUtils;
import app.circuit.component.WireNode;

public final class SettingsActionHandler implements MenuCallbacks, SetupCallbacks, TimeDiagramCallbacks, ClickHandler {
    /**
     * Only reset reads this value: 0 posts the options screen and any other value shows playback
     * dialog 5; every other method behaves the same for all values.
     */
    public final int action;
    public final BoardFragment host;

    public SettingsActionHandler(BoardFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void reset() {
        switch (this.action) {
            case 0: {
                DeferredActionRunnable runnable = new DeferredActionRunnable(this, 0);
                BoardFragment.postDelayedRunnable(this.host, runnable);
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
    public void refresh() {
        // Posts action 1 of DeferredActionRunnable, the folder picker launched with request code
        // 1.
        DeferredActionRunnable runnable = new DeferredActionRunnable(this, 1);
        BoardFragment.postDelayedRunnable(this.host, runnable);
    }

    @Override
    public void clearAll() {
        ActionRunnable runnable = new ActionRunnable(22, this);
        BoardFragment.postDelayedRunnable(this.host, runnable);
    }

    @Override
    public void setEnabledState(boolean visible) {
        BoardFragment fragment = this.host;
        Activity activity = fragment.h();
        if (activity == null) {
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE; apply updates the in-memory preferences at once and
        // writes to disk in the background, so the lines below do not wait on storage.
        SharedPreferences.Editor editor = activity.getPreferences(0).edit();
        editor.putBoolean("labels_visible", visible);
        editor.apply();
        // The static AppUtils copy and the board receive the same value, so the stored flag, the
        // static and the view agree.
        AppUtils.labelsVisible = visible;
        fragment.boardView.setLabelsVisible(visible);
        fragment.boardView.invalidate();
    }

    /**
     * Returns false without saving when there is no activity, and true once enable_snapping is
     * stored and applied to the board.
     */
    @Override
    public boolean confirmFlag(boolean enabled) {
        BoardFragment fragment = this.host;
        Activity activity = fragment.h();
        if (activity == null) {
            return false;
        }
        SharedPreferences.Editor editor = activity.getPreferences(0).edit();
        editor.putBoolean("enable_snapping", enabled);
        editor.apply();
        AppUtils.enableSnapping = enabled;
        fragment.boardView.setSnappingEnabled(enabled);
        fragment.boardView.invalidate();
        return true;
    }

    @Override
    public void setMode(int mode) {
        ElementSelectionListener listener = this.host.secondaryListener;
        // With no secondaryListener the mode is dropped; a non-null listener must be a
        // MainActivity or the cast throws.
        if (listener != null) {
            ((MainActivity) listener).showOverlay(mode);
        }
    }

    @Override
    public void update() {}

    @Override
    public void setVisible(boolean visible) {
        BoardFragment fragment = this.host;
        if (fragment.h() == null) {
            return;
        }
        SharedPreferences.Editor editor = fragment.h().getPreferences(0).edit();
        editor.putBoolean("show_grid", visible);
        editor.apply();
        AppUtils.showGrid = visible;
        fragment.boardView.setGridVisibility(visible);
        fragment.boardView.invalidate();
    }

    /**
     * True only when the link resolves, inside the board's current circuit, to a WireNode whose
     * value is true; a null circuit or any other target type yields false.
     */
    @Override
    public boolean isLinkActive(InnerLink link) {
        SubCircuitElement circuit = this.host.boardView.getCircuit();
        if (circuit != null) {
            Connectable target = link.resolve(circuit);
            if (target instanceof WireNode) {
                return ((WireNode) target).value;
            }
        }
        return false;
    }

    @Override
    public void apply() {}

    @Override
    public void notifyChanged() {
        // Action 3 reaches DeferredActionRunnable's default branch, which also opens the folder
        // picker.
        DeferredActionRunnable runnable = new DeferredActionRunnable(this, 3);
        BoardFragment.postDelayedRunnable(this.host, runnable);
    }

    @Override
    public void setLocked(boolean locked) {
        ElementSelectionListener listener = this.host.secondaryListener;
        if (listener != null) {
            ((MainActivity) listener).showSwitchPanel(locked);
        }
    }

    @Override
    public void onEdit() {
        BoardFragment fragment = this.host;
        fragment.hideBottomSheet();
        fragment.setSelectionMode(ToolMode.SELECT_IO);
    }

    /**
     * Same pattern for enable_vibration, except the board is not invalidated afterward.
     */
    @Override
    public boolean confirmOther(boolean enabled) {
        BoardFragment fragment = this.host;
        Activity activity = fragment.h();
        if (activity == null) {
            return false;
        }
        SharedPreferences.Editor editor = activity.getPreferences(0).edit();
        editor.putBoolean("enable_vibration", enabled);
        editor.apply();
        AppUtils.enableVibration = enabled;
        fragment.boardView.setVibrateOnPath(enabled);
        return true;
    }

    @Override
    public void onClick(View view) {
        BoardFragment fragment = this.host;
        TimeStepListener stepListener = fragment.timeStepListener;
        int id = view.getId();
        HostActivity activity = fragment.h();
        if (activity == null) {
            return;
        }
        // While a time diagram runs every button is refused with a long toast, before any id is
        // checked.
        if (fragment.timeDiagramRunning) {
            Toast.makeText(fragment.l(), 2131755082, 1).show();
            return;
        }
        // Each branch matches one view id and returns, so at most one action runs per click.
        if (id == 2131296420) {
            fragment.cacheElementColors();
            if (fragment.boardView.canUndo()) {
                fragment.showMessage(2131755142);
                return;
            }
            fragment.showMessage(2131755140);
            return;
        }
        if (id == 2131296417) {
            fragment.cacheElementColors();
            fragment.showMessage(2131755133);
            return;
        }
        int count = 0;
        if (id == 2131296690) {
            // colors receives every entry of savedColors with Long keys and Integer values; with
            // two saved entries it holds the same two pairs.
            HashMap elements = new HashMap<>();
            HashMap colors = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) fragment.savedColors.entrySet()) {
                colors.put((Long) entry.getKey(), (Integer) entry.getValue());
            }
            HostActivity currentActivity = fragment.h();
            // The element limit applies only when an activity exists and none of the three premium
            // checks passes; otherwise the paste goes straight to boardView.
            if (currentActivity != null
                    && !PremiumState.markPremium(currentActivity)
                    && !PremiumState.isHardPremiumUnlocked(currentActivity)
                    && !PremiumState.isOldUserFlag(currentActivity)) {
                for (Record record : (Collection<Record>) elements.values()) {
                    // Path segments and connection points do not count toward the limit; with
                    // three records of which one is a SegmentRecord and one a ConnectionPoint,
                    // count ends at 1.
                    if (record instanceof SegmentRecord || record instanceof ConnectionPoint) {
                        continue;
                    }
                    count++;
                }
                // When canAddElements returns true for this count, the paste is abandoned and
                // MainActivity's interstitial is tried instead.
                if (fragment.canAddElements(currentActivity, count)) {
                    ((MainActivity) fragment.secondaryListener).tryShowInterstitial(2131755332);
                    return;
                }
            }
            fragment.boardView.pasteElements(elements, colors);
            fragment.showMessage(2131755450);
            return;
        }
        if (id == 2131296431) {
            if (fragment.boardView.canUndo()) {
                fragment.showMessage(2131755165);
                return;
            }
            fragment.showMessage(2131755163);
            return;
        }
        // selectMode is shared by the branches below that switch to element selection.
        ToolMode selectMode = ToolMode.SELECT_ELEMENT;
        if (id == 2131296840) {
            fragment.setSelectionMode(selectMode);
            return;
        }
        // Cancelling the pending stepListener before reposting keeps only one run queued; two taps
        // within 300 ms leave just the latest mode to run.
        if (id == 2131296647) {
            fragment.boardView.removeCallbacks(stepListener);
            stepListener.mode = 2;
            fragment.boardView.postDelayed(stepListener, 300L);
            fragment.setSelectionMode(ToolMode.MULTIPLE_SELECT);
            return;
        }
        if (id == 2131296578) {
            fragment.boardView.removeCallbacks(stepListener);
            stepListener.mode = 3;
            fragment.boardView.postDelayed(stepListener, 300L);
            fragment.setSelectionMode(ToolMode.INTERACTION);
            return;
        }
        if (id == 2131296409) {
            fragment.setSelectionMode(ToolMode.CREATE_PATH_LINK);
            return;
        }
        if (id == 2131296480) {
            fragment.openElementEditor(fragment.getSelectedElementType());
            Analytics.track(activity, 3);
            return;
        }
        if (id == 2131296482) {
            fragment.setSelectionMode(selectMode);
            // The IC setup view is filled with the board's node infos, inner links and the
            // project's circuit name, and reports to fragment.toolbarClickListener.
            SettingsActionHandler setupListener = fragment.toolbarClickListener;
            // useBottomPanel picks the host: a fresh IcSetup inflated into the cleared bottomPanel
            // group, or the one already in the element sheet, revealed after the other element
            // panels are hidden.
            if (fragment.useBottomPanel) {
                ViewGroup group = (ViewGroup) fragment.bottomPanel.findViewById(2131296569);
                fragment.bottomPanel.setVisibility(0);
                ((TextView) fragment.bottomPanel.findViewById(2131296570)).setText(2131755554);
                // Old children are removed first so repeated clicks leave only one setup view in
                // the group.
                group.removeAllViews();
                IcSetup setup = (IcSetup) LayoutInflater.from(group.getContext()).inflate(2131492940, group, false);
                setup.setData(fragment.boardView.getNodeInfos(), fragment.boardView.getInnerLinks(), fragment.project.circuitName);
                setup.setListener(setupListener);
                group.addView(setup);
            } else {
                fragment.hideElementPanels();
                View panel = (ViewGroup) fragment.elementSheetContainer.findViewById(2131296804);
                panel.setVisibility(0);
                IcSetup setup = (IcSetup) panel.findViewById(2131296554);
                setup.setData(fragment.boardView.getNodeInfos(), fragment.boardView.getInnerLinks(), fragment.project.circuitName);
                setup.setListener(setupListener);
                BottomSheetBehavior.from(fragment.bottomSheet).z(3);
                fragment.showMessage(2131755554);
            }
            Analytics.track(activity, 3);
            return;
        }
        if (id == 2131296483) {
            fragment.setSelectionMode(selectMode);
            // Same two hosts as the IC setup branch; the bottom panel path returns without a
            // message, and neither path records analytics.
            if (fragment.useBottomPanel) {
                ViewGroup group = (ViewGroup) fragment.bottomPanel.findViewById(2131296569);
                fragment.bottomPanel.setVisibility(0);
                ((TextView) fragment.bottomPanel.findViewById(2131296570)).setText(2131755627);
                group.removeAllViews();
                ArrayList<LabelGroup> timeDiagrams = fragment.boardView.getTimeDiagrams();
                TimeDiagramListLayout layout = (TimeDiagramListLayout) LayoutInflater.from(group.getContext())
                        .inflate(2131493075, group, false);
                layout.setInterface(new e1_2(6, fragment, timeDiagrams));
                layout.setTimeDiagrams(timeDiagrams);
                group.addView(layout);
                return;
            }
            fragment.hideElementPanels();
            View panel = (ViewGroup) fragment.elementSheetContainer.findViewById(2131296961);
            panel.setVisibility(0);
            ArrayList<LabelGroup> timeDiagrams = fragment.boardView.getTimeDiagrams();
            TimeDiagramListLayout layout = (TimeDiagramListLayout) panel.findViewById(2131296963);
            layout.setInterface(new ji(fragment, timeDiagrams, 6, false));
            layout.setTimeDiagrams(timeDiagrams);
            BottomSheetBehavior.from(fragment.bottomSheet).z(3);
            fragment.showMessage(2131755627);
            return;
        }
        // The message shown here depends on whether boardView has clipboard contents.
        if (id != 2131296764 && id == 2131296771) {
            if (fragment.boardView.hasClipboard()) {
                fragment.showMessage(2131755525);
                return;
            }
            fragment.showMessage(2131755524);
        }
    }

    /**
     * Units are stored as the string from DirectionUtils.nameOf while AppUtils and the fragment
     * keep the int; gridStyle is set before createGridProperties, so that call runs with the new
     * units if it reads that field.
     */
    @Override
    public void selectTab(int units) {
        BoardFragment fragment = this.host;
        if (fragment.h() == null) {
            return;
        }
        SharedPreferences.Editor editor = fragment.h().getPreferences(0).edit();
        editor.putString("units", DirectionUtils.nameOf(units));
        editor.apply();
        AppUtils.gridUnits = units;
        fragment.gridStyle = units;
        fragment.boardView.setGridProperties(fragment.createGridProperties());
        fragment.boardView.invalidate();
    }

    @Override
    public void save() {}

    @Override
    public void onChanged() {}

    @Override
    public void load() {
        // Action 2 opens the tutorial through DeferredActionRunnable.
        DeferredActionRunnable runnable = new DeferredActionRunnable(this, 2);
        BoardFragment.postDelayedRunnable(this.host, runnable);
    }
}
