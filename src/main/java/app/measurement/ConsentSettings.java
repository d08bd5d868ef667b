/*
 * Models consent for each ConsentType as granted (true), denied (false) or unset (null), stored in
 * an EnumMap. Instances come from a Bundle of "granted"/"denied" strings, from the compact "G1"
 * text form, or from merging two instances, and serialize writes that same text form back. equals
 * and hashCode map each value to 0, 1 or 2, so an absent key and an explicit null compare and hash
 * alike.
 */
package app.measurement;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Consent state per {@link ConsentType}: granted, denied, or not set ({@code null}).
 */
public final class ConsentSettings {
    /**
     * Both types are unset; fromBundle returns this shared instance for a null bundle.
     */
    public static final ConsentSettings DEFAULT = new ConsentSettings((Boolean) null,
            (Boolean) null);

    public final EnumMap settings;

    public ConsentSettings(Boolean ad_storage, Boolean analytics_storage) {
        settings = new EnumMap(ConsentType.class);
        settings.put(ConsentType.AD_STORAGE, ad_storage);
        settings.put(ConsentType.ANALYTICS_STORAGE, analytics_storage);
    }

    /**
     * Copies the given entries into a new map, so later changes to the argument do not alter this
     * instance.
     */
    public ConsentSettings(EnumMap settings) {
        this.settings = new EnumMap(ConsentType.class);
        this.settings.putAll(settings);
    }

    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return DEFAULT;
        }
        EnumMap settings = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            // Only the exact strings "granted" and "denied" set a value; a missing key or any
            // other text stores null for that type.
            String state = bundle.getString(consentType.key);
            Boolean granted = null;
            if (state != null) {
                if (state.equals("granted")) {
                    granted = true;
                } else if (state.equals("denied")) {
                    granted = false;
                }
            }
            settings.put(consentType, granted);
        }
        return new ConsentSettings(settings);
    }

    public static ConsentSettings fromString(String consentString) {
        EnumMap settings = new EnumMap(ConsentType.class);
        if (consentString != null) {
            // Reads the characters at positions 2 and 3: '1' means granted, '0' means denied, and
            // '-' or anything else means unset. For example, "G10-" gives the first ordered type
            // false and the second null; a string shorter than four characters leaves the later
            // types out of the map, which reads as unset.
            for (int i = 0; i < 2; i++) {
                ConsentType consentType = ConsentType.ORDERED_TYPES[i];
                // The first two characters are the "G1" prefix
                int charIndex = i + 2;
                if (charIndex < consentString.length()) {
                    char c = consentString.charAt(charIndex);
                    Boolean granted = null;
                    if (c != '-') {
                        if (c != '0') {
                            if (c == '1') {
                                granted = true;
                            }
                        } else {
                            granted = false;
                        }
                    }
                    settings.put(consentType, granted);
                }
            }
        }
        return new ConsentSettings(settings);
    }

    /**
     * Combines the two per type: an unset side yields the other side, and two set values are
     * ANDed. For example, true with false gives false, null with false gives false, and null with
     * null stays null.
     */
    public final ConsentSettings intersect(ConsentSettings consentSettings) {
        EnumMap consentMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            Boolean currentValue = (Boolean) settings.get(consentType);
            Boolean newValue = (Boolean) consentSettings.settings.get(consentType);
            Boolean finalValue = currentValue;
            if (currentValue == null) {
                finalValue = newValue;
            } else if (newValue != null) {
                finalValue = currentValue && newValue;
            }
            consentMap.put(consentType, finalValue);
        }
        return new ConsentSettings(consentMap);
    }

    /**
     * Keeps this instance's value and falls back to the argument only where this one is unset, so
     * true here wins over false there.
     */
    public final ConsentSettings unite(ConsentSettings consentSettings) {
        EnumMap consentMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            Boolean currentValue = (Boolean) settings.get(consentType);
            if (currentValue == null) {
                currentValue = (Boolean) consentSettings.settings.get(consentType);
            }
            consentMap.put(consentType, currentValue);
        }
        return new ConsentSettings(consentMap);
    }

    public final String serialize() {
        // Writes "G1", then one character per ordered type: '1', '0' or '-'. For example, granted
        // then unset gives "G11-", which fromString reads back to the same values.
        StringBuilder sb = new StringBuilder("G1");
        for (int i = 0; i < 2; i++) {
            Boolean consentValue = (Boolean) settings.get(ConsentType.ORDERED_TYPES[i]);
            sb.append(consentValue == null ? '-' : consentValue ? '1' : '0');
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConsentSettings) {
            ConsentSettings consentSettings = (ConsentSettings)obj;
            for (ConsentType type : ConsentType.values()) {
                Boolean thisValue = (Boolean) settings.get(type);
                int thisState = thisValue == null ? 0 : thisValue ? 1 : 2;
                Boolean otherValue = (Boolean) consentSettings.settings.get(type);
                int otherState = otherValue == null ? 0 : otherValue ? 1 : 2;
                if (thisState != otherState) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Unset counts as granted; only an explicit false returns false.
     */
    public final boolean isGranted(ConsentType consentType) {
        Boolean value = (Boolean)settings.get(consentType);
        return value == null || value;
    }

    /**
     * Returns true at the first listed type that is denied here and granted or unset in the
     * argument; for example, false here and null there gives true. The test compares against
     * Boolean.FALSE by reference.
     */
    public final boolean hasNewDenial(ConsentSettings consentSettings, ConsentType... consentTypes) {
        for (ConsentType consentType : consentTypes) {
            Boolean currentValue = (Boolean) settings.get(consentType);
            Boolean newValue = (Boolean) consentSettings.settings.get(consentType);
            Boolean denied = Boolean.FALSE;
            if (currentValue == denied && newValue != denied) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Iterates over every ConsentType, treating an absent key as unset, so equal settings
        // always hash the same.
        int hash = 17;
        for (ConsentType type : ConsentType.values()) {
            Boolean value = (Boolean) settings.get(type);
            hash = (hash * 31) + (value == null ? 0 : value ? 1 : 2);
        }
        return hash;
    }

    @Override
    public final String toString() {
        // Prints each type's name followed by granted, denied or uninitialized, separated by
        // commas, in ConsentType.values() order.
        StringBuilder sb = new StringBuilder("settings: ");
        ConsentType[] consentTypes = ConsentType.values();
        int length = consentTypes.length;
        for (int i = 0; i < length; i++) {
            ConsentType consentType = consentTypes[i];
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(consentType.name());
            sb.append("=");
            Boolean value = (Boolean) this.settings.get(consentType);
            if (value == null) {
                sb.append("uninitialized");
            } else {
                sb.append(value ? "granted" : "denied");
            }
        }
        return sb.toString();
    }
}
