package com.veltemex.fstips;

import compat.NotificationChannels;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import config.Constants;

import java.util.Map;

import token.TokenRegistry;

public class FootballSuperTipsFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        String defTitle = getString(R.string.app_name);
        String defText = "";
        if (message.getNotification() != null) {
            if (message.getNotification().getTitle() != null) {
                defTitle = message.getNotification().getTitle();
            }
            if (message.getNotification().getBody() != null) {
                defText = message.getNotification().getBody();
            }
        }

        // The first non-blank value among the known URL keys is opened by the activity
        String urlValue = null;
        // The data map holds the message's string extras, without the messaging service's own keys.
        Map<String, String> dataMap = message.getData();
        if (dataMap != null && !dataMap.isEmpty()) {
            // Array order sets priority.
            for (int i = 0; i < Constants.URL_KEYS.length; i++) {
                String urlKey = Constants.URL_KEYS[i];
                String value = dataMap.getOrDefault(urlKey, null);
                if (value != null && !value.trim().isEmpty()) {
                    urlValue = value;
                    break;
                }
            }
        }

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The cast keeps only the low 32 bits, so the id may be negative. The id only needs to
        // change per message, so new notifications do not replace earlier ones.
        int nowMs = (int) System.currentTimeMillis();
        String channelId = NotificationChannels.CHANNEL_ID;
        // Channels exist only from API 26. Creating the same channel again is allowed, so this
        // runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.prepare();
            nm.createNotificationChannel(NotificationChannels.create(getString(R.string.app_name)));
        }

        Intent mainIntent = new Intent(this, MainActivity.class);
        // If MainActivity is already open, CLEAR_TOP finishes it and starts it again with this
        // intent, so its url loads, as for a OneSignal click in MyApplication.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (urlValue != null) {
            mainIntent.putExtra("url", urlValue);
        }

        // The notification id as request code gives each notification its own PendingIntent, so
        // tapping an older one opens its own url. Android 12 and later require FLAG_IMMUTABLE or
        // FLAG_MUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(this, nowMs, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this, channelId);
        nb.setSmallIcon(R.drawable.ic_notification);
        nb.setContentTitle(defTitle);
        nb.setContentText(defText);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(defText);
        nb.setStyle(bigTextStyle);
        nb.setAutoCancel(true);
        nb.setContentIntent(contentIntent);
        nb.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        nm.notify(nowMs, nb.build());
    }

    @Override
    public final void onNewToken(String token) {
        TokenRegistry.register(this, token);
    }
}
