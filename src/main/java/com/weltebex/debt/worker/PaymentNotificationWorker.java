/*
 * Runs as a WorkManager job that posts a payment reminder for one debt or debtor debt, opening its
 * detail activity on tap. Input holds type, debt_id, periodic and tag. When periodic is true,
 * after posting it enqueues a new one-time request of this same worker with the same input,
 * delayed one calendar month, so each run schedules the next and the reminder repeats monthly.
 */
package com.weltebex.debt.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.activity.DebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtorDebtDetailActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class PaymentNotificationWorker extends Worker {

    private long debtId;
    private String type, tag;
    private boolean periodic;
    /**
     * Names both the channel created on O and later and the builder's channel; it differs from the
     * due-date worker's channel, so the two kinds of reminder have separate system settings.
     */
    private String channelId = "debt_chanel";
    private String logTag = getClass().getSimpleName();

    @Override
    public Worker.Result doWork() {

        type = getInputData().getString("type");
        debtId = getInputData().getLong("debt_id", 0L);
        // Absent input means a one-off reminder that schedules nothing further.
        periodic = getInputData().getBoolean("periodic", false);
        tag = getInputData().getString("tag");

        Context context = getApplicationContext();
        // Truncated current time as id, so reminders stack rather than replace one another.
        int notificationId = (int) System.currentTimeMillis();

        String title = context.getString(R.string.notif_label_notif_payment_title);
        String text = "";
        Intent intent = null;
        if (type.equals("debt")) {
            intent = new Intent(context, DebtDetailActivity.class);
            intent.putExtra("debtId", debtId);
            text = context.getString(R.string.notif_label_notif_self_payment_time);
        } else if (type.equals("debtor_debt")) {
            intent = new Intent(context, DebtorDebtDetailActivity.class);
            intent.putExtra("debtId", debtId);
            text = context.getString(R.string.notif_label_notif_debtor_payment_time);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(
                    channelId, context.getString(R.string.notif_label_notif_debt_payment_chanel_payment), importance);
            channel.enableLights(true);
            channel.setLightColor(Color.YELLOW);
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        // Request code from the debt id keeps one PendingIntent per debt; FLAG_UPDATE_CURRENT
        // refreshes its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                (int) debtId,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // setVibrate only affects devices below O; from O on, the channel's own vibration pattern
        // applies.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{0, 100, 100, 100, 100, 100})
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        notificationManager.notify(notificationId, builder.build());

        if (periodic) {
            Log.d(logTag, "doWork: setup periodic notif");
            // Schedule the same reminder again one month from now
            Calendar cal = Calendar.getInstance();
            long currentTime = cal.getTimeInMillis();
            // The delay follows calendar months, so it varies: from 15 March it is 31 days,
            // 2,678,400,000 ms ignoring clock changes; from 31 January Calendar clamps to the last
            // day of February.
            cal.add(Calendar.MONTH, +1);
            long futureTime = cal.getTimeInMillis();

            // Copies every input value, including periodic, so the next run reads the same
            // settings and reschedules itself in turn.
            Data data = new Data.Builder()
                    .putLong("debt_id", debtId)
                    .putString("type", type)
                    .putString("tag", tag)
                    .putBoolean("periodic", periodic)
                    .build();

            OneTimeWorkRequest paymentWork = new OneTimeWorkRequest.Builder(PaymentNotificationWorker.class)
                    .setInitialDelay(futureTime - currentTime, TimeUnit.MILLISECONDS)
                    .addTag(tag)
                    .setInputData(data)
                    .build();
            WorkManager.getInstance().enqueue(paymentWork);
        }
        return Worker.Result.SUCCESS;
    }
}
