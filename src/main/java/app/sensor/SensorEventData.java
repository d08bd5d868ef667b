package app.sensor;

public class SensorEventData {
}
