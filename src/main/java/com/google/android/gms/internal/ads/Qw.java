package com.google.android.gms.internal.ads;

import app.circuit.component.BusElement;
import app.circuit.component.InputGroup;
import app.circuit.component.RegisterNode;
import app.circuit.node.Pin2;
import app.circuit.node.StateListener;

/**
 * App code that the shrinker put into a class named like a Play services internal: input-pin
 * listeners of the LED matrix columns (12), the 14-segment display (13) and the speaker (14).
 */
public final class Qw implements StateListener {
    public final int kind;
    public final Object element;
    public final Object pin;
    /** In the measurement role (TaskRunner kind 17): the session state it reports to. */
    public Object q;

    public Qw(int kind, Object element, Object pin) {
        this.kind = kind;
        this.element = element;
        this.pin = pin;
    }

    /** Lights the matrix cells whose row and column inputs are both high. */
    public static void updateMatrix(RegisterNode matrix) {
        // The grid size rules: row i reads inputs.get(i) and column j reads outputs.get(j), so
        // both lists must be at least as long as the grid.
        for (int row = 0; row < matrix.grid.length; row++) {
            Object rowValue = ((Pin2) matrix.inputs.get(row)).value;
            for (int column = 0; column < matrix.grid[row].length; column++) {
                Object columnValue = ((Pin2) matrix.outputs.get(column)).value;
                // A null (unknown) pin value counts as low. For example, row 2 and column 1 both
                // true light only cell [2][1] in that row and column.
                matrix.grid[row][column] = Boolean.TRUE.equals(rowValue) && Boolean.TRUE.equals(columnValue);
            }
        }
    }

    @Override
    public void onValueChanged(boolean value) {
        switch (kind) {
            case 12:
                updateMatrix((RegisterNode) element);
                return;
            case 13: {
                InputGroup display = (InputGroup) element;
                // The pin must be among the display's children; indexOf gives -1 otherwise.
                display.flags[display.children.indexOf(pin)] = value;
                return;
            }
            // Handles kind 14 and any other kind.
            default: {
                BusElement speaker = (BusElement) element;
                int tone = speaker.inputs.indexOf(pin);
                // Only a real change plays or stops the tone, so a repeated value does not restart
                // it.
                if (speaker.states[tone] != value) {
                    speaker.states[tone] = value;
                    speaker.board.playSoundFor(tone, value);
                }
            }
        }
    }
}
