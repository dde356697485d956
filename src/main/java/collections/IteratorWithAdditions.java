/*
 * An iterator that follows next links from the map's head and stays valid under removal. The map
 * calls supportRemove before unlinking, and the iterator steps back to the previous entry so the
 * next call continues from there. Links are read on each call, so entries linked in after the
 * current one are still reached.
 */
package collections;

import java.util.Iterator;

/**
 * Walks the entries of map, starting at map.start and following each entry's next link.
 * beforeStart is true while iteration has not started.
 */
public final class IteratorWithAdditions extends SupportRemove implements Iterator {

    public final SafeIterableMap map;
    public boolean beforeStart;
    public Entry current;

    public IteratorWithAdditions(SafeIterableMap map) {
        this.map = map;
        this.beforeStart = true;
    }

    // Steps back to the previous entry when the current one is removed.
    @Override
    public final void supportRemove(Entry removed) {
        if (removed == this.current) {
            this.current = this.current.previous;
            // When there is no previous entry, the iterator returns to its not-started state, so
            // next() yields the list head again.
            this.beforeStart = (this.current == null);
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.beforeStart) {
            // Before the first call, a next entry exists exactly when the map has a head.
            return this.map.start != null;
        }
        // After that, true only while the current entry links onward.
        return this.current != null && this.current.next != null;
    }

    @Override
    public final Object next() {
        if (this.beforeStart) {
            this.beforeStart = false;
            this.current = this.map.start;
        } else {
            // Past the end this returns null rather than throwing NoSuchElementException.
            this.current = this.current != null ? this.current.next : null;
        }
        return this.current;
    }
}
