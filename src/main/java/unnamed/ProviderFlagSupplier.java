/*
 * Singleton gx1 whose zza casts up1.b.a.zza() to vp1 and returns its zza().
 */
package unnamed;

public final class ProviderFlagSupplier implements gx1 {
    public static final ProviderFlagSupplier INSTANCE = new ProviderFlagSupplier();

    @Override
    public final Object zza() {
        hx1 flagSource = ix1.b;
        return ((vp1) up1.b.a.zza()).zza();
    }
}
