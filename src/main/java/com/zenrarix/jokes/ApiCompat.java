/*
 * Static wrappers around platform calls that exist only from newer API levels onward: a
 * high-importance notification channel and its description, receiver registration with the
 * exported flag, a configuration colour mode and the StrictMode unbuffered-IO check.
 */
package com.zenrarix.jokes;

import android.content.BroadcastReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.StrictMode;

public abstract class ApiCompat {
    public static NotificationChannel createNotificationChannel() {
        // Channel id "autoNotify" must match the id MyFirebaseMessagingService passes to
        // NotificationCompat.Builder.
        return new NotificationChannel("autoNotify", "channel_name", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("channel_description");
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver as well.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * colorMode is Configuration's bit field of COLOR_MODE flags; the value is written unchanged.
     */
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    /**
     * Adds the unbuffered-IO check to the builder's policy; the builder is changed in place and no
     * new one is returned.
     */
    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
