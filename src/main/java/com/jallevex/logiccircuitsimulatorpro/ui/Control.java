/*
 * Labeled control with an icon, a text label, a badge view and an optional pro marker, whose
 * colors follow the selectedState and active flags. The constructor reads colors, two background
 * resources, the label text and a pixel text size from styled attributes. onFinishInflate applies
 * these to the child views and then calls updateAppearance. setSelectedControl and setPro call
 * updateAppearance again, but only when their flag actually changes.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.StyleableIds;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.R;

public class Control extends FrameLayout {

    public final String label;
    public final float textSize;
    public final int activeTextColor;
    public final int inactiveTextColor;
    public final int activeTintColor;
    public final int selectedTintColor;
    public final int inactiveTintColor;
    public final int backgroundRes;
    public final int badgeBackgroundRes;
    /**
     * Defaults to true and has no setter here, so the active colors apply unless it is changed
     * from outside.
     */
    public boolean active = true;
    public boolean selectedState = false;
    public boolean hideForeground = false;
    public boolean proEnabled = false;

    public Control(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, StyleableIds.colorAttrs, 0, 0);
        activeTextColor = a.getColor(4, 0);
        inactiveTextColor = a.getColor(1, 0);
        activeTintColor = a.getColor(3, 0);
        selectedTintColor = a.getColor(6, 0);
        inactiveTintColor = a.getColor(0, 0);
        backgroundRes = a.getResourceId(2, 0);
        badgeBackgroundRes = a.getResourceId(5, 0);
        label = a.getString(7);
        // getDimensionPixelSize already yields pixels, which is why onFinishInflate sets the size
        // with COMPLEX_UNIT_PX rather than sp.
        textSize = a.getDimensionPixelSize(8, 0);
        a.recycle();
    }

    /**
     * Selection overrides activity: when selected, selectedTintColor colors both the icon tint and
     * the label; otherwise active picks the active or inactive pair. mutate() gives the icon
     * background its own state, so the tint doesn't spread to other drawables from the same
     * resource.
     */
    public final void updateAppearance() {
        try {
            findViewById(R.id.icon).getBackground().mutate().setTint(selectedState ? selectedTintColor : (active ? activeTintColor : inactiveTintColor));
            ((TextView) findViewById(R.id.label)).setTextColor(selectedState ? selectedTintColor : (active ? activeTextColor : inactiveTextColor));
            // The view that receives badgeBackgroundRes is shown only while selected.
            findViewById(2131296347).setVisibility(selectedState ? VISIBLE : GONE);
            View proView = findViewById(R.id.pro);
            // The pro marker is optional in the layout and is skipped when absent.
            if (proView != null) {
                proView.setVisibility(proEnabled ? VISIBLE : GONE);
            }
        } catch (Throwable ignored) {
        }
        // Runs even when a child lookup or cast above threw, since the catch swallows every
        // Throwable.
        invalidate();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.icon).setBackgroundResource(backgroundRes);
        findViewById(2131296347).setBackgroundResource(badgeBackgroundRes);
        ((TextView) findViewById(R.id.label)).setText(label);
        ((TextView) findViewById(R.id.label)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Checked only here, so hideForeground must be set before inflation finishes to have any
        // effect.
        if (hideForeground) {
            setForeground(null);
        }
        updateAppearance();
    }

    /**
     * Redraws only on an actual change; repeating the current value does nothing.
     */
    public void setPro(boolean enabled) {
        if (proEnabled != enabled) {
            proEnabled = enabled;
            updateAppearance();
        }
    }

    public void setSelectedControl(boolean selected) {
        if (selectedState != selected) {
            selectedState = selected;
            updateAppearance();
        }
    }
}
