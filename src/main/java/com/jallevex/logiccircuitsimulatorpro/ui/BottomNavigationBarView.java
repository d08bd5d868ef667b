/*
 * Four-tab navigation bar that highlights one tab at a time. The constructor reads a selected and
 * an unselected color from theme attributes. onFinishInflate looks up the four tab views and
 * attaches any listener stored earlier. setSelected paints every tab in the unselected color, then
 * paints the chosen one in the selected color with a bold label. Each tab must be a ViewGroup
 * whose first child is a ViewGroup holding the icon at index 0 and the label at index 1, the shape
 * getIcon and getLabel cast through.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.StyleableIds;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomNavigationBarView extends FrameLayout {

    public final int selectedColor;
    public final int unselectedColor;
    public View firstTab;
    public View secondTab;
    public View thirdTab;
    public View fourthTab;
    public OnClickListener clickListener;

    public BottomNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, StyleableIds.themeAttrs, 0, 0);
        // Index 1 of the styled attributes supplies the selected color and index 0 the unselected
        // one; either falls back to 0, fully transparent, when the attribute is missing.
        selectedColor = a.getColor(1, 0);
        unselectedColor = a.getColor(0, 0);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        firstTab = findViewById(2131296738);
        secondTab = findViewById(2131297012);
        thirdTab = findViewById(2131296596);
        fourthTab = findViewById(2131296832);
        // Re-applies a listener given before inflation finished, because setListener skips the
        // tabs while they are still null.
        setListener(clickListener);
    }

    /**
     * Stores the listener and, once the tabs exist, attaches it to all four. Only firstTab is
     * null-checked, so the other three must have been found by then as well.
     */
    public void setListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        if (firstTab != null) {
            firstTab.setOnClickListener(clickListener);
            secondTab.setOnClickListener(clickListener);
            thirdTab.setOnClickListener(clickListener);
            fourthTab.setOnClickListener(clickListener);
        }
    }

    /**
     * Casts child to ViewGroup, takes its first child as a ViewGroup and returns that one's first
     * child; any other layout shape throws ClassCastException.
     */
    public static AppCompatImageView getIcon(View child) {
        return (AppCompatImageView) (((ViewGroup) ((ViewGroup) child).getChildAt(0))
                .getChildAt(0));
    }

    public static TextView getLabel(View child) {
        return (TextView) (((ViewGroup) ((ViewGroup) child).getChildAt(0)).getChildAt(1));
    }

    /**
     * Every tab is reset first, so only the chosen one ends up highlighted. id must name a view
     * inside this bar; an unknown id makes findViewById return null and the cast chain below
     * throws NullPointerException.
     */
    public void setSelected(int id) {
        TextView label = getLabel(firstTab);
        label.setTextColor(unselectedColor);
        label.setTypeface(null, 0);
        getIcon(firstTab).setColorFilter(unselectedColor);

        label = getLabel(secondTab);
        label.setTextColor(unselectedColor);
        getIcon(secondTab).setColorFilter(unselectedColor);
        label.setTypeface(null, 0);

        label = getLabel(thirdTab);
        label.setTextColor(unselectedColor);
        getIcon(thirdTab).setColorFilter(unselectedColor);
        label.setTypeface(null, 0);

        label = getLabel(fourthTab);
        label.setTextColor(unselectedColor);
        getIcon(fourthTab).setColorFilter(unselectedColor);
        label.setTypeface(null, 0);

        ViewGroup linear = (ViewGroup) ((ViewGroup) findViewById(id)).getChildAt(0);
        ImageView icon = (ImageView) linear.getChildAt(0);
        label = (TextView) linear.getChildAt(1);
        label.setTextColor(selectedColor);
        // Bold is layered on the label's current typeface; the resets above pass a null typeface
        // with style 0, which returns a label to the default normal face.
        label.setTypeface(label.getTypeface(), Typeface.BOLD);
        icon.setColorFilter(selectedColor);
    }
}
