/*
 * A node of a doubly linked list, holding only its two neighbour links.
 */
package collections;

/**
 * An entry of the linked map SafeIterableMap: next is the next entry, previous the previous one.
 */
public final class Entry {
    public Entry next;
    public Entry previous;
}
