/*
 * Context with no elements, shared through INSTANCE: fold returns the initial value unchanged, get
 * finds nothing, minusKey returns itself and plus returns the other context, which makes it the
 * neutral value when contexts are combined.
 */
package coroutines;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
  public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

  @Override
  public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
    return initial;
  }

  @Override
  public final CoroutineContext minusKey(Key key) {
    // The key is still checked for null even though it is never used.
    Intrinsics.checkNotNullParameter(key, "key");
    return this;
  }

  @Override
  public final Element get(Key key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return null;
  }

  @Override
  public final int hashCode() {
    // Every instance hashes to 0; equality stays the inherited identity check.
    return 0;
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return context;
  }

  @Override
  public final String toString() {
    return "EmptyCoroutineContext";
  }
}
