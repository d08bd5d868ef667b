// Stand-in for AppCompat's private auto-scroll ramp (J.a_2), as DispatchTask's kind 2 drives it: start, stop and last-frame times and a speed.
package J;

public class a_2 {
    public long e;
    public long f;
    public long g = -1;
    public float h;
    public int i = 500;
    public float d = 1f;
    public int rampUpMs = 500;

    public float a(long now) {
        if (now < e) {
            return 0f;
        }
        if (g < 0 || now < g) {
            return 0.5f * Math.min(1f, (now - e) / (float) rampUpMs);
        }
        return (1f - h) + h * Math.min(1f, (now - g) / (float) i);
    }
}
