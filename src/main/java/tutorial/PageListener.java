package tutorial;

/**
 * Opens the tutorial tapped in a tutorial list.
 */
public interface PageListener {
    /**
     * position is the index of the tapped row in the list.
     */
    void showPage(int position);
}
