package app.circuit.component;

public class LightSensorComponent {
}
