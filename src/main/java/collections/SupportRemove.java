/*
 * An abstract hook that iterators extend to react to an entry's removal.
 */
package collections;

/**
 * Told by the map before an entry is unlinked, so that an iterator can move off it.
 */
public abstract class SupportRemove {
    public abstract void supportRemove(Entry removed);
}
