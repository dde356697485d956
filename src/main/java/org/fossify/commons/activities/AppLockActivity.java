package org.fossify.commons.activities;

import base.BaseActivity;

/**
 * The screen that asks for the app lock before the app opens.
 */
public final class AppLockActivity extends BaseActivity {
}
