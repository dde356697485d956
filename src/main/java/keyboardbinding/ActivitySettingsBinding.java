/*
 * Holds views of activity_settings as final fields filled once by the constructor. The seven
 * option switches are MyMaterialSwitch fields, each paired with a RelativeLayout field of the same
 * name plus Holder. Section labels are plain TextView, while most labels and shown values are
 * MyTextView.
 */
package keyboardbinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import org.fossify.commons.views.MyMaterialSwitch;
import org.fossify.commons.views.MyTextView;

/**
 * The views of layout activity_settings; root is the layout's root view.
 */
public final class ActivitySettingsBinding {
    /**
     * Typed CoordinatorLayout, the same type as coordinator, which is a separate field.
     */
    public final CoordinatorLayout root;
    public final TextView clipboardSettingsLabel;
    /**
     * A ConstraintLayout, unlike every other Holder field, each of which is a RelativeLayout.
     */
    public final ConstraintLayout colorCustomizationHolder;
    public final MyTextView colorCustomizationLabel;
    /**
     * A TextView section heading, as are clipboardSettingsLabel, generalSettingsLabel and
     * keyboardSettingsLabel; colorCustomizationLabel is a MyTextView instead.
     */
    public final TextView colorCustomizationSectionLabel;
    public final CoordinatorLayout coordinator;
    public final TextView generalSettingsLabel;
    /**
     * The binding's only LinearLayout.
     */
    public final LinearLayout settingsHolder;
    /**
     * Like keyboardLanguage, language and voiceInputMethodValue, this is a MyTextView paired by
     * name with a RelativeLayout Holder field.
     */
    public final MyTextView keyboardHeightMultiplier;
    public final RelativeLayout keyboardHeightMultiplierHolder;
    /**
     * keyboardLanguage and language are two distinct MyTextView fields, and each has its own
     * Holder.
     */
    public final MyTextView keyboardLanguage;
    public final RelativeLayout keyboardLanguageHolder;
    public final TextView keyboardSettingsLabel;
    public final MyTextView language;
    public final RelativeLayout languageHolder;
    /**
     * Neither this field nor manageKeyboardLanguagesHolder has a switch or text field of its own
     * in this binding.
     */
    public final RelativeLayout manageClipboardItemsHolder;
    public final RelativeLayout manageKeyboardLanguagesHolder;
    public final NestedScrollView settingsNestedScrollview;
    /**
     * A RelativeLayout with no paired field.
     */
    public final RelativeLayout purchaseThankYouHolder;
    /**
     * The first of the seven MyMaterialSwitch fields. Each switch field is followed directly by
     * its Holder field, here showClipboardContentHolder.
     */
    public final MyMaterialSwitch showClipboardContent;
    public final RelativeLayout showClipboardContentHolder;
    public final MyMaterialSwitch showKeyBorders;
    public final RelativeLayout showKeyBordersHolder;
    public final MyMaterialSwitch showNumbersRow;
    public final RelativeLayout showNumbersRowHolder;
    public final MyMaterialSwitch showPopupOnKeypress;
    public final RelativeLayout showPopupOnKeypressHolder;
    public final MyMaterialSwitch startSentencesCapitalized;
    public final RelativeLayout startSentencesCapitalizedHolder;
    /**
     * Sits between the startSentencesCapitalized pair and the useEnglish pair, in both field order
     * and parameter order.
     */
    public final MaterialToolbar settingsToolbar;
    public final MyMaterialSwitch useEnglish;
    public final RelativeLayout useEnglishHolder;
    public final MyMaterialSwitch vibrateOnKeypress;
    public final RelativeLayout vibrateOnKeypressHolder;
    /**
     * Its text field is voiceInputMethodValue, named unlike the other pairs.
     */
    public final RelativeLayout voiceInputMethodHolder;
    public final MyTextView voiceInputMethodValue;

    /**
     * Thirty-six positional parameters, most of them RelativeLayout, MyMaterialSwitch or
     * MyTextView, so a swapped pair still compiles. Arguments must follow the field declaration
     * order, which is not alphabetical: settingsHolder follows generalSettingsLabel.
     */
    public ActivitySettingsBinding(CoordinatorLayout root, TextView clipboardSettingsLabel, ConstraintLayout colorCustomizationHolder, MyTextView colorCustomizationLabel, TextView colorCustomizationSectionLabel, CoordinatorLayout coordinator, TextView generalSettingsLabel, LinearLayout settingsHolder, MyTextView keyboardHeightMultiplier, RelativeLayout keyboardHeightMultiplierHolder, MyTextView keyboardLanguage, RelativeLayout keyboardLanguageHolder, TextView keyboardSettingsLabel, MyTextView language, RelativeLayout languageHolder, RelativeLayout manageClipboardItemsHolder, RelativeLayout manageKeyboardLanguagesHolder, NestedScrollView settingsNestedScrollview, RelativeLayout purchaseThankYouHolder, MyMaterialSwitch showClipboardContent, RelativeLayout showClipboardContentHolder, MyMaterialSwitch showKeyBorders, RelativeLayout showKeyBordersHolder, MyMaterialSwitch showNumbersRow, RelativeLayout showNumbersRowHolder, MyMaterialSwitch showPopupOnKeypress, RelativeLayout showPopupOnKeypressHolder, MyMaterialSwitch startSentencesCapitalized, RelativeLayout startSentencesCapitalizedHolder, MaterialToolbar settingsToolbar, MyMaterialSwitch useEnglish, RelativeLayout useEnglishHolder, MyMaterialSwitch vibrateOnKeypress, RelativeLayout vibrateOnKeypressHolder, RelativeLayout voiceInputMethodHolder, MyTextView voiceInputMethodValue) {
        // The constructor only assigns and checks nothing, so a null argument becomes a null
        // field.
        this.root = root;
        this.clipboardSettingsLabel = clipboardSettingsLabel;
        this.colorCustomizationHolder = colorCustomizationHolder;
        this.colorCustomizationLabel = colorCustomizationLabel;
        this.colorCustomizationSectionLabel = colorCustomizationSectionLabel;
        this.coordinator = coordinator;
        this.generalSettingsLabel = generalSettingsLabel;
        this.settingsHolder = settingsHolder;
        this.keyboardHeightMultiplier = keyboardHeightMultiplier;
        this.keyboardHeightMultiplierHolder = keyboardHeightMultiplierHolder;
        this.keyboardLanguage = keyboardLanguage;
        this.keyboardLanguageHolder = keyboardLanguageHolder;
        this.keyboardSettingsLabel = keyboardSettingsLabel;
        this.language = language;
        this.languageHolder = languageHolder;
        this.manageClipboardItemsHolder = manageClipboardItemsHolder;
        this.manageKeyboardLanguagesHolder = manageKeyboardLanguagesHolder;
        this.settingsNestedScrollview = settingsNestedScrollview;
        this.purchaseThankYouHolder = purchaseThankYouHolder;
        this.showClipboardContent = showClipboardContent;
        this.showClipboardContentHolder = showClipboardContentHolder;
        this.showKeyBorders = showKeyBorders;
        this.showKeyBordersHolder = showKeyBordersHolder;
        this.showNumbersRow = showNumbersRow;
        this.showNumbersRowHolder = showNumbersRowHolder;
        this.showPopupOnKeypress = showPopupOnKeypress;
        this.showPopupOnKeypressHolder = showPopupOnKeypressHolder;
        this.startSentencesCapitalized = startSentencesCapitalized;
        this.startSentencesCapitalizedHolder = startSentencesCapitalizedHolder;
        this.settingsToolbar = settingsToolbar;
        this.useEnglish = useEnglish;
        this.useEnglishHolder = useEnglishHolder;
        this.vibrateOnKeypress = vibrateOnKeypress;
        this.vibrateOnKeypressHolder = vibrateOnKeypressHolder;
        this.voiceInputMethodHolder = voiceInputMethodHolder;
        this.voiceInputMethodValue = voiceInputMethodValue;
    }
}
