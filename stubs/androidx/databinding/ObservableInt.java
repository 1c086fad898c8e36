// Stand-in for androidx.databinding:databinding-common (ObservableInt), written from this
// project's callers: MainViewModel counts scanned videos in one.
package androidx.databinding;

/** An int that notifies when it changes. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
