/*
 * Builds the dialog in its constructor as a scrolling column of check boxes, one per layout id.
 * The boxes edit a LanguageSelection whose set starts as a copy of the enabled languages, so
 * ticking changes nothing stored. The OK listener receives that selection and this object, whose
 * onChanged it can reach; Cancel just drops the copy.
 */
package app.languages;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.activities.RefreshAction;
import app.dialogs.LanguageSelectionClickListener;
import app.selection.LanguageSelection;
import app.utils.KeyboardUtils;

import base.BaseActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashSet;

import org.fossify.keyboard.R;

import settings.Config;

import tasks.ContextExtensions;

/**
 * Lets the user tick the keyboard languages to switch between. OK saves the ticked ones and then
 * runs onChanged.
 */
public final class ManageLanguagesDialog {
    public final BaseActivity activity;
    public final RefreshAction onChanged;

    public ManageLanguagesDialog(BaseActivity activity, RefreshAction onChanged) {
        this.activity = activity;
        this.onChanged = onChanged;
        Config config = KeyboardUtils.getPreferences(activity);
        // The LinkedHashSet copy keeps the enabled languages' order and lets the boxes add and
        // remove ids without touching config's own set.
        LanguageSelection selection = new LanguageSelection(config, new LinkedHashSet<>(config.getEnabledLanguages()));
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // The known layout ids are those getLayoutName names; 21 has no name of its own.
        for (int id = 0; id <= 29; id++) {
            if (id == 21) {
                continue;
            }
            // A separate effectively final copy of the loop variable, because the listener lambda
            // cannot capture id.
            int layoutId = id;
            AppCompatCheckBox box = new AppCompatCheckBox(activity);
            box.setText(KeyboardUtils.getLayoutName(activity, layoutId));
            // Ids 0 to 29 without 21 make 29 boxes; each starts ticked when its id is already
            // enabled.
            box.setChecked(selection.selectedIds.contains(layoutId));
            box.setOnCheckedChangeListener((view, checked) -> {
                if (checked) {
                    // Set.add ignores an id that is already present, so toggling a box repeatedly
                    // leaves at most one copy.
                    selection.selectedIds.add(layoutId);
                } else {
                    // layoutId is boxed to Integer here; Set has no remove by index, so the id
                    // itself is removed.
                    selection.selectedIds.remove(layoutId);
                }
            });
            list.addView(box);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        AlertDialog dialog = ContextExtensions.getDialogBuilder(activity).setPositiveButton(android.R.string.ok, new LanguageSelectionClickListener(selection, this))
                .setNegativeButton(android.R.string.cancel, null).create();
        dialog.setView(scrollView);
        dialog.setTitle(R.string.manage_keyboard_languages);
        dialog.show();
    }
}
