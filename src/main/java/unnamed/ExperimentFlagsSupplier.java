/*
 * Shared, stateless supplier that returns readFlag from the instance ExperimentFlagsHolder
 * currently holds.
 */
package unnamed;

public final class ExperimentFlagsSupplier implements FlagValueSupplier {
    public static final ExperimentFlagsSupplier INSTANCE = new ExperimentFlagsSupplier();

    @Override
    public final Object get() {
        FlagContext flagContext = FlagContextHolder.current;
        return ExperimentFlagsHolder.instance.get().readFlag();
    }
}
