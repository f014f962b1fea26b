// Stand-in for the data binding runtime's BaseObservable: keeps the property callbacks and
// notifies them.
package android.databinding;

public class BaseObservable implements Observable {
    private final CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks =
            new CallbackRegistry<>(new Notifier());

    private static final class Notifier
            extends CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void> {
        @Override
        public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender,
                int fieldId, Void unused) {
            callback.onPropertyChanged(sender, fieldId);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Unlike the library, which locks on this while it lazily makes its registry, the stub
        // makes the registry up front and takes no lock.
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /** Tells the callbacks that every property changed (field id 0). */
    public void notifyChange() {
        callbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
