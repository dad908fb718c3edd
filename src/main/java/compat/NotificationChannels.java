package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The channel that push notifications are posted to. Channels exist only from API 26. */
public final class NotificationChannels {
    public static final String CHANNEL_ID = "football_super_tips";

    private static int importance;

    private NotificationChannels() {}

    /** Sets the importance that the next created channel gets. */
    public static void prepare() {
        importance = NotificationManager.IMPORTANCE_DEFAULT;
    }

    public static NotificationChannel create(String name) {
        return new NotificationChannel(CHANNEL_ID, name, importance);
    }
}
