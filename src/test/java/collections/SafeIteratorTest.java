/*
 * Checks how IteratorWithAdditions keeps walking a hand-linked SafeIterableMap when entries are
 * removed during the walk. link builds first, second and third as a doubly linked chain. Each test
 * calls supportRemove on the iterator before unlink rewires the neighbours.
 */
package collections;

import static org.junit.Assert.*;

import org.junit.Test;

public class SafeIteratorTest {
    final SafeIterableMap map = new SafeIterableMap();
    final Entry first = new Entry();
    final Entry second = new Entry();
    final Entry third = new Entry();

    // The map's unlinking, done after the iterator has been told.
    static void unlink(SafeIterableMap map, Entry entry) {
        if (entry.previous != null) entry.previous.next = entry.next; else map.start = entry.next;
        if (entry.next != null) entry.next.previous = entry.previous;
    }

    void link() {
        map.start = first;
        first.next = second;
        second.previous = first;
        second.next = third;
        third.previous = second;
    }

    @Test
    public void stepsBackWhenTheCurrentEntryIsRemoved() {
        link();
        IteratorWithAdditions it = new IteratorWithAdditions(map);
        assertSame(first, it.next());
        assertSame(second, it.next());
        // Removing an entry other than the current one leaves the position alone. Removing the
        // current entry steps back to its predecessor, so next continues with third.
        it.supportRemove(third);
        it.supportRemove(second);
        unlink(map, second);
        assertSame(third, it.next());
        assertFalse(it.hasNext());
    }

    @Test
    public void restartsWhenTheFirstEntryIsRemoved() {
        link();
        IteratorWithAdditions it = new IteratorWithAdditions(map);
        assertSame(first, it.next());
        // The current entry has no predecessor, so the iterator resets and hasNext reads the new
        // map.start.
        it.supportRemove(first);
        unlink(map, first);
        assertTrue(it.hasNext());
        assertSame(second, it.next());
    }
}
