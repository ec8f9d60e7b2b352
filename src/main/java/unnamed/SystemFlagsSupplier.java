/*
 * Shared, stateless supplier that returns readFlag from the instance SystemFlagsHolder currently
 * holds.
 */
package unnamed;

public final class SystemFlagsSupplier implements FlagValueSupplier {
    public static final SystemFlagsSupplier INSTANCE = new SystemFlagsSupplier();

    @Override
    public final Object get() {
        FlagContext flagContext = FlagContextHolder.current;
        return SystemFlagsHolder.instance.get().readFlag();
    }
}
