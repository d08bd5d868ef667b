/*
 * One-method callback that reports a yes-or-no state.
 */
package app.callbacks;

public interface BooleanProvider {

    public boolean isEnabled();
}
