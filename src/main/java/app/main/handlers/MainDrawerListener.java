/*
 * Runs a navigation-drawer menu action only after the drawer has finished closing, using the item
 * id that MainActivity stored when the item was picked. Depending on that id, it shows the file
 * dialog, shows an input dialog of URL or password type, opens settings or exits the app.
 * Afterwards the stored id is reset to 0, so a later close without a new pick does nothing.
 */
package app.main.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenlavex.R;
import com.zenlavex.modules.InputVideoDialog;
import com.zenlavex.modules.MainActivity;
import com.zenlavex.modules.password.PasswordActivity;
import com.zenlavex.modules.setting.SettingActivity;
import com.zenlavex.utils.PreferenceManager;
import com.zenlavex.utils.ToastUtils;

public class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {

    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {

        // Runs the action of the menu item picked before the drawer closed; 0 means none.
        if (MainActivity.getSelectedNavItem(activity) == 0) {
            return;
        }

        switch (MainActivity.getSelectedNavItem(activity)) {
            case R.id.nav_file:
                MainActivity.getFileDialog(activity).show();
                break;
            case R.id.nav_url_play:
                MainActivity.setInputDialogType(activity, InputVideoDialog.TYPE_URL);
                MainActivity.showInputDialog(activity, "inputUrlDialog");
                break;
            case R.id.nav_encrypt:
                // Encryption needs a saved password; if none is set, the user is told to set one
                // and sent to PasswordActivity instead of getting the password dialog.
                if (TextUtils.isEmpty(PreferenceManager.getPassword())) {
                    ToastUtils.showToast(activity, activity.getString(R.string.first_set_password));
                    activity.startActivity(new Intent(activity, PasswordActivity.class));
                    break;
                }
                MainActivity.setInputDialogType(activity, InputVideoDialog.TYPE_PASSWORD);
                MainActivity.showInputDialog(activity, "inputPasswordDialog");
                break;
            case R.id.nav_setting:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.nav_exit:
                MainActivity.exitApp(activity);
                break;
        }

        // This reset also runs after the encrypt branch's early break and for ids that the switch
        // does not list.
        MainActivity.setSelectedNavItem(activity, 0);
    }
}
