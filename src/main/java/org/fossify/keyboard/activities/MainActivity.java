/*
 * Shows the main layout from ViewBindingFactory selector 3, with its toolbar as the action bar.
 * The options menu routes to the settings screen or the licence screen. Upgrade and donate each
 * construct an UpgradeDialogs, with mode 1 and mode 0; constructing it is the whole action, and
 * the object is not kept.
 */
package org.fossify.keyboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import base.BaseActivity;

import bindings.ViewBindingFactory;

import dialog.UpgradeDialogs;

import keyboardbinding.ActivityMainBinding;

import org.fossify.commons.activities.LicenseActivity;

import org.fossify.keyboard.R;

/**
 * The main screen: how to enable and switch to the keyboard.
 */
public final class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = (ActivityMainBinding) new ViewBindingFactory(3, this).invoke();
        setContentView(binding.root);
        setSupportActionBar(binding.mainToolbar);
        // The keyboard is enabled and chosen in the system's input method settings.
        binding.changeKeyboardHolder.setOnClickListener(view -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.upgrade_to_pro) {
            new UpgradeDialogs(this, 1);
        } else if (id == R.id.donate) {
            new UpgradeDialogs(this, 0);
        } else if (id == R.id.licenses) {
            startActivity(new Intent(this, LicenseActivity.class));
        } else {
            // Unmatched items go to the base class, which reports its own handled flag; matched
            // items fall through to return true, marking the event consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
