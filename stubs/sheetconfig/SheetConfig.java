// Stand-in for the bottom sheet settings that TaggedDelegate's sheet-insets constructor takes.
package sheetconfig;

public class SheetConfig {
}
