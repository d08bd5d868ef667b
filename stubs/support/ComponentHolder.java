// Stand-in for the measurement service's holder, as TaskRunner's type 16 reads its service.
package support;

import app.measurement.MeasurementService;

public class ComponentHolder {
    public final MeasurementService service;

    public ComponentHolder(MeasurementService service) {
        this.service = service;
    }
}
