/*
 * A plain Dialog subclass that adds nothing to Dialog, so each screen sets its content and
 * behaviour itself.
 */
package app.common.core.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The screens' shared dialog. The base activity and fragment create one per screen; it has no
 * content of its own.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }
}
