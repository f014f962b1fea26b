// Stand-in for ObjectBox's Android ObjectBoxLiveData, built on android.arch LiveData: publishes a
// query's results while observed and again after each change of the boxes the query reads.
package io.objectbox.android;

import android.arch.lifecycle.LiveData;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

public class ObjectBoxLiveData<T> extends LiveData<List<T>> {
    private final Query<T> query;
    private DataSubscription subscription;

    public ObjectBoxLiveData(Query<T> query) {
        this.query = query;
    }

    /** Publishes the current results at once, then those after each change (on the main thread). */
    @Override
    protected void onActive() {
        if (subscription == null) {
            subscription = query.subscribe().onlyChanges().observer(this::postValue);
        }
        // The first results are set synchronously here. ObjectBox's version posts them from its
        // subscription.
        setValue(query.find());
    }

    @Override
    protected void onInactive() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }
}
