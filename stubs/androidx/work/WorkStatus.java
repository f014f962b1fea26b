// Stand-in for WorkManager's WorkStatus: the state of one work request at one moment.
package androidx.work;

public final class WorkStatus {
    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }

    private final State state;

    WorkStatus(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
