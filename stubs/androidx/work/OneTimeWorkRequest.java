// Stand-in for WorkManager's OneTimeWorkRequest: a worker class to run once, after a delay, with
// its tags and input data.
package androidx.work;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class OneTimeWorkRequest {
    final Class<? extends Worker> workerClass;
    final long delayMillis;
    final Set<String> tags;
    final Data inputData;

    private OneTimeWorkRequest(Builder builder) {
        workerClass = builder.workerClass;
        delayMillis = builder.delayMillis;
        tags = new HashSet<>(builder.tags);
        inputData = builder.inputData;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;
        private long delayMillis;
        private final Set<String> tags = new HashSet<>();
        private Data inputData = new Data.Builder().build();

        public Builder(Class<? extends Worker> workerClass) {
            // Only tags from addTag are kept here. WorkManager also tags each request with its
            // worker's class name.
            this.workerClass = workerClass;
        }

        public Builder setInitialDelay(long duration, TimeUnit unit) {
            delayMillis = unit.toMillis(duration);
            return this;
        }

        public Builder addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
