package floatwindow.core;

import com.yhao.floatwindow.IFloatWindowImpl;
import com.yhao.floatwindow.ViewStateListener;

public class FloatWindowController implements FloatWindowControl {
    public final IFloatWindowImpl service;

    public FloatWindowController(IFloatWindowImpl impl) {
        this.service = impl;
    }

    /**
     * On return to the desktop the window is hidden unless service.a_4.q is set. The view state
     * listener is then told, if one is registered.
     */
    public void handleBackToDesktop() {
        if (!this.service.a_4.q) {
            this.service.hide();
        }

        ViewStateListener stateListener = this.service.a_4.s;
        if (stateListener != null) {
            stateListener.onBackToDesktop();
        }

    }
}
