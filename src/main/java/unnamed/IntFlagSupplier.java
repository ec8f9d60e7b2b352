/*
 * Singleton gx1 whose zza returns qo1.b.zza().y() cast to int and boxed as an Integer.
 */
package unnamed;

public final class IntFlagSupplier implements gx1 {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object zza() {
        hx1 flagSource = ix1.b;
        return Integer.valueOf((int) qo1.b.zza().y());
    }
}
