/*
 * Adapts a three-argument dialog result of label, code and confirmed flag to a stored callback. In
 * mode 0 the callback is a ConfirmedAction that runs only when the flag is true; any other mode
 * passes the flag, true or false, to a Function1.
 */
package tasks;

import kotlin.jvm.functions.Function1;
import bindings.ConfirmedAction;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.Unit;

public final class DialogResultHandler implements Function3 {

    public final Function callback;
    public final int mode;

    public DialogResultHandler(Function callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object label, Object code, Object confirmed) {
        String labelText = (String) label;
        // The code is unboxed but not used further; a null code throws NullPointerException.
        int codeValue = ((Integer) code).intValue();
        Boolean success = (Boolean) confirmed;
        switch (mode) {

            case 0:
                // A null label fails this check even though the label is otherwise ignored.
                Intrinsics.checkNotNullParameter(labelText, "<unused var>");
                // A null flag throws on unboxing here.
                if (success) {
                    ConfirmedAction action = (ConfirmedAction) this.callback;
                    action.onConfirmed();
                }
                return Unit.INSTANCE;

            default:
                Intrinsics.checkNotNullParameter(labelText, "<unused var>");
                Function1 callback = (Function1) this.callback;
                callback.invoke(success);
                return Unit.INSTANCE;
        }
    }
}
