/*
 * Callback that receives an int, a string and a flag together.
 */
package app.callbacks;

public interface SettingSaver {
    void save(int i, String str, boolean z);
}
