package app.premium;

/**
 * An activity that AdsManager starts the ads SDK for once consent allows ads (MainActivity).
 */
public interface ActivityHandle {
}
