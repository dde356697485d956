/*
 * Immutable holder of one emoji's text.
 */
package helpers;

/**
 * One emoji of the keyboard's emoji palette.
 */
public final class Emoji {
    public final String text;

    public Emoji(String text) {
        this.text = text;
    }
}
