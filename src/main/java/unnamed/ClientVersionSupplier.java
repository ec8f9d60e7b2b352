/*
 * Supplies the client version from the ClientVersionFlags singleton, through one shared instance
 * of this supplier.
 */
package unnamed;

public final class ClientVersionSupplier implements FlagValueSupplier {
    public static final ClientVersionSupplier INSTANCE = new ClientVersionSupplier();

    @Override
    public final Object get() {
        FlagStore flagStore = MeasurementFlags.store;
        return ClientVersionFlags.INSTANCE.get().getClientVersion();
    }
}
