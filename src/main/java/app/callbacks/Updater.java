/*
 * Callback with a single run method that takes and returns nothing.
 */
package app.callbacks;

public interface Updater {
    void run();
}
