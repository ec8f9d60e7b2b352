package unnamed;

/**
 * Represents different types of consent.
 */
public enum ConsentType {

    /**
     * Consent to store ads data.
     */
    AD_STORAGE("ad_storage"),

    /**
     * Consent to store and use analytics data.
     */
    ANALYTICS_STORAGE("analytics_storage");

    ConsentType(String value) {
        this.key = value;
    }

    /**
     * Lists the constants in declaration order; a new constant is not added here automatically.
     */
    public static final ConsentType[] ALL_TYPES = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String key;
}
