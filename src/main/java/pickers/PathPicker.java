/*
 * Holds only the activity it was built with, in a final field.
 */
package pickers;

import base.BaseActivity;

// The activity whose folder row opens the file picker.
public final class PathPicker {
    public final BaseActivity activity;

    public PathPicker(BaseActivity activity) {
        this.activity = activity;
    }
}
