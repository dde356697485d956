/*
 * Lets a single entry act as a whole context, found by the key getKey returns.
 */
package coroutines;

/**
 * A context entry that is itself a one-element context.
 */
public interface Element extends CoroutineContext {
  Key getKey();
}
