package app.circuit.component;

public class GatedLatch {
}
