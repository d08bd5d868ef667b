// Stand-in for a measurement service part (Heartbeat), as TaskRunner builds and initializes it; the service counts both.
package measurement;

import app.measurement.MeasurementService;

public class Heartbeat {
    public final MeasurementService service;

    public Heartbeat(MeasurementService service) {
        this.service = service;
        service.componentCount++;
    }

    public void initialize() {
        service.initializedCount++;
    }
}
