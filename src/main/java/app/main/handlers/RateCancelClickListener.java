/*
 * Handles the rate dialog's cancel button by dismissing the dialog and then, if a listener was
 * supplied, calling its onDialogClose; with a null listener the callback is skipped.
 */
package app.main.handlers;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.modules.RateDialog;

public final class RateCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final RateDialog.RateDialogListener listener;

    public RateCancelClickListener(Dialog dialog, RateDialog.RateDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onDialogClose();
        }
    }
}
