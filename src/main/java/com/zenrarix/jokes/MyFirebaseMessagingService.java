/*
 * Turns incoming push messages that carry a notification payload into a short toast and a
 * high-priority notification on the "autoNotify" channel; data-only messages do nothing. On API
 * 26+, it registers the channel before each post.
 */
package com.zenrarix.jokes;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Refreshed from the service context on every message that gets this far.
     */
    public NotificationManagerCompat notificationHelper;

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Messages without a notification payload skip everything below.
        if (message.getNotification() != null) {
            // Messages arrive on a background thread, and a toast needs the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Call to ho rha hai", Toast.LENGTH_SHORT).show());

            String title = message.getNotification().getTitle();
            String text = message.getNotification().getBody();

            // Channels exist only from API 26, and creating one that already exists only updates
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = ApiCompat.createNotificationChannel();
                ApiCompat.setChannelDescription(channel);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }

            notificationHelper = NotificationManagerCompat.from(this);
            // Must use the same channel id as ApiCompat.createNotificationChannel().
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "autoNotify");

            builder.setSmallIcon(R.drawable.dlogo80);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle(title);
            builder.setContentText(text);

            // Without notification permission, the toast still shows but nothing is posted.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                NotificationManagerCompat notificationManager = this.notificationHelper;
                Notification notification = builder.build();

                // Tag null and id 0 are fixed, so each new message replaces the previous
                // notification.
                notificationManager.notify(null, 0, notification);
            }
        }
    }
}
