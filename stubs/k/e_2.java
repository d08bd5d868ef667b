// Stand-in for the measurement URL-fetch callback type (k.e_2), as BackgroundTask's fetch constructor takes it.
package k;

public interface e_2 {
}
