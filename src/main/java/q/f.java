package q;

/**
 * A linked map whose iteration survives removals; d is its first entry.
 */
public class f {
    public c_2 d;
}
