/*
 * One shared instance; the base getMessage shows confirm_otg_access with no arguments.
 */
package dialogs;

import org.fossify.keyboard.R;

/**
 * The root folder of the USB drive.
 */
public final class OtgMode extends PermissionMode {
    public static final OtgMode INSTANCE = new OtgMode();

    private OtgMode() {
        super(R.string.confirm_otg_access);
    }
}
