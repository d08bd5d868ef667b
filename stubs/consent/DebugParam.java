// Stand-in for the consent request's debug settings, as BoardContext writes them by position.
package consent;

public enum DebugParam {
    UNKNOWN, ALWAYS_SHOW, GEO_OVERRIDE_EEA, GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES
}
