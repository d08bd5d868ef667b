/*
 * Five tool modes; ordinals follow declaration order, from SELECT_ELEMENT to INTERACTION.
 */
package app.circuit;

public enum ToolMode {
    SELECT_ELEMENT,
    SELECT_IO,
    MULTIPLE_SELECT,
    CREATE_PATH_LINK,
    INTERACTION;

    ToolMode() {
    }
}
