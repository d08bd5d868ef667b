// Stand-in for the measurement app-background event, as TaskRunner's type 17 reads it.
package measurement;

import com.google.android.gms.internal.ads.Qw;

public class BackgroundEvent {
    public Qw tracker;
    public long timestamp;
    public long elapsedTime;
}
