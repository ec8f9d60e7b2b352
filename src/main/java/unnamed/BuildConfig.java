package unnamed;

/**
 * Build constants (what the Android build generates): this build is the debug one.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final boolean ENABLE_LOGS = DEBUG;
}
