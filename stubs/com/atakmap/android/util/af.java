// Stand-in for the host map application's notifier `af`: posts and cancels notifications by id on
// the host's notification channel "com.atakmap.app.vib_sound", which a(context) creates.
package com.atakmap.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class af {
    private static final String CHANNEL = "com.atakmap.app.vib_sound";
    private static final af INSTANCE = new af();

    private Context context;

    public static af a() {
        return INSTANCE;
    }

    /** Sets the context to post with and creates the host channel. */
    public synchronized void a(Context context) {
        this.context = context;
        manager().createNotificationChannel(
                new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_HIGH));
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Posts a notification under id; tapping it starts the intent's activity. */
    public synchronized void a(int id, int icon, String title, String ticker, String text, Intent intent,
            boolean vibrate, boolean ongoing, boolean alert, boolean autoCancel) {
        Notification.Builder builder = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(text)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(!alert)
                .setAutoCancel(autoCancel);
        if (vibrate) {
            builder.setVibrate(new long[] {0, 250});
        }
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        manager().notify(id, builder.build());
    }

    /** Cancels the notification under id. */
    public synchronized void b(int id) {
        manager().cancel(id);
    }
}
