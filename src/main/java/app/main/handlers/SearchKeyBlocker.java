/*
 * Consumes the search key in a dialog by returning true for it; all other keys pass through.
 */
package app.main.handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SearchKeyBlocker implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
