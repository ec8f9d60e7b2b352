/*
 * Stateless supplier that returns the SMS config from SmsFlagConfigs.supplier, reading
 * FlagDefaults.registry before the lookup.
 */
package unnamed;

public final class SmsConfigSupplier implements FlagSupplier {
    public static final SmsConfigSupplier INSTANCE = new SmsConfigSupplier();

    @Override
    public final Object get() {
        FlagRegistry registry = FlagDefaults.registry;
        return SmsFlagConfigs.supplier.get().getSmsConfig();
    }
}
