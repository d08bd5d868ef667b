package app.circuit.component;

public class GatedFlipFlop {
}
