// Stand-in for the measurement job service's finish call (M0_2), as BackgroundTask reports a job done.
package app.measurement;

import android.app.job.JobParameters;

public interface M0_2 {
    void c(JobParameters parameters);
}
