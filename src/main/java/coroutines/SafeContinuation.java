package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import frames.CoroutineStackFrame;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Hands over a single result between resumeWith and getOrThrowResult. The state starts at
 * UNDECIDED. The first caller moves it either to a value or to COROUTINE_SUSPENDED, and a later
 * resume after suspension moves it to RESUMED.
 */
public final class SafeContinuation implements Continuation, CoroutineStackFrame {
  public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
  public final Continuation delegate;
  private volatile Object result;

  /**
   * When result is UNDECIDED, the first call to resumeWith or getOrThrowResult decides the state.
   * Any other initial value makes resumeWith throw "Already resumed".
   */
  public SafeContinuation(Continuation delegate, CoroutineSingletons result) {
    this.delegate = delegate;
    this.result = result;
  }

  @Override
  public final CoroutineStackFrame getCallerFrame() {
    Continuation delegate = this.delegate;
    if (delegate instanceof CoroutineStackFrame) {
      return (CoroutineStackFrame)delegate;
    }
    return null;
  }

  public final Object getOrThrowResult() {
    try {
      Object result = this.result;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
      // No result yet: the state is marked suspended, so a later resumeWith forwards the value to
      // delegate instead of storing it here.
      if (result == coroutineSingletons) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        do {
          if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, coroutineSingletons2)) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
          }
        } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
        result = this.result;
      }
      // The delegate has already received the result directly, so the caller must treat this call
      // as suspended.
      if (result == CoroutineSingletons.RESUMED) {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
      if (result instanceof kotlin.Result.Failure) {
        // A stored failure is thrown to the caller rather than returned.
        throw ((kotlin.Result.Failure)result).exception;
      }
      return result;
    } catch (Throwable thrown) {
      // Rethrows checked exceptions as they are, without wrapping them.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final CoroutineContext getContext() {
    return delegate.getContext();
  }

  @Override
  public final void resumeWith(Object result) {
    // Loops until one CAS succeeds. A lost race is followed by a re-read of the state, which takes
    // the other branch.
    while (true) {
      Object result2 = result;
      Object result3 = this.result;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
      // The result arrived before anyone waited: it is stored here and picked up later by
      // getOrThrowResult.
      if (result3 == coroutineSingletons) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
        do {
          if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, result2)) {
            return;
          }
        } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
      } else {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The caller already suspended: the state is marked RESUMED first, so that only one resume
        // reaches delegate.
        if (result3 == coroutineSingletons2) {
          AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
          CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.RESUMED;
          do {
            if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons2, coroutineSingletons3)) {
              delegate.resumeWith(result2);
              return;
            }
          } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons2);
        } else {
          // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a result was already
          // delivered. A second resume is rejected.
          throw new IllegalStateException("Already resumed");
        }
      } 
    } 
  }

  @Override
  public final String toString() {
    return "SafeContinuation for " + delegate;
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
