/*
 * Builds its layout through ViewBindingFactory selector 1, shows the binding's root and makes the
 * binding's toolbar the support action bar, so the title and menu items appear in that toolbar.
 */
package org.fossify.commons.activities;

import android.os.Bundle;

import base.BaseActivity;

import bindings.ViewBindingFactory;

import commonbinding.ActivityCustomizationBinding;

/**
 * The colour and theme customization screen.
 */
public final class CustomizationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCustomizationBinding binding = (ActivityCustomizationBinding) new ViewBindingFactory(1, this).invoke();
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
    }
}
