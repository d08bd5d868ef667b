// Stand-in for a measurement service part (Reporter), as TaskRunner builds and initializes it; the service counts both.
package measurement;

import app.measurement.MeasurementService;

public class Reporter {
    public final MeasurementService service;

    public Reporter(MeasurementService service) {
        this.service = service;
        service.componentCount++;
    }

    public void initialize() {
        service.initializedCount++;
    }
}
