/*
 * Holds only the head entry that iterators begin from.
 */
package collections;

/**
 * A linked map whose iteration survives removals; start is its first entry.
 */
public class SafeIterableMap {
    public Entry start;
}
