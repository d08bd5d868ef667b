// Stand-in for a measurement service part (SessionTracker), as TaskRunner builds and initializes it; the service counts both.
package measurement;

import app.measurement.MeasurementService;

public class SessionTracker {
    public final MeasurementService service;
    public final TimeDiagramEntry lastActive = new TimeDiagramEntry();

    public SessionTracker(MeasurementService service) {
        this.service = service;
        service.componentCount++;
    }

    public void initialize() {
        service.initializedCount++;
    }
}
