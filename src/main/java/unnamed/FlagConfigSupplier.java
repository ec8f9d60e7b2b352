/*
 * Stateless supplier that returns the flag config from FlagConfigs.supplier, reading
 * FlagDefaults.registry before the lookup.
 */
package unnamed;

public final class FlagConfigSupplier implements FlagSupplier {
    public static final FlagConfigSupplier INSTANCE = new FlagConfigSupplier();

    @Override
    public final Object get() {
        FlagRegistry registry = FlagDefaults.registry;
        return FlagConfigs.supplier.get().getFlagConfig();
    }
}
