/*
 * Base for a context entry that is also a whole context holding only itself: fold calls the
 * operation once with the initial value and this element, while get, minusKey and plus hand this
 * element and the argument to ContextUtils.
 */
package coroutines;

import utils.ContextUtils;

public abstract class ContextElement implements Element {
  public final Key key;

  public ContextElement(Key key) {
    this.key = key;
  }

  @Override
  public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
    return operation.invoke(initial, this);
  }

  @Override
  public CoroutineContext minusKey(Key key) {
    return ContextUtils.minusKey(this, key);
  }

  @Override
  public Element get(Key key) {
    return ContextUtils.get(this, key);
  }

  @Override
  public final Key getKey() {
    return key;
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    return ContextUtils.plus(this, context);
  }
}
