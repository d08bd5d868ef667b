package textbox;

public class TextStrategy {
}
