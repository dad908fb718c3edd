// Stand-in for the OneSignal push SDK, which no registry here serves and whose service can't be
// reached. It keeps the app's log level and click listeners; click() hands a notification click to
// the listeners, as the SDK does when the user taps a notification.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

import com.onesignal.debug.LogLevel;

import java.util.ArrayList;
import java.util.List;

public final class OneSignal {
    public interface Notification {
        String getLaunchURL();
    }

    public interface ClickEvent {
        Notification getNotification();
    }

    public interface ClickListener {
        void onClick(ClickEvent event);
    }

    public static final class Debug {
        private LogLevel logLevel;

        public void setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
        }
    }

    public static final class Notifications {
        private final Context context;
        private final List<ClickListener> clickListeners = new ArrayList<>();

        Notifications(Context context) {
            this.context = context;
        }

        /** Answers whether the app may post notifications; the stand-in shows no prompt. */
        public void requestPermission(boolean fallbackToSettings, Continue<Boolean> continuation) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            continuation.consumer.accept(nm.areNotificationsEnabled());
        }

        public void addClickListener(ClickListener listener) {
            clickListeners.add(listener);
        }

        /** Hands a click on a notification with this launch URL (null for none) to the listeners. */
        public void click(String launchUrl) {
            for (ClickListener listener : clickListeners) {
                listener.onClick(() -> () -> launchUrl);
            }
        }
    }

    private static final Debug debug = new Debug();
    private static Notifications notifications;

    private OneSignal() {}

    public static Debug getDebug() {
        return debug;
    }

    /** Starts the SDK for the app; what an earlier start kept is dropped. */
    public static void initWithContext(Context context, String appId) {
        notifications = new Notifications(context.getApplicationContext());
    }

    public static Notifications getNotifications() {
        return notifications;
    }
}
