/*
 * Supplies a SlideCallback whose onSlide ignores every offset it receives.
 */
package app.board.fragment;

import app.motion.SlideCallback;

public final class EmptySlideCallback extends SlideCallback {
    @Override
    public final void onSlide(float value) {}
}
