/*
 * Shows a view as a window through the Toast's private mTN object, reached by reflection. setView
 * looks up that object's show and hide methods and rewrites its layout params to the stored size,
 * no focus, touch pass-through and no animation; show and hide then invoke those methods. setSize
 * must come before setView, since the size is copied only there.
 */
package floatwindow.core;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToastFloatWindow extends FloatWindowBase {
    public int width;
    public int height;
    public Toast toast;
    public Object toastTn;
    public Method showMethod;
    public Method hideMethod;

    public ToastFloatWindow(Context context) {
        this.toast = new Toast(context);
    }

    public void setView(View view) {
        this.toast.setView(view);

        try {
            // Any reflection failure is printed and may leave toastTn or the methods unset; a
            // later show or hide then fails inside its own try and only prints.
            Field tnField = this.toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            this.toastTn = tnField.get(this.toast);
            this.showMethod = this.toastTn.getClass().getMethod("show");
            this.hideMethod = this.toastTn.getClass().getMethod("hide");
            Field paramsField = this.toastTn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams)paramsField.get(this.toastTn);
            // Touches outside the window pass to windows behind it, and the window takes no key
            // focus.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.width = this.width;
            params.height = this.height;
            params.windowAnimations = 0;
            Field nextViewField = this.toastTn.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);
            nextViewField.set(this.toastTn, this.toast.getView());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void show() {
        try {
            this.showMethod.invoke(this.toastTn);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void hide() {
        try {
            this.hideMethod.invoke(this.toastTn);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Only stored; applied at the next setView.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Passed straight to the Toast.
     */
    public void setGravity(int gravity, int x, int y) {
        this.toast.setGravity(gravity, x, y);
    }
}
