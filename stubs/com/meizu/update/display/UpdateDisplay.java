// Stand-in for the Meizu update SDK (com.meizu.update.display.UpdateDisplay): the base of the update
// dialogs. show() puts the subclass's DialogInfo on screen as an AlertDialog.
package com.meizu.update.display;

import android.content.Context;
import android.content.DialogInterface;

import com.meizu.update.UpdateInfo;
import com.meizu.update.e_2;

import flyme.support.v7.app.AlertDialog;

public abstract class UpdateDisplay extends e_2 {
    public enum ButtonType {
        POSITIVE, NEGATIVE, NEUTRAL, CANCELED
    }

    protected Context context;
    protected UpdateInfo updateInfo;

    public UpdateDisplay(Context context, UpdateInfo updateInfo) {
        this.context = context;
        this.updateInfo = updateInfo;
    }

    /** A title set in place of the default one: no caller sets one, so null. */
    public String getTitle() {
        return null;
    }

    /** A message set in place of the default one: no caller sets one, so null. */
    public String getMessage() {
        return null;
    }

    /** The stand-in's dialog looks the same either way. */
    public void setFlag(boolean flag) {
    }

    public abstract DialogInfo createDialogInfo();

    /** Whether back or a touch outside may dismiss the dialog (reported as CANCELED). */
    protected boolean isDismissable() {
        return true;
    }

    /** Shows the dialog; call on the main thread with an Activity context. */
    public void show() {
        final DialogInfo info = createDialogInfo();
        String text = info.summary == null ? info.message
                : info.message == null ? info.summary : info.summary + "\n" + info.message;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setMessage(text)
                .setCancelable(isDismissable());
        if (info.positive != null) {
            builder.setPositiveButton(info.positive, (dialog, which) -> info.listener.onButtonClicked(ButtonType.POSITIVE));
        }
        if (info.negative != null) {
            builder.setNegativeButton(info.negative, (dialog, which) -> info.listener.onButtonClicked(ButtonType.NEGATIVE));
        }
        AlertDialog dialog = builder.create();
        if (info.neutral != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, info.neutral,
                    (d, which) -> info.listener.onButtonClicked(ButtonType.NEUTRAL));
        }
        dialog.setOnCancelListener(d -> info.listener.onButtonClicked(ButtonType.CANCELED));
        mDialog = dialog;
        dialog.show();
    }

    /** What the dialog shows; null texts are left out. */
    public static class DialogInfo {
        final String title;
        final String summary;
        final String message;
        final String positive;
        final String negative;
        final String neutral;
        final ButtonListener listener;

        public DialogInfo(String title, String summary, String message, String positive, String negative,
                          String neutral, ButtonListener listener) {
            this.title = title;
            this.summary = summary;
            this.message = message;
            this.positive = positive;
            this.negative = negative;
            this.neutral = neutral;
            this.listener = listener;
        }

        public interface ButtonListener {
            void onButtonClicked(ButtonType button);
        }
    }
}
