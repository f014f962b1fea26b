package com.weltebex.debt.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v4.app.ah;
import android.support.v4.app.z;
import android.util.Log;

import androidx.work.e;
import androidx.work.k;
import androidx.work.o;
import androidx.work.r;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.activity.DebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtorDebtDetailActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Posts a payment reminder. When "periodic" is true, it also enqueues itself again for one month
 * later.
 */
public class PaymentNotificationWorker extends r {

    private long debtId;
    private String type, tag;
    private boolean periodic;
    /**
     * Has its own id, apart from the due-date channel, so each channel carries its own settings.
     */
    private String channelId = "debt_chanel";
    private String logTag = getClass().getSimpleName();

    @Override
    public r.a_2 m() {

        type = c().a("type");
        debtId = c().a("debt_id", 0L);
        periodic = c().a("periodic", false);
        tag = c().a("tag");

        Context mContext = a();
        // Truncating the millisecond clock to int gives each run a different id in practice, so
        // reminders don't replace one another.
        int notificationId = (int) System.currentTimeMillis();

        String title = mContext.getString(R.string.notif_label_notif_payment_title);
        String text = "";
        Intent intent = null;
        // Same mapping as the due-date worker: the type chooses the detail activity, and the id
        // goes under "debtId".
        if (type.equals("debt")) {
            intent = new Intent(mContext, DebtDetailActivity.class);
            intent.putExtra("debtId", debtId);
            text = mContext.getString(R.string.notif_label_notif_self_payment_time);
        } else if (type.equals("debtor_debt")) {
            intent = new Intent(mContext, DebtorDebtDetailActivity.class);
            intent.putExtra("debtId", debtId);
            text = mContext.getString(R.string.notif_label_notif_debtor_payment_time);
        }

        ah stackBuilderz = ah.a(mContext);
        stackBuilderz.b(intent);
        NotificationManager mNotifyManagerz = (NotificationManager)
                mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating an existing channel again does not change its
        // lights or vibration.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannelz = new NotificationChannel(
                    channelId, mContext.getString(R.string.notif_label_notif_debt_payment_chanel_payment), importance);
            mChannelz.enableLights(true);
            mChannelz.setLightColor(Color.YELLOW);
            mChannelz.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannelz.enableVibration(true);
            mNotifyManagerz.createNotificationChannel(mChannelz);
        }

        PendingIntent resultPendingIntentz = stackBuilderz.a(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        z.c mBuilderz = new z.c(mContext, channelId)
                .a(title)
                .b(text)
                .a(R.mipmap.ic_launcher)
                .a(new long[]{0, 100, 100, 100, 100, 100})
                .b(0)
                .a(Settings.System.DEFAULT_NOTIFICATION_URI)
                .a(resultPendingIntentz)
                .a(true);

        mNotifyManagerz.notify(notificationId, mBuilderz.b());

        // The next request carries the same four keys read at the top, so the chain goes on while
        // periodic stays true. Each run schedules only the one after it.
        if (periodic) {
            Log.d(logTag, "doWork: setup periodic notif");
            // Schedule the same reminder again one month from now
            Calendar cal = Calendar.getInstance();
            long currentTime = cal.getTimeInMillis();
            // Calendar clamps to the end of the month. From 31 January the next run falls on 28 or
            // 29 February, and later runs count on from that earlier day.
            cal.add(Calendar.MONTH, +1);
            long futureTime = cal.getTimeInMillis();

            e dataz = new e.a_2()
                    .a("debt_id", debtId)
                    .a("type", type)
                    .a("tag", tag)
                    .a("periodic", periodic)
                    .a();

            // The delay is measured from when this run executes, so a late run moves every later
            // reminder.
            k paymentWork = new k.a_2(PaymentNotificationWorker.class)
                    .a(futureTime - currentTime, TimeUnit.MILLISECONDS)
                    .a(tag)
                    .a(dataz)
                    .e();
            o.a().a(paymentWork);
        }
        return r.a_2.SUCCESS;
    }
}
