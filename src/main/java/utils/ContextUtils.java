/*
 * Implements context arithmetic for one Element and for chains of them: a chain is a left-leaning
 * list of Combined nodes with the newest element last. plus folds the added context into the
 * receiver one element at a time, minusKey rebuilds only the part of the chain before the removed
 * key, and get looks from newest to oldest.
 */
package utils;

import java.util.Objects;

import coroutines.CoroutineContext;
import coroutines.Element;
import coroutines.EmptyCoroutineContext;
import coroutines.Key;

/**
 * The context operations of a single element: it answers for its own key only.
 */
public final class ContextUtils {
  public static CoroutineContext minusKey(Element element, Key key) {
    return Objects.equals(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
  }

  public static Element get(Element element, Key key) {
    return Objects.equals(element.getKey(), key) ? element : null;
  }

  // Each element of context replaces the one with the same key; the others are kept, in order.
  public static CoroutineContext plus(Element element, CoroutineContext context) {
    return combine(element, context);
  }

  private static CoroutineContext combine(CoroutineContext left, CoroutineContext context) {
    if (context == EmptyCoroutineContext.INSTANCE) {
      return left;
    }
    // For example, A1 plus (B2, A1') gives (B2, A1'): B2 is appended to A1, then A1 is removed
    // when A1' arrives, and A1' goes to the end.
    return (CoroutineContext) context.fold(left, (acc, item) -> {
      Element added = (Element) item;
      CoroutineContext removed = ((CoroutineContext) acc).minusKey(added.getKey());
      return removed == EmptyCoroutineContext.INSTANCE ? added : new Combined(removed, added);
    });
  }

  // Two or more elements: left holds the earlier ones, element the last.
  private static final class Combined implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    Combined(CoroutineContext left, Element element) {
      this.left = left;
      this.element = element;
    }

    @Override
    public Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
      // left is folded first, so operation sees the elements from oldest to newest.
      return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
      if (element.get(key) != null) {
        return left;
      }
      CoroutineContext newLeft = left.minusKey(key);
      // The identity test relies on minusKey returning the same object when the key is absent, as
      // ContextUtils.minusKey does; then no node is copied.
      if (newLeft == left) {
        return this;
      }
      return newLeft == EmptyCoroutineContext.INSTANCE ? element : new Combined(newLeft, element);
    }

    @Override
    public Element get(Key key) {
      Element found = element.get(key);
      return found != null ? found : left.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
      return combine(this, context);
    }
  }
}
