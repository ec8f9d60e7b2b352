package unnamed;

public final class StringConfigSupplier implements ValueSupplier {
    public static final StringConfigSupplier INSTANCE = new StringConfigSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure the flag sources are initialised.
        FlagSource source = FlagSources.DEFAULT_SOURCE;
        // Returns the string flag as read, with no null or empty check.
        return StringFlags.INSTANCE.getFlags().getStringValue();
    }
}
