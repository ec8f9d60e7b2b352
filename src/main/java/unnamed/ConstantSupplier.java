/*
 * Factory that returns the same stored object on every create call and ignores the container.
 */
package unnamed;

public final class ConstantSupplier implements InstanceFactory {
    public final Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object create(DependencyContainer container) {
        return this.value;
    }
}
