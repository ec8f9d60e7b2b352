package unnamed;

public final class StorageSupplier implements ValueSupplier {
    public static final StorageSupplier INSTANCE = new StorageSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure the flag sources are initialised.
        FlagSource source = FlagSources.DEFAULT_SOURCE;
        // The supplier result is cast to StorageFlagValues; any other type throws
        // ClassCastException.
        return ((StorageFlagValues) StorageFlags.INSTANCE.supplier.get()).getValue();
    }
}
