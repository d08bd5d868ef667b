/*
 * Callback that receives two boolean grids together in one call.
 */
package app.callbacks;

public interface GridConsumer {
    void accept(boolean[][] zArr, boolean[][] zArr2);
}
