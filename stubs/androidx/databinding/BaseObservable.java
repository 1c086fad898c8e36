// Stand-in for androidx.databinding:databinding-runtime (BaseObservable), written from this
// project's callers: ViewDataBinding and ObservableInt notify through it.
package androidx.databinding;

/**
 * Tells the property callbacks of a change. Nothing in this project registers one, so there is
 * nobody to tell.
 */
public class BaseObservable {

    /**
     * Does nothing in this stub, unlike the library, which tells each registered callback.
     */
    public void notifyChange() {
    }

    public void notifyPropertyChanged(int fieldId) {
    }
}
