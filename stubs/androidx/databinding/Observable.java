// Stand-in for androidx.databinding:databinding-common (Observable), written from this project's
// callers: BaseObservable and its callback type.
package androidx.databinding;

/** An object whose property changes can be listened to. */
public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId is a BR id, or 0 when every property changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
