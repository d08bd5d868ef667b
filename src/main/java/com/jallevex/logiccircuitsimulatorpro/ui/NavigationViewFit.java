/*
 * Adds only the two-argument constructor that XML inflation uses; all behaviour comes from
 * TutorialClickListener.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import navigation.TutorialClickListener;

import android.content.Context;
import android.util.AttributeSet;

public class NavigationViewFit extends TutorialClickListener {
    public NavigationViewFit(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
