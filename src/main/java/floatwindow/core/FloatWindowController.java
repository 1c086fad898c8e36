package floatwindow.core;

import com.yhao.floatwindow.IFloatWindowImpl;
import com.yhao.floatwindow.ViewStateListener;

public class FloatWindowController implements FloatWindowControl {
    public final IFloatWindowImpl floatWindow;

    public FloatWindowController(IFloatWindowImpl impl) {
        this.floatWindow = impl;
    }

    /**
     * On return to the desktop the window is hidden unless floatWindow.a_4.q is set. The view state
     * listener is then told, if one is registered.
     */
    public void handleBackToDesktop() {
        if (!this.floatWindow.a_4.q) {
            this.floatWindow.hide();
        }

        ViewStateListener stateListener = this.floatWindow.a_4.s;
        if (stateListener != null) {
            stateListener.onBackToDesktop();
        }

    }
}
