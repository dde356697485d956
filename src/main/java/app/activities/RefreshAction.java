/*
 * A one-method callback that a dialog runs once its saved change should show on screen.
 */
package app.activities;

/**
 * Brings a screen up to date after a setting it shows has changed.
 */
public interface RefreshAction {
    void refresh();
}
