/*
 * Inflates its binding through ViewBindingFactory with selector 0 and shows the binding's root;
 * the cast must match the binding that selector produces, or onCreate throws ClassCastException.
 */
package org.fossify.commons.activities;

import android.os.Bundle;

import base.BaseActivity;

import bindings.ViewBindingFactory;

import commonbinding.ActivityAppLockBinding;

/**
 * The app lock screen: it shows its layout, an empty view pager, and asks for no lock.
 */
public final class AppLockActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((ActivityAppLockBinding) new ViewBindingFactory(0, this).invoke()).root);
    }
}
