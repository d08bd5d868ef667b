// Stand-in for a measurement service part, as TaskRunner builds it.
package measurement;

import app.measurement.MeasurementService;

public class ActionListener {
    public final MeasurementService service;

    public ActionListener(MeasurementService service) {
        this.service = service;
    }
}
