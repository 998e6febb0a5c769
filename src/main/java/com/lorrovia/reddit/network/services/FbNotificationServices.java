/*
 * Turns each incoming Firebase data message into a system notification that opens HomeActivity at
 * the message's post_url. onMessageReceived hands the data map to showTrendingNotification, which
 * downloads the optional image, builds a back-stack PendingIntent, makes sure the channel exists
 * on Android O and later, posts the notification and only then logs an analytics event. An
 * exception thrown anywhere in that flow is caught in onMessageReceived and passed to CrashLogger
 * rather than propagated.
 */
package com.lorrovia.reddit.network.services;

import app.common.CrashLogger;
import app.common.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.ui.activity.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Random;

public class FbNotificationServices extends FirebaseMessagingService {
    /**
     * Downloads and decodes on the calling thread; a bad URL or failed connection returns null,
     * and BitmapFactory.decodeStream also yields null for data it cannot decode, so callers must
     * accept null.
     */
    private Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            // try-with-resources closes the stream once decoding finishes or fails.
            try (InputStream in = url.openConnection().getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            showTrendingNotification(remoteMessage.getData());
        } catch (Exception e) {
            CrashLogger.recordError(e);
        }
    }

    /**
     * Analytics errors are ignored because this runs after the notification has already been
     * posted.
     */
    private void logNotificationReceived(Map<String, String> data) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("atom_notification_url",
                    data.get("post_url")
            );
            firebaseAnalytics.logEvent("atom_notification_receive", bundle);
        } catch (Exception ignored) {

        }
    }

    private void showTrendingNotification(Map<String, String> data) {
        // The notification waits for this download; a null bitmap only skips the large icon and
        // big-picture style.
        Bitmap bitmapImage = getBitmapfromUrl(data.get("image_url"));
        final Intent promotionalIntent = new Intent(this, HomeActivity.class);
        promotionalIntent.setData(Uri.parse(
                data.get("post_url")
        ));
        promotionalIntent.putExtra("is_from_notification", true);
        promotionalIntent.setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds HomeActivity's declared parents, so Back from the opened screen walks that stack.
        stackBuilder.addNextIntentWithParentStack(promotionalIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses and refreshes a matching existing
        // PendingIntent; AppUtils adds its own flags.
        final PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | AppUtils.getPendingIntentFlags());
        // The channel id must equal the one created below, or the notification has no channel on O
        // and later.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "Trending Notification")
                .setSmallIcon(R.drawable.ic_reddit_notification)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("description"))
                .setContentIntent(pendingIntent)
                .setShowWhen(true)
                .setAutoCancel(true);
        if (bitmapImage != null) {
            notification = notification.setLargeIcon(bitmapImage)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmapImage)
                            .bigLargeIcon(null));
        }
        Notification notifableNotification = notification.build();

        // Channels exist only from API 26; repeating the call with an existing id only updates
        // that channel's name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Trending Notification", "Trending Notification", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Get latest trending notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The id is drawn from 0 to 999, so messages usually appear separately, but two that draw
        // the same id replace each other.
        notificationManager.notify(new Random().nextInt(1000), notifableNotification);
        logNotificationReceived(data);

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

}
