package q;

/**
 * Told by the map before an entry is unlinked, so that an iterator can move off it.
 */
public abstract class e_2 {
    public abstract void a(c_2 removed);
}
