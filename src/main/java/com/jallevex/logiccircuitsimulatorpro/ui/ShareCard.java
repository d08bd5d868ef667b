/*
 * On inflation, fills an image and two text views with one of four resource sets picked at random,
 * then attaches a ClickDispatcher3 with code 16 to a click target.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.ClickDispatcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShareCard extends LinearLayout {
    public ShareCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // pick one of four image/title/text variants at random
        double random = Math.random();
        // The initial image and title values serve the first branch, which only reassigns the text
        // resource to the value it already has.
        int i = 2131165696;
        int i2 = 2131755627;
        int i3 = 2131755763;
        // Each quarter of [0, 1) selects one set, so each set is equally likely; a draw of 0.6
        // picks the third.
        if (random < 0.25d) {
            i3 = 2131755763;
        } else if (random < 0.5d) {
            i = 2131165693;
            i2 = 2131755765;
            i3 = 2131755764;
        } else if (random < 0.75d) {
            i = 2131165692;
            i2 = 2131755767;
            i3 = 2131755766;
        } else {
            i = 2131165695;
            i2 = 2131755769;
            i3 = 2131755768;
        }
        ((ImageView) findViewById(2131296810)).setImageResource(i);
        ((TextView) findViewById(2131296740)).setText(i2);
        ((TextView) findViewById(2131296739)).setText(i3);
        findViewById(2131296809).setOnClickListener(new ClickDispatcher3(16, this));
    }
}
