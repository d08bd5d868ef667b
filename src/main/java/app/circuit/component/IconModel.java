package app.circuit.component;

public abstract class IconModel {
}
