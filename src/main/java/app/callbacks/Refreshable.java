/*
 * Single callback asking the implementer to refresh.
 */
package app.callbacks;

public interface Refreshable {

    public void refresh2();
}
