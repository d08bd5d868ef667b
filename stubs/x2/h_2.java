// Stand-in for the measurement consent types (x2.h_2).
package x2;

public enum h_2 {
    AD_STORAGE, ANALYTICS_STORAGE
}
