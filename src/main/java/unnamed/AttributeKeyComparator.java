/*
 * Orders crash-report attributes by the natural ordering of their key field, through one shared
 * stateless instance. compare casts each argument to CrashReport.Attribute and then to
 * AttributeImpl, so any other argument type throws ClassCastException. The other methods hand this
 * comparator to the j$.util.Comparator$_CC helpers, which build the reversed and chained
 * comparators on top of compare.
 */
package unnamed;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

public final class AttributeKeyComparator implements Comparator, j$.util.Comparator {
    /**
     * The class holds no state, so this single instance can serve every caller.
     */
    public static final AttributeKeyComparator INSTANCE = new AttributeKeyComparator();

    @Override // java.util.Comparator
    public int compare(Object o, Object o1) {
        CrashReport.Attribute first = (CrashReport.Attribute) o;
        CrashReport.Attribute second = (CrashReport.Attribute) o1;
        // Delegates to the key's compareTo, so equal keys return 0 and no tie-break is applied. A
        // null key on the first attribute throws NullPointerException.
        return ((AttributeImpl) first).key.compareTo(((AttributeImpl) second).key);
    }

    @Override
    public Comparator reversed() {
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
