/*
 * Runs a six-page introductory walkthrough inside a FrameLayout. The pages are fixed in a static
 * list of image, title and description resource IDs, and inflation ends by wiring the navigation
 * buttons and adding page 0 to the container. The slide methods render whichever page stateIndex
 * points at, so stateIndex must already hold the target page when slideForward or slideBackward is
 * called. updateButtons then fades the buttons to match that index.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.R;

import java.util.ArrayList;

import app.callbacks.StartupNavClickListener;
import app.callbacks.StartupAnimListener;
import app.callbacks.StartupListener;
import app.callbacks.TutorialPage;

public class StartupScreen extends FrameLayout {
    /**
     * Built once when the class loads and shared by every instance; its order is the page order,
     * so index 0 is the page added at inflation.
     */
    public static final ArrayList<TutorialPage> startupStates = getStartupStates();
    public ViewGroup container;
    public View backButton;
    public View nextButton;
    /**
     * Index into startupStates of the page being shown or slid in; the slide methods read it
     * without a bounds check, so any value outside 0 to 5 makes get throw
     * IndexOutOfBoundsException.
     */
    public int stateIndex;
    public StartupListener listener;

    public StartupScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void slideForward(final StartupScreen screen) {
        // The page at the current stateIndex, which becomes the container's new last child below.
        final ViewGroup previousState = screen.inflateState(startupStates.get(screen.stateIndex));
        // Read before addView, so this is the page already on screen, not the one just built; the
        // animation listener receives both.
        final View landmarkState = screen.container.getChildAt(screen.container.getChildCount() - 1);
        // Pixel offset from a dimension resource; the new page starts this far to the right, and
        // slideBackward uses the negative so it starts to the left.
        final int offset = screen.getResources().getDimensionPixelSize(2131100112);

        screen.container.addView(previousState);
        previousState.setTranslationX(offset);
        // Starting fully transparent at the offset; the 0-to-1 animator over 200 ms drives
        // StartupAnimListener, whose last argument is the only one that differs between the two
        // slide methods.
        previousState.setAlpha(0);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new StartupAnimListener(screen, previousState, offset, landmarkState, 0));
        valueAnimator.start();
    }

    public static void slideBackward(final StartupScreen screen) {
        final ViewGroup previousState = screen.inflateState(startupStates.get(screen.stateIndex));
        final View landmarkState = screen.container.getChildAt(screen.container.getChildCount() - 1);
        final int offset = screen.getResources().getDimensionPixelSize(2131100112);

        screen.container.addView(previousState);
        // Same steps as slideForward except the page starts offset to the left.
        previousState.setTranslationX(-offset);
        previousState.setAlpha(0);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new StartupAnimListener(screen, previousState, offset, landmarkState, 1));
        valueAnimator.start();
    }

    public static void updateButtons(StartupScreen screen) {
        // On the first page the back button fades out over 64 ms; on any other page it fades in
        // only if it is not already fully opaque, so no animation is started needlessly.
        if (screen.stateIndex == 0) {
            screen.backButton.animate().alpha(0).setDuration(64);
        } else {
            if (screen.backButton.getAlpha() < 1) {
                screen.backButton.animate().alpha(1).setDuration(64);
            }
        }

        // The next button is made opaque only when stateIndex is 1; on every other page it fades
        // to 0, and that fade starts only while the button is still partly visible.
        float targetAlpha = screen.stateIndex == 1 ? 1 : 0;
        if (targetAlpha > 0) {
            screen.nextButton.animate().alpha(targetAlpha).setDuration(64);
            return;
        }

        float currentAlpha = screen.nextButton.getAlpha();
        if (currentAlpha > 0) {
            screen.nextButton.animate().alpha(targetAlpha).setDuration(64);
        }
    }

    private static ArrayList<TutorialPage> getStartupStates() {
        ArrayList<TutorialPage> paramOrder = new ArrayList<TutorialPage>();
        paramOrder.add(new TutorialPage(2131165558, 2131755761, 2131755760));
        paramOrder.add(new TutorialPage(2131165694, 2131755478, 2131755762));
        paramOrder.add(new TutorialPage(2131165696, 2131755627, 2131755763));
        paramOrder.add(new TutorialPage(2131165693, 2131755765, 2131755764));
        paramOrder.add(new TutorialPage(2131165692, 2131755767, 2131755766));
        paramOrder.add(new TutorialPage(2131165695, 2131755769, 2131755768));
        return paramOrder;
    }

    /**
     * Builds a new view for the page on each call; inflating with a null parent ignores the layout
     * root's own layout attributes, so the container's defaults apply once it is added.
     */
    public final ViewGroup inflateState(TutorialPage page) {
        ViewGroup inflated = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(2131493084, null);
        ((ImageView) inflated.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.startup_state_image))
                .setImageResource(page.imageRes);
        ((TextView) inflated.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.startup_state_title))
                .setText(page.title);
        ((TextView) inflated.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.startup_state_description))
                .setText(page.description);
        return inflated;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.container = this.findViewById(R.id.startup_states);
        findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.startup_next_button).setOnClickListener(new StartupNavClickListener(this, 0));
        this.backButton = findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.startup_back_button);
        this.backButton.setOnClickListener(new StartupNavClickListener(this, 1));
        this.nextButton = findViewById(2131297048);
        // Only the first page is added here; later pages are appended by the slide methods.
        ViewGroup initialState = this.inflateState(startupStates.get(0));
        this.container.addView(initialState);
    }

    public void setListener(StartupListener startupListener) {
        this.listener = startupListener;
    }
}
