package org.fossify.keyboard.activities;

import base.BaseActivity;

/**
 * The keyboard settings screen.
 */
public final class SettingsActivity extends BaseActivity {
    // A class-level marker the settings code reads; it holds no setting and stays 0.
    public static int classMarker;
}
