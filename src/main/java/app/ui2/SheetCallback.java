package app.ui2;

/**
 * A listener contract with two hooks: a float slide value and an int new state.
 */
public abstract class SheetCallback {
    public abstract void onSlide(float f);

    public abstract void onStateChanged(int newState);
}
