package app.callbacks;

/**
 * Set on StartupScreen by MainActivity; the last page's next button finishes the first start with
 * what it holds (the EULA view and the activity).
 */
public interface StartupListener {
}
