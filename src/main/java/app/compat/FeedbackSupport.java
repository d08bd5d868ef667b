package app.compat;

/**
 * What the phone offers for feedback; nothing reads it yet.
 */
public final class FeedbackSupport {
}
