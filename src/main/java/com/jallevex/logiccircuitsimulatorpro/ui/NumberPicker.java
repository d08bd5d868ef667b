/*
 * Shows one string from a list, with next and previous buttons. setValues replaces the list, finds
 * the given value by linear search, shows that item and dims the button at the matching end; it
 * touches the views, so it needs inflation first. onFinishInflate binds the views, attaches
 * NumberPickerClickListener with 0 for next and 1 for previous, and shows the current item if the
 * list holds one.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.callbacks.NumberPickerClickListener;

public class NumberPicker extends FrameLayout {
    public ArrayList items = new ArrayList();
    public View nextButton;
    public View previousButton;
    public int selection;
    public TextView valueView;

    public NumberPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setValues(String str, ArrayList arrayList) {
        this.items = arrayList;
        this.selection = 0;
        // The loop counts the items before the first match, so selection ends up as the match's
        // index. With ["a","b","c"], "b" stops at 1, while "x" runs on to 3 and falls back below.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (Objects.equals((String) it.next(), str)) {
                break;
            }
            this.selection++;
        }
        // fall back to the first item when the value is not in the list
        if (this.selection == arrayList.size()) {
            this.selection = 0;
        }
        this.valueView.setText((CharSequence) arrayList.get(this.selection));
        int i = this.selection;
        // A one-item list has index 0 as both first and last, but only previous is dimmed because
        // the first branch wins.
        if (i == 0) {
            this.previousButton.setAlpha(0.5f);
        } else if (i == arrayList.size() - 1) {
            this.nextButton.setAlpha(0.5f);
        }
    }

    public int getSelection() {
        return this.selection;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.valueView = (TextView) findViewById(2131296674);
        this.nextButton = findViewById(2131296673);
        this.previousButton = findViewById(2131296672);
        this.nextButton.setOnClickListener(new NumberPickerClickListener(this, 0));
        this.previousButton.setOnClickListener(new NumberPickerClickListener(this, 1));
        // The initial list is empty, so nothing is shown if setValues has not run before
        // inflation.
        if (this.selection < this.items.size()) {
            this.valueView.setText((CharSequence) this.items.get(this.selection));
        }
    }
}
