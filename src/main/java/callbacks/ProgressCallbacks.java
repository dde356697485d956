/*
 * A pair of hooks, one called before the work and one after it.
 */
package callbacks;

/**
 * Told when a piece of work starts and when it ends.
 */
public interface ProgressCallbacks {
    void onStarted();

    void onFinished();
}
