/*
 * Picks a transform by the JSON's settings_version and uses it with the SettingsCache to turn the
 * JSON into Settings; any failure is rethrown unchanged.
 */
package unnamed;

import org.json.JSONObject;

public class SettingsParser {
    public final SettingsCache settingsCache;

    public SettingsParser(SettingsCache settingsCache) {
        this.settingsCache = settingsCache;
    }

    public Settings parseSettings(JSONObject settingsJson) {
        try {
            // A missing or non-integer settings_version throws here and reaches the caller through
            // sneakyThrow.
            int settingsVersion = settingsJson.getInt("settings_version");
            // Only version 3 gets SettingsV3Transform; any other number, such as 2 or 4, uses
            // DefaultSettingsTransform.
            return (settingsVersion != 3 ? new DefaultSettingsTransform() : new SettingsV3Transform())
                    .transform(this.settingsCache, settingsJson);
        } catch (Throwable e) {
            // Checked exceptions such as JSONException reach callers unwrapped even though the
            // method declares none.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
