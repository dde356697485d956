/*
 * Passes a suspend call's result between the resumer and the caller through one volatile field
 * changed only by compare-and-set. If resumeWith runs before getOrThrowResult, the value is parked
 * in the field and getOrThrowResult returns it or throws its failure. If getOrThrowResult runs
 * first, it marks the field COROUTINE_SUSPENDED and returns that marker, and the later resumeWith
 * moves it to RESUMED and forwards the value to the delegate. Once a value has been parked or
 * forwarded, another resume throws.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import frames.CoroutineStackFrame;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
  /**
   * Finds the volatile result field by name, so renaming that field makes class initialisation
   * fail.
   */
  public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
  public final Continuation delegate;
  private volatile Object result;

  public SafeContinuation(Continuation delegate, CoroutineSingletons result) {
    this.delegate = delegate;
    // Starting at UNDECIDED lets either call come first; starting at COROUTINE_SUSPENDED makes the
    // first resumeWith forward straight to the delegate.
    this.result = result;
  }

  @Override
  public final CoroutineStackFrame getCallerFrame() {
    // The delegate is exposed as the caller frame only when it is a stack frame itself; otherwise
    // the frame chain ends here.
    if (delegate instanceof CoroutineStackFrame) {
      return (CoroutineStackFrame)delegate;
    }
    return null;
  }

  public final Object getOrThrowResult() {
    try {
      Object result = this.result;
      CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
      if (result == undecided) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        do {
          // Winning this swap means no result has arrived yet, so the caller suspends and the
          // resumer forwards the value later.
          if (RESULT_UPDATER.compareAndSet(this, undecided, suspended)) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
          }
        } while (RESULT_UPDATER.get(this) == undecided);
        result = this.result;
      }
      // RESUMED means the value has already gone to the delegate, so the caller still reports
      // suspension rather than the value.
      if (result == CoroutineSingletons.RESUMED) {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
      // A stored failure is thrown to the caller instead of being returned.
      if (result instanceof kotlin.Result.Failure) {
        throw ((kotlin.Result.Failure)result).exception;
      }
      return result;
    } catch (Throwable thrown) {
      // Checked exceptions from a failure pass through unwrapped, although the method declares
      // none.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final CoroutineContext getContext() {
    return delegate.getContext();
  }

  @Override
  public final void resumeWith(Object result) {
    while (true) {
      Object state = this.result;
      CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
      if (state == undecided) {
        do {
          // The result arrived before the caller asked: it is parked for getOrThrowResult and the
          // delegate is not called.
          if (RESULT_UPDATER.compareAndSet(this, undecided, result)) {
            return;
          }
        } while (RESULT_UPDATER.get(this) == undecided);
      } else {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (state == suspended) {
          CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
          do {
            // The caller has already suspended; only the thread that wins the move to RESUMED
            // forwards the value, so two racing resumes cannot both reach the delegate.
            if (RESULT_UPDATER.compareAndSet(this, suspended, resumed)) {
              delegate.resumeWith(result);
              return;
            }
          } while (RESULT_UPDATER.get(this) == suspended);
        } else {
          // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a value was already parked
          // or forwarded.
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
