/*
 * An immutable pair of a target file's path and name, set once in the constructor.
 */
package models;

/**
 * A file to write: its full path and its name.
 */
public final class FileInfo {
    public final String path;
    public final String name;

    public FileInfo(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
