// Stand-in for the data binding runtime's ObservableField: a value whose set() notifies the
// bindings observing it.
package android.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
