/*
 * Runs the circuit editor screen. onCreateView binds the views and listeners, loads the named
 * project from storage or builds an empty one if that fails, and pushes it and the device
 * preferences into the BoardView. It then decides whether to show a loading screen. After that,
 * back presses, toolbar actions and element selection open and close panels; isCompactLayout
 * chooses between a separate settings sheet and a panel inside the bottom sheet. Saving and every
 * export first call syncProjectData, so projectData matches the board before AppStorage writes it.
 * Recording a time diagram advances counters in tickSimulation only while timeDiagramRunning is
 * set, and stopTimeDiagram resets the board's simulation clock.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.jallevex.logiccircuitsimulatorpro.ui.ColorPicker;
import com.jallevex.logiccircuitsimulatorpro.ui.Control;
import com.jallevex.logiccircuitsimulatorpro.ui.ElementsLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.FrameLayoutCustom;
import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;
import com.jallevex.logiccircuitsimulatorpro.ui.InsertProjectLayout;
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
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import consent.BoardContext;
import app.callbacks.PermissionState;
import app.circuit.BoardComponentList;
import app.circuit.FeatureFlags;
import app.circuit.ToolMode;
import app.circuit.SubCircuitElement;
import app.circuit.SimulationClock;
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
import app.dialog.AlertBuilderFactory;
import library.LibraryTab;
import board.GridProperties;
import util.BoolArrays;
import hit.ElementHit;
import hit.HitInfo;
import app.host.HostActivity;
import android.view.ViewGroup.MarginLayoutParams;
import androidx.documentfile.provider.DocumentFile;
import app.model.CircuitStrategy;
import app.panels.SettingsPanelFactory;
import app.premium.PremiumListener;
import app.premium.PremiumState;
import app.premium.TimeConstants;
import storage.AppStorage;
import storage.CircuitFile;
import model.LabelGroup;
import app.overlay.OverlayHelper;
import app.util3.Analytics;
import app.util.DeviceUtils;
import element.CircuitElement;

/**
 * The fragment is a PremiumListener, but it is only in PremiumState.listeners between onResume and
 * onPause, so premium callbacks reach it only while it is resumed.
 */
public class EditorFragment extends BaseFragment implements PremiumListener {

    /**
     * Bound in onCreateView. Nearly every method below dereferences it, so none of them may run
     * before the view has been created.
     */
    public BoardView boardView;
    public ToolbarContainer toolbar;
    public FrameLayoutCustom bottomSheet;
    public View dimOverlay;
    public DrawerLayout drawerLayout;
    public TopControlsLayout topControls;
    public ViewGroup settingsSheet;
    public TimeDiagramLayout timeDiagramLayout;
    public ViewGroup timeDiagramContainer;
    public View fitButton;
    public ViewGroup selectionPanel, extraPanel;
    public View dismissPanel;
    public CircuitExploreDialog exploreDialog;
    public View helpPanel;
    public View hintPanel;
    public FrameLayout bottomContainer;
    public ElementsLayout elementsPanel;
    public EditText projectNameEdit;
    public TextView titleText, statusText;
    public FrameLayout statusContainer;
    /**
     * Holds the status text that showStatus defers while statusMode is 3. It also stores the
     * current status text just before a bottom-sheet panel replaces it.
     */
    public String pendingStatus;
    public OverlayHelper tutorialOverlay;
    public TextView realTimeText, stepCountText;
    /**
     * Each flag is set when a panel request finds the bottom sheet expanded and collapses it
     * instead of opening the panel. sheetExpandedPending comes from showInsertProjectPanel and
     * sheetCollapsePending from showElementSettings.
     */
    public boolean sheetExpandedPending, sheetCollapsePending;
    /**
     * Cleared by hideSettingsPanel whenever it hides the settings sheet.
     */
    public boolean sheetClosePending;
    public ToolbarActionListener menuListener;
    public BoardContext selectionPanelFactory;
    public ElementSelectionListener toolbarListener;
    public View fabView;
    /**
     * showStatus compares this with 3: at that value the status is stored in pendingStatus instead
     * of being displayed.
     */
    public int statusMode;
    public View ratePanel;
    public ElementSelectionListener screenListener;
    /**
     * Replaced, not mutated, by captureSelection with a map from hit id to the action its element
     * created. It is empty when nothing was captured.
     */
    public HashMap selectionState = new HashMap();

    /**
     * Maps componentId to rotation for selected elements whose rotation is nonzero;
     * captureSelection clears and refills it.
     */
    public final HashMap selectedValues = new HashMap();

    /**
     * The project being edited. syncProjectData overwrites its counts, circuit, date, zoom and
     * scroll from the board before every save or text export.
     */
    public CircuitFile projectData;
    private boolean loadFailed;

    /**
     * Starts at 1 and is replaced in onCreateView by DeviceUtils.getUnits before
     * createGridProperties reads it.
     */
    public int gridStyle = 1;
    /**
     * Maps element type index to the id of its control in the elements panel. The constructor
     * fills it, and updateControlsPro walks its values.
     */
    public final LookupMap controlIds;

    /**
     * One shared runnable that postHideRunnable reuses, so at most one delayed post of it sits on
     * the drawer's queue.
     */
    public final Nu hideRunnable = new Nu(this, 13);

    public final ScreenCallbacks panelListener = new ScreenCallbacks(this, 5);
    public final SheetCallback sheetCallback = new SheetCallback(this);
    public final EditorCallbacks toolbarActions = new EditorCallbacks(this);
    public final DrawerStateListener drawerListener = new DrawerStateListener(this, 0);
    public boolean isCompactLayout;
    public final ActionClickListener dimClickListener = new ActionClickListener(this, 5);
    public final ScreenCallbacks insertProjectListener = new ScreenCallbacks(this, 3);
    /**
     * Refreshed in onResume and onRequestPermissionsResult: true when BoolArrays.checkPermission
     * returns 0 for RECORD_AUDIO.
     */
    public boolean audioPermissionGranted;
    public final LibraryTab boardListener = new LibraryTab(this);
    public View loadingView;
    public final ScreenCallbacks icSetupListener = new ScreenCallbacks(this, 2);
    public final ViewStateRunnable statusRunnable = new ViewStateRunnable(this, 0);
    /**
     * Set to true whenever the permission state is re-read with a host present.
     */
    public boolean permissionRequested;

    /**
     * While true, onBackPressed returns false at once and closes nothing.
     */
    public boolean handlingBack = false;
    /**
     * Written to the saved state and read back on recreation. A restored true value stops the
     * loading screen from being shown again for the same project.
     */
    public boolean projectLoaded;

    /**
     * Gates tickSimulation. It is cleared by stopTimeDiagram, which onPause also calls while a
     * recording runs.
     */
    public boolean timeDiagramRunning;
    public boolean diagramActive;

    /**
     * tickCount grows by one and elapsedTime by timeStep on each tick. With timeStep 0.5, four
     * ticks give a count of 4 and an elapsed time of 2.0.
     */
    public int tickCount = 0;
    public float elapsedTime = 0.0f;
    public float timeStep = 0f;
    /**
     * Wall-clock milliseconds taken when the fragment's view is first created, and restored from
     * saved state on recreation, so it keeps the first start time.
     */
    public long startTimestamp;
    public final EditorCallbacks timeDiagramCallback = new EditorCallbacks(this);
    public final ProgressRunnable exportRunnable = new ProgressRunnable(this, 0);


    /**
     * Only builds controlIds. Views are not touched until onCreateView.
     */
    public EditorFragment() {
        // Control view ids keyed by element type
        LookupMap ids = new LookupMap();
        // A flat list of pairs: even positions hold type indexes and odd positions hold view ids.
        // Keys 14 to 17 are the values selectedElementKind returns for the three-input gate
        // variants.
        int[] pairs = {
                14, R.id.element_and3, 15, R.id.element_or3, 16, R.id.element_nand3, 17, R.id.element_nor3,
                30, R.id.element_sr_ff, 31, R.id.element_d_ff, 32, R.id.element_t_ff, 33, R.id.element_jk_ff,
                25, R.id.element_sr_latch, 27, R.id.element_d_latch, 29, R.id.element_t_latch, 28, R.id.element_jk_latch,
                26, R.id.element_gated_sr_latch, 38, R.id.element_14seg, 39, R.id.element_pla, 40, R.id.element_pla_and,
                41, R.id.element_pla_or, 51, R.id.element_tristate, 43, R.id.element_mux4, 44, R.id.element_mux8,
                45, R.id.element_mux16, 47, R.id.element_demux4, 48, R.id.element_demux8, 49, R.id.element_demux16,
                54, R.id.in_adder, 57, R.id.element_sensor_4ch, 56, R.id.element_volume_keys, 65, R.id.element_microphone
        };
        // Runs length / 2 times, pairing pairs[2i] with pairs[2i+1]. For example, i = 1 maps 15 to
        // element_or3. A trailing odd entry would be ignored.
        for (int i = 0; i < pairs.length / 2; i++) {
            ids.put(pairs[2 * i], pairs[2 * i + 1]);
        }
        controlIds = ids;
        new ViewStateRunnable(this, 1);
    }

    /**
     * Removes any pending post of the shared runnable, stores the new action in it, then posts it
     * again with a 300 ms delay. Calls made in quick succession leave a single pending post, which
     * carries the action from the latest call.
     */
    public static void postHideRunnable(EditorFragment fragment, Runnable action) {
        View drawer = fragment.drawerLayout;
        Nu hideRunnable = fragment.hideRunnable;
        // Removing first matters: an earlier post still in the queue would otherwise run with the
        // action just stored for this call.
        drawer.removeCallbacks(hideRunnable);
        hideRunnable.p = action;
        fragment.drawerLayout.postDelayed(hideRunnable, 300L);
    }

    // Briefly scrolls the strip to hint that it is scrollable, at most three times
    public static void maybeShowScrollHint(EditorFragment fragment, View view) {
        HostActivity host = fragment.getHostActivity();
        if (host != null) {
            // DeviceUtils.cachedScrollHints caches the "show_scroll" preference. Only the first
            // lookup in the process reads SharedPreferences, and that lookup fills the cache.
            Integer cached = DeviceUtils.cachedScrollHints;
            int shownCount;
            if (cached != null) {
                shownCount = cached;
            } else {
                shownCount = host.getPreferences(Context.MODE_PRIVATE).getInt("show_scroll", 0);
                DeviceUtils.cachedScrollHints = shownCount;
            }
            // The hint runs while fewer than three have been shown and the fragment is attached.
            // At a count of 2 it runs once more and stores 3, and later calls skip it.
            if (shownCount < 3 && fragment.isAdded()) {
                HorizontalScrollView scrollView = view.findViewById(R.id.elements_scroll);
                if (scrollView != null) {
                    Integer cachedAgain = DeviceUtils.cachedScrollHints;
                    int currentCount;
                    if (cachedAgain != null) {
                        currentCount = cachedAgain;
                    } else {
                        currentCount = host.getPreferences(Context.MODE_PRIVATE).getInt("show_scroll", 0);
                        DeviceUtils.cachedScrollHints = currentCount;
                    }
                    // apply() writes the preference asynchronously. Setting the cache straight
                    // away means a call made before the write finishes still sees the new count.
                    int newCount = currentCount + 1;
                    SharedPreferences.Editor editor = host.getPreferences(Context.MODE_PRIVATE).edit();
                    editor.putInt("show_scroll", newCount);
                    editor.apply();
                    DeviceUtils.cachedScrollHints = newCount;
                    int offset;
                    // In a left-to-right layout a positive offset moves the strip toward its end;
                    // right-to-left layouts need the sign flipped to move the same visual way.
                    if (host.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                        offset = 460;
                    } else {
                        offset = -460;
                    }
                    scrollView.smoothScrollBy(offset, 0);
                    // The follow-up scroll, built with the same offset, is posted on the view and
                    // runs one second after the first one starts.
                    view.postDelayed(new SmoothScrollRunnable(scrollView, offset, 0), 1000L);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showExportError();
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    showExportError();
                    return;
                }
                if (getAppContext() != null) {
                    // The file is created inside the tree the user picked and named after the
                    // project. createFile returns null when the provider cannot create it, which
                    // the next check turns into an error.
                    DocumentFile fileTarget = DocumentFile.fromTreeUri(getAppContext(), uri)
                            .createFile("text/plain", projectData.name);
                    if (fileTarget == null) {
                        showExportError();
                        return;
                    }

                    try {
                        // The status is set and the board synced before saving, so the written
                        // data matches what is on screen.
                        showStatus(R.string.exporting);
                        syncProjectData();
                        // Passes a file descriptor and no directory, the reverse of
                        // saveProjectIfNeeded. Anything thrown while opening the descriptor or
                        // saving shows the export error.
                        AppStorage.save(new EditorCallbacks(this), projectData, null,
                                getAppContext().getContentResolver().openFileDescriptor(fileTarget.getUri(), "w").getFileDescriptor());
                    } catch (Throwable ex) {
                        showExportError();
                    }
                }
            } else {
                showStatus(R.string.export_canceled);
            }
            return;
        }

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showExportError();
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    showExportError();
                    return;
                }

                if (getAppContext() != null) {
                    DocumentFile fileTarget = DocumentFile.fromTreeUri(getAppContext(), uri)
                            .createFile("image/png", projectData.name);

                    if (fileTarget == null) {
                        showExportError();
                        return;
                    }

                    try {
                        // exportBoardImage catches its own failures; this catch covers anything
                        // thrown around it.
                        exportBoardImage(fileTarget);
                    } catch (Throwable ex) {
                        showExportError();
                    }
                }
            } else {
                showStatus(R.string.export_canceled);
            }
            return;
        }

        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showExportError();
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    showExportError();
                    return;
                }

                if (getAppContext() != null) {
                    DocumentFile fileTarget = DocumentFile.fromTreeUri(getAppContext(), uri);
                    // The diagram is needed for its name, so with no diagram open the export stops
                    // before any file is created.
                    LabelGroup diagram = timeDiagramLayout.getTimeDiagram();
                    if (diagram == null) {
                        showExportError();
                        return;
                    }
                    // Combines project and diagram names; a project "Adder" and a diagram "Timing
                    // Diagram 0" give "Adder: Timing Diagram 0".
                    fileTarget = fileTarget.createFile("image/png", projectData.name + ": " + diagram.name);
                    if (fileTarget == null) {
                        showExportError();
                        return;
                    }
                    try {
                        exportTimeDiagramImage(fileTarget);
                    } catch (Throwable ex) {
                        showExportError();
                    }
                }
            } else {
                showStatus(R.string.export_canceled);
            }
        }
    }

    /**
     * Returns the selected element's type index, or -1 when nothing is selected. An AND, OR,
     * StatusChip or NOR element that has an "in2" input pin is reported as 14, 15, 16 or 17
     * instead, matching the three-input keys in controlIds. For example, an OrGate with "in2"
     * yields 15.
     */
    public final int selectedElementKind() {
        CircuitElement element = boardView.getSelectedElement();
        int typeIndex = -1;
        if (element != null) {
            typeIndex = element.getTypeIndex();
            if (element instanceof AndGateComponent) {
                if (element.findInputPin("in2") != null) {
                    typeIndex = 14;
                }
            }
            else if ( element instanceof OrGate) {
                if (element.findInputPin("in2") != null) {
                    typeIndex = 15;
                }
            }
            else if (element instanceof StatusChip) {
                if (element.findInputPin("in2") != null) {
                    typeIndex = 16;
                }
            }
            else if (element instanceof NorGate) {
                if (element.findInputPin("in2") != null) {
                    typeIndex = 17;
                }
            }
        }
        return typeIndex;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Does nothing unless a recording runs. Otherwise it bumps the counters, shows them, lets the
     * diagram record the new time and only then advances the board, so the diagram sees the state
     * from before the step.
     */
    public final void tickSimulation() {
        if (!timeDiagramRunning) return;

        ++tickCount;
        elapsedTime += timeStep;
        stepCountText.setText(String.valueOf(tickCount));
        realTimeText.setText(BoolArrays.formatTime(elapsedTime));
        timeDiagramLayout.updateTime(timeDiagramCallback);
        boardView.advanceTime();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HostActivity act = getHostActivity();
        if (act != null) {
            permissionRequested = true;
            audioPermissionGranted = BoolArrays.checkPermission(act, Manifest.permission.RECORD_AUDIO) == 0;
        }
    }

    @Override
    public final void onPause() {
        // Board services stop first. A running recording is stopped without being stored, and the
        // fragment leaves the premium listener list.
        boardView.stopServices();
        if(timeDiagramRunning) stopTimeDiagram(null,false);
        PremiumState.listeners.remove(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The permission is re-read on every resume because it may have changed while the fragment
        // was paused.
        HostActivity act = getHostActivity();
        if (act != null) {
            permissionRequested = true;
            audioPermissionGranted = BoolArrays.checkPermission(act, Manifest.permission.RECORD_AUDIO) == 0;
        }
        boardView.startServices();
        PremiumState.listeners.add(this);
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("project_loaded", projectLoaded);
        outState.putLong("saved_timestamp", startTimestamp);
    }

    @Override
    public final void onKeyEvent(boolean pressed, KeyEvent event) {
        boardView.handleKeyEvent(pressed, event);
    }

    @Override
    public final void setActivityCallback(ToolbarActionListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final void setParentCallback(ElementSelectionListener toolbarListener) {
        // One listener object serves both roles.
        this.toolbarListener = toolbarListener;
        this.screenListener = toolbarListener;
    }



    /**
     * Hides every child of the bottom container, so the panel made visible next is the only one
     * showing.
     */
    public final void hideAllPanels() {
        int childCount = bottomContainer.getChildCount();
        for (int idx = 0; idx < childCount; ++idx) {
            bottomContainer.getChildAt(idx).setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.editor_screen, container, false);
        String projectName = getArguments().getString("project_name");

        boardView = view.findViewById(R.id.board_view);
        toolbar = view.findViewById(R.id.top_toolbar);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        dimOverlay = view.findViewById(R.id.dim_layout);
        drawerLayout = view.findViewById(R.id.drawer_layout);
        topControls = view.findViewById(R.id.tool_overlay);
        settingsSheet = view.findViewById(R.id.settings_sheet);
        timeDiagramContainer = view.findViewById(R.id.time_window);
        timeDiagramLayout = view.findViewById(R.id.diagram_view);
        fitButton = view.findViewById(R.id.fab_compress);
        selectionPanel = view.findViewById(R.id.remove_element);
        dismissPanel = view.findViewById(R.id.dismiss_container);
        extraPanel = view.findViewById(R.id.info_element);

        // The selection panel gets both a click and a touch listener.
        selectionPanel.setOnClickListener(new ActionClickListener(this, 0));
        selectionPanel.setOnTouchListener(new ActionTouchListener(0, this));

        fitButton.setOnClickListener(new ActionClickListener(this, 1));


        realTimeText = timeDiagramContainer.findViewById(R.id.real_time);
        stepCountText = timeDiagramContainer.findViewById(R.id.real_steps);
        helpPanel = view.findViewById(R.id.scroll_hint);
        hintPanel = view.findViewById(R.id.dismiss_callout);
        ratePanel = view.findViewById(R.id.rate_panel);
        view.findViewById(R.id.dismiss_button).setOnClickListener(new ActionClickListener(this, 2));

        // The callback is added to the sheet's behavior and stays registered for the life of the
        // view.
        SheetCallback listener = this.sheetCallback;
        BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(listener);

        bottomSheet.setListener(new ScreenCallbacks(this, 0));
        Resources.getSystem().getConfiguration();
        toolbar.setInterface(toolbarActions);
        // The drawer starts locked closed; onBackPressed locks it again after closing it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(drawerListener);

        topControls.setInterface(panelListener);
        topControls.setRippleIds(new int[0], R.id.menu_button);
        int[] hiddenMenu = {R.id.menu_button, R.id.delete_mode, R.id.eraser_mode, R.id.labels_mode};
        topControls.setRippleRemoved(hiddenMenu);
        dimOverlay.setOnClickListener(dimClickListener);
        fabView = view.findViewById(R.id.fab);
        fabView.setOnClickListener(new ActionClickListener(this, 3));
        // The FAB's bottom margin is fab_size plus bottom_sheet_collapsed in pixels, so it sits
        // above the collapsed sheet. For example, 56 and 64 give a margin of 120.
        ViewGroup.LayoutParams fabParams = fabView.getLayoutParams();
        MarginLayoutParams marginParams = (MarginLayoutParams) fabParams;
        int fabSize = view.getResources().getDimensionPixelSize(R.dimen.fab_size);
        int bottomPadding = view.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_collapsed);
        marginParams.bottomMargin = fabSize + bottomPadding;
        bottomContainer = view.findViewById(R.id.sheet_content);
        elementsPanel = view.findViewById(R.id.elements_panel);
        elementsPanel.setInterface(new EditorCallbacks(this));
        // Must follow the elementsPanel lookup because it searches that panel for each control id.
        updateControlsPro();

        projectNameEdit = view.findViewById(R.id.editor_project_title);
        projectNameEdit.setOnFocusChangeListener(new KeyboardHideListener(this, view));
        titleText = view.findViewById(R.id.top_title);

        ViewGroup rootGroup = (ViewGroup) view;
        tutorialOverlay = new OverlayHelper(getHostActivity(), rootGroup, new ScreenCallbacks(this, 1));

        statusText = view.findViewById(R.id.status_text);
        statusContainer = view.findViewById(R.id.status_container);

        // Set before createGridProperties runs below, which passes it to the board.
        gridStyle = DeviceUtils.getUnits(getHostActivity());

        view.findViewById(R.id.info_button).setOnClickListener(new ActionClickListener(this, 4));

        // If loading fails for any reason, an empty project named after the argument is created in
        // its place; it is not saved over a project file that exists.
        try {
            projectData = AppStorage.readProject(view.getContext(), projectName);
        }catch (Throwable ex) {
            // loadFailed is set only when the file exists, so a project that is simply new can
            // still be saved later.
            loadFailed = new File(AppStorage.getProjectsDir(view.getContext()) + "/" + projectName).exists();
            CircuitFile newProject = new CircuitFile();
            this.projectData = newProject;
            newProject.fileName = projectName;
            newProject.name = projectName;
            newProject.date = new Date();
            // An empty circuit model whose name is the project name, with zero offset and scale
            // and empty lists and map.
            CircuitStrategy model = new CircuitStrategy(0L, 0f, 0f, projectName, new ArrayList(), new ArrayList(), new HashMap(), 0, new ArrayList());
            this.projectData.circuit = model;
        }

        projectNameEdit.setText(projectData.name);
        titleText.setText(projectData.name);
        // The circuit is loaded before any other board setting, and updateSavingEnabled further
        // down reads the board's edit state, which needs this load first.
        boardView.loadCircuit(projectData.circuit);
        boardView.setGridProperties(createGridProperties());
        boardView.setSnappingEnabled(DeviceUtils.getEnableSnapping(getHostActivity()));
        boardView.setVibrateOnPath(DeviceUtils.getEnableVibration(getHostActivity()));
        boardView.setLabelsVisible(DeviceUtils.getLabelsVisible(getHostActivity()));
        boardView.setListener(boardListener);
        boardView.setGridVisibility(DeviceUtils.getShowGrid(getHostActivity()));
        // For a project that failed to load, this applies the zoom the new CircuitFile holds by
        // default.
        boardView.setScale(projectData.zoom);
        boardView.addOnLayoutChangeListener(new MultiLayoutChangeListener(0, this));

        updateSavingEnabled();
        updateStatsText(rootGroup);

        TextView saveButton = view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new MultiClickListener(0, this, saveButton));

        // The loading status goes up before boardListener.load runs.
        showStatus(R.string.loading);

        boardListener.load();

        // Read from a boolean resource; it decides which container the settings and IC panels use.
        isCompactLayout = DeviceUtils.getBoolResource(view.getContext());
        timeDiagramLayout.setListener(new EditorCallbacks(this));
        // Hidden controls become INVISIBLE rather than GONE, so they keep their place in the
        // layout.
        if(FeatureFlags.isHidden(8)) view.findViewById(R.id.in_adder).setVisibility(View.INVISIBLE);
        if(FeatureFlags.isHidden(5)) view.findViewById(R.id.midi_chip).setVisibility(View.INVISIBLE);
        if(FeatureFlags.isHidden(2)) view.findViewById(R.id.signal_channel).setVisibility(View.INVISIBLE);
        if(FeatureFlags.isHidden(1)) {
            view.findViewById(R.id.sound_level).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.input_text).setVisibility(View.INVISIBLE);
        }
        if(FeatureFlags.isHidden(6)) view.findViewById(R.id.sig_elements).setVisibility(View.INVISIBLE);


        startTimestamp = savedInstanceState != null ? savedInstanceState.getLong("saved_timestamp") : System.currentTimeMillis();
        view.postDelayed(new DelayedActionRunnable(this, view, 0), 1000L);
        loadingView = view.findViewById(R.id.loading_container);
        LoadingScreen loadingScreen = view.findViewById(R.id.loading_screen);
        // True only when the saved state says the project was already loaded before recreation.
        projectLoaded = savedInstanceState != null && savedInstanceState.getBoolean("project_loaded");
        // The loading screen is considered only for projects with more than five elements and more
        // than five connections. For example, 6 and 6 qualify, but 6 and 5 do not.
        if (
                projectData.elementCount > 5 && projectData.connectionCount > 5 &&
                        projectLoaded == false && getHostActivity() != null
        ) {
            Activity act = getHostActivity();
            // DeviceUtils.cachedVersion caches the "show_loading" preference, which defaults to
            // false, so it is read from storage once.
            Boolean cached = DeviceUtils.cachedVersion;
            boolean showLoading;
            if (cached != null) {
                showLoading = cached;
            } else {
                showLoading = act.getPreferences(Context.MODE_PRIVATE).getBoolean("show_loading", false);
                DeviceUtils.cachedVersion = showLoading;
            }
            if (
                    showLoading == true &&
                            BoolArrays.isDisabled(getHostActivity(), 8) == false
            ) {
                loadingScreen.setVisibility(View.VISIBLE);
                loadingScreen.show(
                        projectData.name,
                        projectData.elementCount,
                        projectData.connectionCount,
                        new MultiClickListener(1, this, view)
                );
                // Returns early after showing the loading screen, which skips the 600 ms delayed
                // action below; projectLoaded is still set first.
                projectLoaded = true;
                return view;
            }
        }

        // The same BoolArrays.isDisabled check with 8 also blocks the loading screen above.
        if(!BoolArrays.isDisabled(getHostActivity(), 8)) {
            view.postDelayed(new DelayedActionRunnable(this, view, 1), 600L);
        }

        projectLoaded = true;

        return view;
    }

    @Override
    public final boolean onBackPressed() {
        if(handlingBack) return false;
        boolean handled = this.hideDismissPanel();
        boolean drawerOpen = this.drawerLayout.isDrawerOpen(GravityCompat.END);

        if (drawerOpen) {
            this.drawerLayout.closeDrawer(GravityCompat.END);
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            handled = true;
        }

        if (!handled) {
            if (BottomSheetBehavior.from(bottomSheet).getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
                handled = true;
            }
        }

        if (!handled) {
            if(hideSettingsPanel()) handled = true;
        }
        if (!handled) {
            if (timeDiagramLayout.getVisibility() == View.VISIBLE) {
                hideTimeDiagram();
                handled = true;
            }
        }

        if (!handled) {
            if(exploreDialog != null) {
                // While an explore dialog is set, back always pops a circuit in it before reaching
                // the save prompt.
                exploreDialog.popCircuit();
                handled = true;
            }
        }

        if (!handled) {
            AppInfoDataSource editState = ((SubCircuitElement) this.boardView.controller.board).editState;
            // Treats the project as having unsaved changes when editState.iconHeight differs from
            // editState.iconWidth, the same test updateSavingEnabled uses.
            boolean unsaved = editState.iconHeight != editState.iconWidth;

            if (unsaved) {
                HostActivity act = getHostActivity();
                if (act != null) {
                    // The negative button is the save choice and the positive one exits. The press
                    // counts as handled even with no host, when no dialog appears.
                    AlertBuilderFactory builder = new AlertBuilderFactory(act);
                    builder.setTitle(R.string.save_before_exit);
                    builder.setNegativeButton(R.string.save, new CancelClickListener(this));
                    builder.setPositiveButton(R.string.exit, new DialogConfirmListener(this, act));
                    builder.show();
                }
                handled = true;
            }else{
                handled = false;
            }
        }

        if(!handled) {
            System.currentTimeMillis();
        }

        return handled;
    }

    /**
     * Returns whether the sheet was visible. Hiding it also hides the dim overlay and posts a
     * scroll-to-top, so the sheet opens at the top next time.
     */
    public final boolean hideSettingsPanel() {
        if (settingsSheet.getVisibility() == View.VISIBLE) {
            settingsSheet.setVisibility(View.GONE);
            dimOverlay.setVisibility(View.GONE);
            ScrollView scrollView = settingsSheet.findViewById(R.id.settings_scroll);
            scrollView.post(new ScrollToTopTask(scrollView, 0));

            if (sheetClosePending) {
                this.sheetClosePending = false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns whether the panel was visible. Closing it passes -(current rate power) - 240 to
     * Analytics.incrementRatePower; for example, a power of 100 gives an argument of -340.
     */
    public final boolean hideDismissPanel() {
        boolean handled;
        if (dismissPanel.getVisibility() == View.VISIBLE) {
            dismissPanel.setVisibility(View.GONE);
            HostActivity actx = this.getHostActivity();
            if (actx != null) {
                Analytics.incrementRatePower(actx, -Analytics.getRatePower(actx) - 240);
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Saving is enabled only when the edit state shows changes and the project file is not locked.
     * A locked project with changes keeps the button disabled.
     */
    public final void updateSavingEnabled() {
        ToolbarContainer toolbar = this.toolbar;
        AppInfoDataSource editState = ((SubCircuitElement) this.boardView.controller.board).editState;
        boolean unsaved = editState.iconHeight != editState.iconWidth;
        if (unsaved) {
            String key = projectData.fileName;
            Context context = toolbar.getContext();
            unsaved = !AppStorage.isLocked(context, key);
        } else {
            unsaved = false;
        }
        toolbar.setSavingEnabled(unsaved);
    }

    /**
     * Returns true when adding count elements would pass the limit, which is 30 for a locked
     * project and 20 otherwise. For example, 18 elements plus 3 gives 21, which is true for an
     * unlocked project and false for a locked one.
     */
    public final boolean canAddElements(HostActivity host, int count) {
        boolean isLocked = AppStorage.isLocked(host, this.projectData.fileName);
        BoardView boardV = boardView;
        boolean exceeded = isLocked ?
                boardV.getElementsCount() + count > 30 :
                boardV.getElementsCount() + count > 20;
        if (exceeded) {
            return true;
        }
        return false;
    }

    /**
     * Errors are printed and shown as an export error; "export complete" only follows a write.
     */
    public final void exportBoardImage(DocumentFile fileTarget) {
        try {
            // The bitmap is drawn over the board background color so the PNG has no transparent
            // areas.
            Bitmap bitmap = boardView.createBitmap(getAppContext().getColor(R.color.board_background));

            FileDescriptor fd;
            fd = getAppContext().getContentResolver().openFileDescriptor(fileTarget.getUri(), "w").getFileDescriptor();

            OutputStream outputStream = new FileOutputStream(fd);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // The stream is closed before the success status, so the file is fully written when
            // "export complete" appears.
            outputStream.close();
        }catch (Throwable ex) {
            ex.printStackTrace();
            showExportError();
            return;
        }
        showStatus(R.string.export_complete);
    }

    public final void showExportError() {
        showStatus(R.string.export_input_error);
    }

    /**
     * Works the same way as exportBoardImage, but draws the time diagram instead of the board.
     */
    public final void exportTimeDiagramImage(DocumentFile fileTarget) {
        try {
            Bitmap bitmap = timeDiagramLayout.createBitmap(getAppContext().getColor(R.color.board_background));

            FileDescriptor fd;
            fd = getAppContext().getContentResolver().openFileDescriptor(fileTarget.getUri(), "w").getFileDescriptor();

            OutputStream outputStream = new FileOutputStream(fd);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        }catch (Throwable ex) {
            ex.printStackTrace();
            showExportError();
            return;
        }
        showStatus(R.string.export_complete);
    }

    /**
     * Does nothing without a context, when the project is locked or when its existing file failed
     * to load; otherwise it syncs the data and saves into the storage directory.
     */
    public final void saveProjectIfNeeded() {
        Context context = this.getAppContext();
        if (context != null) {
            if (!loadFailed && !AppStorage.isLocked(context, this.projectData.fileName)) {
                // This handler is the save callback, built with the first context fetched.
                TaskHandler handler = new TaskHandler(0, this, context);
                Context context2 = this.getAppContext();
                if (context2 != null) {
                    // The lock is checked again with a freshly fetched context before anything is
                    // written.
                    if (!AppStorage.isLocked(context2, this.projectData.fileName)) {
                        this.showStatus(R.string.saving_changes);
                        this.syncProjectData();
                        // Passes the projects directory as the target and no file descriptor, the
                        // reverse of the text export.
                        File proj = new File(AppStorage.getProjectsDir(context2));
                        AppStorage.save(handler, projectData, proj, null);
                        // Called right after the save is started, so the toolbar reflects the edit
                        // state at that moment.
                        this.updateSavingEnabled();
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Collapses the bottom sheet and also hides the settings sheet, so no panel stays open.
     */
    public final void collapseBottomSheet() {
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        hideSettingsPanel();
    }

    public final void setSelectionMode(ToolMode mode) {
        boardView.setSelectionMode(mode);
    }

    /**
     * Hides the recording bar and stops ticks. With store set, it adds 5 rate power and opens the
     * recorded diagram, but with no host it returns there, leaving the mode and clock as they are.
     * Otherwise it returns the board to single-element selection and resets the simulation clock.
     */
    public final void stopTimeDiagram(LabelGroup timeDiagram,boolean store) {
        timeDiagramContainer.setVisibility(View.GONE);
        timeDiagramRunning = false;
        if(store) {
            HostActivity host = getHostActivity();
            if (host == null) return;
            Analytics.incrementRatePower(host, 5);

            showTimeDiagram(timeDiagram);
        }
        setSelectionMode(ToolMode.SELECT_ELEMENT);
        BoardView view = boardView;
        // Drops the pass the recording forced and zeroes the clock, so the next run starts from 0.
        view.simulationRunner.dirty = false;
        SimulationClock clock = view.simulationClock;
        clock.elapsedTime = 0L;
        clock.paused = false;
        clock.startTime = 0L;
    }

    /**
     * Clears the diagram from the layout and redraws the board.
     */
    public final void hideTimeDiagram() {
        dimOverlay.setVisibility(View.GONE);
        timeDiagramLayout.setVisibility(View.GONE);
        timeDiagramContainer.setVisibility(View.GONE);
        timeDiagramLayout.setTimeDiagram(null);
        diagramActive = false;
        boardView.invalidate();
        System.currentTimeMillis();
    }

    /**
     * Names the new diagram after the localized "timing diagram" string and the number of diagrams
     * before it; with two already present it becomes "Timing Diagram 2". Without a context the
     * English fallback is used. The new, empty diagram is appended and opened at once.
     */
    public static void addTimeDiagram(
            EditorFragment editorFragment, ArrayList<LabelGroup> diagrams
    ) {
        editorFragment.collapseBottomSheet();
        int count = diagrams.size();
        Context context = editorFragment.getAppContext();

        String nameBase = context != null ? context.getString(R.string.timing_diagram) : "Timing Diagram";
        String safeName = nameBase + " " + count;

        int countCopy = diagrams.size();
        for (int i = 0; i < countCopy; i++) {
            LabelGroup existingDiagram = diagrams.get(i);
            String currentName = existingDiagram.name;
            Objects.equals(safeName, currentName);
        }

        LabelGroup diagram = new LabelGroup(0, safeName, 0.0f, new ArrayList<>(), false, 0);
        diagrams.add(diagram);
        editorFragment.showTimeDiagram(diagram);
        System.currentTimeMillis();
    }

    /**
     * Fills a panel that SettingsPanelFactory built for the given type. Types 39 to 41 get PLA
     * tables, 50 text, 52 and 53 a timer, 35, 36 and 38 colors, and 18 to 22 clock speed. Other
     * types, or a selected element of the wrong class, leave the panel as built. Each cast of
     * panel assumes the factory returned that panel class for the type.
     */
    public final void setupSettingsPanel(View panel, int type) {
        if (type != 39 && type != 40 && type != 41) {
            if (type == 50) {
                CircuitElement elem = boardView.getSelectedElement();
                if (elem instanceof TextLabelComponent) {
                    TextLabelComponent textElem = (TextLabelComponent) elem;
                    TextSetup textSetup = (TextSetup) panel;
                    boolean isBold = textElem.bold;
                    int fontSize = textElem.textSize;
                    String label = textElem.text;
                    textSetup.value = fontSize;
                    textSetup.text = label;
                    textSetup.showSecondary = isBold;
                    // refresh runs only when primaryText is set; otherwise the values just stored
                    // are all the panel gets.
                    if (textSetup.primaryText != null) {
                        textSetup.refresh();
                    }
                    textSetup.setListener(new ji(this, textElem, 2, false));
                }
            } else if (type != 53 && type != 52) {
                if (type != 35 && type != 36 && type != 38) {
                    if (type != 19 && type != 22 && type != 21 && type != 18 && type != 20) {
                    }else{
                        CircuitElement elem = boardView.getSelectedElement();
                        if (elem instanceof ClockSource) {
                            ClockSource gate = (ClockSource) elem;
                            ViewGroup container = panel.findViewById(R.id.speed_container);
                            container.setVisibility(View.VISIBLE);
                            NumberPicker picker = container.findViewById(R.id.speed_number);
                            // 23 frequencies from 0.5 to 4000. The picker shows them formatted,
                            // with the clock's current frequency preselected. The OK handler gets
                            // the raw array so the chosen label can be mapped back to a number.
                            float[] speedOptions = {0.5f, 1.0f, 1.25f, 2.0f, 2.5f, 4.0f, 5.0f, 6.25f, 10.0f, 12.5f, 20.0f, 25.0f, 40.0f, 50.0f, 62.5f, 100.0f, 125.0f, 200.0f, 250.0f, 500.0f, 1000.0f, 2000.0f, 4000.0f};

                            ArrayList<String> formattedLabels = new ArrayList<>();
                            for (float speed : speedOptions) {
                                formattedLabels.add(ClockSource.formatFrequency(speed));
                            }
                            picker.setValues(ClockSource.formatFrequency(gate.frequency), formattedLabels);


                            container.findViewById(R.id.speed_ok).setOnClickListener(new ClickDispatcher2(this, gate, speedOptions, picker, 0));
                        }
                    }

                } else {
                    CircuitElement elem = boardView.getSelectedElement();
                    ViewGroup container = panel.findViewById(R.id.colors_container);
                    container.setVisibility(View.VISIBLE);
                    ColorPicker colorPicker = container.findViewById(R.id.card_colors);
                    // Defaults to index 0 for a selected element that is none of the three indexed
                    // classes.
                    int currentColor = 0;
                    if (elem instanceof RegisterNode) {
                        currentColor = ( (RegisterNode) elem).selectedIndex;
                    }else if ( elem instanceof InputBusElement) {
                        currentColor = ((InputBusElement) elem).index;
                    }else if (elem instanceof InputGroup) {
                        currentColor = ((InputGroup) elem).index;
                    }
                    colorPicker.setSelectedColor(currentColor);
                    // A one-element array shared by the picker listener and the OK handler, so the
                    // choice made in one can be read by the other.
                    int[] colorRef = new int[1];
                    colorPicker.setListener(new ColorPickerListener(colorPicker, colorRef, 0));
                    container.findViewById(R.id.colors_ok).setOnClickListener(new ClickAction(this, elem, currentColor, colorRef, 0));
                }
            } else {
                CircuitElement elem = boardView.getSelectedElement();
                if (elem instanceof TimerNode) {
                    TimerNode timerElem = (TimerNode) elem;
                    TimerSetup timerSetup = (TimerSetup) panel;
                    View container = timerSetup.findViewById(R.id.timer_container);
                    container.setVisibility(View.VISIBLE);
                    timerSetup.setData(timerElem.seconds);
                    timerSetup.setListener(new e1_2(2, this, timerElem));
                }
            }
        } else {
            CircuitElement element = boardView.getSelectedElement();
            if (element instanceof LookupGate) {
                LookupGate lookupGate = (LookupGate) element;
                PLADialog plaDialog = (PLADialog) panel;
                // Type 41 sets the first flag and 40 the second; type 39 sets neither.
                boolean generateLogic = type == 41;
                boolean generateDecoder = type == 40;
                plaDialog.setTables(lookupGate.tableA, lookupGate.tableB, generateLogic, generateDecoder);
                plaDialog.setInteractMode(true);
                plaDialog.setListener(new Da(this, lookupGate, 2, false));
            }
        }
    }

    /**
     * In a compact layout the IC setup panel is inflated into the settings sheet. Otherwise the
     * current status is kept in pendingStatus and the panel already in the bottom sheet's system
     * container is used, with the sheet expanded. Both paths give the panel the board's node
     * infos, inner links and the project name.
     */
    public final void showIcSetupPanel() {
        ScreenCallbacks callback = this.icSetupListener;
        boolean isCompactLayout = this.isCompactLayout;
        if (isCompactLayout == true) {
            ViewGroup container = this.settingsSheet.findViewById(R.id.settings_content);
            this.settingsSheet.setVisibility(View.VISIBLE);
            ((TextView)this.settingsSheet.findViewById(R.id.panel_title)).setText(R.string.ic_setup);
            container.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            IcSetup panel = (IcSetup) inflater.inflate(R.layout.ic_setup, container, false);
            panel.setData(boardView.getNodeInfos(), boardView.getInnerLinks(), projectData.name);
            panel.setListener(callback);
            container.addView(panel);

        } else {
            this.pendingStatus = this.statusText.getText().toString();
            this.hideAllPanels();
            ViewGroup system = this.bottomContainer.findViewById(R.id.system_container);
            system.setVisibility(View.VISIBLE);
            IcSetup panel = system.findViewById(R.id.setup_panel);
            panel.setData(boardView.getNodeInfos(), boardView.getInnerLinks(), projectData.name);
            panel.setListener(callback);
            BottomSheetBehavior.from(this.bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            this.showStatus(R.string.ic_setup);

        }
    }

    public final void showInsertProjectPanel() {
        // An expanded bottom sheet is only collapsed here and the flag set; the panel is not shown
        // on this call.
        if (BottomSheetBehavior.from(this.bottomSheet).getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.sheetExpandedPending = true;
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            ViewGroup container = this.settingsSheet.findViewById(R.id.settings_content);
            this.settingsSheet.setVisibility(View.VISIBLE);
            ((TextView)this.settingsSheet.findViewById(R.id.panel_title)).setText(R.string.insert_project);
            container.removeAllViews();
            InsertProjectLayout panel = (InsertProjectLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.insert_project_layout, container, false);
            panel.setInterface(insertProjectListener);
            // The current project's fileName is passed to the list of projects to load.
            panel.loadProjects(projectData.fileName);
            container.addView(panel);
        }
    }

    /**
     * Type -1 opens nothing. In a compact layout an expanded bottom sheet is collapsed and flagged
     * first, with no panel shown on that call. Otherwise the panel goes in the settings sheet or
     * the bottom sheet's settings container, and setupSettingsPanel fills it after it is attached.
     */
    public final void showElementSettings(int type) {
        boolean isCompactLayout = this.isCompactLayout;
        if (isCompactLayout) {
            if (BottomSheetBehavior.from(bottomSheet).getState() == BottomSheetBehavior.STATE_EXPANDED) {
                this.sheetCollapsePending = true;
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (type != -1) {
                ViewGroup container = this.settingsSheet.findViewById(R.id.settings_content);
                this.settingsSheet.setVisibility(View.VISIBLE);
                int titleRes = SettingsPanelFactory.titleFor(type);
                ((TextView)this.settingsSheet.findViewById(R.id.panel_title)).setText(titleRes);
                container.removeAllViews();
                View panel = SettingsPanelFactory.createPanel(container, type);
                container.addView(panel);
                setupSettingsPanel(panel, type);
            }
        }

        else{
            // The status is stored even when type is -1 and no panel opens.
            this.pendingStatus = this.statusText.getText().toString();
            if(type != -1){
                this.hideAllPanels();
                ViewGroup main = this.bottomContainer.findViewById(R.id.settings_container);
                main.setVisibility(View.VISIBLE);
                ViewGroup settings = main.findViewById(R.id.settings_container2);
                settings.removeAllViews();
                View panel = SettingsPanelFactory.createPanel(main, type);
                settings.addView(panel);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                int titleRes = SettingsPanelFactory.titleFor(type);
                showStatus(titleRes);
                setupSettingsPanel(panel, type);
            }
        }
    }

    /**
     * Collapses the bottom sheet and settings sheet first, so the diagram is not covered.
     */
    public final void showTimeDiagram(LabelGroup diagram) {
        this.collapseBottomSheet();
        timeDiagramLayout.setTimeDiagram(diagram);
        timeDiagramLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the board's current state into projectData. The circuit name is reset to the project
     * name so a renamed project saves under the new name. The date becomes now and version becomes
     * 0 on every sync.
     */
    public final void syncProjectData() {
        projectData.elementCount = boardView.getElementsCount();
        projectData.connectionCount = boardView.getConnectionsCount();
        projectData.circuit = boardView.getCircuitCreator();
        CircuitFile named = this.projectData;
        named.circuit.circuitName = named.name;
        projectData.date = new Date();
        projectData.version = 0;
        projectData.zoom = boardView.getScale();
        projectData.scrollX = boardView.getScrollXModel();
        projectData.scrollY = boardView.getScrollYModel();
    }

    /**
     * Does nothing without a context. The scale reads "1 : " plus the board's real time in ###.##
     * format. The step is 16 divided by the real time, in ms, switching to seconds at 1000 or
     * more. For example, a real time of 4 gives 4.0ms and 0.015625 gives 1024, shown as 1.024s.
     */
    public final void updateStatsText(ViewGroup root) {
        if (getAppContext() != null) {
            NumberFormat format = new DecimalFormat("###.##");
            ((TextView) root.findViewById(R.id.time_scale_text))
                    .setText("1 : " + format.format(boardView.getRealTime()) + " " + getAppContext().getString(R.string.time_diagram_grid_unit));
            TextView frameText = (TextView) root.findViewById(R.id.time_step_text);
            StringBuilder builder = new StringBuilder().append(getAppContext().getString(R.string.time_diagram_time).toUpperCase()).append(": ");
            int baseTick = TimeConstants.baseTick;
            float frameTime = 16 / boardView.getRealTime();
            String unit;
            if (frameTime >= 1000.0f) {
                frameTime /= 1000.0f;
                unit = "s";
            } else {
                unit = "ms";
            }
            frameText.setText(builder.append(frameTime + unit).toString());
        }
    }

    /**
     * When statusMode is 3 the string is only stored in pendingStatus. Otherwise it is shown, the
     * container is set pressed, and statusRunnable is posted after 100 ms.
     */
    public final void showStatus(int resId) {
        if (statusMode == 3) {
            pendingStatus = statusText.getContext().getString(resId);
        } else {
            statusText.setText(resId);
            statusContainer.setPressed(true);
            statusContainer.postDelayed(statusRunnable, 100L);
        }
    }

    /**
     * Sizes are read in pixels and colors from the app context; gridStyle must already hold the
     * user's setting.
     */
    public final GridProperties createGridProperties() {
        int gapSize = getResources().getDimensionPixelSize(R.dimen.dots_gap);
        int dotSize = getResources().getDimensionPixelSize(R.dimen.dots_size);
        int lineWidth = getResources().getDimensionPixelSize(R.dimen.line_width);
        int lineColor = getAppContext().getColor(R.color.grid_lines);
        int dotColor = getAppContext().getColor(R.color.grid_dots);
        return new GridProperties(gapSize, lineColor, lineWidth, dotColor, dotSize, gridStyle);
    }


    /**
     * The user counts as premium if any of the three checks passes. Each control listed in
     * controlIds is then marked pro-locked exactly when the user is not premium, and ids with no
     * matching view are skipped. It does nothing without a host.
     */
    public final void updateControlsPro() {
        HostActivity host = getHostActivity();
        if(host != null) {
            boolean isPremium = PremiumState.markPremium(host) ||
                    PremiumState.isHardPremiumUnlocked(host) ||
                    PremiumState.isOldUserFlag(host);

            for (Integer id : (Collection<Integer>) controlIds.values()) {
                View panel = elementsPanel;
                boolean proLocked = !isPremium;
                Control controller = panel.findViewById(id);
                if (controller == null) continue;
                controller.setPro(proLocked);
            }
        }
    }

    @Override
    public final void onPremiumGranted() {
        ViewGroup rootView = (ViewGroup) getView();
        HostActivity host = this.getHostActivity();
        if (tutorialOverlay != null && rootView != null && host != null) {
            OverlayHelper.attach(host, rootView);
        }

        updateControlsPro();
    }

    @Override
    public final void onBillingReady() {
    }

    @Override
    public final void onPremiumStatusChanged() {
    }

    /**
     * Resets the board's next placement point to 0,0. Actions are captured only in single or
     * multiple selection mode; other modes leave an empty map. A selection made up only of elbow
     * connectors is dropped. Returns whether anything was captured; one gate plus an elbow keeps
     * both actions, while two elbows return false.
     */
    public final boolean captureSelection() {
        BoardView boardView = this.boardView;
        boardView.nextElementX = 0.0f;
        boardView.nextElementY = 0.0f;

        BoardContext controller = boardView.controller;
        HashMap state = new HashMap();
        ToolMode mode = (ToolMode) controller.mode;
        if (mode == ToolMode.SELECT_ELEMENT || mode == ToolMode.MULTIPLE_SELECT) {
            ArrayList selection = (BoardComponentList) controller.selection;
            boolean hasNonElbow = false;
            Iterator iterator = selection.iterator();

            while(iterator.hasNext()) {
                HitInfo info = (HitInfo) iterator.next();
                if (!(((ElementHit) info).element instanceof ElbowConnector)) {
                    hasNonElbow = true;
                }

                // Every hit is captured, elbows included; the check after the loop decides whether
                // the whole map is kept.
                state.put(info.getId(), ((ElementHit) info).element.createAction(info.getId()));
            }

            // A selection made only of elbow connectors is not captured
            if (!hasNonElbow) {
                state.clear();
            }
        }

        this.selectionState = state;
        ArrayList<CircuitElement> selected = this.boardView.getSelectedElements();
        HashMap selectedValues = this.selectedValues;
        selectedValues.clear();

        Iterator<CircuitElement> items = selected.iterator();

        while(items.hasNext()) {
            CircuitElement item = items.next();
            // Skipped here: unrotated elements, elbow connectors and wire nodes. Only elements
            // with a nonzero rotation are recorded.
            if (item.rotation == 0 || item instanceof ElbowConnector || item instanceof WireNode) {
                continue;
            }
            selectedValues.put(item.componentId, item.rotation);
        }

        return !selectionState.isEmpty();
    }

    /**
     * Empties the panel, then asks a BoardContext for a view matching the selected element. The
     * BoardContext is created on first use and reused afterwards. Nothing is added without a
     * selection, a context or a returned view.
     */
    public final void updateSelectionPanel() {
        int count = this.selectionPanel.getChildCount();
        if (count > 0) {
            this.selectionPanel.removeAllViews();
        }

        CircuitElement element = this.boardView.getSelectedElement();
        if (element != null) {
            Context context = this.getAppContext();
            ViewGroup panel;
            if (context == null) {
                panel = null;
            } else {
                if (selectionPanelFactory == null) {
                    selectionPanelFactory = new BoardContext();
                }

                panel = selectionPanelFactory.getViewFor(context, element);
            }

            if (panel != null) {
                selectionPanel.addView(panel);
                return;
            }
        }
    }

    /**
     * If the rationale should be shown, only the explanation dialog is shown here and nothing is
     * requested directly. Otherwise RECORD_AUDIO is requested at once.
     */
    public final void requestRecordAudioPermission(HostActivity act) {
        if(act.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            try {
                PermissionState dialog = new PermissionState(act);
                dialog.setOnDismissListener(new AudioPermissionDismissListener(this, dialog, 0));
                dialog.show();
            } catch (Throwable ex) {
                // The rationale dialog is optional; failures are ignored
            }
            return;
        }
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /** Asks for the permissions, as the rationale dialog's dismiss listener does. */
    public final void requestRuntimePermissions(String[] permissions) {
        // Uses request code 0; onRequestPermissionsResult ignores the code and re-reads the
        // permission either way.
        requestPermissions(permissions, 0);
    }

    /**
     * A single-argument form that forwards to requestRuntimePermissions.
     */
    public final void requestPermissions(String[] permissions) {
        requestRuntimePermissions(permissions);
    }
}
