package app.util;

/**
 * AppUtils as the editor reads it: the cached display settings (getUnits, getShowGrid,
 * getLabelsVisible, getEnableSnapping, getEnableVibration, getBoolResource) come from AppUtils;
 * the two start-up values the editor caches are its own.
 */
public abstract class DeviceUtils extends AppUtils {
    /** How many times the element strip's scroll hint was shown ("show_scroll"). */
    public static Integer cachedScrollHints;
    /** Whether large projects open behind the loading screen ("show_loading"). */
    public static Boolean cachedVersion;
}
