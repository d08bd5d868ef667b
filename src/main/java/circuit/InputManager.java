package circuit;

public class InputManager {
}
