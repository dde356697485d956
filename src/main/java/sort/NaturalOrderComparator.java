package sort;

import java.util.Comparator;

/**
 * Mode 0 is ascending natural order. Any other mode sorts descending.
 */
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
                Comparable a1 = (Comparable) first;
                Comparable b1 = (Comparable) second;
                return a1.compareTo(b1);
            }
            default: {
                Comparable a2 = (Comparable) first;
                Comparable b2 = (Comparable) second;
                // Swapping the operands instead of negating the result keeps the sign right even
                // when compareTo returns Integer.MIN_VALUE.
                return b2.compareTo(a2);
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
