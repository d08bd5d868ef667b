/*
 * Dispatches clicks by `kind`. Kinds 0 and 2 change a `ClockSource`'s frequency to the value
 * chosen in a `NumberPicker` through a `GeneratorPropsCommand`. Kinds 1 and 3 start time-diagram
 * recording: they hide the start button, show the recording views, reset every track and the
 * editor's counters, rewind and pause the simulation clock, derive the time step and tick once.
 * Kind 4, set only by the two-argument constructor, and any other value resolve an
 * `android:onClick` handler method by reflection on the view's context chain. The resolved
 * `Method` is cached in `extra` and its receiving `Context` in `owner`, so the lookup happens only
 * on the first click.
 */
package app.ui;

import com.jallevex.logiccircuitsimulatorpro.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.circuit.SimulationClock;
import app.circuit.ToolMode;
import app.circuit.component.ClockSource;
import app.commands2.GeneratorPropsCommand;
import model.LabelGroup;
import model.LabelItem;
import simulation.SimulationRunner;

import com.jallevex.logiccircuitsimulatorpro.ui.NumberPicker;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ClickDispatcher2 implements View.OnClickListener {

    public final int kind;
    /**
     * Not final because the reflective path replaces it with the `Context` that declares the
     * handler.
     */
    public Object owner;
    public final Object view;
    public final Object value;
    /**
     * Not final because the reflective path caches the resolved `Method` here; a null value means
     * no lookup has been done yet.
     */
    public Object extra;

    public ClickDispatcher2(BaseFragment owner, Object view, Object value, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.value = value;
        this.extra = extra;
    }

    /**
     * `owner` and `extra` start null, so the first click triggers the method search.
     */
    public ClickDispatcher2(View view, String name) {
        this.kind = 4;
        this.view = view;
        this.value = name;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ClockSource element = (ClockSource) this.view;
                float prev = element.frequency;
                // `value` is an array of frequency choices indexed by the picker's selection; with
                // choices {1, 10, 100} and selection 2, the new frequency is 100.
                float newValue = ((float[]) value)[((NumberPicker) extra).getSelection()];
                // The command is given both the previous and the new frequency along with the
                // component id.
                GeneratorPropsCommand e = new GeneratorPropsCommand(element.componentId, prev, newValue);
                EditorFragment editor = (EditorFragment) owner;
                editor.boardView.executeCommand(e);
                editor.collapseBottomSheet();
                // Case 2 below does the same, minus this selection panel refresh.
                editor.updateSelectionPanel();
                break;
            case 1:
                View diagramLayout = (View) value;
                EditorFragment editor2 = (EditorFragment) owner;
                View startButton = (View) this.view;
                // 8 is `View.GONE`, so once the start button has been hidden by a first click,
                // further clicks do nothing.
                if (startButton.getVisibility() != 8) {
                    editor2.timeDiagramLayout.setVisibility(View.GONE);
                    editor2.showStatus(R.string.recording_started);
                    startButton.setVisibility(View.GONE);
                    editor2.timeDiagramContainer.findViewById(R.id.time_window_recording).setVisibility(View.VISIBLE);
                    diagramLayout.setVisibility(View.VISIBLE);
                    // The diagram layout now takes clicks through a `ClickDispatcher3` with tag 0
                    // that refers back to this dispatcher; case 3 uses tag 5.
                    diagramLayout.setOnClickListener(new ClickDispatcher3(0, this));
                    LabelGroup ts = (LabelGroup) extra;
                    editor2.setSelectionMode(ToolMode.INTERACTION);
                    // Every track loses its recorded frames and its last state is set to false, so
                    // the new recording starts from an empty diagram.
                    ts.stepCount = 0;
                    ArrayList tracks = ts.entries;
                    int count = tracks.size();
                    int i = 0;
                    while (i < count) {
                        LabelItem track = (LabelItem) tracks.get(i++);
                        track.lastState = false;
                        track.frames.clear();
                    }
                    editor2.tickCount = 0;
                    editor2.elapsedTime = 0.0f;
                    editor2.timeDiagramRunning = true;
                    BoardView bv = editor2.boardView;
                    SimulationRunner runner = bv.simulationRunner;
                    // Marked dirty so the runner recomputes, and started only if no pass is already
                    // posted.
                    runner.dirty = true;
                    if (!runner.scheduled) {
                        runner.start(null);
                    }
                    SimulationClock clock = bv.simulationClock;
                    // The clock is rewound to zero and paused before the first tick.
                    clock.elapsedTime = 0L;
                    clock.paused = true;
                    clock.startTime = 0L;
                    float factor = editor2.boardView.getTimeDiagramSlowDownFactor();
                    // A zero factor is treated as 1, which avoids a division by zero. A factor of
                    // 4 gives 16 * 1000 / 4 = 4000; a factor of 0 gives 16000.
                    if (factor == 0.0f) {
                        factor = 1.0f;
                    }
                    editor2.timeStep = 16 * 1000.0f / factor;
                    // The label group's slice time is set to the same step as the editor.
                    ts.sliceTime = editor2.timeStep;
                    // Ticking only after every reset above means the first tick sees clean state.
                    editor2.tickSimulation();
                }
                break;
            case 2:
                ClockSource element2 = (ClockSource) this.view;
                float prev2 = element2.frequency;
                float newValue2 = ((float[]) value)[((NumberPicker) extra).getSelection()];
                GeneratorPropsCommand e2 = new GeneratorPropsCommand(element2.componentId, prev2, newValue2);
                EditorFragment editor3 = (EditorFragment) owner;
                editor3.boardView.executeCommand(e2);
                editor3.collapseBottomSheet();
                break;
            // Same recording start as case 1, except the diagram layout's listener uses
            // `ClickDispatcher3` tag 5.
            case 3:
                View diagramLayout2 = (View) value;
                EditorFragment editor4 = (EditorFragment) owner;
                View startButton2 = (View) this.view;
                if (startButton2.getVisibility() != 8) {
                    editor4.timeDiagramLayout.setVisibility(View.GONE);
                    editor4.showStatus(R.string.recording_started);
                    startButton2.setVisibility(View.GONE);
                    editor4.timeDiagramContainer.findViewById(R.id.time_window_recording).setVisibility(View.VISIBLE);
                    diagramLayout2.setVisibility(View.VISIBLE);
                    diagramLayout2.setOnClickListener(new ClickDispatcher3(5, this));
                    LabelGroup ts2 = (LabelGroup) extra;
                    editor4.setSelectionMode(ToolMode.INTERACTION);
                    ts2.stepCount = 0;
                    ArrayList tracks2 = ts2.entries;
                    int count2 = tracks2.size();
                    int i2 = 0;
                    while (i2 < count2) {
                        LabelItem track2 = (LabelItem) tracks2.get(i2++);
                        track2.lastState = false;
                        track2.frames.clear();
                    }
                    editor4.tickCount = 0;
                    editor4.elapsedTime = 0.0f;
                    editor4.timeDiagramRunning = true;
                    BoardView bv2 = editor4.boardView;
                    SimulationRunner runner2 = bv2.simulationRunner;
                    runner2.dirty = true;
                    if (!runner2.scheduled) {
                        runner2.start(null);
                    }
                    SimulationClock clock2 = bv2.simulationClock;
                    clock2.elapsedTime = 0L;
                    clock2.paused = true;
                    clock2.startTime = 0L;
                    float factor2 = editor4.boardView.getTimeDiagramSlowDownFactor();
                    if (factor2 == 0.0f) {
                        factor2 = 1.0f;
                    }
                    editor4.timeStep = 16 * 1000.0f / factor2;
                    ts2.sliceTime = editor4.timeStep;
                    editor4.tickSimulation();
                }
                break;
            default:
                View root = (View) this.view;
                Method targetMethod;
                // Resolve the android:onClick handler once by walking up the context chain
                if ((targetMethod = (Method) extra) == null) {
                    Context ctx = root.getContext();
                    String name = (String) this.value;
                    Context currentCtx = ctx;
                    // Walks from the view's context through each `ContextWrapper` base, skipping
                    // restricted contexts. `getMethod` finds only public methods, including
                    // inherited ones, taking a single `View`.
                    while (true) {
                        if (currentCtx != null) {
                            try {
                                if (!currentCtx.isRestricted()) {
                                    targetMethod = currentCtx.getClass().getMethod(name, View.class);
                                    if (targetMethod != null) {
                                        extra = targetMethod;
                                        owner = currentCtx;
                                        break;
                                    }
                                }
                            } catch (NoSuchMethodException ignored) {}
                            // A context that is not a `ContextWrapper` ends the chain, and the
                            // next pass takes the failure branch below.
                            if (currentCtx instanceof ContextWrapper) {
                                currentCtx = ((ContextWrapper) currentCtx).getBaseContext();
                            } else {
                                currentCtx = null;
                            }
                        } else {
                            String idText;
                            int id = root.getId();
                            // -1 is `View.NO_ID`; in that case the error message leaves out the id
                            // part.
                            if (id == -1) {
                                idText = "";
                            } else {
                                idText = " with id '" + root.getContext().getResources().getResourceEntryName(id) + "'";
                            }
                            throw new IllegalStateException(
                                "Could not find method " + name + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + root.getClass() + idText);
                        }
                    }
                }
                // The handler is invoked on the context that declared it, with the clicked view as
                // its one argument.
                try {
                    ((Method) extra).invoke((Context) owner, view);
                } catch (IllegalAccessException e3) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e3);
                } catch (InvocationTargetException e4) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e4);
                }
                break;
        }
    }
}
