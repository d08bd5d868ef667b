package app.circuit.component;

public class ItemEvent {
}
