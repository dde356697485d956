/*
 * Saves the languages chosen in a manage-languages dialog when a button is pressed. The selected
 * ids are written to preferences as strings, the active keyboard language is moved into that set
 * if needed, and the host's onChanged is refreshed.
 */
package app.dialogs;

import base.BaseActivity;
import helpers.BaseConfig;
import app.helpers.CommonCalls;
import app.languages.ManageLanguagesDialog;
import app.selection.LanguageSelection;

import android.content.DialogInterface;

import app.utils.KeyboardUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class LanguageSelectionClickListener implements DialogInterface.OnClickListener {
    public final LanguageSelection model;
    public final ManageLanguagesDialog dialogHost;

    public LanguageSelectionClickListener(LanguageSelection model, ManageLanguagesDialog dialogHost) {
        this.model = model;
        this.dialogHost = dialogHost;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int currentLanguage = model.config.getKeyboardLanguage();
        Set checkedIds = model.selectedIds;
        // With nothing selected, the current language is added to the model's own set, so at least
        // one id is saved and first() below has an element.
        if (checkedIds.size() == 0) {
            checkedIds.add(currentLanguage);
        }
        BaseConfig config = KeyboardUtils.getPreferences(dialogHost.activity);
        // The set's size is the initial capacity; ids {1, 4} become the strings "1" and "4".
        ArrayList checkedIdsStrings = new ArrayList(CollectionsKt.collectionSizeOrDefault(checkedIds, 10));
        Iterator it = checkedIds.iterator();
        while (it.hasNext()) {
            checkedIdsStrings.add(String.valueOf(((Number) it.next()).intValue()));
        }
        config.prefs.edit().putStringSet("selected_languages", CollectionsKt.toSet(checkedIdsStrings)).apply();
        BaseActivity activity = dialogHost.activity;
        // If the active language was removed, the first id in the set's iteration order becomes
        // active: with {2, 5} selected and 3 active, that is 2 or 5, depending on order.
        if (!checkedIds.contains(KeyboardUtils.getPreferences(activity).getKeyboardLanguage())) {
            CommonCalls.putInt(KeyboardUtils.getPreferences(activity).prefs, "keyboard_language", ((Number) CollectionsKt.first(checkedIds)).intValue());
        }
        // Refresh runs after both preference writes.
        dialogHost.onChanged.refresh();
    }
}
