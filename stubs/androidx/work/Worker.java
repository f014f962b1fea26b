// Stand-in for WorkManager's Worker: the work a request runs; WorkManager gives it its input data
// and the application context before calling doWork().
package androidx.work;

import android.content.Context;

public abstract class Worker {
    public enum Result {
        /**
         * There is no RETRY value, which WorkManager's Worker.Result offers to reschedule the
         * work.
         */
        SUCCESS, FAILURE
    }

    private Context applicationContext;
    private Data inputData;

    public abstract Result doWork();

    public final Context getApplicationContext() {
        return applicationContext;
    }

    public final Data getInputData() {
        return inputData;
    }

    void setUp(Context applicationContext, Data inputData) {
        this.applicationContext = applicationContext;
        this.inputData = inputData;
    }
}
