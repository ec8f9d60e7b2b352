/*
 * Supplies the API level from the ApiLevelFlags singleton as an int, through one shared supplier
 * instance.
 */
package unnamed;

public final class ApiLevelSupplier implements FlagValueSupplier {
    public static final ApiLevelSupplier INSTANCE = new ApiLevelSupplier();

    @Override
    public final Object get() {
        FlagStore flagStore = MeasurementFlags.store;
        return (int) ApiLevelFlags.INSTANCE.get().getApiLevel();
    }
}
