package app.widget.drawing;

public interface Overlay {
}
