/*
 * An immutable record of one folder entry: its path, name, directory flag, child count, size and
 * last-modified time, all fixed at construction.
 */
package models;

// One entry of a folder listing.
public final class FileDirItem {
    public final String path;
    public final String name;
    public final boolean isDirectory;
    public final int childCount;
    public final long size;
    public final long lastModified;

    public FileDirItem(String path, String name, boolean isDirectory, int childCount, long size, long lastModified) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
        this.childCount = childCount;
        this.size = size;
        this.lastModified = lastModified;
    }
}
