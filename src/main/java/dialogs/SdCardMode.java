/*
 * One shared instance; the base getMessage shows confirm_sd_card_access with no arguments.
 */
package dialogs;

import org.fossify.keyboard.R;

/**
 * The root folder of the SD card.
 */
public final class SdCardMode extends PermissionMode {
    public static final SdCardMode INSTANCE = new SdCardMode();

    private SdCardMode() {
        super(R.string.confirm_sd_card_access);
    }
}
