/*
 * Declares an empty final subclass of a_2 that adds no members.
 */
package app.lifecycle;

public final class PlaybackSession extends android.support.v4.media.session.a_2 {
}
