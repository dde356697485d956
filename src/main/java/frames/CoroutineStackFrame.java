/*
 * Calling getCallerFrame again and again walks a suspended coroutine's chain toward its outer
 * callers.
 */
package frames;

/**
 * One frame of a suspended coroutine's call chain.
 */
public interface CoroutineStackFrame {
  CoroutineStackFrame getCallerFrame();
}
