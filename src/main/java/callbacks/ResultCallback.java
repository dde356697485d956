/*
 * A single-method sink whose Object argument the receiver casts.
 */
package callbacks;

/**
 * Gets the outcome of a piece of work, such as an opened output stream or null.
 */
public interface ResultCallback {
    void invoke(Object result);
}
