/*
 * A single-method listener that receives the created item's path.
 */
package base;

// Told the path of a folder or file that a create dialog made.
public interface CreationCallback {
    void onCreated(String path);
}
