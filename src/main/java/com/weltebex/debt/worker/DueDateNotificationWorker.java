/*
 * Runs as a WorkManager job that posts a due-date reminder for one debt. It reads the type and
 * debt_id inputs, picks the detail activity and text for a debt or a debtor debt, creates the
 * notification channel on Android O and later, and posts a notification whose tap opens that
 * activity with its parent stack, then returns SUCCESS.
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

import androidx.work.Worker;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.activity.DebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtorDebtDetailActivity;

public class DueDateNotificationWorker extends Worker {

    private long debtId;
    private String type;
    /**
     * The same id names the channel created on O and later and the builder's channel, so both must
     * stay equal.
     */
    private String channelId = "notification_debt_chanel";

    @Override
    public Worker.Result doWork() {

        type = getInputData().getString("type");
        // Defaults to 0 when the input has no debt_id.
        debtId = getInputData().getLong("debt_id", 0L);

        Context context = getApplicationContext();
        // Current time truncated to int, so each run posts a separate notification instead of
        // replacing an earlier one.
        int notificationId = (int) System.currentTimeMillis();

        String title = context.getString(R.string.notif_label_notif_due_date_title);
        String text = "";
        Intent intent = null;
        if (type.equals("debt")) {
            intent = new Intent(context, DebtDetailActivity.class);
            intent.putExtra("debtId", debtId);
            text = context.getString(R.string.notif_label_notif_self_debt_enter_due_date_need_to_pay);
        } else if (type.equals("debtor_debt")) {
            intent = new Intent(context, DebtorDebtDetailActivity.class);
            intent.putExtra("debtId", debtId);
            text = context.getString(R.string.notif_label_notif_debtor_debt_enter_due_date);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adding the parent stack makes Back from the opened detail activity return to its
        // declared parent rather than leave the app.
        stackBuilder.addNextIntentWithParentStack(intent);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(
                    channelId, context.getString(R.string.notif_label_notif_debt_chanel_due_date), importance);
            channel.enableLights(true);
            channel.setLightColor(Color.YELLOW);
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        // The request code is the debt id cast to int, so each debt gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes the extras of an existing one for the same debt.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                (int) debtId,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        notificationManager.notify(notificationId, builder.build());

        return Worker.Result.SUCCESS;
    }
}
