/*
 * Forwards rate-dialog events to MainActivity: closing and hiding the dialog are both reported as
 * a dismissal, and a click on the rate button does nothing here.
 */
package app.main.handlers;

import com.zenlavex.modules.MainActivity;
import com.zenlavex.modules.RateDialog;

public class MainRateDialogListener implements RateDialog.RateDialogListener {

    public final MainActivity activity;

    public MainRateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClose() {
        MainActivity.onRateDialogDismissed(activity);
    }

    @Override
    public void onDialogHide() {
        MainActivity.onRateDialogDismissed(activity);
    }

    @Override
    public void onDialogClick() {
    }
}
