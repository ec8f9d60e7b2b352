package unnamed;

public final class BatchSizeSupplier implements ValueSupplier {
    public static final BatchSizeSupplier INSTANCE = new BatchSizeSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure the flag sources are initialised.
        FlagSource source = FlagSources.DEFAULT_SOURCE;
        // The flag value is cast to int and boxed, in the same way as the retry count supplier.
        return Integer.valueOf((int) NumericFlags.INSTANCE.getFlags().getBatchSize());
    }
}
