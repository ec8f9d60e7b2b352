/*
 * Orders gRPC ManagedChannelProvider instances by ascending priority, computed by subtraction. The
 * registry passed to the constructor is ignored. The other methods hand this comparator to the j$
 * helpers, which build the reversed and chained comparators on top of compare.
 */
package unnamed;

import io.grpc.ManagedChannelProvider;
import io.grpc.ManagedChannelRegistry;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

public class ProviderPriorityComparator implements Comparator, j$.util.Comparator {
    /**
     * The registry argument is not stored, so the comparator holds no state.
     */
    public ProviderPriorityComparator(ManagedChannelRegistry managedChannelRegistry) {
    }

    @Override // java.util.Comparator
    public int compare(Object o, Object o1) {
        ManagedChannelProvider managedChannelProvider = (ManagedChannelProvider) o;
        ManagedChannelProvider managedChannelProvider2 = (ManagedChannelProvider) o1;
        // The result is negative when the first priority is lower, so lower priorities sort first;
        // for example, priorities 5 and 10 give -5. The subtraction can overflow int:
        // Integer.MIN_VALUE minus 1 wraps to a positive value.
        return managedChannelProvider.priority() - managedChannelProvider2.priority();
    }

    @Override
    public Comparator reversed() {
        // Gives descending priority, so a provider with priority 10 comes before one with 5.
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
