/*
 * Bridges many callback interfaces to one EditorFragment, so a single object can act as settings
 * listener, toolbar click handler and project picker for the editor screen. The settings toggles
 * follow one pattern: write the value to the activity's private preferences, copy it into a static
 * field on AppUtils, push it to the BoardView and redraw. Several callbacks only hand a runnable
 * with its own code to EditorFragment.postHideRunnable. onClick dispatches toolbar buttons by view
 * id to board operations, mode switches and dialogs. The kind field affects only reset.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util3.Analytics;
import app.callbacks.BooleanProvider;
import app.callbacks.ClickHandler;
import app.callbacks.ProjectListener;
import app.callbacks.Refreshable;
import app.callbacks.SetupCallbacks;
import app.callbacks.SimulatorCallback;
import app.callbacks.PlaybackDialog;
import app.circuit.SubCircuitElement;
import app.circuit.ToolMode;
import app.circuit.component.TextLabelComponent;
import connection.ConnectionPoint;
import app.model.CircuitStrategy;
import app.premium.PremiumState;
import app.dialog.AlertBuilderFactory;
import records.Record;
import app.paths.SegmentRecord;
import storage.CircuitFile;
import app.dispatch2.ActionRunnable;
import app.units.DirectionUtils;
import app.util.AppUtils;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramListLayout;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import element.CircuitElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public final class ScreenCallbacks implements Refreshable, SimulatorCallback, SetupCallbacks, ProjectListener, BooleanProvider, ClickHandler {
    public final EditorFragment screen;
    /**
     * Read only by reset; every other callback behaves the same whatever the kind.
     */
    public final int kind;
    public ScreenCallbacks(EditorFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void reset() {
        // Kind 1 defers its work to a posted runnable; every other kind opens the playback dialog
        // at once, and only when a host activity is attached.
        switch (kind) {
            case 1: {
                ActionRunnable2 hideTask = new ActionRunnable2(this, 2);
                EditorFragment.postHideRunnable(screen, hideTask);
                break;
            }
            case 2: {
                androidx.appcompat.app.AppCompatActivity host = screen.getHostActivity();
                if (host != null) {
                    PlaybackDialog.create(host, 5)
                        .show();
                }
                break;
            }
            default: {
                androidx.appcompat.app.AppCompatActivity host = screen.getHostActivity();
                if (host != null) {
                    PlaybackDialog.create(host, 5)
                        .show();
                }
                break;
            }
        }
    }

    @Override
    public void refresh() {
        // refresh, clearAll, notifyChanged and load differ only in the code given to the runnable;
        // none of them act on the screen directly.
        ActionRunnable2 hideTask = new ActionRunnable2(this, 1);
        EditorFragment.postHideRunnable(screen, hideTask);
    }

    @Override
    public void clearAll() {
        ActionRunnable hideTask = new ActionRunnable(3, this);
        EditorFragment.postHideRunnable(screen, hideTask);
    }

    @Override
    public boolean isEnabled() {
        // Tears down the explore dialog: it refreshes boards first, then detaches the listener and
        // drops the reference, so exploreDialog must be non-null when this is called. The extra
        // panel is emptied and hidden, and true is always returned.
        EditorFragment thisRef = screen;
        thisRef.exploreDialog.refreshBoards();
        thisRef.exploreDialog.setListener(null);
        thisRef.exploreDialog = null;
        thisRef.extraPanel.removeAllViews();
        thisRef.extraPanel.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void setEnabledState(boolean enabled) {
        EditorFragment thisRef = screen;
        Activity activity = thisRef.getActivity();
        if (activity == null) {
            return;
        }
        // apply writes the preference in the background, while the static field and the board set
        // next hold the value for the current session straight away.
        SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("labels_visible", enabled);
        editor.apply();
        AppUtils.labelsVisible = enabled;
        thisRef.boardView.setLabelsVisible(enabled);
        BoardView boardView = thisRef.boardView;
        boardView.invalidate();
    }

    @Override
    public boolean confirmFlag(boolean enabled) {
        EditorFragment thisRef = screen;
        Activity activity = thisRef.getActivity();
        // Without an activity nothing is saved and false is returned; true means the preference,
        // the static flag and the board all hold the new value.
        if (activity == null) {
            return false;
        }
        SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("enable_snapping", enabled);
        editor.apply();
        AppUtils.enableSnapping = enabled;
        thisRef.boardView.setSnappingEnabled(enabled);
        BoardView boardView = thisRef.boardView;
        boardView.invalidate();
        return true;
    }

    @Override
    public void setMode(int selectedTab) {
        EditorFragment thisRef = screen;
        ElementSelectionListener item = thisRef.toolbarListener;
        // The tab is forwarded only when a toolbar listener is set, and that listener is cast to
        // MainActivity.
        if (item != null) {
            ((MainActivity) item).showOverlay(selectedTab);
        }
    }

    @Override
    public void update() {
    }

    @Override
    public void setVisible(boolean enabled) {
        EditorFragment thisRef = screen;
        if (thisRef.getActivity() == null) {
            return;
        }
        SharedPreferences.Editor editor = thisRef.getActivity().getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("show_grid", enabled);
        editor.apply();
        AppUtils.showGrid = enabled;
        BoardView boardView = thisRef.boardView;
        boardView.setGridVisibility(enabled);
        thisRef.boardView.invalidate();
    }

    @Override
    public void onSelect(CircuitFile file) {
        CircuitStrategy strategy = file.circuit;
        EditorFragment thisRef = screen;
        // The copied circuit takes the board's next element id, so the placed copy gets its own id
        // instead of the one stored in the file.
        long nextId = thisRef.boardView.getNextElementId();
        Record record = strategy.copyWithId(nextId);
        thisRef.boardView.placeElement(((CircuitStrategy) record));
        if (thisRef.getContext() != null) {
            Toast toast = Toast.makeText(thisRef.getContext(), 2131755043, Toast.LENGTH_SHORT);
            toast.show();
        }
        // The sheet is collapsed even when no context was available for the toast.
        thisRef.collapseBottomSheet();
    }

    /**
     * Unlike setMode and setLocked, this has no null check, so toolbarListener must be set before
     * it is called.
     */
    @Override
    public void apply() {
        ((MainActivity) screen.toolbarListener).showMenuPanel();
    }

    @Override
    public void notifyChanged() {
        ActionRunnable2 hideTask = new ActionRunnable2(this, 3);
        EditorFragment.postHideRunnable(screen, hideTask);
    }

    @Override
    public void setLocked(boolean enabled) {
        EditorFragment thisRef = screen;
        ElementSelectionListener item = thisRef.toolbarListener;
        if (item != null) {
            ((MainActivity) item).showSwitchPanel(enabled);
        }
    }

    @Override
    public void onEdit() {
        EditorFragment thisRef = screen;
        thisRef.collapseBottomSheet();
        // Collapses the sheet before switching the board tool to SELECT_IO.
        thisRef.setSelectionMode(ToolMode.SELECT_IO);
    }

    @Override
    public boolean confirmOther(boolean enabled) {
        EditorFragment thisRef = screen;
        Activity activity = thisRef.getActivity();
        if (activity == null) {
            return false;
        }
        SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("enable_vibration", enabled);
        editor.apply();
        AppUtils.enableVibration = enabled;
        // Unlike the other toggles, the board is not invalidated after the vibration setting
        // changes.
        BoardView boardView = thisRef.boardView;
        boardView.setVibrateOnPath(enabled);
        return true;
    }

    @Override
    public void selectTab(int newUnits) {
        EditorFragment thisRef = screen;
        if (thisRef.getActivity() == null) {
            return;
        }
        SharedPreferences.Editor editor = thisRef.getActivity().getPreferences(Context.MODE_PRIVATE).edit();
        // The preference stores the string form from DirectionUtils, while AppUtils and the
        // fragment keep the int. gridStyle must be set before createGridProperties, which builds
        // the board's new grid from it.
        editor.putString("units", DirectionUtils.toPreferenceValue(newUnits));
        editor.apply();
        AppUtils.gridUnits = newUnits;
        thisRef.gridStyle = newUnits;
        BoardView boardView = thisRef.boardView;
        boardView.setGridProperties(thisRef.createGridProperties());
        thisRef.boardView.invalidate();
    }

    @Override
    public void save() {
    }

    @Override
    public void refresh2() {
        EditorFragment thisRef = screen;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) thisRef.fabView.getLayoutParams();
        // Worked example: a sheet 600 px high with top 450 gives 150, and a dimension of 16 px
        // makes the target margin 166.
        int peekHeight = thisRef.bottomSheet.getHeight() - thisRef.bottomSheet.getTop();
        int extraMargin = thisRef.bottomSheet.getResources().getDimensionPixelSize(2131099816);
        // The sheet is offset again in every layout pass, so a layout is asked for only when the
        // margin changes.
        if (lp.bottomMargin == extraMargin + peekHeight) return;
        lp.bottomMargin = extraMargin + peekHeight;
        thisRef.fabView.requestLayout();
    }

    @Override
    public void onChanged() {
        String.valueOf(DirectionUtils.lookup(4));
    }

    @Override
    public void load() {
        ActionRunnable2 hideTask = new ActionRunnable2(this, 0);
        EditorFragment.postHideRunnable(screen, hideTask);
    }

    @Override
    public void onClick(View view) {
        EditorFragment thisRef = screen;
        // This runnable is shared and is rescheduled by the two mode buttons below.
        ProgressRunnable exportRunnable = thisRef.exportRunnable;
        int id = view.getId();
        app.host.HostActivity host = thisRef.getHostActivity();
        // Nothing happens without a host activity, and while a time diagram runs every button only
        // shows a toast.
        if (host == null) {
            return;
        }
        if (thisRef.timeDiagramRunning) {
            Context context = thisRef.getContext();
            Toast toast = Toast.makeText(context, 2131755082, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        if (id == 2131296420) {
            // When captureSelection fails, the same status is shown as when deleteSelection
            // reports nothing removed.
            if (thisRef.captureSelection()) {
                boolean hasSelection = thisRef.boardView.deleteSelection();
                if (hasSelection) {
                    thisRef.showStatus(2131755142);
                } else {
                    thisRef.showStatus(2131755140);
                }
                return;
            }
            thisRef.showStatus(2131755140);
            return;
        }
        if (id == 2131296417) {
            if (thisRef.captureSelection()) {
                thisRef.showStatus(2131755133);
            } else {
                thisRef.showStatus(2131755132);
            }
            return;
        }
        if (id == 2131296690) {
            // Pasting with nothing captured only shows a status message.
            if (thisRef.selectionState.isEmpty()) {
                thisRef.showStatus(2131755448);
                return;
            } else {
                // Each captured record is rebuilt with an id obtained from the board and stored
                // under its original id.
                final HashMap capturedElements = new HashMap();
                Set state = thisRef.selectionState.entrySet();
                java.util.Iterator entryIterator = state.iterator();
                while (entryIterator.hasNext()) {
                    java.util.Map.Entry entry = (java.util.Map.Entry) entryIterator.next();
                    long elementId = (Long) entry.getKey();
                    Record record = (Record) entry.getValue();
                    long newElementId = thisRef.boardView.getNextElementId();
                    Record element = record.copyWithId(newElementId);
                    capturedElements.put(elementId, element);
                }
                // The values are copied into a new map, so later changes to selectedValues do not
                // alter what this paste receives.
                final HashMap capturedValues = new HashMap();
                Set valueSet = thisRef.selectedValues.entrySet();
                java.util.Iterator valueIterator = valueSet.iterator();
                while (valueIterator.hasNext()) {
                    java.util.Map.Entry entry = (java.util.Map.Entry) valueIterator.next();
                    long key = (Long) entry.getKey();
                    Integer value = (Integer) entry.getValue();
                    capturedValues.put(key, value);
                }
                app.host.HostActivity activity2 = thisRef.getHostActivity();
                if (activity2 != null) {
                    // The element limit is checked only when all three premium checks are false;
                    // the first one that returns true skips counting.
                    boolean premium = PremiumState.markPremium(activity2);
                    if (!premium) {
                        boolean premium2 = PremiumState.isHardPremiumUnlocked(activity2);
                        if (!premium2) {
                            premium2 = PremiumState.isOldUserFlag(activity2);
                            if (!premium2) {
                                // Only records that are neither SegmentRecord nor ConnectionPoint
                                // are counted; three records, one a segment and one a connection
                                // point, count as 1.
                                int count = 0;
                                Collection elements = capturedElements.values();
                                java.util.Iterator elementIterator = elements.iterator();
                                while (elementIterator.hasNext()) {
                                    Record e = (Record) elementIterator.next();
                                    if (!(e instanceof SegmentRecord)) {
                                        if (!(e instanceof ConnectionPoint)) {
                                            ++count;
                                        }
                                    }
                                }
                                boolean limitReached = thisRef.canAddElements(activity2, count);
                                // When canAddElements returns true, the pricing screen is shown
                                // and nothing is pasted.
                                if (limitReached) {
                                    MainActivity mainHost = (MainActivity) thisRef.toolbarListener;
                                    mainHost.showPricing(2131755332);
                                    return;
                                }
                            }
                        }
                    }
                }
                BoardView boardView = thisRef.boardView;
                boardView.pasteElements(capturedElements, capturedValues);
                thisRef.showStatus(2131755450);
                return;
            }
        } else {
            if (id == 2131296431) {
                // This delete button calls deleteSelection directly, without calling
                // captureSelection first.
                boolean hasSelection2 = thisRef.boardView.deleteSelection();
                if (hasSelection2) {
                    thisRef.showStatus(2131755165);
                } else {
                    thisRef.showStatus(2131755163);
                }
                return;
            }
            ToolMode toolMode = ToolMode.SELECT_ELEMENT;
            if (id == 2131296840) {
                thisRef.setSelectionMode(toolMode);
                return;
            }
            if (id == 2131296647) {
                BoardView boardView = thisRef.boardView;
                // Any pending run is removed before mode 2 is set and the runnable is posted 300
                // ms later, so rapid taps leave one pending run that uses the latest mode.
                boardView.removeCallbacks(exportRunnable);
                exportRunnable.mode = 2;
                BoardView boardView2 = thisRef.boardView;
                boardView2.postDelayed(exportRunnable, 3 * 100L);
                thisRef.setSelectionMode(ToolMode.MULTIPLE_SELECT);
                return;
            }
            if (id == 2131296578) {
                BoardView boardView = thisRef.boardView;
                boardView.removeCallbacks(exportRunnable);
                exportRunnable.mode = 3;
                BoardView boardView2 = thisRef.boardView;
                boardView2.postDelayed(exportRunnable, 3 * 100L);
                thisRef.setSelectionMode(ToolMode.INTERACTION);
                return;
            }
            if (id == 2131296409) {
                thisRef.setSelectionMode(ToolMode.CREATE_PATH_LINK);
                return;
            }
            if (id == 2131296480) {
                thisRef.showElementSettings(thisRef.selectedElementKind());
                // Opening element settings or the IC setup panel also adds 3 through
                // Analytics.incrementRatePower for the host activity.
                Analytics.incrementRatePower(host, 3);
                return;
            }
            if (id == 2131296482) {
                thisRef.setSelectionMode(toolMode);
                thisRef.showIcSetupPanel();
                Analytics.incrementRatePower(host, 3);
                return;
            }
            if (id == 2131296483) {
                thisRef.setSelectionMode(toolMode);
                // Compact layouts fill the settings sheet with a freshly inflated diagram list.
                // Other layouts reuse the list already in the bottom container and expand the
                // bottom sheet.
                boolean isCompact = thisRef.isCompactLayout;
                if (isCompact) {
                    View containerView = thisRef.settingsSheet.findViewById(2131296569);
                    ViewGroup container = (ViewGroup) containerView;
                    thisRef.settingsSheet.setVisibility(View.VISIBLE);
                    View headerView = thisRef.settingsSheet.findViewById(2131296570);
                    TextView header = (TextView) headerView;
                    header.setText(2131755627);
                    container.removeAllViews();
                    ArrayList diagrams = thisRef.boardView.getTimeDiagrams();
                    android.content.Context context2 = container.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context2);
                    View viewCompat = inflater.inflate(2131493075, container, false);
                    TimeDiagramListLayout listLayout = (TimeDiagramListLayout) viewCompat;
                    e1_2 changeRunnable = new e1_2(3, thisRef, diagrams);
                    listLayout.setInterface(changeRunnable);
                    listLayout.setDiagrams(diagrams);
                    container.addView(listLayout);
                } else {
                    String currentStatus = thisRef.statusText.getText().toString();
                    // The current status text is kept in pendingStatus before all panels are
                    // hidden and the status line is replaced.
                    thisRef.pendingStatus = currentStatus;
                    thisRef.hideAllPanels();
                    View createRootView = thisRef.bottomContainer.findViewById(2131296961);
                    ViewGroup wrapper = (ViewGroup) createRootView;
                    wrapper.setVisibility(View.VISIBLE);
                    ArrayList timeDiagrams = thisRef.boardView.getTimeDiagrams();
                    View viewCompat2 = wrapper.findViewById(2131296963);
                    TimeDiagramListLayout listLayout2 = (TimeDiagramListLayout) viewCompat2;
                    ji updateRunnable = new ji(thisRef, timeDiagrams, 3, false);
                    listLayout2.setInterface(updateRunnable);
                    listLayout2.setDiagrams(timeDiagrams);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(thisRef.bottomSheet);
                    // 3 is BottomSheetBehavior.STATE_EXPANDED.
                    final int EXPANDED = 3;
                    behavior.setState(EXPANDED);
                    thisRef.showStatus(2131755627);
                }
                return;
            }
            if (id == 2131296764) {
                int titleResId = 2131755514;
                // The selected element is used without a null check, so this button assumes an
                // element is selected.
                CircuitElement selected = thisRef.boardView.getSelectedElement();
                boolean isTextLabel = selected instanceof TextLabelComponent;
                String currentName;
                if (isTextLabel) {
                    currentName = ((TextLabelComponent) selected).text;
                } else {
                    currentName = selected.name;
                }
                String currentLabel = selected.label;
                boolean hasNameDisplay = selected instanceof SubCircuitElement;
                // The suggestion is the label, replaced by a subcircuit's name2 when that is not
                // empty, and it fills the field only when currentName is null; a subcircuit with a
                // null name, label "A" and name2 "Adder" shows "Adder".
                String suggested = currentLabel;
                if (hasNameDisplay) {
                    String customName = ((SubCircuitElement) selected).name2;
                    if (!(TextUtils.isEmpty(customName))) {
                        suggested = customName;
                    }
                }
                Context dialogContext = thisRef.getContext();
                AlertBuilderFactory builder = new AlertBuilderFactory(dialogContext);
                LayoutInflater inflater2 = LayoutInflater.from(thisRef.getContext());
                View inflateResult = inflater2.inflate(2131493019, null);
                ViewGroup dialogView = (ViewGroup) inflateResult;
                View inputView = dialogView.findViewById(2131296467);
                EditText input = (EditText) inputView;
                CharSequence initialText;
                if (currentName != null) {
                    initialText = currentName;
                } else {
                    initialText = suggested;
                }
                input.setText(initialText);
                boolean labelsShown = thisRef.boardView.labelsVisible;
                // The extra message appears only when the board hides labels and the element is
                // neither a text label nor a subcircuit.
                if (!labelsShown) {
                    boolean isTextLabel2 = selected instanceof TextLabelComponent;
                    if (!isTextLabel2) {
                        boolean hasNameDisplay2 = selected instanceof SubCircuitElement;
                        if (!hasNameDisplay2) {
                            builder.setMessage(2131755184);
                        }
                    }
                }
                builder.setTitle(titleResId);
                String hint = thisRef.getContext().getString(2131755267);
                View labelView = dialogView.findViewById(2131296547);
                TextInputLayout labelField = (TextInputLayout) labelView;
                labelField.setHint(hint);
                builder.setView(dialogView);
                int positiveTextResId = 2131755533;
                // The listener receives the input field, the original name, the suggestion and the
                // selected element.
                RenameClickListener confirmListener = new RenameClickListener(thisRef, input, currentName, suggested, selected);
                builder.setPositiveButton(positiveTextResId, confirmListener);
                int negativeTextResId = 2131755083;
                NoOpClickListener2 cancelListener = new NoOpClickListener2(0);
                builder.setNegativeButton(negativeTextResId, cancelListener);
                builder.show();
                return;
            }
            if (id == 2131296771) {
                // The status message depends on whether undo reports that it reverted something.
                boolean hasUndo = thisRef.boardView.undo();
                if (hasUndo) {
                    thisRef.showStatus(2131755525);
                } else {
                    thisRef.showStatus(2131755524);
                }
                return;
            }
            // Ids not matched above end the click without any action.
            if (id == 2131296475) {
                MainActivity mainHost2 = (MainActivity) thisRef.toolbarListener;
                mainHost2.showMenuPanel();
            }
            return;
        }
    }
}
