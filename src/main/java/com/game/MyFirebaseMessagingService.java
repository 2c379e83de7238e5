/*
 * Turns each received push message into a system notification. onMessageReceived logs the sender
 * and payloads, reads the message, image and AnotherActivity values from the data map, downloads
 * the image on the calling thread, and passes all three to showNotification. The notification
 * shows the text and picture, plays the default sound and on tap opens AndroidLauncher with
 * AnotherActivity as an extra.
 */
package com.game;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.gdv.nhanhnhudienxet.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Overwritten by each message; null when the download failed.
     */
    public Bitmap image;
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("FirebaseMessageService", "From: " + message.getFrom());
        // Check if message contains a data payload.
        if (message.getData().size() > 0) {
            Log.d("FirebaseMessageService", "Message data payload: " + message.getData());
        }


        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            Log.d("FirebaseMessageService", "Message Notification Body: " + message.getNotification().getBody());
        }

        // A key missing from the data map gives null.
        String messages = message.getData().get("message"); //note that I am using data here instead of notification
        String urlImage = message.getData().get( "image");
        String anotherActivity = message.getData().get( "AnotherActivity");
        // When the image key is missing, new URL(null) throws, which downloadBitmap catches and
        // returns null, so the notification is still posted without a picture.
        image = downloadBitmap(urlImage);

        showNotification(messages, image, anotherActivity);

    }

    public Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url)
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, which is passed on like a
            // failed download.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public final void showNotification(String messages, Bitmap image, String anotherActivity) {

        Intent intent = new Intent(this, AndroidLauncher.class);
        // If AndroidLauncher is already in the task, activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity",anotherActivity);

        PendingIntent pendingIntent;
        // From Android 12 (API 31) a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
        // used there; earlier versions use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        }
        else
        {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // The same channel id names the builder's channel and the one created below on Android 8
        // and later.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(image)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification) // sets the small icon for the notification
                        .setContentText(messages) // sets the text of the notification content
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image))
                        .setAutoCancel(true) // makes the notification dismissible when clicked
                        .setSound(defaultSoundUri) // sets the sound to play when the notification is delivered
                        .setContentIntent(pendingIntent); // sets the pending intent to start when the notification is clicked

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so calling
            // this for every message keeps a single channel.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

            // The fixed id 0 makes each new notification replace the previous one still shown.
            notificationManager.notify(0, notificationBuilder.build());
    }

}
