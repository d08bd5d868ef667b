/*
 * Mutable holder for keyframe and point lists, a start time and start coordinates.
 */
package app.animation;

import java.util.ArrayList;

public final class AnimationState {
    public ArrayList keyframes;
    public ArrayList points;
    public long startTime;
    public float startX;
    public float startY;
}
