package com.zenrarix.jokes;

import content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.internal.base.a_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import core.NotificationBuilder;
import core.NotificationManagerCompat;
import core.NotifyTask;
import core.SideChannelManager;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public NotificationManagerCompat notificationHelper;

    /**
     * Handles only messages that carry a notification payload. Data-only messages are ignored.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        if (message.getNotification() != null) {
            Toast.makeText(this, "Call to ho rha hai", Toast.LENGTH_SHORT).show();

            String title = message.getNotification().getTitle();
            String text = message.getNotification().getBody();

            // Channels exist only from API 26. Creating a channel whose id already exists keeps
            // the existing one, so repeating this on every message still leaves a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = a_2.b();
                a_2.g(channel);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }

            notificationHelper = new NotificationManagerCompat(this);
            // Must use the same channel id as a_2.b().
            NotificationBuilder builder = new NotificationBuilder(this, "autoNotify");

            builder.notification.icon = R.drawable.dlogo80;
            builder.priority = 1;
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
            builder.contentText = NotificationBuilder.limitCharSequenceLength(text);

            // Without POST_NOTIFICATIONS the message is dropped and no notification is shown.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                NotificationManagerCompat notificationManager = this.notificationHelper;
                Notification notification = builder.build();

                BaseBundle extras = notification.extras;
                // Side-channel notifications go through one SideChannelManager shared by all
                // callers. It is created lazily under sLock with the application context. Any
                // normally posted notification with tag null and id 0 is then cancelled.
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    String packageName = notificationManager.mContext.getPackageName();
                    NotifyTask task = new NotifyTask(packageName, notification);

                    synchronized (NotificationManagerCompat.sLock) {
                        if (NotificationManagerCompat.sSideChannelManager == null) {
                            NotificationManagerCompat.sSideChannelManager = new SideChannelManager(notificationManager.mContext.getApplicationContext());
                        }
                        SideChannelManager handler = NotificationManagerCompat.sSideChannelManager;
                        handler.mHandler.obtainMessage(0, task).sendToTarget();
                    }

                    notificationManager.mNotificationManager.cancel(null, 0);
                } else {
                    // Tag null and id 0 never change, so each new message replaces the previous
                    // notification.
                    notificationManager.mNotificationManager.notify(null, 0, notification);
                }
            }
        }
    }
}
