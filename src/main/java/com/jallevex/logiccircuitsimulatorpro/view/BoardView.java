/*
 * Displays and edits a circuit board as an Android view, mapping model coordinates to pixels as
 * model × scale × baseUnit. Touches go to gesture and scale detectors and then to the BoardContext
 * controller, which holds the tool mode, the selection and the board. Element creation and paste
 * share one placement cursor (nextElementX/Y); scrolling and deleting reset it. loadCircuit must
 * run before any method that reads the controller, and only onDraw checks it for null.
 * startServices and stopServices form a pair that acquires and then releases the clock, sensors,
 * recorder, vibrator, torch and looping tones.
 */
package com.jallevex.logiccircuitsimulatorpro.view;

import sound.ResultHolder;

import app.board.fragment.DispatchTask;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;

import app.circuit.node.PinInfo;

import app.circuit.BoardComponentList;
import app.circuit.DeviceFeedback;
import circuit.InputManager;
import circuit.AudioRecorder;
import app.circuit.ResourceProvider;
import app.circuit.SubCircuitElement;
import app.circuit.ToolMode;
import app.circuit.SimulationClock;
import app.circuit.OrientationSensorListener;
import app.circuit.Tickable;
import app.circuit.component.ElbowConnector;
import app.circuit.component.SensorReader;
import app.circuit.component.WireNode;
import app.callbacks.ViewGestureListener;
import app.callbacks.ViewScaleListener;
import app.ui2.ViewUpdateListener;
import app.model.CircuitStrategy;
import app.strategy.StrategyElement;
import app.versions.registry.TaggedDelegate;
import element.CircuitElement;
import circuit.gate.LogicGate;
import graph.DemuxMuxNode;
import app.units.DirectionUtils;
import records.Record;
import history.Circuit;
import app.paths.SegmentRecord;
import app.strategy2.GeneratorStrategy;
import app.strategy2.SensorStrategy;
import app.strategy2.TimerStrategy;
import latch.LatchStrategy;
import pla2.PlaStrategy;
import textbox.TextStrategy;
import connection.ConnectionPoint;
import util.BoolArrays;
import commands.ElementCommand;
import app.commands2.RotateCommand;
import paste.PasteCommand;
import app.commands.AppInfoDataSource;
import simulation.SimulationRunner;
import board.BoardIndicator;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import model.LabelGroup;
import app.sensor.SensorEventData;
import config.Defaults;
import board.BoardCallback;
import board.BoardController;
import board.BoardGestureListener;
import board.BoardTouchListener;
import board.BoardUndoListener;
import board.GridProperties;
import board.GridRenderer;
import consent.BoardContext;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Covers the raw HashMap, ArrayList and Collection casts used throughout, for example the record
 * values in pasteElements and the stacks in redo.
 */
@SuppressWarnings("unchecked")
public class BoardView extends View implements ResourceProvider {
    /** Offset in pixels between consecutively placed elements. */
    public int viewportPadding;
    /**
     * Receives mode changes, history changes and I/O picks. setSelectionMode, pasteElements,
     * addElement, placeElement and the SELECT_IO touch path call it without a null check, so it
     * must be set before any of them runs; only redo checks it.
     */
    public BoardController listener;
    /**
     * When true, onDraw paints the grid lines and labels before anything else.
     */
    public boolean gridVisible;
    /**
     * Gates both the guide lists built in updateSnapGuides and the guide lines drawn in onDraw.
     */
    public boolean snappingEnabled;
    /**
     * Passed to controller.drawElements by both onDraw and createBitmap, so exported images match
     * the screen setting.
     */
    public boolean labelsVisible;
    /**
     * While true, updateSnapGuides returns at once, so neither scroll locking nor guide building
     * happens.
     */
    public boolean interactionLocked;
    /**
     * Created in init; volume keys, orientation changes and layout passes feed it, and
     * startServices registers its sensors.
     */
    public InputManager inputManager;
    /**
     * Built in init with the tone player; startServices attaches the vibrator and camera, and
     * stopServices detaches them.
     */
    public DeviceFeedback feedbackManager;
    /**
     * Screen-pixel position of the last ACTION_DOWN; lastX/lastY start equal to it and then follow
     * every move.
     */
    public float downX;
    public float downY;
    /**
     * Previous move position in pixels; a pan scrolls by lastX minus the new x, so it must be
     * updated after each move.
     */
    public float lastX;
    public float lastY;
    /**
     * Cleared on ACTION_UP; while false and draggingElements is true, move events pan the view.
     */
    public boolean dragStarted;
    /**
     * Pixel size read from a dimension resource in init; labelHeight and labelPadding are loaded
     * the same way.
     */
    public int labelWidth;
    /**
     * Reset to false at the end of every touch.
     */
    public boolean pendingTouch;
    /**
     * While true, move events call touchTracker.dragTo with model coordinates; reset on ACTION_UP.
     */
    public boolean draggingElements;
    public int labelHeight;
    public int labelPadding;
    /**
     * Null until loadCircuit, which replaces it with a fresh context each time.
     */
    public BoardContext controller;
    public ScaleGestureDetector scaleDetector;
    public GridRenderer gridRenderer;
    public GestureDetector gestureDetector;
    /**
     * The scroller computes animated scroll positions and scrollAnimator supplies the frames;
     * ACTION_DOWN cancels both so a finger stops any running scroll.
     */
    public Scroller scroller;
    public ValueAnimator scrollAnimator;
    // model position of the last placed element; zero while the next one goes to the viewport
    public float nextElementX;
    public float nextElementY;
    /**
     * Zoom factor; with baseUnit it converts pixels to model units, e.g. 250 px at scale 2 is 250
     * / 2 / 0.1 = 1250 model units.
     */
    public float scale;
    /**
     * Holds the model-space start and last point of a touch plus scrollLocked, which blocks
     * scrollBy while elements move.
     */
    public BoardTouchListener touchTracker;
    /**
     * Holds the guide x and y lists, their paint and the current snap position that onDraw
     * renders.
     */
    public BoardGestureListener snapGuides;
    /**
     * Model units per pixel at scale 1 is 1 / baseUnit, so every pixel/model conversion in this
     * class divides or multiplies by it together with scale.
     */
    public float baseUnit;
    public float minScale;
    public float maxScale;
    /**
     * Visible viewport in model units, passed to drawElements each frame; refreshed on every
     * scroll change and filled on the first draw if still empty.
     */
    public RectF visibleArea;
    /**
     * Drives tickables through advanceTime; its period, elapsedTime and speedFactor are reset by
     * stopServices.
     */
    public SimulationClock simulationClock;
    public SimulationRunner simulationRunner;
    /**
     * Scratch rectangle reused by updateSnapGuides for the visible area in model units.
     */
    public RectF selectionRect;
    /**
     * The three indicators are told apart by the index passed at construction; stopServices clears
     * the vibration one's active flag.
     */
    public BoardIndicator vibrationIndicator;
    public BoardIndicator flashlightIndicator;
    public BoardIndicator soundIndicator;

    // max bitmap dimensions (px).
    private static final int BITMAP_MAX_DIMENSION = 4000;

    /**
     * Leaves every field at its default, with scale 0 and no detectors, grid or managers, because
     * only the attribute constructor calls init.
     */
    public BoardView(Context context) {
        super(context);
    }

    /**
     * Sets the zoom limits, trackers, clock and indicators first, then lets init build the
     * detectors, grid, sound and feedback objects.
     */
    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = 1.0F;
        touchTracker = new BoardTouchListener(this);
        snapGuides = new BoardGestureListener(this);
        baseUnit = 0.1F;
        minScale = 0.3F;
        maxScale = 4.5F;
        visibleArea = new RectF();
        // new Handler() binds to the looper of the thread creating the view, so clock callbacks
        // run on that thread.
        simulationClock = new SimulationClock(new Handler());
        simulationRunner = new SimulationRunner(new BoardUndoListener(this));
        selectionRect = new RectF();
        vibrationIndicator = new BoardIndicator(this, 0);
        flashlightIndicator = new BoardIndicator(this, 1);
        soundIndicator = new BoardIndicator(this, 2);
        init(context);
    }

    /**
     * Builds all helpers that need a Context; it reads context.getResources for xdpi, so it must
     * run after the view has a context.
     */
    public final void init(Context context) {
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 2));
        scaleDetector = new ScaleGestureDetector(context, new ViewScaleListener(this, 2));
        // Turns off double-tap-and-swipe zooming, so only two-finger pinches change scale.
        scaleDetector.setQuickScaleEnabled(false);
        scroller = new Scroller(getContext());

        GridRenderer grid = new GridRenderer();
        grid.unitScale = 1.0F;
        Paint linePaint = new Paint();
        grid.linePaint = linePaint;
        Paint textPaint = new Paint();
        grid.textPaint = textPaint;
        grid.textBounds = new Rect();
        // "#.0" always prints one decimal and drops a zero integer part, e.g. 2.5 gives "2.5" and
        // 0.5 gives ".5".
        grid.format = new DecimalFormat("#.0");
        grid.fieldPosition = new FieldPosition(0);
        grid.buffer = new StringBuffer();
        grid.unitType = 1;
        Paint.Style style = Paint.Style.FILL;
        linePaint.setStyle(style);
        linePaint.setColor(402653184);
        linePaint.setStrokeWidth(2.0F);
        textPaint.setStyle(style);
        textPaint.setColor(-1442840576);
        textPaint.setTextSize(24.0F);
        int unitType = grid.unitType;
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        // Grid spacing follows physical size: if a unit were 0.5 inch on a 400 dpi screen,
        // pixelsPerUnit would be 200.
        grid.pixelsPerUnit = DirectionUtils.inchesPerUnit(unitType) * xdpi;
        grid.textSize = 24.0F;
        grid.labelWidth = 50.0F;
        grid.padding = 20.0F;
        // Called last so it sees pixelsPerUnit, textSize, labelWidth and padding already set;
        // setGridProperties and onSizeChanged repeat the same call.
        grid.recalculate();
        gridRenderer = grid;

        // The animated value itself only runs from 0 to 1; animateScrollToTop sets its duration
        // from the scroller, and each frame reaches ViewUpdateListener.
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f);
        scrollAnimator.addUpdateListener(new ViewUpdateListener(7, this));

        // Renders the view into a hardware layer, which suits the frequent invalidate calls made
        // on every touch event.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // getDimensionPixelSize converts the dimension resources to whole pixels for this screen
        // density.
        viewportPadding = getResources().getDimensionPixelSize(2131100065);
        labelWidth = getResources().getDimensionPixelSize(2131100063);
        labelHeight = getResources().getDimensionPixelSize(2131100071);
        labelPadding = getResources().getDimensionPixelSize(2131100070);

        inputManager = new InputManager(context);

        DeviceFeedback feedback = new DeviceFeedback();
        feedback.vibrationSources = new HashSet<>();
        feedback.torchSources = new HashSet<>();
        feedback.stopVibrationTask = new DispatchTask(24, feedback);
        feedback.context = context;
        // counts, soundIds and streamIds are parallel arrays over ten tone slots: a positive count
        // marks a tone to play, soundIds holds the loaded sample and streamIds the playing stream.
        ResultHolder player = new ResultHolder();
        player.counts = new int[10];
        int[] soundIds = new int[10];
        player.soundIds = soundIds;
        player.streamIds = new int[10];
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Ten streams match the ten slots, so every tone can loop at the same time.
        SoundPool pool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build();
        player.pool = pool;
        AssetManager assets = context.getAssets();
        // Load order fixes each slot's sample: slot 0 is 60Hz.wav and slot 9 is 8000Hz.wav. If any
        // openFd throws, the slots after it keep sound id 0 and init still completes.
        try {
            soundIds[0] = pool.load(assets.openFd("60Hz.wav"), 1);
            soundIds[1] = pool.load(assets.openFd("120Hz.wav"), 1);
            soundIds[2] = pool.load(assets.openFd("200Hz.wav"), 1);
            soundIds[3] = pool.load(assets.openFd("400Hz.wav"), 1);
            soundIds[4] = pool.load(assets.openFd("600Hz.wav"), 1);
            soundIds[5] = pool.load(assets.openFd("1000Hz.wav"), 1);
            soundIds[6] = pool.load(assets.openFd("1600Hz.wav"), 1);
            soundIds[7] = pool.load(assets.openFd("2000Hz.wav"), 1);
            soundIds[8] = pool.load(assets.openFd("4000Hz.wav"), 1);
            soundIds[9] = pool.load(assets.openFd("8000Hz.wav"), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A new Handler here also binds to the constructing thread, like the clock's.
        feedback.player = player;
        feedback.handler = new Handler();
        feedbackManager = feedback;
    }

    public void setListener(BoardController l) {
        listener = l;
    }

    /**
     * The previous mode is read before switchMode so the listener receives both the old and the
     * new mode.
     */
    public void setSelectionMode(ToolMode mode) {
        BoardContext controller = this.controller;
        ToolMode previousMode = (ToolMode) controller.mode;
        controller.switchMode(mode);
        listener.onModeChanged(previousMode, mode);
        invalidate();
    }

    /**
     * Converts the clock period into a rate for time diagrams: period 1500 gives 1.5E6 / 1500 =
     * 1000, and 3000 gives 500. A zero period, as after stopServices, returns 0 instead of
     * dividing.
     */
    public float getTimeDiagramSlowDownFactor() {
        long period = simulationClock.period;
        if (period == 0L) {
            return 0.0F;
        }
        return 1.5E06F / period;
    }

    /**
     * speedFactor goes back to 1.0 in stopServices.
     */
    public float getRealTime() {
        return simulationClock.speedFactor;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Truncates to whole model units: scrollX 255 at scale 2 gives 1275, while 255.9 would also
     * give 1275.
     */
    public float getScrollXModel() {
        return (int) (getScrollX() / scale / baseUnit);
    }

    public float getScrollYModel() {
        return (int) (getScrollY() / scale / baseUnit);
    }

    /**
     * Inverse of getScrollXModel: model x 1250 at scale 2 scrolls to 1250 × 2 × 0.1 = 250 px; the
     * y scroll is kept.
     */
    public void setScrollXModel(float x) {
        scrollTo((int) (x * scale * baseUnit), getScrollY());
    }

    public void setScrollYModel(float y) {
        scrollTo(getScrollX(), (int) (y * scale * baseUnit));
    }

    /**
     * Stores the factor only; visibleArea, the grid and the canvas pick it up on the next scroll
     * change or draw.
     */
    public void setScale(float s) {
        this.scale = s;
    }

    public void setGridVisibility(boolean b) {
        this.gridVisible = b;
    }

    public void setLabelsVisible(boolean b) {
        this.labelsVisible = b;
    }

    /**
     * Repeats the grid setup from init with the caller's unit, colors, line width, text size and
     * padding. labelWidth goes back to 50 until onDraw measures the real label widths.
     */
    public void setGridProperties(GridProperties gridProperties) {
        GridRenderer grid = this.gridRenderer;
        Context context = getContext();
        grid.unitType = gridProperties.unitType;
        Paint linePaint = grid.linePaint;
        Paint.Style style = Paint.Style.FILL;
        linePaint.setStyle(style);
        linePaint.setColor(gridProperties.lineColor);
        linePaint.setStrokeWidth(gridProperties.lineWidth);
        Paint textPaint = grid.textPaint;
        textPaint.setStyle(style);
        textPaint.setColor(gridProperties.textColor);
        float textSize = gridProperties.textSize;
        textPaint.setTextSize(textSize);
        int unitType = grid.unitType;
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        grid.pixelsPerUnit = DirectionUtils.inchesPerUnit(unitType) * xdpi;
        grid.textSize = textSize;
        grid.labelWidth = 50.0F;
        grid.padding = gridProperties.padding;
        grid.recalculate();
    }

    /**
     * Post-increment: with maxId 7 this returns 7 and leaves maxId at 8, so consecutive calls
     * never return the same id.
     */
    public long getNextElementId() {
        SubCircuitElement topLevel = getCircuit();
        return topLevel.maxId++;
    }

    public HashMap<String, InnerLink> getInnerLinks() {
        return getCircuit().componentsByName;
    }

    public ArrayList<PinInfo> getNodeInfos() {
        return getCircuit().componentDescriptors;
    }

    /**
     * Shifts the pasted records so their top-left corner lands on the placement cursor, adds them
     * through a PasteCommand, and selects what was created.
     */
    public final void pasteElements(HashMap elements, HashMap connections) {
        float baseUnit = this.baseUnit;
        // leftmost and topmost model coordinates of the pasted elements
        float xOffset = Float.MAX_VALUE, yOffset = Float.MAX_VALUE;
        // SegmentRecord entries do not set the anchor, but the loop below shifts them with the
        // rest so wires keep their place relative to the elements.
        for (Record data : (Collection<Record>) elements.values()) {
            if (data instanceof SegmentRecord) continue;
            xOffset = Math.min(data.x, xOffset);
            yOffset = Math.min(data.y, yOffset);
        }

        float previousX = nextElementX;
        // After a reset the paste goes to a quarter of the viewport: width 800, scrollX 0, scale 1
        // gives 200 / 1 / 0.1 = 2000. Each further paste moves diagonally by viewportPadding /
        // baseUnit, e.g. 20 px padding gives 200 units.
        if (previousX == 0.0F && nextElementY == 0.0F) {
            nextElementX = (getWidth() / 4.0F + getScrollX()) / scale / baseUnit;
            nextElementY = (getHeight() / 4.0F + getScrollY()) / scale / baseUnit;
        } else {
            float step = viewportPadding / baseUnit;
            nextElementX = previousX + step;
            nextElementY = step + nextElementY;
        }

        // A record at x 350 with xOffset 300 and cursor 2000 ends at 2050, so relative spacing is
        // kept.
        for (Record data : (Collection<Record>) elements.values()) {
            data.x = data.x - xOffset + nextElementX;
            data.y = data.y - yOffset + nextElementY;
        }

        BoardContext controller = this.controller;
        ToolMode lastMode = (ToolMode) controller.mode;
        BoardComponentList selection = (BoardComponentList) controller.selection;
        // Cleared before the command runs so only the pasted elements end up selected.
        selection.clear();
        ((SubCircuitElement) controller.board).addElement(new PasteCommand(elements, connections));
        // The count includes wire segment records, so one element plus a segment already gives
        // MULTIPLE_SELECT.
        controller.setMode(elements.size() == 1 ? ToolMode.SELECT_ELEMENT : ToolMode.MULTIPLE_SELECT);
        for (Record data : (Collection<Record>) elements.values()) {
            // Elements are looked up by id after the paste; ids that yield null and elbow
            // connectors are not selected.
            CircuitElement element = ((SubCircuitElement) controller.board).getElementById(data.id);
            if (element != null && !(element instanceof ElbowConnector))
                selection.add(new ElementHit(element));
        }

        // lastMode was captured before setMode, so the listener sees the change caused by the
        // paste.
        listener.onModeChanged(lastMode, (ToolMode) this.controller.mode);
    }

    // helper method to execute a board action.
    public final void executeCommand(Circuit c) {
        ((SubCircuitElement) controller.board).addElement(c);
    }

    /**
     * Deletes only in SELECT_ELEMENT or MULTIPLE_SELECT mode and returns true when something was
     * removed; the placement cursor is reset even when nothing is deleted.
     */
    public final boolean deleteSelection() {
        // the next element goes to the viewport again
        nextElementX = 0.0F;
        nextElementY = 0.0F;

        BoardContext controller = this.controller;
        BoardComponentList selectionBounds = (BoardComponentList) controller.selection;
        ToolMode mode = (ToolMode) controller.mode;
        if (mode == ToolMode.SELECT_ELEMENT || mode == ToolMode.MULTIPLE_SELECT) {
            ArrayList<Long> ids = new ArrayList<>();
            for (Object item : selectionBounds) {
                // Every selected hit contributes its id, not only element hits.
                ids.add(((HitInfo) item).getId());
            }
            if (!ids.isEmpty()) {
                ((SubCircuitElement) controller.board).addElement(new ElementCommand(1, ids));
                selectionBounds.clear();
                return true;
            }
        }

        return false;
    }

    /**
     * Rotates each selected element by 90 in one command, whatever the mode; elbow connectors,
     * wire nodes and non-element hits are left out, and an empty id list returns false without
     * issuing anything.
     */
    public final boolean rotateSelection() {
        BoardContext controller = this.controller;
        ArrayList<Long> ids = new ArrayList<>();
        for (Object item : (BoardComponentList) controller.selection) {
            HitInfo hit = (HitInfo) item;
            if (hit instanceof ElementHit) {
                CircuitElement element = ((ElementHit) hit).element;
                if (element instanceof ElbowConnector || element instanceof WireNode) {
                    continue;
                }
                ids.add(element.componentId);
            }
        }
        if (!ids.isEmpty()) {
            ((SubCircuitElement) controller.board).addElement(new RotateCommand(90, ids));
            return true;
        }
        return false;
    }

    /**
     * history.source is the undo stack, history.holder the redo stack and history.data the circuit
     * the action applies to. The top redo action moves to the undo stack before it runs, so both
     * stacks stay consistent if it succeeds.
     */
    public final boolean redo() {
        AppInfoDataSource history = ((SubCircuitElement) controller.board).editState;
        ArrayList undoStack = (ArrayList) history.source;
        SubCircuitElement circuit = (SubCircuitElement) history.data;
        ArrayList redoStack = (ArrayList) history.holder;
        // Nothing to redo returns false without touching either stack.
        if (redoStack.isEmpty()) {
            return false;
        }
        Circuit action = (Circuit) redoStack.remove(redoStack.size() - 1);
        if (!undoStack.add(action)) {
            redoStack.add(action);
            return false;
        }
        // On success the owning view is reached through the circuit's context, notified and
        // redrawn.
        if (action.redo(circuit)) {
            history.iconWidth++;
            BoardView view = (BoardView) circuit.context.boardView;
            BoardController viewListener = view.listener;
            if (viewListener != null) {
                viewListener.onHistoryChanged();
            }
            view.invalidate();
            return true;
        }
        // the action failed, put it back on the redo stack
        redoStack.add(action);
        undoStack.remove(undoStack.size() - 1);
        return false;
    }

    /**
     * Returns 0 outside the two selection modes even if the selection list is not empty; inside
     * them, every hit is counted, not only element hits.
     */
    public int getSelectedElementsCount() {
        BoardContext controller = this.controller;
        ToolMode mode = (ToolMode) controller.mode;
        return (mode == ToolMode.SELECT_ELEMENT || mode == ToolMode.MULTIPLE_SELECT) ? ((BoardComponentList) controller.selection).size() : 0;
    }

    /**
     * Does not check the mode; hits that are not ElementHit are skipped.
     */
    public ArrayList<CircuitElement> getSelectedElements() {
        BoardContext controller = this.controller;
        ArrayList<CircuitElement> selected = new ArrayList<>();
        for (Object item : (BoardComponentList) controller.selection) {
            HitInfo hit = (HitInfo) item;
            if (hit instanceof ElementHit) {
                selected.add(((ElementHit) hit).element);
            }
        }
        return selected;
    }

    /**
     * Returns an element only when the count is exactly one and that single hit is an ElementHit;
     * otherwise null.
     */
    public CircuitElement getSelectedElement() {
        if (getSelectedElementsCount() == 1) {
            BoardComponentList selection = (BoardComponentList) controller.selection;
            if (!selection.isEmpty()) {
                HitInfo hit = (HitInfo) selection.get(0);
                if (hit instanceof ElementHit) {
                    return ((ElementHit) hit).element;
                }
            }
        }
        return null;
    }

    public ArrayList<LabelGroup> getTimeDiagrams() {
        return getCircuit().labelGroups;
    }

    /**
     * Throws NullPointerException before loadCircuit because controller is still null.
     */
    public SubCircuitElement getCircuit() {
        return (SubCircuitElement) controller.board;
    }

    /**
     * Only the two volume keys are handled; any other key code leaves all state unchanged.
     */
    public final void handleKeyEvent(boolean keyUp, KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            // set key down/up state in input manager
            InputManager inputManager = this.inputManager;
            keyCode = event.getKeyCode();
            // keyUp true means released, so the stored flag is the pressed state.
            boolean b = !keyUp;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                inputManager.volumeUpPressed = b;
            } else {
                inputManager.volumeDownPressed = b;
            }

            // update() runs first so prevVolLvl holds the new reading before it is passed to each
            // volume-button sensor.
            inputManager.update();
            for (Object sensor : inputManager.sensors) {
                SensorReader inputSensor = (SensorReader) sensor;
                // -1003: volume buttons sensor
                if (inputSensor.getEventKind() == -1003) {
                    inputSensor.update(inputManager.prevVolLvl);
                }
            }
            break;
        }
    }

    public final void advanceTime() {
        // one frame of 16 ms; every 1500 ms the schedulables are ticked
        SimulationClock simulationClock = this.simulationClock;
        // Since 16 is far below 1500, a call produces at most one tick: startTime 1488 becomes
        // 1504, then 4, and the tickables fire.
        long startTime = simulationClock.startTime;
        int level = Defaults.level;
        long time = startTime + 16;
        simulationClock.startTime = time;
        if (time >= 1500L) {
            simulationClock.startTime = time - 1500L;
            for (Object schedulable : simulationClock.tickables) {
                ((Tickable) schedulable).onTick(simulationClock.elapsedTime * simulationClock.period);
            }
            simulationClock.elapsedTime += 1L;
        }
    }

    /**
     * Creates one element of the given type at the placement cursor and hands it to
     * controller.selectElement. An unknown type builds nothing and leaves the cursor alone, but
     * maxId has already advanced by then.
     */
    public final void addElement(int type) {
        float baseUnit = this.baseUnit;
        float previousX = nextElementX;
        float left;
        float top;
        if (previousX == 0.0F && nextElementY == 0.0F) {
            // After a reset the element goes a third across and two thirds down the viewport,
            // truncated to whole units: width 900, height 1200, scroll 0, scale 1 gives 3000 and
            // 8000.
            left = (int) ((getWidth() / 3.0F + getScrollX()) / scale / baseUnit);
            top = (int) ((getHeight() * 2 / 3.0F + getScrollY()) / scale / baseUnit);
        } else {
            // Later elements step diagonally by viewportPadding / baseUnit from the last one; the
            // step ignores scale.
            float step = viewportPadding / baseUnit;
            left = previousX + step;
            top = nextElementY + step;
        }
        SubCircuitElement circuit = (SubCircuitElement) controller.board;
        // The id is taken and maxId bumped before the switch, the same post-increment as
        // getNextElementId.
        long id = circuit.maxId;
        circuit.maxId = 1L + id;
        Context context = getContext();
        int level = Defaults.level;
        Record elm;
        switch (type) {
        case 0:
        // Types 0 and 14 build the same gate kind; 14 only adds the third input in2. Pairs 1/15,
        // 8/16 and 9/17 follow the same pattern.
        case 14: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            inputs.add(new PinInfo(2, 1, "in1", false));
            if (type == 14) {
                inputs.add(new PinInfo(2, 2, "in2", false));
            }
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 0);
            break;
        }
        case 1:
        case 15: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            inputs.add(new PinInfo(2, 1, "in1", false));
            if (type == 15) {
                inputs.add(new PinInfo(2, 2, "in2", false));
            }
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 5);
            break;
        }
        case 3:
            elm = new StrategyElement(id, left, top, 11);
            break;
        case 4:
            elm = new ConnectionPoint(id, left, top, false);
            break;
        case 6: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 4);
            break;
        }
        case 7: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            inputs.add(new PinInfo(2, 1, "in1", false));
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 8);
            break;
        }
        case 8:
        case 16: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            inputs.add(new PinInfo(2, 1, "in1", false));
            if (type == 16) {
                inputs.add(new PinInfo(2, 2, "in2", false));
            }
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 2);
            break;
        }
        case 9:
        case 17: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            inputs.add(new PinInfo(2, 1, "in1", false));
            if (type == 17) {
                inputs.add(new PinInfo(2, 2, "in2", false));
            }
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 3);
            break;
        }
        case 10: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            inputs.add(new PinInfo(2, 1, "in1", false));
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 7);
            break;
        }
        case 11: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 1);
            break;
        }
        case 12:
            elm = new StrategyElement(id, left, top, 8);
            break;
        case 13:
            elm = new StrategyElement(id, left, top, 3);
            break;
        case 18:
        case 19:
        case 20:
        case 21:
        case 22: {
            // Generator period by type: 18 gives 0.5, 19 gives 1, 20 gives 40, 21 gives 4000 and
            // 22 gives 1000.
            float period = type == 22 ? 1000.0F
                    : type == 18 ? 0.5F
                    : type == 20 ? 40.0F : type == 21 ? 4000.0F : 1.0F;
            elm = new GeneratorStrategy(id, left, top, period);
            break;
        }
        case 23:
            elm = new StrategyElement(id, left, top, 0);
            break;
        case 24:
            elm = new StrategyElement(id, left, top, 1);
            break;
        // Every latch case from 25 to 33 builds Preset, Clear, Q and Q' the same way and differs
        // only in its data pins and the final kind argument.
        case 25: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "S", true));
            inputs.add(new PinInfo(2, 2, "R", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 7);
            break;
        }
        case 26: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "S", true));
            inputs.add(new PinInfo(2, 1, "E", true));
            inputs.add(new PinInfo(2, 2, "R", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 6);
            break;
        }
        case 27: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "D", true));
            inputs.add(new PinInfo(2, 2, "E", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 4);
            break;
        }
        case 28: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "J", true));
            inputs.add(new PinInfo(2, 1, "E", true));
            inputs.add(new PinInfo(2, 2, "K", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 5);
            break;
        }
        case 29: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "T", true));
            inputs.add(new PinInfo(2, 2, "E", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 8);
            break;
        }
        case 30: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "S", true));
            inputs.add(new PinInfo(2, 1, "CLK", true));
            inputs.add(new PinInfo(2, 2, "R", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 2);
            break;
        }
        case 31: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "D", true));
            inputs.add(new PinInfo(2, 2, "CLK", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 0);
            break;
        }
        case 32: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "T", true));
            inputs.add(new PinInfo(2, 2, "CLK", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 3);
            break;
        }
        case 33: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "J", true));
            inputs.add(new PinInfo(2, 1, "CLK", true));
            inputs.add(new PinInfo(2, 2, "K", true));
            inputs.add(new PinInfo(1, 0, "Preset", true));
            inputs.add(new PinInfo(4, 0, "Clear", true));
            ArrayList<PinInfo> outputs = new ArrayList<>();
            outputs.add(new PinInfo(3, 0, "Q", true));
            outputs.add(new PinInfo(3, 2, "Q'", true));
            elm = new LatchStrategy(id, left, top, inputs, outputs, 1);
            break;
        }
        case 34:
            elm = new StrategyElement(id, left, top, 4);
            break;
        case 35:
            elm = new StrategyElement(id, left, top, 5);
            break;
        case 36:
            elm = new StrategyElement(id, left, top, 9);
            break;
        case 37:
            elm = new StrategyElement(id, left, top, 2);
            break;
        case 38:
            elm = new StrategyElement(id, left, top, 7);
            break;
        case 39:
        case 40:
        // All three PLA types share the inputs A–D and outputs O0–O7 and build 16 by 8 tables.
        // Type 39 leaves both tables empty with both flags true; 40 fills control from the default
        // with flags true, false; 41 fills lookUp with flags false, true.
        case 41: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            ArrayList<PinInfo> outputs = new ArrayList<>();
            inputs.add(new PinInfo(1, 0, "A", true));
            inputs.add(new PinInfo(1, 1, "B", true));
            inputs.add(new PinInfo(1, 2, "C", true));
            inputs.add(new PinInfo(1, 3, "D", true));
            outputs.add(new PinInfo(2, 0, "O0", true));
            outputs.add(new PinInfo(2, 1, "O1", true));
            outputs.add(new PinInfo(2, 2, "O2", true));
            outputs.add(new PinInfo(2, 3, "O3", true));
            outputs.add(new PinInfo(3, 0, "O4", true));
            outputs.add(new PinInfo(3, 1, "O5", true));
            outputs.add(new PinInfo(3, 2, "O6", true));
            outputs.add(new PinInfo(3, 3, "O7", true));
            boolean[][] lookUp;
            if (type == 39) {
                lookUp = new boolean[16][8];
            } else if (type == 40) {
                lookUp = new boolean[16][8];
            } else {
                lookUp = BoolArrays.defaultTable();
            }
            boolean[][] control;
            if (type == 39) {
                control = new boolean[16][8];
            } else if (type == 40) {
                control = BoolArrays.defaultTable();
            } else {
                control = new boolean[16][8];
            }
            elm = new PlaStrategy(id, left, top, inputs, outputs, lookUp, control,
                    type == 39 || type == 40, type == 39 || type == 41);
            break;
        }
        case 42:
        case 43:
        case 44:
        case 45: {
            // multiplexers with 2, 4, 8 and 16 inputs
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "0", true));
            inputs.add(new PinInfo(2, 1, "1", true));
            inputs.add(new PinInfo(4, 0, "S0", true));
            if (type >= 43) {
                inputs.add(new PinInfo(2, 2, "2", true));
                inputs.add(new PinInfo(2, 3, "3", true));
                inputs.add(new PinInfo(4, 1, "S1", true));
            }
            if (type >= 44) {
                inputs.add(new PinInfo(2, 4, "4", true));
                inputs.add(new PinInfo(2, 5, "5", true));
                inputs.add(new PinInfo(2, 6, "6", true));
                inputs.add(new PinInfo(2, 7, "7", true));
                inputs.add(new PinInfo(4, 2, "S2", true));
            }
            if (type >= 45) {
                inputs.add(new PinInfo(2, 8, "8", true));
                inputs.add(new PinInfo(2, 9, "9", true));
                inputs.add(new PinInfo(2, 10, "10", true));
                inputs.add(new PinInfo(2, 11, "11", true));
                inputs.add(new PinInfo(2, 12, "12", true));
                inputs.add(new PinInfo(2, 13, "13", true));
                inputs.add(new PinInfo(2, 14, "14", true));
                inputs.add(new PinInfo(2, 15, "15", true));
                inputs.add(new PinInfo(4, 3, "S3", true));
            }
            elm = new DemuxMuxNode(id, left, top, inputs, new PinInfo(3, 0, "Out", true));
            break;
        }
        case 46:
        case 47:
        case 48:
        case 49: {
            // demultiplexers with 2, 4, 8 and 16 outputs
            ArrayList<PinInfo> outputs = new ArrayList<>();
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "In", true));
            outputs.add(new PinInfo(3, 0, "0", true));
            outputs.add(new PinInfo(3, 1, "1", true));
            inputs.add(new PinInfo(4, 0, "S0", true));
            if (type >= 47) {
                outputs.add(new PinInfo(3, 2, "2", true));
                outputs.add(new PinInfo(3, 3, "3", true));
                inputs.add(new PinInfo(4, 1, "S1", true));
            }
            if (type >= 48) {
                outputs.add(new PinInfo(3, 4, "4", true));
                outputs.add(new PinInfo(3, 5, "5", true));
                outputs.add(new PinInfo(3, 6, "6", true));
                outputs.add(new PinInfo(3, 7, "7", true));
                inputs.add(new PinInfo(4, 2, "S2", true));
            }
            if (type >= 49) {
                outputs.add(new PinInfo(3, 8, "8", true));
                outputs.add(new PinInfo(3, 9, "9", true));
                outputs.add(new PinInfo(3, 10, "10", true));
                outputs.add(new PinInfo(3, 11, "11", true));
                outputs.add(new PinInfo(3, 12, "12", true));
                outputs.add(new PinInfo(3, 13, "13", true));
                outputs.add(new PinInfo(3, 14, "14", true));
                outputs.add(new PinInfo(3, 15, "15", true));
                inputs.add(new PinInfo(4, 3, "S3", true));
            }
            elm = new DemuxMuxNode(id, left, top, inputs, outputs);
            break;
        }
        case 50:
            // The initial text comes from the id, so id 12 gives "Text12".
            elm = new TextStrategy(id, left, top, "Text" + id, 100, false);
            break;
        case 51: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "in0", false));
            inputs.add(new PinInfo(1, 0, "in1", false));
            elm = new LogicGate(id, left, top, inputs, new PinInfo(3, 0, "out", false), 6);
            break;
        }
        case 52:
        case 53:
        case 521:
        case 522:
        case 531:
        case 532: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "Trigger", true));
            inputs.add(new PinInfo(2, 2, "Reset", true));
            PinInfo output = new PinInfo(3, 0, "Out", true);
            // Cycle time by type: 521 and 531 give 10000, 522 and 532 give 3000, 52 and 53 give
            // 1000. readOscillations is true only for 52, 521 and 522, so 522 gets 3000 with true
            // and 532 gets 3000 with false.
            int timeWithinDutyCycle = type == 521 || type == 531 ? 10000
                    : type != 522 && type != 532 ? 1000 : 3000;
            boolean readOscillations = type == 52 || type == 522 || type == 521;
            elm = new TimerStrategy(id, left, top, readOscillations, timeWithinDutyCycle, inputs, output);
            break;
        }
        case 54: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            // Pin labels come from string resources, so they follow the app's current locale.
            inputs.add(new PinInfo(4, 0, context.getString(2131755402), true));
            inputs.add(new PinInfo(4, 1, context.getString(2131755210), true));
            // The sensor cases pass kinds 0 to 10 in order of type, skipping type 63.
            elm = new SensorStrategy(id, left, top, inputs, 0);
            break;
        }
        case 55: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(3, 4, "L0", true));
            inputs.add(new PinInfo(3, 5, "L1", true));
            inputs.add(new PinInfo(3, 6, "L2", true));
            inputs.add(new PinInfo(3, 7, "L3", true));
            inputs.add(new PinInfo(3, 8, "L4", true));
            inputs.add(new PinInfo(3, 9, "L5", true));
            elm = new SensorStrategy(id, left, top, inputs, 1);
            break;
        }
        case 56: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(3, 0, context.getString(2131755757), false));
            inputs.add(new PinInfo(3, 2, context.getString(2131755755), false));
            elm = new SensorStrategy(id, left, top, inputs, 2);
            break;
        }
        case 57: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(3, 0, context.getString(2131755221), true));
            inputs.add(new PinInfo(3, 1, context.getString(2131755434), true));
            inputs.add(new PinInfo(3, 2, context.getString(2131755433), true));
            inputs.add(new PinInfo(3, 3, context.getString(2131755770), true));
            elm = new SensorStrategy(id, left, top, inputs, 3);
            break;
        }
        case 58: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(4, 0, "L0", true));
            inputs.add(new PinInfo(4, 1, "L1", true));
            inputs.add(new PinInfo(4, 2, "L2", true));
            inputs.add(new PinInfo(4, 3, "L3", true));
            inputs.add(new PinInfo(4, 4, "L4", true));
            inputs.add(new PinInfo(4, 5, "L5", true));
            elm = new SensorStrategy(id, left, top, inputs, 4);
            break;
        }
        case 59: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(3, 0, context.getString(2131755466), true));
            inputs.add(new PinInfo(3, 2, context.getString(2131755269), true));
            elm = new SensorStrategy(id, left, top, inputs, 5);
            break;
        }
        case 60: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "0", false));
            inputs.add(new PinInfo(1, 0, "1", false));
            inputs.add(new PinInfo(3, 0, "2", false));
            inputs.add(new PinInfo(4, 0, "3", false));
            elm = new SensorStrategy(id, left, top, inputs, 6);
            break;
        }
        case 61: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "10%", true));
            inputs.add(new PinInfo(2, 1, "20%", true));
            inputs.add(new PinInfo(2, 2, "30%", true));
            inputs.add(new PinInfo(2, 3, "40%", true));
            inputs.add(new PinInfo(2, 4, "50%", true));
            inputs.add(new PinInfo(3, 0, "60%", true));
            inputs.add(new PinInfo(3, 1, "70%", true));
            inputs.add(new PinInfo(3, 2, "80%", true));
            inputs.add(new PinInfo(3, 3, "90%", true));
            inputs.add(new PinInfo(3, 4, "100%", true));
            elm = new SensorStrategy(id, left, top, inputs, 7);
            break;
        }
        case 62: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 3, "650", true));
            inputs.add(new PinInfo(2, 4, "700", true));
            inputs.add(new PinInfo(2, 5, "750", true));
            inputs.add(new PinInfo(2, 6, "800", true));
            inputs.add(new PinInfo(2, 7, "850", true));
            inputs.add(new PinInfo(3, 3, "900", true));
            inputs.add(new PinInfo(3, 4, "950", true));
            inputs.add(new PinInfo(3, 5, "1000", true));
            inputs.add(new PinInfo(3, 6, "1050", true));
            inputs.add(new PinInfo(3, 7, "1100", true));
            elm = new SensorStrategy(id, left, top, inputs, 8);
            break;
        }
        case 64: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 0, "0", false));
            inputs.add(new PinInfo(1, 0, "1", false));
            inputs.add(new PinInfo(3, 0, "2", false));
            inputs.add(new PinInfo(4, 0, "3", false));
            elm = new SensorStrategy(id, left, top, inputs, 9);
            break;
        }
        case 65: {
            ArrayList<PinInfo> inputs = new ArrayList<>();
            inputs.add(new PinInfo(2, 3, "10%", true));
            inputs.add(new PinInfo(2, 4, "20%", true));
            inputs.add(new PinInfo(2, 5, "30%", true));
            inputs.add(new PinInfo(2, 6, "40%", true));
            inputs.add(new PinInfo(2, 7, "50%", true));
            inputs.add(new PinInfo(3, 3, "60%", true));
            inputs.add(new PinInfo(3, 4, "70%", true));
            inputs.add(new PinInfo(3, 5, "80%", true));
            inputs.add(new PinInfo(3, 6, "90%", true));
            inputs.add(new PinInfo(3, 7, "100%", true));
            elm = new SensorStrategy(id, left, top, inputs, 10);
            break;
        }
        case 66:
            elm = new StrategyElement(id, left, top, 12);
            break;
        case 67:
            elm = new StrategyElement(id, left, top, 10);
            break;
        case 68:
            elm = new StrategyElement(id, left, top, 6);
            break;
        case 69:
            elm = new StrategyElement(id, left, top, 13);
            break;
        default:
            elm = null;
            break;
        }
        // The cursor moves only when an element was built; the mode is read before and after
        // selectElement so the listener gets the change.
        if (elm != null) {
            nextElementX = left;
            nextElementY = top;
            BoardContext board = controller;
            ToolMode lastMode = (ToolMode) board.mode;
            board.selectElement(elm);
            ToolMode currentMode = (ToolMode) controller.mode;
            listener.onModeChanged(lastMode, currentMode);
        }
    }

    /**
     * Uses the same placement rule as addElement for a prepared strategy, writes the position into
     * it and selects it without assigning an id.
     */
    public final void placeElement(CircuitStrategy strategy) {
        float baseUnit = this.baseUnit;
        float previousX = nextElementX;
        float left;
        float top;
        if (previousX == 0.0F && nextElementY == 0.0F) {
            left = (int) ((getWidth() / 3.0F + getScrollX()) / scale / baseUnit);
            top = (int) ((getHeight() * 2 / 3.0F + getScrollY()) / scale / baseUnit);
        } else {
            float step = viewportPadding / baseUnit;
            left = previousX + step;
            top = nextElementY + step;
        }
        strategy.x = left;
        strategy.y = top;
        nextElementX = left;
        nextElementY = top;

        BoardContext controller = this.controller;
        ToolMode lastMode = (ToolMode) controller.mode;
        controller.selectElement(strategy);
        listener.onModeChanged(lastMode, (ToolMode) this.controller.mode);
    }

    /**
     * Renders the whole circuit into an ARGB bitmap whose longer side is at most 4000 px, filled
     * with bgColor first.
     */
    public final Bitmap createBitmap(int bgColor) {
        BoardContext controller = this.controller;
        boolean showNodesText = this.labelsVisible;

        RectF bounds = ((SubCircuitElement) controller.board).getBoundingBox();
        // Top and bottom are swapped before measuring; RectF.height() is bottom minus top, so the
        // swap flips its sign relative to the returned box.
        float top = bounds.bottom;
        bounds.bottom = bounds.top;
        bounds.top = top;
        float circuitHeight = bounds.height(), circuitWidth = bounds.width();

        int bitmapWidth = BITMAP_MAX_DIMENSION;
        float maxDimension = BITMAP_MAX_DIMENSION;
        // Width starts at 4000 and height follows the aspect ratio: a 2000 by 1000 circuit gives
        // 2000. A 1000 by 2000 circuit would give 8000, so the branch sets width 4000 / (8000 /
        // 4000) = 2000 and height 4000.
        int bitmapHeight = (int) (maxDimension / (circuitWidth / circuitHeight));
        if (bitmapHeight > BITMAP_MAX_DIMENSION) {
            bitmapWidth = (int) (maxDimension / (bitmapHeight / maxDimension));
            bitmapHeight = BITMAP_MAX_DIMENSION;
        }
        while (true) {
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // scale down bitmap size to try to allocate less memory
                bitmapWidth /= 2;
                bitmapHeight /= 2;
                // Halving both sides keeps the aspect ratio and quarters the memory, and the loop
                // retries until an allocation succeeds.
                continue;
            }
            bitmap.eraseColor(bgColor);

            // One scale serves both axes because the size keeps the aspect ratio, e.g. 4000 / 2000
            // = 2.
            float k = bitmapWidth / circuitWidth;

            Canvas canvas = new Canvas(bitmap);
            canvas.scale(k, k);
            // The translation runs after scaling, so it is in model units and puts the box's
            // top-left corner at the bitmap origin.
            canvas.translate(-bounds.left, -bounds.top);
            controller.drawElements(canvas, bounds, showNodesText);

            return bitmap;
        }
    }

    // lifecycle management
    // =================================================

    public final void startServices() {
        // The clock is restarted only if it was stopped, and its period is recomputed only when
        // tickables exist.
        SimulationClock simulationClock = this.simulationClock;
        if (!simulationClock.running) {
            simulationClock.running = true;
            if (!simulationClock.tickables.isEmpty()) {
                simulationClock.updatePeriod();
            }
        }
        simulationRunner.running = true;

        InputManager inputManager = this.inputManager;
        BoardCallback recorderCallback = new BoardCallback(this);
        // The callback is installed before refresh and before a new MediaRecorder, which recording
        // needs since stopServices sets it to null.
        inputManager.recorder.listener = recorderCallback;
        Context context = inputManager.context;
        ArrayList sensors = inputManager.sensors;
        OrientationSensorListener sensorListener = inputManager.sensorListener;
        inputManager.refresh();
        AudioRecorder recorder = inputManager.recorder;
        recorder.mediaRecorder = new MediaRecorder();
        // Recording starts only when some listener wants microphone input.
        if (!recorder.listeners.isEmpty()) {
            recorder.start();
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        inputManager.sensorManager = sensorManager;
        // i is also the tone loop index further down; nothing in between changes it, so that loop
        // starts at 0.
        int i = 0;
        if (sensorManager != null) {
            // The default sensor of each type is registered when the device has one; 200000 is the
            // sampling period in microseconds, about five readings per second.
            int[] sensorTypes = {
                    Sensor.TYPE_PROXIMITY,
                    Sensor.TYPE_LIGHT,
                    Sensor.TYPE_MAGNETIC_FIELD,
                    Sensor.TYPE_ACCELEROMETER,
                    Sensor.TYPE_PRESSURE,
                    Sensor.TYPE_AMBIENT_TEMPERATURE,
                    Sensor.TYPE_GYROSCOPE
            };
            for (int sensorType : sensorTypes) {
                Sensor sensor = sensorManager.getDefaultSensor(sensorType);
                if (sensor != null) {
                    sensorManager.registerListener(sensorListener, sensor, 200000);
                }
            }
            // BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current battery
            // state on registration.
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            context.registerReceiver(inputManager.batteryReceiver, filter);
            // re-register the sensors that were added while the services were stopped
            ArrayList pending = new ArrayList<>(sensors.size());
            pending.addAll(sensors);
            sensors.clear();
            for (Object sensor : pending) {
                inputManager.addSensor((SensorReader) sensor);
            }
        }

        DeviceFeedback feedbackManager = this.feedbackManager;
        // stopServices reaches the vibration indicator through this wrapper, so it must exist
        // whenever a vibrator is set.
        feedbackManager.boardView = new BoardUndoListener(this);
        ResultHolder player = feedbackManager.player;
        player.listener = new BoardCallback(this);
        Context feedbackContext = feedbackManager.context;
        feedbackManager.vibrator = (Vibrator) feedbackContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator pattern {0, 100} means no initial delay followed by 100 ms of vibration.
        long[] pattern = new long[2];
        feedbackManager.vibrationPattern = pattern;
        pattern[0] = 0L;
        pattern[1] = 100L;
        if (!feedbackManager.vibrationSources.isEmpty()) {
            feedbackManager.startVibration();
        }
        CameraManager cameraManager = (CameraManager) feedbackContext.getSystemService(Context.CAMERA_SERVICE);
        feedbackManager.cameraManager = cameraManager;
        // The first camera id is used for the torch; any failure, such as an empty list, is
        // printed and cameraId keeps its previous value.
        if (cameraManager != null) {
            try {
                feedbackManager.cameraId = cameraManager.getCameraIdList()[0];
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (!feedbackManager.torchSources.isEmpty()) {
            feedbackManager.turnTorchOn();
        }

        // resume the tones that were playing
        player.active = false;
        while (true) {
            int[] counts = (int[]) player.counts;
            if (i >= counts.length) {
                break;
            }
            if (counts[i] > 0) {
                ((int[]) player.streamIds)[i] = ((SoundPool) player.pool).play(((int[]) player.soundIds)[i], 0.8F, 0.8F, 1, -1, 1.0F);
                player.active = true;
            }
            i++;
        }
        // active ends true either way; only the playback notification depends on a tone actually
        // restarting.
        if (player.active) {
            ((BoardCallback) player.listener).onPlaybackChanged(true);
        } else {
            player.active = true;
        }
    }

    /**
     * Undoes startServices: the clock stops and resets, so getTimeDiagramSlowDownFactor returns 0
     * and getRealTime returns 1 afterwards.
     */
    public final void stopServices() {
        SimulationClock simulationClock = this.simulationClock;
        simulationClock.running = false;
        simulationClock.period = 0L;
        simulationClock.elapsedTime = 0L;
        simulationClock.speedFactor = 1.0F;
        simulationRunner.running = false;

        InputManager inputManager = this.inputManager;
        AudioRecorder recorder = inputManager.recorder;
        recorder.stop();
        recorder.mediaRecorder = null;
        // The temporary microphone recording is deleted and any failure is ignored.
        try {
            new File(recorder.context.getFilesDir() + "/temp_mic_rec").delete();
        } catch (Throwable ignored) {
        }
        SensorManager sensorManager = inputManager.sensorManager;
        // SensorManager is set only by startServices and is cleared here, so a second stop does
        // not unregister the battery receiver again, which would throw IllegalArgumentException.
        if (sensorManager != null) {
            sensorManager.unregisterListener(inputManager.sensorListener);
            inputManager.sensorManager = null;
            inputManager.context.unregisterReceiver(inputManager.batteryReceiver);
        }

        DeviceFeedback feedbackManager = this.feedbackManager;
        Vibrator vibrator = feedbackManager.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
            // The indicator is reached through the wrapper set in startServices; the vibrator is
            // non-null only after that method ran.
            BoardIndicator indicator = feedbackManager.boardView.board.vibrationIndicator;
            if (indicator.active) {
                indicator.active = false;
            }
        }
        feedbackManager.vibrator = null;
        feedbackManager.turnTorchOff();
        feedbackManager.cameraManager = null;

        ResultHolder player = feedbackManager.player;
        // Tone counts are kept, so a later startServices knows which slots to restart.
        player.active = false;
        int i = 0;
        while (true) {
            int[] counts = (int[]) player.counts;
            if (i >= counts.length) {
                break;
            }
            // Only slots with a positive count were started, so only their stream ids are stopped.
            if (counts[i] > 0) {
                ((SoundPool) player.pool).stop(((int[]) player.streamIds)[i]);
            }
            i++;
        }
        BoardCallback playerListener = (BoardCallback) player.listener;
        if (playerListener != null) {
            playerListener.onPlaybackChanged(false);
        }
        // The listeners are detached only after the final playback notification has been sent.
        DeviceFeedback feedback = this.feedbackManager;
        feedback.boardView = null;
        feedback.player.listener = null;
    }

    /**
     * Refreshes the input manager and sends orientation sensors 1 for portrait and 0 for any other
     * orientation. The shared prevVolLvl object gets a new one-element values array, so
     * volume-button sensors later read the same object.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        InputManager inputManager = this.inputManager;
        boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        inputManager.refresh();
        for (Object sensor : inputManager.sensors) {
            SensorReader inputSensor = (SensorReader) sensor;
            // -1001: orientation sensor
            if (inputSensor.getEventKind() == -1001) {
                SensorEventData value = inputManager.prevVolLvl;
                float[] values = new float[1];
                value.values = values;
                values[0] = portrait ? 1.0F : 0.0F;
                inputSensor.update(value);
            }
        }
    }

    /**
     * Lets the input manager refresh after each layout pass.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        inputManager.refresh();
    }

    /**
     * The grid takes the new pixel size, then the view scrolls by the height change: oldh 1600 and
     * h 1000 scroll down 600. On the first size change oldh is 0, so a 1000 px view scrolls to
     * -1000 and the model origin sits at the bottom edge.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        GridRenderer grid = gridRenderer;
        grid.width = w;
        grid.height = h;
        grid.recalculate();

        // keep the bottom edge in place by scrolling by the height difference
        int deltaY = oldh - h;
        // Goes through the overridden scrollBy, so this adjustment is skipped while scrollLocked
        // is set.
        scrollBy(0, deltaY);
    }

    /**
     * Every event goes to both detectors first. ACTION_DOWN is always claimed, which keeps later
     * events of the gesture coming here; other actions fall through to View's handling, and every
     * event ends with a redraw.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        BoardTouchListener touchTracker = this.touchTracker;
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        // touch point in model coordinates
        float modelX = (event.getX() + getScrollX()) / scale / baseUnit;
        float modelY = (event.getY() + getScrollY()) / scale / baseUnit;

        boolean handled;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            downY = lastY = event.getY();

            scroller.abortAnimation();
            // Stops any fling or animated scroll so the view holds still under the finger.
            scrollAnimator.cancel();

            BoardContext controller = this.controller;
            BoardView boardView = (BoardView) controller.boardView;
            BoardComponentList selection = (BoardComponentList) controller.selection;
            // The hit test uses model coordinates truncated to ints.
            HitInfo hit = ((SubCircuitElement) controller.board).pickTarget((int) modelX, (int) modelY);
            if (hit != null) {
                ToolMode currentMode = (ToolMode) controller.mode;
                if (currentMode == ToolMode.INTERACTION) {
                    if (hit instanceof ElementHit) {
                        ((ElementHit) hit).element.isDraggable();
                    }
                } else if (currentMode == ToolMode.SELECT_ELEMENT) {
                    // touching the selected element prepares the snapping guides for dragging it
                    if (hit instanceof ElementHit &&
                        !selection.isEmpty() &&
                        hit.getId() == ((HitInfo) selection.get(0)).getId()) {
                        // Touching the selected element prepares guides and locks scrolling for
                        // the drag that may follow; touching another element changes nothing here.
                        boardView.updateSnapGuides();
                    }
                } else if (currentMode == ToolMode.MULTIPLE_SELECT && hit instanceof ElementHit) {
                    // In multi-select, touching any selected element is enough to prepare the
                    // guides.
                    for (Object selected : selection) {
                        if (((HitInfo) selected).getId() == hit.getId()) {
                            boardView.updateSnapGuides();
                            break;
                        }
                    }
                }
            }

            // The tracker keeps model coordinates, unlike the pixel fields set above.
            touchTracker.startX = touchTracker.lastX = modelX;
            touchTracker.startY = touchTracker.lastY = modelY;

            handled = true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Pans by the finger's pixel movement since the last event, only when
                // draggingElements is set and dragStarted is not.
                if (!dragStarted && draggingElements) {
                    scrollBy((int) (lastX - event.getX()),
                             (int) (lastY - event.getY()));
                }
                if (draggingElements) {
                    touchTracker.dragTo(modelX, modelY);
                }

                // Updated after the pan so the next move scrolls only by the new delta.
                lastX = event.getX();
                lastY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                BoardContext controller = this.controller;
                ToolMode mode = (ToolMode) controller.mode;
                if (mode == ToolMode.SELECT_ELEMENT) {
                    boolean started = dragStarted;
                    // In single selection a tap without any drag that handleTouch does not consume
                    // clears the selection.
                    if (!started && !draggingElements && !controller.handleTouch((int) modelX, (int) modelY, started)) {
                        ((BoardComponentList) this.controller.selection).clear();
                    }
                } else if (mode == ToolMode.MULTIPLE_SELECT) {
                    boolean started = dragStarted;
                    if (!started && !draggingElements) {
                        // In multi-select a plain tap goes to handleTouch and its result is
                        // ignored, so the selection is left as handleTouch sets it.
                        controller.handleTouch((int) modelX, (int) modelY, started);
                    }
                } else if (controller.handleTouch((int) modelX, (int) modelY, dragStarted)) {
                    BoardContext current = this.controller;
                    if ((ToolMode) current.mode == ToolMode.SELECT_IO) {
                        InnerLink name = (InnerLink) ((BoardComponentList) current.selection).get(0);
                        listener.onIoSelected(name);
                    }
                }

                // All touch flags reset on ACTION_UP whatever the mode, and endDrag closes the
                // tracker's drag.
                dragStarted = false;
                pendingTouch = false;
                draggingElements = false;
                touchTracker.endDrag();
            }
            handled = false;
        }

        invalidate();
        return handled || super.onTouchEvent(event);
    }

    /**
     * Only scrollBy is blocked; scrollTo, as used by setScrollXModel and setScrollYModel, still
     * moves the view while scrollLocked is set.
     */
    @Override
    public final void scrollBy(int x, int y) {
        // scrolling is ignored while elements are being moved
        if (touchTracker.scrollLocked)
            return;

        super.scrollBy(x, y);
    }

    /** Animates the scroll back so that the model origin sits at the bottom-left of the viewport. */
    public final void animateScrollToTop() {
        // The target scroll is (0, -height): from scrollX 500, scrollY 200 and height 1000 the
        // deltas are -500 and -1200. The animator's duration copies the scroller's.
        scroller.startScroll(getScrollX(), getScrollY(),
            -getScrollX(), -getScrollY() - getHeight());
        scrollAnimator.setDuration(scroller.getDuration());
        scrollAnimator.start();
    }

    /**
     * Locks scrolling for a drag and gathers the edges of visible, unselected elements as snap
     * guides. It returns early when interactions are locked, or when no element other than an
     * elbow connector is selected and controller.hasSingleSource is false.
     */
    public final void updateSnapGuides() {
        BoardGestureListener snapGuides = this.snapGuides;
        RectF gridRect = selectionRect;
        float baseUnit = this.baseUnit;

        if (interactionLocked) {
            return;
        }

        BoardContext controller = this.controller;
        BoardComponentList selectionBounds = (BoardComponentList) controller.selection;
        boolean hasElementHit = false;
        for (Object item : selectionBounds) {
            HitInfo hit = (HitInfo) item;
            if (hit instanceof ElementHit && !(((ElementHit) hit).element instanceof ElbowConnector)) {
                hasElementHit = true;
                break;
            }
        }

        if (!hasElementHit && !controller.hasSingleSource())
            return;

        // The lock is set before the snapping check, so panning stops during a drag even when
        // snapping is off.
        touchTracker.scrollLocked = true;
        if (!snappingEnabled) {
            return;
        }

        // visible area in model coordinates
        float fl = getScrollX() / scale / baseUnit;
        float ft = getScrollY() / scale / baseUnit;
        float fr = (getWidth() + getScrollX()) / scale / baseUnit;
        float fb = (getHeight() + getScrollY()) / scale / baseUnit;

        gridRect.set(fl, ft, fr, fb);

        // horizontal positions (left and right of visible elements)
        controller = this.controller;
        SubCircuitElement circuit = (SubCircuitElement) controller.board;
        ArrayList<Long> horizontalEntries = new ArrayList<>();
        RectF elementBounds = new RectF();
        for (Object item : circuit.elements) {
            CircuitElement element = (CircuitElement) item;
            if (element instanceof ElbowConnector) {
                continue;
            }
            element.fillBounds(elementBounds);
            if (RectF.intersects(elementBounds, gridRect)) {
                // Edges are truncated to whole units, e.g. 120.7 becomes 120, and duplicates are
                // kept.
                horizontalEntries.add(Long.valueOf((long) element.left));
                horizontalEntries.add(Long.valueOf((long) element.right));
            }
        }

        // the moved elements themselves give no guide lines
        for (Object item : (BoardComponentList) controller.selection) {
            HitInfo hit = (HitInfo) item;
            if (hit instanceof ElementHit) {
                CircuitElement element = ((ElementHit) hit).element;
                // List.remove(Object) drops one matching entry, so an edge that a selected element
                // shares with an unselected one still stays in the list once.
                horizontalEntries.remove(Long.valueOf((long) element.left));
                horizontalEntries.remove(Long.valueOf((long) element.right));
            }
        }
        snapGuides.horizontalLines = horizontalEntries;

        // vertical positions (top and bottom of visible elements)
        controller = this.controller;
        circuit = (SubCircuitElement) controller.board;
        ArrayList<Long> verticalEntries = new ArrayList<>();
        RectF verticalBounds = new RectF();
        for (Object item : circuit.elements) {
            CircuitElement element = (CircuitElement) item;
            if (element instanceof ElbowConnector) {
                continue;
            }
            element.fillBounds(verticalBounds);
            if (RectF.intersects(verticalBounds, gridRect)) {
                verticalEntries.add(Long.valueOf((long) element.top));
                verticalEntries.add(Long.valueOf((long) element.bottom));
            }
        }

        for (Object item : (BoardComponentList) controller.selection) {
            HitInfo hit = (HitInfo) item;
            if (hit instanceof ElementHit) {
                CircuitElement element = ((ElementHit) hit).element;
                verticalEntries.remove(Long.valueOf((long) element.top));
                verticalEntries.remove(Long.valueOf((long) element.bottom));
            }
        }
        snapGuides.verticalLines = verticalEntries;
    }

    public void setSnappingEnabled(boolean snappingEnabled) {
        this.snappingEnabled = snappingEnabled;
    }

    // Utilities
    // =================================================

    public int getConnectionsCount() {
        // Counts only elbow connectors, which stand for the board's connections.
        SubCircuitElement circuit = getCircuit();
        ArrayList<CircuitElement> elements = circuit.elements;
        int t = elements.size();
        int count = 0;
        for (int i = 0; i < t; i++) {
            CircuitElement element = elements.get(i);
            if (element instanceof ElbowConnector)
                count++;
        }
        return count;
    }

    /**
     * Wire nodes and elbow connectors are both left out of the count.
     */
    public int getElementsCount() {
        SubCircuitElement circuit = getCircuit();
        ArrayList<CircuitElement> elements = circuit.elements;
        int t = elements.size();
        int count = 0;
        for (int i = 0; i < t; i++) {
            CircuitElement element = elements.get(i);
            if (!(element instanceof WireNode) && !(element instanceof ElbowConnector))
                count++;
        }
        return count;
    }

    /**
     * Asks the circuit for its action with argument 0 and casts it to a CircuitStrategy.
     */
    public CircuitStrategy getCircuitCreator() {
        return (CircuitStrategy) getCircuit().createAction(0L);
    }

    // view specific implementations
    // =================================================

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keeps the grid's pixel scroll in sync, resets the placement cursor so the next element
        // goes to the new viewport, and recomputes visibleArea: l 300 at scale 2 with width 800
        // gives left 1500 and right 5500.
        super.onScrollChanged(l, t, oldl, oldt);
        GridRenderer grid = gridRenderer;
        grid.scrollX = l;
        grid.scrollY = t;

        // the next placed element goes to the viewport again
        nextElementX = 0.0F;
        nextElementY = 0.0F;
        RectF visibleArea = this.visibleArea;
        float scale = this.scale;
        float baseUnit = this.baseUnit;
        visibleArea.left = l / scale / baseUnit;
        visibleArea.top = t / scale / baseUnit;
        visibleArea.right = (getWidth() + l) / this.scale / baseUnit;
        visibleArea.bottom = (getHeight() + t) / this.scale / baseUnit;
    }

    /**
     * Draws in three layers: the grid and guides in scrolled pixel coordinates, then the elements
     * after the canvas is scaled. Scaling comes last so grid line widths and text sizes stay in
     * pixels.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        float baseUnit = this.baseUnit;
        RectF visibleArea = this.visibleArea;
        super.onDraw(canvas);

        if (gridVisible) {
            GridRenderer grid = this.gridRenderer;
            FieldPosition fieldPosition = grid.fieldPosition;
            DecimalFormat format = grid.format;
            Paint linePaint = grid.linePaint;
            Rect textBounds = grid.textBounds;
            StringBuffer buffer = grid.buffer;
            Paint textPaint = grid.textPaint;

            // vertical lines with their labels along the bottom edge
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < grid.columns + 1; i++) {
                float gridLeft = grid.scrollX;
                float step = grid.step;
                // The first line is the last multiple of step at or left of the scroll edge:
                // scrollX 130 with step 50 gives 100, then 150, 200 and so on.
                float lineX = i * step + (gridLeft - gridLeft % step);
                float labelEnd = gridLeft + grid.labelWidth;
                float doublePadding = grid.padding * 2.0F;
                // Lines that would cross the left label column, which is labelWidth plus two
                // paddings wide, are skipped.
                if (!(lineX < labelEnd + doublePadding)) {
                    int gridTop = grid.scrollY;
                    // Vertical lines stop above the bottom label band, which is textSize plus two
                    // paddings high.
                    canvas.drawLine(lineX, gridTop, lineX, gridTop + grid.height - grid.textSize - doublePadding, linePaint);
                    buffer.setLength(0);
                    // The label is pixels converted to grid units: x 420 with pixelsPerUnit 210
                    // and unitScale 1 prints "2.0".
                    canvas.drawText(format.format(lineX / grid.pixelsPerUnit / grid.unitScale, buffer, fieldPosition).toString(),
                            lineX, grid.height + grid.scrollY - grid.padding, textPaint);
                }
            }

            // horizontal lines with their labels along the left edge
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Reset and grown to the widest row label in this pass; the column pass above used the
            // width measured on the previous frame.
            grid.labelWidth = 0.0F;
            for (int i = 0; i < grid.rows + 1; i++) {
                int gridTop = grid.scrollY;
                float gridTopF = gridTop;
                float step = grid.step;
                float lineY = i * step + (gridTopF - gridTopF % step);
                // Rows that would fall into the bottom label band are skipped.
                if (!(lineY > gridTop + grid.height - grid.textSize - grid.padding * 2.0F)) {
                    buffer.setLength(0);
                    // Negated so values grow upward: y -420 with pixelsPerUnit 210 prints "2.0".
                    String label = format.format(-(lineY / grid.pixelsPerUnit) / grid.unitScale, buffer, fieldPosition).toString();
                    textPaint.getTextBounds(label, 0, label.length(), textBounds);
                    if (textBounds.width() > grid.labelWidth) {
                        grid.labelWidth = textBounds.width();
                    }
                    // Adding half the text height roughly centers the label on its line.
                    canvas.drawText(label, grid.scrollX + grid.padding, textBounds.height() / 2.0F + lineY, textPaint);
                    int gridLeft = grid.scrollX;
                    float labelEnd = gridLeft + grid.labelWidth;
                    // Each horizontal line starts right of the label column, so it never runs
                    // through the text.
                    canvas.drawLine(grid.padding * 2.0F + labelEnd, lineY, grid.width + gridLeft, lineY, linePaint);
                }
            }
        }

        // drawing horizontal and vertical guidelines if snapping is enabled
        if (snappingEnabled) {
            BoardGestureListener snapGuides = this.snapGuides;
            Paint paint = snapGuides.paint;
            BoardView view = snapGuides.view;
            float unit = view.baseUnit;
            if (snapGuides.showX) {
                // Guide positions are model values converted to pixels and truncated, e.g. 1500 ×
                // 2 × 0.1 gives 300.
                float lineX = (long) (snapGuides.snapX * view.scale * unit);
                float lineTop = view.getScrollY();
                int scrollY = view.getScrollY();
                canvas.drawLine(lineX, lineTop, lineX, view.getHeight() + scrollY, paint);
            }
            if (snapGuides.showY) {
                float lineY = (long) (snapGuides.snapY * view.scale * unit);
                float lineLeft = view.getScrollX();
                int scrollX = view.getScrollX();
                canvas.drawLine(lineLeft, lineY, view.getWidth() + scrollX, lineY, paint);
            }
        }

        // initialize model coordinates for viewport
        if (visibleArea.width() == 0 || visibleArea.height() == 0) {
            // visibleArea stays empty until the first scroll change, so the first frame fills it
            // here.
            visibleArea.left = getScrollX() / scale / baseUnit;
            visibleArea.top = getScrollY() / scale / baseUnit;
            visibleArea.right = (getWidth() + getScrollX()) / scale / baseUnit;
            visibleArea.bottom = (getHeight() + getScrollY()) / scale / baseUnit;
        }

        // setting canvas scale so that all drawing will be zoomed by that scale.
        float scale = this.scale * baseUnit;
        // Scale and baseUnit combine so that elements draw in model units; this must come after
        // the grid and guides, which use pixels.
        canvas.scale(scale, scale);
        BoardContext controller = this.controller;
        // Before loadCircuit only the grid and guides are drawn.
        if (controller != null) {
            controller.drawElements(canvas, visibleArea, labelsVisible);
        }
    }

    /**
     * Restarts the clock and runner like startServices and builds a new controller in
     * SELECT_ELEMENT mode over the shared clock, runner, input and feedback objects. Any previous
     * selection and mode are dropped.
     */
    public final void loadCircuit(CircuitStrategy mainCircuit) {
        SimulationClock simulationClock = this.simulationClock;

        if (!simulationClock.running) {
            simulationClock.running = true;
            if (!simulationClock.tickables.isEmpty()) {
                simulationClock.updatePeriod();
            }
        }

        SimulationRunner simulationTypesProvider = this.simulationRunner;
        simulationTypesProvider.running = true;

        InputManager inputManager = this.inputManager;
        DeviceFeedback feedbackManager = this.feedbackManager;
        BoardContext controller = new BoardContext();
        controller.selection = new BoardComponentList(controller);
        controller.mode = ToolMode.SELECT_ELEMENT;
        controller.activity = simulationTypesProvider;
        controller.queue = simulationClock;
        controller.boardView = this;
        controller.inputManager = inputManager;
        controller.state = feedbackManager;
        // controller is assigned before the board exists, and board stays null until createState
        // returns.
        this.controller = controller;
        mainCircuit.changed = true;
        controller.board = mainCircuit.createState(new TaggedDelegate(28, controller));
    }

    public void setVibrateOnPath(boolean vibrateFlag) {
        feedbackManager.vibrating = vibrateFlag;
    }

    /** Takes back the last edit; false when there is none. */
    public final boolean undo() {
        // Delegates entirely to the circuit; this method itself sends no listener notification and
        // no redraw, unlike redo.
        return getCircuit().undo();
    }

    /**
     * Clears without a redraw or a listener call; a later invalidate or touch shows the change.
     */
    public final void clearSelection() {
        ((BoardComponentList) controller.selection).clear();
    }
}
