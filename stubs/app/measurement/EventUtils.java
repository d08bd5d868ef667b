// Stand-in for a measurement service part (EventUtils), as TaskRunner builds and initializes it; the service counts both.
package app.measurement;

public class EventUtils {
    public final MeasurementService service;

    public EventUtils(MeasurementService service, int kind) {
        this.service = service;
        service.componentCount++;
    }

    public void initialize() {
        service.initializedCount++;
    }
}
