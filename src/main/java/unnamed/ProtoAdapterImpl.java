/*
 * Declares a final subclass of kl1 implementing pm1, passing xg1.zza to the superclass
 * constructor.
 */
package unnamed;

public final class ProtoAdapterImpl extends kl1 implements pm1 {
    public ProtoAdapterImpl() {
        super(xg1.zza);
    }
}
