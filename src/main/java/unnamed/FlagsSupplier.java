/*
 * Shared, stateless supplier that returns readFlag from the instance FlagsHolder currently holds.
 */
package unnamed;

public final class FlagsSupplier implements FlagValueSupplier {
    public static final FlagsSupplier INSTANCE = new FlagsSupplier();

    @Override
    public final Object get() {
        FlagContext flagContext = FlagContextHolder.current;
        return FlagsHolder.instance.get().readFlag();
    }
}
