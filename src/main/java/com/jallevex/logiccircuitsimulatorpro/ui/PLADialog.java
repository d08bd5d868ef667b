/*
 * Dialog content that shows two boolean matrices in ProgrammableArrayView widgets behind tabs.
 * setTables stores both grids and their editable flags, and pushes them into the views only once
 * inflation has found them. onFinishInflate binds the tabs, panels and arrays, attaches
 * PlaDialogClickListener with codes 0 to 3, and applies whatever data was stored, so either call
 * order works. The show methods select a tab, swap which array is visible, and show the edit row
 * only for an editable array.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Array;

import app.callbacks.PlaDialogClickListener;
import app.callbacks.GridConsumer;

import util.BoolArrays;

public class PLADialog extends LinearLayout {
    public static final int MODE_NONE = 0;
    public GridConsumer dialogListener;
    public View editButtonsRow;

    public ProgrammableArrayView firstArray;
    public View firstPanel;
    public boolean[][] firstData;
    public boolean firstEditable;
    public boolean interactMode;

    public ProgrammableArrayView secondArray;
    public View secondPanel;
    public boolean[][] secondData;
    public boolean secondEditable;

    public View tabMatrix;
    public View tabSymbols;
    public View tabTable;

    public PLADialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // These 1x1 placeholders let onFinishInflate hand data to the arrays even if setTables
        // never ran, since ProgrammableArrayView reads the length of row 0.
        this.firstData = (boolean[][]) Array.newInstance(boolean.class, 1, 1);
        this.secondData = (boolean[][]) Array.newInstance(boolean.class, 1, 1);
    }

    public final void setTables(boolean[][] zArr, boolean[][] zArr2, boolean z, boolean z2) {
        this.firstEditable = z;
        this.secondEditable = z2;
        this.firstData = BoolArrays.copy(zArr);
        this.secondData = BoolArrays.copy(zArr2);
        ProgrammableArrayView programmableArrayView = this.firstArray;
        if (programmableArrayView != null) {
            // The boolean picks the label style in ProgrammableArrayView.setData: letter labels
            // for the first grid, and "O" plus a number for the second.
            programmableArrayView.setData(this.firstData, true);
            this.secondArray.setData(this.secondData, false);
            this.firstArray.editable = z;
            this.secondArray.editable = z2;
        }
    }

    public final void showFirstArray() {
        this.tabSymbols.setSelected(false);
        this.tabMatrix.setSelected(false);
        this.tabTable.setSelected(true);
        // 0 is VISIBLE and 8 is GONE, so the hidden array and panel take no layout space.
        this.firstPanel.setVisibility(0);
        this.secondPanel.setVisibility(8);
        this.firstArray.setVisibility(0);
        this.secondArray.setVisibility(8);
        this.editButtonsRow.setVisibility(this.firstEditable ? 0 : 8);
    }

    public final void showSecondArray() {
        this.tabSymbols.setSelected(true);
        this.tabMatrix.setSelected(false);
        this.tabTable.setSelected(false);
        this.firstPanel.setVisibility(0);
        this.secondPanel.setVisibility(8);
        this.secondArray.setVisibility(0);
        this.firstArray.setVisibility(8);
        this.editButtonsRow.setVisibility(this.secondEditable ? 0 : 8);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.tabTable = findViewById(2131296332);
        this.tabSymbols = findViewById(2131296681);
        this.tabMatrix = findViewById(2131296565);
        this.firstPanel = findViewById(2131296699);
        this.secondPanel = findViewById(2131296701);
        this.tabTable = findViewById(2131296332);
        this.firstArray = (ProgrammableArrayView) findViewById(2131296331);
        this.secondArray = (ProgrammableArrayView) findViewById(2131296680);
        this.editButtonsRow = findViewById(2131296703);
        this.tabTable.setOnClickListener(new PlaDialogClickListener(this, 0));
        this.tabSymbols.setOnClickListener(new PlaDialogClickListener(this, 1));
        this.tabMatrix.setOnClickListener(new PlaDialogClickListener(this, 2));
        // If interact mode was set before inflation, setInteractMode could not find its section.
        // So here the section is shown and a view chosen: the first array when it is not editable,
        // otherwise the second.
        if (this.interactMode) {
            findViewById(2131296702).setVisibility(0);
            if (!this.firstEditable) {
                showFirstArray();
            } else {
                showSecondArray();
            }
        }
        findViewById(2131296704).setOnClickListener(new PlaDialogClickListener(this, 3));
        // These lines push data stored by setTables before inflation into the arrays, after the
        // tab choice above.
        this.firstArray.setData(this.firstData, true);
        this.secondArray.setData(this.secondData, false);
        this.firstArray.editable = this.firstEditable;
        this.secondArray.editable = this.secondEditable;
    }

    public void setInteractMode(boolean z) {
        this.interactMode = z;
        // findViewById returns null before inflation; in that case only the flag is stored, and
        // onFinishInflate applies it.
        if (findViewById(2131296702) != null) {
            findViewById(2131296702).setVisibility(z ? 0 : 8);
            // The view is chosen by firstEditable even when z is false.
            if (!this.firstEditable) {
                showFirstArray();
            } else {
                showSecondArray();
            }
        }
    }

    public void setListener(GridConsumer gridConsumer) {
        this.dialogListener = gridConsumer;
    }
}
