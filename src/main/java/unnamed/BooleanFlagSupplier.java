/*
 * Singleton gx1 whose zza returns e() of the object wo1.b.zza() gives.
 */
package unnamed;

public final class BooleanFlagSupplier implements gx1 {
    public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object zza() {
        hx1 flagSource = ix1.b;

        return wo1.b.zza().e();
    }
}
