// Stand-in for a measurement service part (UploadScheduler), as TaskRunner builds and initializes it; the service counts both.
package measurement;

import app.measurement.MeasurementService;

public class UploadScheduler {
    public final MeasurementService service;
    public boolean prepared;

    public UploadScheduler(MeasurementService service) {
        this.service = service;
        service.componentCount++;
    }

    public void initialize() {
        service.initializedCount++;
    }

    public void prepare() {
        prepared = true;
    }
}
