/*
 * Handles the rate dialog's OK button: it passes the context and the string "0" to
 * RateDialog.rateItem.clickRateButton, dismisses the dialog, and then calls onDialogClick on the
 * listener if one was given.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenlavex.modules.RateDialog;

public final class RateOkClickListener implements View.OnClickListener {

    public final Context context;
    public final Dialog dialog;
    public final RateDialog.RateDialogListener listener;

    public RateOkClickListener(Context context, Dialog dialog, RateDialog.RateDialogListener listener) {
        this.context = context;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        RateDialog.rateItem.clickRateButton(context, "0");
        dialog.dismiss();
        if (listener != null) {
            listener.onDialogClick();
        }
    }
}
