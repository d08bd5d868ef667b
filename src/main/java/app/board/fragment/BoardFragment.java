/*
 * Runs the circuit board editing screen. onCreateView inflates the layout, connects the toolbar,
 * drawer, bottom sheet and time diagram views to listener objects, loads the project named in the
 * fragment arguments, and configures the board from stored preferences. Edits go through
 * boardView, whose edit state holds a savedVersion and a currentVersion. saveProject copies board
 * metrics into the project record and writes it, and updateSavingEnabled enables or disables the
 * toolbar's save control by comparing those two versions. Element editors open in a separate
 * bottom panel or inside the bottom sheet, depending on useBottomPanel, and setupElementEditor
 * binds the new editor view to the selected element. Time diagram mode is shown by
 * showTimeDiagram, advanced by tickTimeDiagram and stopped by closeTimeDiagram, which also resets
 * the simulation clock.
 */
package app.board.fragment;

import app.host.HostActivity;

import app.ui.BaseFragment;
import app.ui.ClickAction;
import app.ui.ClickDispatcher2;
import app.ui.ColorPickerListener;
import ui.DrawerStateListener;
import app.ui.ElementSelectionListener;
import app.ui.MultiClickListener;
import app.ui.MultiLayoutChangeListener;
import app.ui.ScrollToTopTask;
import app.ui.SmoothScrollRunnable;
import app.ui.TimeStepListener;
import app.ui.ToolbarActionListener;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.ColorPicker;
import com.jallevex.logiccircuitsimulatorpro.ui.ElementsLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.FrameLayoutCustom;
import com.jallevex.logiccircuitsimulatorpro.ui.LoadingScreen;
import com.jallevex.logiccircuitsimulatorpro.ui.NumberPicker;
import com.jallevex.logiccircuitsimulatorpro.ui.PLADialog;
import com.jallevex.logiccircuitsimulatorpro.ui.TextSetup;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.TimerSetup;
import com.jallevex.logiccircuitsimulatorpro.ui.ToolbarContainer;
import com.jallevex.logiccircuitsimulatorpro.ui.TopControlsLayout;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import com.google.android.gms.internal.ads.Da;
import com.google.android.gms.internal.ads.Nu;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import circuit.ElementAvailability;
import app.circuit.SimulationClock;
import app.circuit.SubCircuitElement;
import app.circuit.ToolMode;
import app.circuit.component.AndGateComponent;
import app.circuit.component.ClockSource;
import app.circuit.component.ElbowConnector;
import app.circuit.component.InputBusElement;
import app.circuit.component.InputGroup;
import app.circuit.component.LookupGate;
import app.circuit.component.NorGate;
import app.circuit.component.OrGate;
import app.circuit.component.RegisterNode;
import app.circuit.component.StatusChip;
import app.circuit.component.TextLabelComponent;
import app.circuit.component.TimerNode;
import app.circuit.component.WireNode;
import app.commands.AppInfoDataSource;
import app.model.CircuitStrategy;
import app.premium.PremiumListener;
import app.premium.PremiumState;
import app.util.AppUtils;
import element.CircuitElement;
import storage.AppStorage;
import storage.CircuitFile;
import model.LabelGroup;
import board.GridProperties;
import overlay.OverlayHelper;
import save.SaveAction;
import panels.PanelFactory;
import app.util3.Analytics;
import util.BoolArrays;
import events.BoardListener;
import sheet.DefaultSheetListener;

public class BoardFragment extends BaseFragment implements PremiumListener {

    public View toolbarView;
    public BoardView boardView;
    public ToolbarContainer toolbar;
    public FrameLayoutCustom bottomSheet;
    public DrawerLayout drawerLayout;
    public TopControlsLayout topControls;

    public final SettingsActionHandler undoRunnable = new SettingsActionHandler(this, 1);
    /**
     * Posted by showMessage 100 ms after the message bar is set pressed.
     */
    public final DelayedViewRunnable messageResetRunnable = new DelayedViewRunnable(this, 1);
    public TextView messageView;
    public TextView projectNameView;
    public FrameLayout messageBar;
    public TextView timeValueView;
    public TextView tickCountView;
    public View paramsPanel;
    /**
     * Written to the saved instance state under "project_loaded", so a recreated view does not
     * show the loading screen again.
     */
    public boolean projectLoaded;
    /**
     * Set only when loading threw and the project file exists on disk. saveProject then refuses to
     * run, so the empty placeholder circuit is never written over that file.
     */
    private boolean loadFailed;
    public View elementPanel;
    public FrameLayout elementSheetContainer;
    public View timeDiagramToggle;
    public ElementSelectionListener secondaryListener;
    public ViewGroup timeDiagramPanel;
    public TimeDiagramLayout timeDiagramLayout;

    public CircuitFile project;
    public ToolbarActionListener actionListener;
    /**
     * A single reusable runnable. postDeferred replaces its payload before each post.
     */
    public final Nu deferredRunner = new Nu(this, 17);
    /**
     * Added once to the bottom sheet's callback list in onCreateView; the contains check there
     * prevents a second registration.
     */
    public final BottomSheetStateCallback sheetCallback = new BottomSheetStateCallback(0, this);

    public final SimulatorActionHandler toolbarClickListener = new SimulatorActionHandler(this, 2);
    public final SimulatorActionHandler toolbarListener = new SimulatorActionHandler(this, 3);
    public final SettingsActionHandler topControlsListener = new SettingsActionHandler(this, 3);
    public final DrawerStateListener drawerListener = new DrawerStateListener(this, 2);
    public final BoardListener boardListener = new BoardListener(this);

    public ViewGroup bottomPanel;
    /**
     * Read from a boolean resource in onCreateView. When true, editors open in bottomPanel; when
     * false, they open inside the bottom sheet.
     */
    public boolean useBottomPanel;

    /**
     * Set when openElementEditor finds the sheet in state 3 and switches it to 4 instead of
     * opening an editor.
     */
    public boolean pendingSheetCollapse;
    /**
     * While this equals 3, showMessage does nothing.
     */
    public int busyState;

    /**
     * Defaults to 1 and is replaced in onCreateView before createGridProperties reads it; it is
     * passed as the last GridProperties argument.
     */
    public int gridStyle = 1;

    public OverlayHelper hintOverlay;
    public ViewGroup dimOverlay;
    /**
     * Cleared whenever hideBottomPanel actually hides the panel.
     */
    public boolean scrollPending;
    /**
     * Gates tickTimeDiagram. closeTimeDiagram clears it, and onPause calls closeTimeDiagram while
     * it is set.
     */
    public boolean timeDiagramRunning;

    public final TimeStepListener timeStepListener;
    public ViewGroup elementsPanel;
    /**
     * Filled by cacheElementColors with element rotations keyed by component id.
     */
    public final HashMap savedColors = new HashMap();

    /**
     * Zeroes the time diagram counters and creates the tick runnable and the time step listener.
     * Those fields are declared further down the class but are still assigned here.
     */
    public BoardFragment() {
        new DelayedViewRunnable(this, 2);
        tickCounter = 0;
        elapsedTime = 0;
        tickIncrement = 0;
        tickRunnable = new SettingsActionHandler(this, 2);
        timeStepListener = new TimeStepListener(this, 4);
    }

    /**
     * Debounces work onto the drawer layout. Removing the pending callback before reposting means
     * only the most recent runnable runs, 300 ms after the last call. Two calls 100 ms apart run
     * only the second runnable.
     */
    public static void postDeferred(BoardFragment boardSimulatorFragment, Runnable runnable) {
        boardSimulatorFragment.drawerLayout.removeCallbacks(boardSimulatorFragment.deferredRunner);
        Nu deferredRunner = boardSimulatorFragment.deferredRunner;
        deferredRunner.p = runnable;
        boardSimulatorFragment.drawerLayout.postDelayed(deferredRunner, 300L);
    }

    // Nudges the horizontal scroll area to hint that it scrolls; shown at most three times.
    public static void showScrollHint(BoardFragment boardSimulatorFragment, View boardSimulatorView) {
        HostActivity activity = boardSimulatorFragment.getHostActivity();
        if (activity != null) {
            // After the first preference read the count is cached in AppUtils.showScroll, so later
            // calls skip SharedPreferences.
            Integer cachedCount = AppUtils.showScroll;
            int shownCount;
            if (cachedCount != null) {
                shownCount = cachedCount;
            } else {
                shownCount = activity.getPreferences(0).getInt("show_scroll", 0);
                AppUtils.showScroll = shownCount;
            }
            // Example: with a stored count of 2 the hint runs and stores 3; the next call sees 3
            // and does nothing.
            boolean bool = shownCount < 3;
            // The hint needs the fragment to be attached: mHost must be non-null and mAdded must
            // be set.
            if (bool && boardSimulatorFragment.mHost != null && boardSimulatorFragment.mAdded) {
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) boardSimulatorView.findViewById(R.id.scrollHint);
                if (horizontalScrollView != null) {
                    Integer cachedCurrent = AppUtils.showScroll;
                    int currentCount;
                    if (cachedCurrent != null) {
                        currentCount = cachedCurrent;
                    } else {
                        currentCount = activity.getPreferences(0).getInt("show_scroll", 0);
                        AppUtils.showScroll = currentCount;
                    }
                    // The count is persisted with apply() and mirrored into the cache, so the
                    // in-memory and stored values stay equal.
                    int newCount = currentCount + 1;
                    SharedPreferences.Editor editor = activity.getPreferences(0).edit();
                    editor.putInt("show_scroll", newCount);
                    editor.apply();
                    AppUtils.showScroll = newCount;
                    int dimension;
                    // In layout direction 0 the view is scrolled by +260 pixels; in any other
                    // direction, by -260.
                    if (activity.getResources().getConfiguration().getLayoutDirection() == 0) {
                        dimension = 260;
                    } else {
                        dimension = -260;
                    }
                    horizontalScrollView.smoothScrollBy(dimension, 0);
                    // A SmoothScrollRunnable built with the same distance runs 500 ms later, after
                    // the first smooth scroll has started.
                    boardSimulatorView.postDelayed(new SmoothScrollRunnable(horizontalScrollView, dimension, 1), 500L);
                }
            }
        }
    }

    /**
     * Adds a new, empty time diagram model to the given list and shows it. Its title is the
     * localized title plus the list size counted before the add. With two existing diagrams the
     * new one is named "<title> 2". If no context is attached, the fixed English title is used.
     */
    public static void createTimeDiagram(BoardFragment boardSimulatorFragment, ArrayList ArrayList) {
        boardSimulatorFragment.hideBottomSheet();
        int size = ArrayList.size();
        String string = "Timing Diagram";
        if (boardSimulatorFragment.getAppContext() != null) {
            string = boardSimulatorFragment.getAppContext().getString(R.string.time_diagram_title);
        }

        String str = string + " " + size;
        Iterator iterator = ArrayList.iterator();
        while (iterator.hasNext()) {
            Objects.equals(str, ((LabelGroup) iterator.next()).title);
        }

        LabelGroup timeDiagramModel = new LabelGroup(0, str, 0, new ArrayList(),
                false, 0);
        ArrayList.add(timeDiagramModel);
        boardSimulatorFragment.showTimeDiagram(timeDiagramModel);
    }

    @Override
    public final boolean onBackPressed() {
        int visible = timeDiagramToggle.getVisibility();
        boolean handled = visible == View.VISIBLE;
        if (handled) {
            timeDiagramToggle.setVisibility(View.GONE);
        }
        // Drawer step: a drawer at 8388613 that passes the l check is passed to c and given lock
        // mode 1, the same lock mode onCreateView sets.
        View findViewById = drawerLayout.f(8388613);
        boolean queEasyQuiz = findViewById != null ? DrawerLayout.l(findViewById) : false;
        if (queEasyQuiz) {
            drawerLayout.c(8388613);
            drawerLayout.setDrawerLockMode(1);
            handled = true;
        }

        FrameLayoutCustom boardSheet = bottomSheet;
        // The sheet step switches the sheet behaviour to value 4 whenever it reads any other
        // value.
        if (!handled && BottomSheetBehavior.w(boardSheet).x != 4) {
            BottomSheetBehavior.w(boardSheet).z(4);
            handled = true;
        }

        boolean panelHidden = !handled && hideBottomPanel();
        if (panelHidden) {
            handled = true;
        }

        int visible2 = timeDiagramLayout.getVisibility();
        boolean queHardQuiz = visible2 == View.VISIBLE;
        // Leaving the time diagram saves the project first, unless the file is read-only. It then
        // hides both diagram views and clears the diagram model before redrawing the board.
        if (!handled && queHardQuiz) {
            Context context = getAppContext();
            if (context != null && !AppStorage.isReadOnly(context, project.fileName)) {
                saveProject(new SaveAction(4, this));
            }
            timeDiagramLayout.setVisibility(View.GONE);
            timeDiagramPanel.setVisibility(View.GONE);
            timeDiagramLayout.setTimeDiagram(null);
            boardView.invalidate();
            handled = true;
        }

        // True when either of the two edit state lists on the board's SubCircuitElement is
        // non-empty.
        boolean hasHistory = !((ArrayList) ((SubCircuitElement) boardView.controller.board).editState.source).isEmpty()
                || !((ArrayList) ((SubCircuitElement) boardView.controller.board).editState.holder).isEmpty();
        if (!handled && hasHistory) {
            saveProject(null);
        }

        return handled;
    }

    @Override
    public final void onKeyEvent(boolean keyEvent, KeyEvent keyEvent2) {
        boardView.handleKeyEvent(keyEvent, keyEvent2);
    }

    @Override
    public final void setToolbarActionListener(ToolbarActionListener toolbarActionListener) {
        actionListener = toolbarActionListener;
    }

    @Override
    public final void setElementSelectionListener(ElementSelectionListener elementSelectionListener) {
        secondaryListener = elementSelectionListener;
    }

    /**
     * Fills a newly created editor view from the selected element and attaches listeners that
     * write changes back to it. The panel type code picks the branch. Every branch except the
     * color branch does nothing unless the selected element has the matching class. Any type code
     * outside these groups leaves the view untouched.
     */
    public final void setupElementEditor(View view, int type) {
        if (type == 39 || type == 40 || type == 41) {
            CircuitElement v2 = boardView.getSelectedElement();
            if (v2 instanceof LookupGate) {
                LookupGate gate = (LookupGate) v2;
                PLADialog editTablesView = (PLADialog) view;
                // Types 40 and 41 each set one of the two flags. Type 39 passes both as false.
                editTablesView.setTables(gate.tableA, gate.tableB,
                        type == 41, type == 40);
                PLADialog boneDialog = editTablesView;
                boneDialog.setInteractMode(true);
                editTablesView.setListener(new Da(this, gate, 4, false));
            }
        } else if (type == 50) {
            CircuitElement v3 = boardView.getSelectedElement();
            if (v3 instanceof TextLabelComponent) {
                TextLabelComponent textElement = (TextLabelComponent) v3;
                TextSetup textEditor = (TextSetup) view;
                boolean bold = textElement.bold;
                int size = textElement.size;
                String text = textElement.text;
                textEditor.size = size;
                textEditor.text = text;
                textEditor.bold = bold;
                // If the text editor has no content view yet, the values are only stored on it and
                // no refresh happens.
                if (textEditor.contentView != null) {
                    textEditor.refresh();
                }
                textEditor.setListener(new ji(this, textElement, 5, false));
            }
        } else if (type == 53 || type == 52) {
            CircuitElement v4 = boardView.getSelectedElement();
            if (v4 instanceof TimerNode) {
                TimerNode timerElement = (TimerNode) v4;
                TimerSetup timerEditor = (TimerSetup) view;
                // Makes the sheet header of the timer editor visible before loading the element's
                // seconds into it.
                timerEditor.findViewById(R.id.sound_sheet_header)
                        .setVisibility(View.VISIBLE);
                timerEditor.setData(timerElement.seconds);
                TimerSetup timerEditor2 = (TimerSetup) view;
                timerEditor2.setListener(new e1_2(5, this,
                        timerElement));
            }
        } else if (type == 35 || type == 36 || type == 38) {
            // This branch does not check the element's class. Elements other than RegisterNode,
            // InputBusElement and InputGroup start from color index 0.
            CircuitElement v5 = boardView.getSelectedElement();
            ViewGroup rootView = (ViewGroup) view.findViewById(R.id.color_setup_layout);
            rootView.setVisibility(View.VISIBLE);
            ColorPicker colorPicker = (ColorPicker) rootView.findViewById(R.id.color_neutral_option);
            int selectedIdx = 0;
            if (v5 instanceof RegisterNode) {
                selectedIdx = ((RegisterNode) v5).selectedIndex;
            } else if (v5 instanceof InputBusElement) {
                selectedIdx = ((InputBusElement) v5).colorIndex;
            } else if (v5 instanceof InputGroup) {
                selectedIdx = ((InputGroup) v5).colorIndex;
            }
            colorPicker.setSelectedColor(selectedIdx);
            // A one-element array used as a mutable holder, passed to both the picker listener and
            // the confirm click action.
            int[] selection = new int[1];
            ColorPicker picker2 = colorPicker;
            picker2.setListener(new ColorPickerListener(picker2, selection, 1));
            rootView.findViewById(R.id.color_confirm_button).setOnClickListener(new ClickAction(this, v5, selectedIdx, selection, 2));
        } else if (type == 19 || type == 22 || type == 21 || type == 18 || type == 20) {
            CircuitElement v6 = boardView.getSelectedElement();
            if (v6 instanceof ClockSource) {
                ClockSource clockElement = (ClockSource) v6;
                ViewGroup clockEditorView = (ViewGroup) view.findViewById(R.id.clock_setup_layout);
                clockEditorView.setVisibility(View.VISIBLE);
                NumberPicker frequencyPicker = (NumberPicker) clockEditorView.findViewById(R.id.frequency_picker);
                // The loop below runs over exactly these 23 entries. The current frequency is
                // formatted with the same formatFrequency call as the list entries, and the same
                // array is handed to the set button's handler.
                float[] frequencies = new float[]{0.5f, 1.0f, 1.25f, 2.0f, 2.5f, 4.0f, 5.0f, 6.25f, 10.0f, 12.5f, 20.0f, 25.0f, 40.0f, 50.0f, 62.5f, 100.0f, 125.0f, 200.0f, 250.0f, 500.0f, 1000.0f, 2000.0f, 4000.0f};
                ArrayList list = new ArrayList();
                for (int index = 0; index < 23; ++index) {
                    list.add(ClockSource.formatFrequency(frequencies[index]));
                }
                frequencyPicker.setValues(ClockSource.formatFrequency(clockElement.frequency), list);
                clockEditorView.findViewById(R.id.set_frequency_button).setOnClickListener(new ClickDispatcher2(this, clockElement, frequencies, frequencyPicker, 2));
            }
        }
    }

    /**
     * Clears the map and then records each selected element's rotation under its component id.
     * Elements with rotation 0, ElbowConnector elements and WireNode elements are skipped. If two
     * selected elements share an id, the later one wins.
     */
    public final void cacheElementColors() {
        ArrayList selectedElements = (ArrayList) boardView.getSelectedElements();
        HashMap rotationMap = savedColors;
        rotationMap.clear();
        Iterator iterator = selectedElements.iterator();
        while (iterator.hasNext()) {
            CircuitElement element = (CircuitElement) iterator.next();
            if (element.rotation != 0 && !(element instanceof ElbowConnector) && !(element instanceof WireNode)) {
                rotationMap.put(element.componentId, element.rotation);
            }
        }
    }

    /**
     * Renders the board on the circuit background color and writes it as PNG at quality 100 to the
     * document behind the given handle; errors show the save error message.
     */
    public final void saveBitmapPng(ji exportFile) {
        try {
            // A null context or any failure while opening or writing the document lands in the
            // catch below, so the success message appears only after the PNG was fully written.
            Bitmap exportBitmap = boardView.createBitmap(getAppContext().getColor(R.color.circuit_background));
            ContentResolver resolver = getAppContext().getContentResolver();
            OutputStream outputStream = new FileOutputStream(resolver.openFileDescriptor((Uri) exportFile.q, "w")
                    .getFileDescriptor());
            exportBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (Throwable e) {
            e.printStackTrace();
            showSaveError();
            return;
        }

        showMessage(2131755202);
    }

    public final void showSaveError() {
        showMessage(R.string.save_image_error);
    }

    /**
     * Works like saveBitmapPng but renders the time diagram layout instead of the board. Any
     * failure shows the save error message, and success shows the same message as the board
     * export.
     */
    public final void saveTimeDiagramPng(ji exportFile) {
        try {
            Bitmap exportBitmap = timeDiagramLayout.createBitmap(getAppContext().getColor(R.color.circuit_background));
            ContentResolver resolver = getAppContext().getContentResolver();
            OutputStream outputStream = new FileOutputStream(resolver.openFileDescriptor((Uri) exportFile.q, "w")
                    .getFileDescriptor());
            exportBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (Throwable e) {
            e.printStackTrace();
            showSaveError();
            return;
        }

        showMessage(2131755202);
    }

    /**
     * Reads three pixel sizes and two colors from resources. The GridProperties constructor takes
     * them in this order: separation, big-square color, dot radius, small-square color, dot
     * spacing, gridStyle. Keep this argument order when editing.
     */
    public final GridProperties createGridProperties() {
        int dimPixels = getAppResources().getDimensionPixelSize(R.dimen.grid_solid_separation);
        int spacing = getAppResources().getDimensionPixelSize(R.dimen.grid_dot_spacing);
        int dotRadius = getAppResources().getDimensionPixelSize(R.dimen.grid_dot_radius);
        int dashPx = getAppContext().getColor(R.color.grid_big_square);
        int lineColor = getAppContext().getColor(R.color.grid_small_square);
        return new GridProperties(dimPixels, dashPx, dotRadius, lineColor, spacing, gridStyle);
    }

    /**
     * Returns -1 when nothing is selected. Otherwise it returns the element's own type index,
     * except that an AndGateComponent, OrGate, StatusChip or NorGate with an input pin named "in2"
     * reports 14, 15, 16 or 17. For example, an OrGate with an "in2" pin gives 15.
     */
    public final int getSelectedElementType() {
        CircuitElement element = boardView.getSelectedElement();
        if (element == null) {
            return -1;
        }
        int typeIndex = element.getTypeIndex();

        if (element instanceof AndGateComponent ) {
            if (element.findInputPin("in2") != null) {
                typeIndex = 14;
            }
        } else if (element instanceof OrGate ) {
            if (element.findInputPin("in2") != null) {
                typeIndex = 15;
            }
        } else if (element instanceof StatusChip ) {
            if (element.findInputPin("in2") != null) {
                typeIndex = 16;
            }
        } else if (element instanceof NorGate && element.findInputPin("in2") != null) {
            typeIndex = 17;
        }

        return typeIndex;
    }

    public final void hideBottomSheet() {
        FrameLayoutCustom boardSheet = bottomSheet;
        (BottomSheetBehavior.w(boardSheet)).z(4);
        hideBottomPanel();
    }

    /**
     * Hides every child of the sheet body, so openElementEditor can then show only the panel
     * scroll view.
     */
    public final void hideElementPanels() {
        FrameLayout elementContainer = elementSheetContainer;
        int childCount = elementContainer.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            elementContainer.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only if the panel was visible and has just been hidden; onBackPressed uses this
     * to count the press as handled. Resetting the editor scroll is posted, so it runs after the
     * visibility change.
     */
    public final boolean hideBottomPanel() {
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.setVisibility(View.GONE);
            ScrollView bottomPanelScroll = (ScrollView) bottomPanel.findViewById(R.id.sv_element_editor);
            bottomPanelScroll.post(new ScrollToTopTask(bottomPanelScroll, 1));
            if (scrollPending) {
                scrollPending = false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPremiumStatusChanged() {
    }

    /**
     * Saving is enabled only when the saved and current versions differ and the project file is
     * not read-only. Right after saveProject makes the two versions equal, this disables saving.
     */
    public final void updateSavingEnabled() {
        ToolbarContainer toolbarView = toolbar;
        Context context = toolbarView.getContext();
        AppInfoDataSource editState = ((SubCircuitElement) boardView.controller.board).editState;
        boolean queHardQuiz = false;
        boolean isEmpty2 = editState.savedVersion != editState.currentVersion;
        if (isEmpty2) {
            String fileName = project.fileName;
            if (!AppStorage.isReadOnly(context, fileName)) {
                queHardQuiz = true;
            }
        }

        toolbarView.setSavingEnabled(queHardQuiz);
    }

    @Override
    public final void onBillingReady() {
    }

    /**
     * Reports whether adding requestedAdded elements would push the count over the limit: 17 for
     * read-only files, 8 otherwise. For example, a read-only file with 15 elements asking for 3
     * gives 18 > 17, so the result is true; a writable file with 8 elements asking for 0 gives
     * false.
     */
    public final boolean canAddElements(HostActivity activity, int requestedAdded) {
        CircuitFile boardProject = project;
        return AppStorage.isReadOnly(activity, boardProject.fileName) ? boardView.getElementsCount() + requestedAdded > 17 : boardView.getElementsCount() + requestedAdded > 8;
    }

    public int tickCounter;
    public float elapsedTime;
    public float tickIncrement;
    public final SettingsActionHandler tickRunnable;

    /**
     * Does nothing unless the diagram is running. The counter is pre-incremented, so the first
     * tick shows 1. With tickIncrement 0.5, three ticks show counter 3 and elapsed time 1.5. The
     * diagram layout advances before the board time does.
     */
    public final void tickTimeDiagram() {
        if (!timeDiagramRunning) {
            return;
        }

        int counter = ++tickCounter;
        elapsedTime += tickIncrement;
        tickCountView.setText(String.valueOf(counter));
        timeValueView.setText(BoolArrays.formatTime(elapsedTime));

        timeDiagramLayout.advance(tickRunnable);
        boardView.advanceTime();
    }

    /**
     * Hides the sheet and the panel first, so the diagram is not covered by an open editor.
     */
    public final void showTimeDiagram(LabelGroup model) {
        hideBottomSheet();
        timeDiagramLayout.setTimeDiagram(model);
        timeDiagramLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPremiumGranted() {
        // The overlay is dismissed only when the helper exists, the fragment has a view, and a
        // host activity is attached.
        ViewGroup overlayRoot = (ViewGroup) mView;
        HostActivity activity = getHostActivity();
        if (hintOverlay != null && overlayRoot != null && activity != null) {
            OverlayHelper.dismiss(activity, overlayRoot);
        }
    }

    /**
     * Sets the text, marks the bar pressed, and posts the reset runnable after 100 ms. A second
     * call within that window posts the runnable again.
     */
    public final void showMessage(int messageResId) {
        if (busyState == 3) {
            return;
        }

        messageView.setText(messageResId);
        FrameLayout messageBar = this.messageBar;
        messageBar.setPressed(true);
        messageBar.postDelayed(messageResetRunnable, 100L);
    }

    /**
     * Saving is skipped without a context, for read-only files, or when an existing project file
     * failed to load. The saved version is marked
     * first, so updateSavingEnabled at the end disables saving.
     */
    public final void saveProject(SaveAction action) {
        CircuitFile file;
        Context context = getAppContext();
        if (context != null && !loadFailed && !AppStorage.isReadOnly(context, project.fileName)) {
            showMessage(R.string.project_saving);
            BoardView saveFrom = boardView;
            AppInfoDataSource state = ((SubCircuitElement) saveFrom.controller.board).editState;
            // The saved version is set before the write, so the edit state counts as saved even
            // while the write is still in progress.
            state.savedVersion = state.currentVersion;

            project.elementsCount = boardView.getElementsCount();
            project.connectionsCount = boardView.getConnectionsCount();
            project.circuit = boardView.getCircuitCreator();
            file = project;
            // The circuit's name is overwritten with the project name, so a saved circuit always
            // carries the project's current name.
            file.circuit.circuitName = file.name;
            file.modified = new Date();
            project.status = 0;
            project.scale = boardView.getScale();
            project.scrollX = boardView.getScrollXModel();
            project.scrollY = boardView.getScrollYModel();
            // The file is written into the projects directory. onBackPressed and
            // onSaveInstanceState pass a null action here.
            AppStorage.save(action, project, new File(AppStorage.getProjectsDir(context)), null);
            updateSavingEnabled();
        }
    }

    public final void setSelectionMode(ToolMode mode) {
        boardView.setSelectionMode(mode);
    }

    /**
     * An elementType of -1 opens nothing in either mode, which matches what getSelectedElementType
     * returns when nothing is selected. In panel mode, if the sheet reads 3, the call only
     * switches it to 4 and sets pendingSheetCollapse; nothing opens in that case. In sheet mode,
     * the sheet is set to 3 and the editor title is shown as a message.
     */
    public final void openElementEditor(int elementType) {
        if (useBottomPanel) {
            if (BottomSheetBehavior.w(bottomSheet).x == 3) {
                pendingSheetCollapse = true;
                BottomSheetBehavior.w(bottomSheet).z(4);
                return;
            }

            if (elementType != -1) {
                ViewGroup panelContainer = (ViewGroup) bottomPanel.findViewById(R.id.bottom_sheet_content);
                bottomPanel.setVisibility(View.VISIBLE);
                int stringRes = PanelFactory.getTitle(elementType);
                TextView panelTitle = (TextView) bottomPanel.findViewById(R.id.panel_title);
                panelTitle.setText(stringRes);
                // Old editor views are removed before the new one is added, so the container holds
                // at most one editor.
                panelContainer.removeAllViews();
                View panel = PanelFactory.createPanel(panelContainer, elementType);
                panelContainer.addView(panel);
                setupElementEditor(panel, elementType);
            }
        } else {
            if (elementType != -1) {
                hideElementPanels();
                ViewGroup container = (ViewGroup) elementSheetContainer.findViewById(R.id.panel_scroll_view);
                container.setVisibility(View.VISIBLE);
                ViewGroup panelContainer = (ViewGroup) container.findViewById(R.id.panel_container);
                panelContainer.removeAllViews();
                View panel = PanelFactory.createPanel(container, elementType);
                panelContainer.addView(panel);
                BottomSheetBehavior.w(bottomSheet).z(3);
                showMessage(PanelFactory.getTitle(elementType));
                setupElementEditor(panel, elementType);
            }
        }
    }

    /**
     * Stops the running diagram and resets the board's simulation runner and clock to zero and
     * unpaused. When optimize is true, it logs an analytics event and shows the given diagram. If
     * no host activity is attached in that case, it returns before the selection mode and the
     * clock are reset.
     */
    public final void closeTimeDiagram(LabelGroup timeDiagram, boolean optimize) {
        timeDiagramPanel.setVisibility(View.GONE);
        timeDiagramRunning = false;
        if (optimize) {
            HostActivity activity = getHostActivity();
            if (activity == null) {
                return;
            }

            Analytics.logEvent(activity, 5);
            showTimeDiagram(timeDiagram);
        }

        setSelectionMode(ToolMode.SELECT_ELEMENT);
        BoardView controller2 = boardView;
        controller2.simulationRunner.running = false;
        SimulationClock controller = controller2.simulationClock;
        controller.elapsedTime = 0L;
        controller.paused = false;
        controller.startTime = 0L;
    }

    /**
     * Writes two labels: the scale as "1 : x unit", with at most two decimals, and the time per
     * grid as 16 divided by the board's real time. For example, a real time of 0.5 gives "32.0ms",
     * and 0.01 gives 1600, which becomes "1.6s". Nothing happens without a context.
     */
    public final void updateTimeDiagramInfo(ViewGroup toolbarContainer) {
        if (getAppContext() != null) {
            DecimalFormat decimalFormat = new DecimalFormat("###.##");
            ((TextView) toolbarContainer.findViewById(R.id.button_show_dimension)).setText("1 : " + decimalFormat.format(boardView.getRealTime()) + " " + getAppContext().getString(R.string.time_diagram_grid_unit));
            TextView timeElapsedLabel = (TextView) toolbarContainer.findViewById(R.id.button_reset_history);
            StringBuilder builder = new StringBuilder();
            builder.append(getAppContext().getString(R.string.time_diagram_time).toUpperCase());
            builder.append(": ");
            float currentRealTime = 16 / boardView.getRealTime();
            String unit = "ms";
            if (currentRealTime >= 1000) {
                currentRealTime /= 1000;
                unit = "s";
            }

            builder.append(currentRealTime + unit);
            timeElapsedLabel.setText(builder.toString());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_simulator, container, false);

        Bundle args = mArguments;
        String projectName = args.getString("project_name");
        boardView = root.findViewById(R.id.circuit_board);
        toolbar = root.findViewById(R.id.top_main_container);
        bottomSheet = root.findViewById(R.id.bottom_sheet);
        drawerLayout = root.findViewById(R.id.parent_layout);
        topControls = root.findViewById(R.id.top_row_container);
        bottomPanel = root.findViewById(R.id.bottom_sheet_panel);
        timeDiagramPanel = root.findViewById(R.id.time_diagram_top_panel);
        timeDiagramLayout = root.findViewById(R.id.timeDiagramLayout);
        dimOverlay = root.findViewById(R.id.elementSheetOverlay);
        timeDiagramToggle = root.findViewById(R.id.goto_settings_tv);
        elementsPanel = root.findViewById(R.id.drawer_layout);
        SimulatorClickListener clickListener = new SimulatorClickListener(this, 2);
        dimOverlay.setOnClickListener(clickListener);
        timeValueView = timeDiagramPanel.findViewById(R.id.top_time_label);
        tickCountView = timeDiagramPanel.findViewById(R.id.top_tick_label);
        elementPanel = root.findViewById(R.id.bottom_container);
        paramsPanel = root.findViewById(R.id.button_restore_scale);

        root.findViewById(R.id.button_premium).setOnClickListener(new SimulatorClickListener(this, 0));

        // The contains check keeps the callback from being registered twice when the view is
        // created again.
        ArrayList bottomSheetListeners = BottomSheetBehavior.w(bottomSheet).G;
        if (!bottomSheetListeners.contains(sheetCallback)) {
            bottomSheetListeners.add(sheetCallback);
        }

        bottomSheet.setListener(new DefaultSheetListener(4));
        Resources resources = Resources.getSystem();
        resources.getConfiguration();

        toolbar.setInterface(toolbarListener);

        drawerLayout.setDrawerLockMode(1);
        drawerLayout.a(drawerListener);

        topControls.setInterface(topControlsListener);
        topControls.setCheckedItems(new int[0], R.id.panel_grid);
        topControls.setRippleRemoved(new int[]{R.id.panel_grid,
                R.id.panel_flybgx, R.id.panel_flipy, R.id.panel_center});

        elementSheetContainer = root.findViewById(R.id.bottom_sheet_body);
        ElementsLayout elementsLayout = root.findViewById(R.id.drawer_content);
        elementsLayout.setInterface(new SimulatorActionHandler(this,0));

        projectNameView = root.findViewById(R.id.project_name_tv);

        hintOverlay = new OverlayHelper(getHostActivity(), (ViewGroup) root, new SettingsActionHandler(this, 0));
        messageView = root.findViewById(R.id.undo_tv);
        messageBar = root.findViewById(R.id.undo_bar);

        // Must run before createGridProperties at the setGridProperties call below, which reads
        // gridStyle.
        gridStyle = AppUtils.getUnits(getHostActivity());

        root.findViewById(R.id.button_main_help)
                .setOnClickListener(new SimulatorClickListener(this, 1));

        // If loading fails, a placeholder project with an empty circuit is built under the same
        // name. loadFailed is set only when the file exists, so a name with no file on disk can
        // still be saved.
        try {
            project = AppStorage.load(new File(AppStorage.getProjectsDir(root.getContext()) + "/" + projectName), projectName);
        } catch (Throwable e) {
            loadFailed = new File(AppStorage.getProjectsDir(root.getContext()) + "/" + projectName).exists();
            CircuitFile element = new CircuitFile();
            project = element;
            element.fileName = projectName;
            element.name = projectName;
            element.modified = new Date();
            project.circuit = new CircuitStrategy(0L, 0, 0, projectName, new ArrayList(), new ArrayList(), new HashMap(), 0, new ArrayList());
        }

        projectNameView.setText(project.name);
        // The circuit is loaded before grid, preferences, listener and scale are applied to the
        // board.
        boardView.loadCircuit(project.circuit);
        boardView.setGridProperties(createGridProperties());
        boardView.setSnappingEnabled(AppUtils.getEnableSnapping(getHostActivity()));
        boardView.setVibrateOnPath(AppUtils.getEnableVibration(getHostActivity()));
        boardView.setLabelsVisible(AppUtils.getLabelsVisible(getHostActivity()));
        boardView.setListener(boardListener);
        boardView.setGridVisibility(AppUtils.getShowGrid(getHostActivity()));
        boardView.setScale(project.scale);
        boardView.addOnLayoutChangeListener(new MultiLayoutChangeListener(1, this));
        updateTimeDiagramInfo((ViewGroup) root);

        TextView timeDiagramButton = (TextView) root.findViewById(2131296495);
        timeDiagramButton.setOnClickListener(new MultiClickListener(5, this, timeDiagramButton));

        showMessage(2131755759);
        boardListener.init();

        useBottomPanel = AppUtils.getBoolResource(root.getContext());
        timeDiagramLayout.setListener(new SimulatorActionHandler(this, 1));

        // Hides the icons for element kinds whose availability check reports them locked.
        if (ElementAvailability.isLocked(8)) {
            root.findViewById(R.id.seg7_img).setVisibility(View.INVISIBLE);
        }

        if (ElementAvailability.isLocked(5)) {
            root.findViewById(R.id.logic_button_img).setVisibility(View.INVISIBLE);
        }

        if (ElementAvailability.isLocked(2)) {
            root.findViewById(R.id.display_controls_img).setVisibility(View.INVISIBLE);
        }

        if (ElementAvailability.isLocked(1)) {
            root.findViewById(R.id.clock_source_img).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.regular_clock_img).setVisibility(View.INVISIBLE);
        }

        if (ElementAvailability.isLocked(6)) {
            root.findViewById(R.id.input_bus_img).setVisibility(View.INVISIBLE);
        }

        root.postDelayed(new DelayedViewRunnable(this, 0), 1000L);
        toolbarView = root.findViewById(2131297041);
        LoadingScreen loadingView = root.findViewById(R.id.splash_view);
        projectLoaded = savedInstanceState != null && savedInstanceState.getBoolean("project_loaded");

        // The loading screen is considered only for projects with more than 5 elements and more
        // than 5 connections, on a first creation with an activity attached. It is then shown only
        // if the cached "show_loading" preference (default false) is true and flag 8 is not set.
        // For example, 6 elements, 10 connections and the preference true shows the screen.
        boolean showLoadingScreen = (project.elementsCount > 5 && project.connectionsCount > 5) && !projectLoaded && getHostActivity() != null;

        if (showLoadingScreen) {
            Activity activity = getHostActivity();
            Boolean cachedValue = AppUtils.showLoading;
            boolean isEnabled;
            if (cachedValue != null) {
                isEnabled = cachedValue;
            } else {
                isEnabled = activity.getPreferences(0).getBoolean("show_loading", false);
                AppUtils.showLoading = isEnabled;
            }

            showLoadingScreen = isEnabled && !BoolArrays.isSet(getHostActivity(), 8);
        }

        // Showing the loading screen returns early, so the 600 ms runnable below is not posted on
        // that path.
        if (showLoadingScreen) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.show(project.name, project.elementsCount, project.connectionsCount, new MultiClickListener(6, this, root));
            projectLoaded = true;
            return root;
        }

        if (!BoolArrays.isSet(getHostActivity(), 8)) {
            root.postDelayed(new Nu(this, root, 16, false), 600L);
        }

        projectLoaded = true;
        return root;
    }

    @Override
    public final void onPause() {
        // Stops board services, closes a running time diagram without showing it, and unregisters
        // from premium updates. It sets mCalled directly, as onResume and onConfigurationChanged
        // do.
        boardView.stopServices();
        if (timeDiagramRunning) {
            closeTimeDiagram(null, false);
        }

        PremiumState.listeners.remove(this);
        mCalled = true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public final void onResume() {
        // Mirrors onPause: it restarts board services and registers this fragment for premium
        // updates again.
        boardView.startServices();
        PremiumState.listeners.add(this);
        mCalled = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the loaded flag and saves the project. The save still respects the read-only and
        // failed-load checks in saveProject.
        outState.putBoolean("project_loaded", projectLoaded);
        saveProject(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Export of the board as a PNG image.
            if (resultCode != -1) {
                showMessage(R.string.image_not_exported_cancelled);
                return;
            }

            if (data == null) {
                showSaveError();
                return;
            }

            Uri imageUri = data.getData();
            if (imageUri == null) {
                showSaveError();
                return;
            }

            if (getAppContext() != null) {
                ji exportFile = ji.n(getAppContext(), imageUri);
                // The new document is named after the project.
                ji imageFile = exportFile.k("image/png", project.name);
                if (imageFile == null) {
                    showSaveError();
                    return;
                }

                try {
                    saveBitmapPng(imageFile);
                } catch (Throwable e) {
                    showSaveError();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode != -1) {
                showMessage(R.string.image_not_exported_cancelled);
                return;
            }

            if (data == null) {
                showSaveError();
                return;
            }

            Uri diagramUri = data.getData();
            if (diagramUri == null) {
                showSaveError();
                return;
            }

            if (getAppContext() != null) {
                ji exportFile = ji.n(getAppContext(), diagramUri);
                LabelGroup timeDiagram = timeDiagramLayout.getTimeDiagram();
                if (timeDiagram == null) {
                    showSaveError();
                    return;
                }

                // The document name joins the project name and the diagram title with ": ".
                ji imageFile = exportFile.k("image/png", project.name + ": " + timeDiagram.title);
                if (imageFile == null) {
                    showSaveError();
                    return;
                }

                try {
                    saveTimeDiagramPng(imageFile);
                } catch (Throwable e) {
                    showSaveError();
                }
            }
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Only sets mCalled; configuration changes trigger no other work here.
        mCalled = true;
    }

}
