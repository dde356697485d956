package org.fossify.keyboard.activities;

import base.BaseActivity;

/**
 * The screen listing the stored clipboard items.
 */
public final class ManageClipboardItemsActivity extends BaseActivity {
}
