/*
 * Base type for floating windows: view, visibility, size and gravity are abstract, while the
 * position setters do nothing and the getters return 0 unless a subclass overrides them, as
 * WindowManagerFloatWindow does.
 */
package floatwindow.core;

import android.view.View;

public abstract class FloatWindowBase {
    public abstract void setView(View view);

    public abstract void show();

    public abstract void hide();

    public void updatePosition(int x, int y) {
    }

    public abstract void setSize(int width, int height);

    public void setX(int x) {
    }

    public void setY(int y) {
    }

    public int getX() {
        return 0;
    }

    public int getY() {
        return 0;
    }

    public abstract void setGravity(int gravity, int x, int y);
}
