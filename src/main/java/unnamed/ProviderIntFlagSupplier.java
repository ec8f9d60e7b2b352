/*
 * Singleton gx1 whose zza returns qo1.b.zza().q() cast to int, boxed as Integer.
 */
package unnamed;

public final class ProviderIntFlagSupplier implements gx1 {
    public static final ProviderIntFlagSupplier INSTANCE = new ProviderIntFlagSupplier();

    @Override
    public final Object zza() {
        hx1 flagSource = ix1.b;

        return (int) qo1.b.zza().q();
    }
}
