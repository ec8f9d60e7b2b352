package unnamed;

/**
 * Shared stateless supplier; each get() reads the retry count from the numeric flags again.
 */
public final class RetryCountSupplier implements ValueSupplier {
    public static final RetryCountSupplier INSTANCE = new RetryCountSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure the flag sources are initialised.
        FlagSource source = FlagSources.DEFAULT_SOURCE;
        return Integer.valueOf((int) NumericFlags.INSTANCE.getFlags().getRetryCount());
    }
}
