package library;

import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.MainFragment;
import app.ui.RecentsAdapter;
import app.util.AppUtils;
import app.circuit.ToolMode;
import app.premium.TimeConstants;
import app.ui.EditorFragment;
import board.BoardController;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import element.CircuitElement;
import hit.InnerLink;
import model.LabelGroup;
import model.LabelItem;
import simulation.SimulationRunner;

import java.util.ArrayList;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * The profile card at the top of the home screen's drawer: avatar, name and how many projects
 * the user has. It is refreshed when the projects or the profile change.
 *
 * Built with an EditorFragment, it is what the editor hears from its board: edits and undo/redo
 * refresh the save button, a changed selection refreshes the selection panel, a picked pin joins
 * the open timing diagram, and while a diagram records, every finished pass of the simulation
 * schedules the next sample one frame later.
 */
public final class LibraryTab implements BoardController, Runnable {
    /** Colours given to new diagram signals in turn (the colour picker's swatches). */
    public static final int[] SIGNAL_COLORS = {R.color.red, R.color.gold, R.color.d5, R.color.azul, R.color.gray, R.color.black};

    /**
     * Null in the home-screen form. Every editor callback below dereferences it and so needs the
     * EditorFragment constructor.
     */
    public EditorFragment editor;

    public final MainFragment owner;
    public final ViewGroup container;

    public LibraryTab(MainFragment owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
        // A tap anywhere on the card calls fragmentRef.update() on the owner.
        container.setOnClickListener(v -> owner.fragmentRef.update());
        // Fills the card at once, then again on each later refreshTab call.
        refreshTab(this);
    }

    public static void refreshTab(LibraryTab tab) {
        // Does nothing for a null tab or a fragment no longer attached to an activity.
        if (tab == null || tab.owner.getActivity() == null) {
            return;
        }
        ((ImageView) tab.container.findViewById(R.id.library_avatar)).setImageBitmap(AppUtils.getAvatar(tab.owner.getActivity()));
        ((TextView) tab.container.findViewById(R.id.library_name)).setText(AppUtils.getUsername(tab.owner.getHostActivity()));
        // Counts zero projects while the home tab does not exist yet.
        int projects = tab.owner.homeTab == null ? 0 : ((RecentsAdapter) tab.owner.homeTab.adapter).items.size();
        ((TextView) tab.container.findViewById(R.id.library_projects)).setText(
                tab.container.getResources().getString(R.string.my_projects) + ": " + projects);
    }

    public LibraryTab(EditorFragment editor) {
        // owner is null here, so refreshTab must not be given an instance built this way.
        this.owner = null;
        this.container = null;
        this.editor = editor;
    }

    /** Brings the editor's panels in line with the circuit just loaded. */
    public void load() {
        hide();
        editor.updateSavingEnabled();
        // The permission button shows only while some microphone listener exists and permission is
        // not granted.
        boolean listensToMicrophone = !editor.boardView.inputManager.recorder.listeners.isEmpty();
        editor.fitButton.setVisibility(listensToMicrophone && !editor.audioPermissionGranted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChanged() {
        editor.updateSavingEnabled();
    }

    @Override
    public void onUndoChanged() {
        editor.updateSavingEnabled();
        editor.updateSelectionPanel();
    }

    @Override
    public void onHistoryChanged() {
        editor.updateSavingEnabled();
        editor.updateSelectionPanel();
    }

    @Override
    public void onModeChanged(ToolMode previous, ToolMode current) {
        // Leaving pin picking without a pick brings the open diagram back.
        if (previous == ToolMode.SELECT_IO && current != ToolMode.SELECT_IO && editor.timeDiagramLayout.getTimeDiagram() != null) {
            editor.timeDiagramLayout.setVisibility(View.VISIBLE);
        }
        hide();
    }

    /**
     * The pin picked in SELECT_IO mode becomes a new signal of the open diagram or, with no diagram
     * open, a new pin of the circuit as a chip (an element's input drives a chip input on the left,
     * an output a chip output on the right).
     */
    @Override
    public void onIoSelected(InnerLink pin) {
        LabelGroup diagram = editor.timeDiagramLayout.getTimeDiagram();
        if (diagram == null) {
            java.util.HashMap<String, InnerLink> links = editor.boardView.getInnerLinks();
            // Numbering starts at the link count plus one and climbs past names in use. With 2
            // links and A3 taken, pin A becomes A4.
            int number = links.size() + 1;
            while (links.containsKey(pin.pinName + number)) {
                number++;
            }
            String name = pin.pinName + number;
            // The new pin takes the first slot on its side that no other pin holds.
            int side = pin.kind == 0 ? 2 : 3;
            java.util.HashSet<Integer> taken = new java.util.HashSet<>();
            for (app.circuit.node.PinInfo other : editor.boardView.getNodeInfos()) {
                if (other.position == side) {
                    taken.add(other.countPosition);
                }
            }
            // For example, if slots 0, 1 and 3 are taken, the new pin gets slot 2.
            int slot = 0;
            while (taken.contains(slot)) {
                slot++;
            }
            editor.boardView.getNodeInfos().add(new app.circuit.node.PinInfo(side, slot, name, true));
            // The new link is keyed by the name the pin was just given.
            links.put(name, pin);
            editor.setSelectionMode(ToolMode.SELECT_ELEMENT);
            editor.showIcSetupPanel();
            return;
        }
        ArrayList entries = diagram.entries;
        // The new id is one past the highest id in use, so ids 0 and 4 give 5; an empty diagram
        // gives 0.
        int id = 0;
        for (Object entry : entries) {
            id = Math.max(id, ((LabelItem) entry).id + 1);
        }
        CircuitElement element = editor.boardView.getCircuit().getElementById(pin.elementId);
        // Uses the element's name, then its label. If neither exists, the signal is named by the
        // pin alone.
        String elementName = element == null ? null : element.name != null ? element.name : element.label;
        String name = elementName == null ? pin.pinName : elementName + " " + pin.pinName;
        // Colours cycle by signal count, so the seventh signal is red again.
        int color = editor.boardView.getContext().getColor(SIGNAL_COLORS[entries.size() % SIGNAL_COLORS.length]);
        entries.add(new LabelItem(id, name, color, pin, new ArrayList()));
        editor.setSelectionMode(ToolMode.SELECT_ELEMENT);
        editor.showTimeDiagram(diagram);
    }

    @Override
    public void onLinkCreated() {
        editor.updateSavingEnabled();
    }

    /** A microphone element joined the circuit: its permission button shows until granted. */
    @Override
    public void onReaderAdded() {
        if (!editor.audioPermissionGranted) {
            editor.fitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTickableRemoved() {
        // getView() is the editor's root view.
        editor.updateStatsText((ViewGroup) editor.getView());
    }

    /** The selection changed. */
    @Override
    public void hide() {
        editor.updateSelectionPanel();
        // The panel is hidden whenever the refresh leaves it with no children.
        editor.selectionPanel.setVisibility(editor.selectionPanel.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
    }

    /** A pass of the simulation ended. */
    @Override
    public void refresh() {
        if (editor.timeDiagramRunning) {
            BoardView board = editor.boardView;
            // Cancels any sample still pending, so repeated passes leave one scheduled sample and
            // never a pile.
            board.removeCallbacks(this);
            board.postDelayed(this, TimeConstants.baseTick);
        }
    }

    /** The next sample of the recording diagram, followed by a pass that settles the circuit. */
    @Override
    public void run() {
        // Recording may have stopped between the post and this run.
        if (!editor.timeDiagramRunning) return;
        editor.tickSimulation();
        SimulationRunner runner = editor.boardView.simulationRunner;
        // Marks the runner dirty so the following update(null) runs a pass. When that pass ends,
        // refresh posts the next sample, which keeps the loop going while recording lasts.
        runner.dirty = true;
        runner.update(null);
    }
}
