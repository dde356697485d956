/*
 * Readers cast value to whatever type its writer stored; it starts null.
 */
package holders;

// A mutable slot shared between a dialog and its listeners.
public final class ValueHolder {
    public Object value;
}
