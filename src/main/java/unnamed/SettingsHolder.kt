package unnamed

/**
 * Holds the app-wide settings flag that App.onCreate switches on.
 */
object SettingsHolder {
    val settings: ToggleSetting = BooleanFlag()
}
