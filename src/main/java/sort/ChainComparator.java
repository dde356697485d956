package sort;

import java.util.Comparator;

/**
 * Orders by each selector in turn, like a multi-key sort.
 */
public final class ChainComparator implements Comparator {
    public final n4.c_2[] comparators;

    public ChainComparator(n4.c_2[] comparators) {
        this.comparators = comparators;
    }

    @Override
    public int compare(Object a, Object b) {
        // The first selector giving a non-zero result decides. Ties on every selector return 0.
        for (n4.c_2 selector : this.comparators) {
            Comparable valA = (Comparable) selector.l(a);
            Comparable valB = (Comparable) selector.l(b);
            int result = z0.c_2.x(valA, valB);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
