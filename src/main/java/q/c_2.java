package q;

/**
 * An entry of the linked map f: f is the next entry, g the previous one.
 */
public final class c_2 {
    public c_2 f;
    public c_2 g;
}
