package app.keyboard;

/**
 * The part of the keyboard that builds its keys for the current language.
 */
public interface KeyboardController {
    // Builds the keys again, e.g. after the keyboard language changed.
    void reloadKeyboard();
}
