package com.weltebex.debt.component;

import android.arch.lifecycle.LiveData;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import com.weltebex.debt.worker.DueDateNotificationWorker;
import com.weltebex.debt.worker.PaymentNotificationWorker;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Functions to work with WorkManager library. Handle creating active notification and observe
 * process of that notification
 */

public class NotificationScheduler {
    /**
    * Schedule a worker to create a nearing notification dialog in your local Debt
     * @param debtId the id of the due date debt
     * @param dueDateInMillis schedulation of when the notification will pop up. in millis
     */
    public void scheduleDueDateNotification(long debtId, long dueDateInMillis, String workTag){
        // The delay is relative to now. A due date one hour ahead gives 3,600,000 ms.
        long notifyTime = dueDateInMillis - System.currentTimeMillis();
        // pass data for later identify which date passes
        Data data = new Data.Builder()
                .putLong("debt_id",debtId)
                .putString("type","debt")
                .build();
        // The tag is the only handle cancelWork and observeWorkByTag have on this request. Several
        // requests sharing one tag are handled as a group.
        OneTimeWorkRequest notificationWork =
                new OneTimeWorkRequest.Builder(DueDateNotificationWorker.class)
                        .setInitialDelay(notifyTime,TimeUnit.MILLISECONDS)
                        .addTag(workTag)
                        .setInputData(data)
                        .build();
        // enqueue never replaces earlier work with the same tag. Scheduling twice without
        // cancelWork gives two notifications.
        WorkManager.getInstance().enqueue(notificationWork);
    }

    /**
     * Sets a notification to come at a time of due date and shows dialog to let user
     * input the amount their paying of that debt
     * @param dueDateInMillis arrives at this time in millis
     * @param isRepeatable this notification shows again if not executed by time
     * @param workTag identifier for each work
     */
    public void schedulePaymentNotification(long debtId, long dueDateInMillis,boolean isRepeatable, String workTag){
        long notifyTime = dueDateInMillis - System.currentTimeMillis();
        // Unlike due-date work, this input also carries the work tag and the repeat flag for the
        // worker to read.
        Data data = new Data.Builder()
                .putLong("debt_id",debtId)
                .putString("type","debt")
                .putString("tag",workTag)
                .putBoolean("periodic",isRepeatable)
                .build();
        OneTimeWorkRequest notificationWork =
                new OneTimeWorkRequest.Builder(PaymentNotificationWorker.class)
                .setInitialDelay(notifyTime,TimeUnit.MILLISECONDS)
                .addTag(workTag)
                .setInputData(data)
                .build();
        WorkManager.getInstance().enqueue(notificationWork);
    }

    // delete work by its tag
    public void cancelWork(String workTag){
        // Cancels every request carrying the tag, due-date and payment work alike if they share
        // it.
        WorkManager.getInstance().cancelAllWorkByTag(workTag);
    }

    // observe specific work by tag and update some ui with the status (cancelled,completed,scheduled)
    public LiveData<List<WorkStatus>> observeWorkByTag(String workTag) {
        // The list holds one status per request with the tag, so it can have several entries or
        // none.
        return WorkManager.getInstance().getStatusesByTag(workTag);
    }

    /**
     * Schedule a dueDate work exclusive for your loan you will give to someone else
     * @param debtId the id of the due date debt
     * @param dueDateInMillis schedulation of when the notification will pop up. in millis
     */
    public void scheduleDebtorDueDateNotification(long debtId, long dueDateInMillis, String workTag){
        // Same worker class as scheduleDueDateNotification. Only "type" = "debtor_debt" tells a
        // loan given apart from a debt owed.
        long notifyTime = dueDateInMillis - System.currentTimeMillis();
        // pass data for later identify which date passes
        Data data = new Data.Builder()
                .putLong("debt_id",debtId)
                .putString("type","debtor_debt")
                .build();
        OneTimeWorkRequest notificationWork =
                new OneTimeWorkRequest.Builder(DueDateNotificationWorker.class)
                        .setInitialDelay(notifyTime,TimeUnit.MILLISECONDS)
                        .addTag(workTag)
                        .setInputData(data)
                        .build();
        WorkManager.getInstance().enqueue(notificationWork);
    }

    /**
     * Sets a notification for debtor debt/loan to come at a time of due date and shows dialog to let user
     * input the amount their paying of that debt
     * @param dueDateInMillis arrives at this time in millis
     * @param isRepeatable this notification shows again if not executed by time
     * @param workTag identifier for each work
     */
    public void scheduleDebtorPaymentNotification(long debtId, long dueDateInMillis,boolean isRepeatable, String workTag) {
        // Identical to schedulePaymentNotification except for "type" = "debtor_debt".
        long notifyTime = dueDateInMillis - System.currentTimeMillis();
        Data data = new Data.Builder()
                .putLong("debt_id", debtId)
                .putString("type", "debtor_debt")
                .putString("tag", workTag)
                .putBoolean("periodic", isRepeatable)
                .build();
        OneTimeWorkRequest notificationWork =
                new OneTimeWorkRequest.Builder(PaymentNotificationWorker.class)
                        .setInitialDelay(notifyTime, TimeUnit.MILLISECONDS)
                        .addTag(workTag)
                        .setInputData(data)
                        .build();
        WorkManager.getInstance().enqueue(notificationWork);
    }
}
