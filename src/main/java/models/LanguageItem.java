/*
 * An immutable pair of layout id and display name, set once and never changed afterwards.
 */
package models;

/**
 * A keyboard layout as offered in the language lists: its id and display name.
 */
public final class LanguageItem {
    public final int id;
    public final String name;

    public LanguageItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
