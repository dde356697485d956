package coroutines;

/**
 * The result passed to resumeWith is either a plain value or a kotlin.Result.Failure that wraps an
 * exception.
 */
public interface Continuation {
  CoroutineContext getContext();

  void resumeWith(Object result);
}
