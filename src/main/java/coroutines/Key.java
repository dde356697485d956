package coroutines;

/**
 * Identifies one kind of element in a CoroutineContext; a context holds at most one element per key.
 */
public interface Key {
}
