/*
 * Forwards context and layout attributes to the Material switch; SettingsActivity binds it to a
 * stored boolean in setupSwitch.
 */
package org.fossify.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * An on/off switch of the settings rows.
 */
public class MyMaterialSwitch extends SwitchMaterial {
    public MyMaterialSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
