/*
 * Contract for a keyed set of elements that can be folded, looked up, reduced by key and combined.
 */
package coroutines;

public interface CoroutineContext {
  Object fold(Object initial, kotlin.jvm.functions.Function2 operation);

  CoroutineContext minusKey(Key key);

  Element get(Key key);

  CoroutineContext plus(CoroutineContext context);
}
