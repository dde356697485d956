package app.languages;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.activities.RefreshAction;
import app.dialogs.LanguageSelectionClickListener;
import app.selection.LanguageSelection;
import app.utils.KeyboardUtils;

import base.BaseActivity;

import i.g_2;

import java.util.LinkedHashSet;

import models.LanguageItem;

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
        LanguageSelection selection = new LanguageSelection(config, new LinkedHashSet<>(config.getEnabledLanguages()));
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (LanguageItem item : KeyboardUtils.getLayoutItems(activity)) {
            AppCompatCheckBox box = new AppCompatCheckBox(activity);
            box.setText(item.name);
            box.setChecked(selection.selectedIds.contains(item.id));
            box.setOnCheckedChangeListener((view, checked) -> {
                if (checked) {
                    selection.selectedIds.add(item.id);
                } else {
                    selection.selectedIds.remove(item.id);
                }
            });
            list.addView(box);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        g_2 dialog = ContextExtensions.getDialogBuilder(activity).n(android.R.string.ok, new LanguageSelectionClickListener(selection, this))
                .i(android.R.string.cancel, null).e();
        dialog.i_3.f = scrollView;
        dialog.setTitle(R.string.manage_keyboard_languages);
        dialog.show();
    }
}
