/*
 * Decides whether to show a rating prompt and, if so, builds a dialog that cannot be cancelled,
 * with title, description and OK-button text taken from a per-locale text table. Both entry points
 * call showRateDialog, and the quit variant also skips the prompt when
 * rateItem.hasClickRate(context) is true. When no dialog is shown, the listener gets onDialogHide
 * at once; otherwise the dialog and listener are handed to the close and OK click handlers.
 */
package com.zenlavex.modules;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.handlers.RateCancelClickListener;
import app.main.handlers.RateDialogTexts;
import app.main.handlers.RateOkClickListener;
import app.main.handlers.SearchKeyBlocker;

import com.bratelio.android.core.BrateLioClass;
import com.zenlavex.R;
import com.zenlavex.bean.DialogLanguage;

import java.util.Map;

public class RateDialog {

    /**
     * Raw map from lowercase locale keys to DialogLanguage entries; each value is cast to
     * DialogLanguage when it is read.
     */
    public static Map dialogLanguages = new RateDialogTexts();
    public static BrateLioClass.RateItem rateItem = new BrateLioClass().new RateItem();

    public RateDialog() {
    }

    public static void showRateDialog(final Context context, final boolean isQuit, final RateDialogListener listener) {
        // Skipping still reports onDialogHide, so a caller waiting on the listener can go on; a
        // null listener is allowed.
        if (!rateItem.hasRate()) {
            if (listener != null) {
                listener.onDialogHide();
            }
            return;
        }
        if (isQuit && rateItem.hasClickRate(context)) {
            if (listener != null) {
                listener.onDialogHide();
            }
            return;
        }

        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.ratedialog, null);
        final Button btnOK = dialogView.findViewById(R.id.ratedialog_btn_ok);
        ImageView btnClose = dialogView.findViewById(R.id.ratedialog_btn_close);

        // Lookup falls back from language plus country, to language alone, to "en": a zh_TW locale
        // tries "zhtw", then "zh", then "en". The map must hold "en", since that last key is used
        // without a check.
        String dlgLangKey = getLanguage(context).toLowerCase() + getCountry(context).toLowerCase();
        if (!dialogLanguages.containsKey(dlgLangKey)) {
            dlgLangKey = getLanguage(context).toLowerCase();
        }
        if (!dialogLanguages.containsKey(dlgLangKey)) {
            dlgLangKey = "en";
        }
        ((TextView) dialogView.findViewById(R.id.ratedialog_title)).setText(((DialogLanguage) dialogLanguages.get(dlgLangKey)).title);
        ((TextView) dialogView.findViewById(R.id.ratedialog_desc)).setText(((DialogLanguage) dialogLanguages.get(dlgLangKey)).desc);
        btnOK.setText(((DialogLanguage) dialogLanguages.get(dlgLangKey)).rbtn);
        btnClose.setOnClickListener(new RateCancelClickListener(dialog, listener));
        btnOK.setOnClickListener(new RateOkClickListener(context, dialog, listener));
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside cancels the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new SearchKeyBlocker());
        dialog.setContentView(dialogView);
        dialog.show();
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static void showClickRate(Context context, final RateDialogListener listener) {
        showRateDialog(context, false, listener);
    }

    public static void showQuitRate(Context context, final RateDialogListener listener) {
        showRateDialog(context, true, listener);
    }

    /**
     * This class itself calls only onDialogHide, when it decides not to show the dialog.
     */
    public interface RateDialogListener {
        void onDialogClose();

        void onDialogClick();

        void onDialogHide();
    }
}
