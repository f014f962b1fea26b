// Stand-in for WorkManager: runs each enqueued worker in this process on the main looper after its
// initial delay, keeps each request's tags and state, cancels by tag, publishes statuses by tag.
package androidx.work;

import android.app.ActivityThread;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class WorkManager {
    private static WorkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Work> works = new ArrayList<>();
    private final List<StatusLiveData> observed = new ArrayList<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    /** One per application: a new Application (each Robolectric test has one) starts empty. */
    public static synchronized WorkManager getInstance() {
        Context application = ActivityThread.currentApplication();
        if (instance == null || instance.context != application) {
            instance = new WorkManager(application);
        }
        return instance;
    }

    public synchronized void enqueue(OneTimeWorkRequest request) {
        Work work = new Work(request);
        works.add(work);
        handler.postDelayed(work, request.delayMillis);
        publish(work);
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (Work work : works) {
            if (work.request.tags.contains(tag) && !work.state.isFinished()) {
                handler.removeCallbacks(work);
                work.state = WorkStatus.State.CANCELLED;
                publish(work);
            }
        }
    }

    /** The statuses of the requests with this tag, published again after each change. */
    public LiveData<List<WorkStatus>> getStatusesByTag(String tag) {
        return new StatusLiveData(tag);
    }

    private synchronized List<WorkStatus> statuses(String tag) {
        List<WorkStatus> statuses = new ArrayList<>();
        for (Work work : works) {
            if (work.request.tags.contains(tag)) {
                statuses.add(new WorkStatus(work.state));
            }
        }
        return statuses;
    }

    private synchronized void publish(Work work) {
        for (StatusLiveData data : observed) {
            if (work.request.tags.contains(data.tag)) {
                data.postValue(statuses(data.tag));
            }
        }
    }

    private void run(Work work) {
        synchronized (this) {
            if (work.state != WorkStatus.State.ENQUEUED) {
                return;
            }
            work.state = WorkStatus.State.RUNNING;
            publish(work);
        }
        Worker.Result result = Worker.Result.FAILURE;
        try {
            Worker worker = work.request.workerClass.getDeclaredConstructor().newInstance();
            worker.setUp(context, work.request.inputData);
            // An exception from doWork leaves the work FAILED through the finally block, then
            // propagates onto the main looper. WorkManager catches it and only marks the work
            // failed.
            result = worker.doWork();
        } catch (ReflectiveOperationException e) {
            // The work is marked FAILED by the finally block before this is thrown. WorkManager
            // logs a worker it cannot create and fails the work without throwing.
            throw new IllegalStateException("cannot create " + work.request.workerClass, e);
        } finally {
            synchronized (this) {
                if (work.state == WorkStatus.State.RUNNING) {
                    work.state = result == Worker.Result.SUCCESS
                            ? WorkStatus.State.SUCCEEDED : WorkStatus.State.FAILED;
                    publish(work);
                }
            }
        }
    }

    private final class Work implements Runnable {
        final OneTimeWorkRequest request;
        WorkStatus.State state = WorkStatus.State.ENQUEUED;

        Work(OneTimeWorkRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            WorkManager.this.run(this);
        }
    }

    private final class StatusLiveData extends MutableLiveData<List<WorkStatus>> {
        final String tag;

        StatusLiveData(String tag) {
            this.tag = tag;
        }

        @Override
        protected void onActive() {
            synchronized (WorkManager.this) {
                observed.add(this);
            }
            setValue(statuses(tag));
        }

        @Override
        protected void onInactive() {
            synchronized (WorkManager.this) {
                observed.remove(this);
            }
        }
    }
}
