// Stand-in for WorkManager's runtime extras (q2.e_2), as BackgroundTask passes them on.
package q2;

public class e_2 {
}
