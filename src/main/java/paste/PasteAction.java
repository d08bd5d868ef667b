package paste;

public final class PasteAction {
}
