package org.fossify.commons.activities;

import base.BaseActivity;

/**
 * The colour and theme customization screen.
 */
public final class CustomizationActivity extends BaseActivity {
}
