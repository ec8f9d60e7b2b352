/*
 * Shared, stateless supplier that returns readFlag from the instance ReaderFlagsHolder currently
 * holds.
 */
package unnamed;

public final class ReaderFlagsSupplier implements FlagValueSupplier {
    public static final ReaderFlagsSupplier INSTANCE = new ReaderFlagsSupplier();

    @Override
    public final Object get() {
        FlagContext flagContext = FlagContextHolder.current;
        return ReaderFlagsHolder.instance.get().readFlag();
    }
}
