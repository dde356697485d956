/*
 * Compares two objects by each selector's value in turn and returns the first nonzero result, so
 * later selectors only break ties. With no selectors every pair is equal. compareValues orders
 * null before any non-null value.
 */
package sort;

import java.util.Comparator;

public final class ChainComparator implements Comparator {
    public final kotlin.jvm.functions.Function1[] selectors;

    public ChainComparator(kotlin.jvm.functions.Function1[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public int compare(Object a, Object b) {
        for (kotlin.jvm.functions.Function1 selector : this.selectors) {
            Comparable valA = (Comparable) selector.invoke(a);
            Comparable valB = (Comparable) selector.invoke(b);
            int result = kotlin.comparisons.ComparisonsKt.compareValues(valA, valB);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
