/*
 * A singleton ResultSource whose get delegates to a provider that ResultHelper.wrap builds around
 * a TaskWrapper of a DefaultResultValue. prepare calls load on the instance's current value and
 * always returns true.
 */
package unnamed;

public final class SupplierHolder implements ResultSource {
    public static final SupplierHolder INSTANCE = new SupplierHolder();
    public final ResultSource provider;

    public SupplierHolder() {
        DefaultResultValue defaultValue = new DefaultResultValue();
        TaskWrapper taskWrapper = new TaskWrapper(defaultValue);
        this.provider = ResultHelper.wrap(taskWrapper);
    }

    public static boolean prepare() {
        INSTANCE.get().load();
        return true;
    }

    @Override
    public final ResultValue get() {
        return (ResultValue) this.provider.get();
    }
}
