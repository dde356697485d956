/*
 * Orders Comparable values naturally in mode 0 and in reverse in any other mode. The two shared
 * constants are each other's reversed(), so reversing returns a shared instance instead of
 * wrapping this one.
 */
package sort;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator NATURAL_ORDER = new NaturalOrderComparator(0);
    public static final NaturalOrderComparator REVERSE_ORDER = new NaturalOrderComparator(1);

    public final int mode;

    public NaturalOrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.mode) {
            case 0: {
                Comparable a = (Comparable) first;
                Comparable b = (Comparable) second;
                return a.compareTo(b);
            }
            default: {
                Comparable a = (Comparable) first;
                Comparable b = (Comparable) second;
                // Reverse order swaps the operands instead of negating the result, because
                // negating would overflow when compareTo returns Integer.MIN_VALUE.
                return b.compareTo(a);
            }
        }
    }

    @Override
    public Comparator reversed() {
        switch (this.mode) {
            case 0:
                return REVERSE_ORDER;
            default:
                return NATURAL_ORDER;
        }
    }
}
