/*
 * Lets the user drill into nested circuits by keeping one BoardView per level as direct children
 * of this FrameLayout. openCircuit hides the existing boards, builds and configures a new
 * interaction-locked board, inserts it after them and starts its services. popCircuit removes the
 * newest board, stops its services and shows the one below with its title. updateBackButton runs
 * after both and hides back at the root, but only when embedded is set. refreshBoards stops the
 * services of every board in the stack.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.model.CircuitStrategy;
import app.circuit.SubCircuitElement;
import app.circuit.SimulationClock;
import simulation.SimulationRunner;
import consent.BoardContext;
import board.BoardGestureListener;
import board.BoardUndoListener;
import board.BoardIndicator;
import board.BoardTouchListener;
import board.GridProperties;
import app.callbacks.BooleanProvider;
import app.callbacks.BoardFitLayoutListener;
import app.callbacks.CircuitExploreClickListener;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import com.google.android.gms.internal.ads.kn;

import java.util.ArrayList;

public class CircuitExploreDialog extends FrameLayout {

    public TextView titleView;
    public View backButton;
    public View closeButton;
    public View panel;
    public BooleanProvider callback;
    public ViewGroup boardContainer;
    public BoardContext dialogHelper;
    public GridProperties gridProperties;
    /**
     * While false, updateBackButton leaves the back button untouched; this class never sets it.
     */
    public boolean embedded;
    public View closeView;

    public CircuitExploreDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        closeButton = findViewById(R.id.close);
        closeView = findViewById(R.id.explore_close);
        // The click listeners share one class, told apart by mode: 2 for explore_close here, 0 for
        // back and 1 for close below.
        closeView.setOnClickListener(new CircuitExploreClickListener(this, 2));
        panel = findViewById(R.id.panel);
        boardContainer = findViewById(R.id.fl);
        backButton.setOnClickListener(new CircuitExploreClickListener(this, 0));
        closeButton.setOnClickListener(new CircuitExploreClickListener(this, 1));
        dialogHelper = new BoardContext();
    }

    public void setListener(BooleanProvider callback) {
        this.callback = callback;
    }

    /**
     * gridProperties may be null, in which case the new board keeps its default grid settings.
     */
    public final void openCircuit(CircuitStrategy circuit, GridProperties gridProperties) {
        this.gridProperties = gridProperties;
        titleView.setText(circuit.circuitName);
        closeButton.setVisibility(INVISIBLE);
        // count becomes the number of BoardView children and is then used as the insertion index.
        // Example: with two boards already pushed, both are hidden and the new board is added at
        // index 2, after them.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BoardView) {
                child.setVisibility(GONE);
                count++;
            }
        }
        Context context = getContext();
        BoardView boardView = new BoardView(context);
        // configure the new board before it is attached
        boardView.scale = 1.0F;
        boardView.snapGuides = new BoardGestureListener(boardView);
        boardView.touchTracker = new BoardTouchListener(boardView);
        // Zoom starts at 1.0 and is bounded between minScale 0.3 and maxScale 4.5.
        boardView.baseUnit = 0.1F;
        boardView.minScale = 0.3F;
        boardView.maxScale = 4.5F;
        boardView.visibleArea = new RectF();
        boardView.simulationClock = new SimulationClock(new Handler());
        boardView.simulationRunner = new SimulationRunner(new BoardUndoListener(boardView));
        boardView.selectionRect = new RectF();
        boardView.vibrationIndicator = new BoardIndicator(boardView, 0);
        boardView.flashlightIndicator = new BoardIndicator(boardView, 1);
        boardView.soundIndicator = new BoardIndicator(boardView, 2);
        boardView.init(context);
        addView(boardView, count, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        boardView.loadCircuit(circuit);
        boardView.interactionLocked = true;
        // The bounding box can only be read after loadCircuit has filled the board.
        RectF rect = boardView.getCircuit().getBoundingBox();
        // The box is handed to a layout-change listener together with the board, so it is used
        // once the board has been laid out inside the dialog.
        boardView.addOnLayoutChangeListener(new BoardFitLayoutListener(this, rect, boardView));
        if (this.gridProperties != null) {
            boardView.setGridVisibility(true);
            boardView.setGridProperties(this.gridProperties);
        }
        boardView.setListener(new kn(this, boardView, 15, false));
        // Services start only after the board is attached and configured; popCircuit and
        // refreshBoards are the places that stop them.
        boardView.startServices();
        updateBackButton();
    }

    /**
     * Returns true when a level was popped. With fewer than two boards there is nothing to pop:
     * the result then comes from callback.isEnabled() while the dialog is visible, else false, so
     * callback must be set before a back press reaches a visible root.
     */
    public final boolean popCircuit() {
        ArrayList<View> boards = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BoardView) {
                boards.add(child);
            }
        }
        if (boards.size() < 2) {
            if (getVisibility() == VISIBLE) {
                return callback.isEnabled();
            }
            return false;
        }
        // The second-to-last board is revealed again and its circuit supplies the title.
        View prev = boards.get(boards.size() - 2);
        prev.setVisibility(VISIBLE);
        BoardView prevCv = (BoardView) prev;
        SubCircuitElement e = prevCv.getCircuit();
        String name = e.name2;
        // Title precedence: the element name first, then name2, then label when name2 is empty.
        if (e.name != null) name = e.name;
        else if (TextUtils.isEmpty(name)) name = e.label;
        titleView.setText(name);
        View current = boards.get(boards.size() - 1);
        // The top board is detached first and then has its services stopped, mirroring
        // startServices in openCircuit.
        removeView(current);
        BoardView cv = (BoardView) current;
        cv.stopServices();
        closeButton.setVisibility(INVISIBLE);
        // Any views held in boardContainer are cleared on every pop.
        if (boardContainer.getChildCount() > 0) {
            boardContainer.removeAllViews();
        }
        updateBackButton();
        return true;
    }

    /**
     * Back is hidden at the root board. Nothing is changed unless the dialog is embedded.
     */
    public final void updateBackButton() {
        if (!embedded) return;
        // Exactly one board means the root is showing and back becomes GONE; zero or several
        // boards make it VISIBLE.
        int boards = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BoardView) boards++;
        }
        backButton.setVisibility(boards == 1 ? GONE : VISIBLE);
    }

    /**
     * Calls stopServices on every stacked board, hidden ones included, without removing or hiding
     * any of them.
     */
    public final void refreshBoards() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BoardView) ((BoardView) child).stopServices();
        }
    }
}
