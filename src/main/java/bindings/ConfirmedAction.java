/*
 * A callback with one method, run after the user agrees.
 */
package bindings;

/**
 * Work run once the user has confirmed.
 */
public interface ConfirmedAction {
    void onConfirmed();
}
