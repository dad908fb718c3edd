/*
 * Runs the messaging service under Robolectric, hands it a RemoteMessage built from a data bundle,
 * and inspects the notification that NotificationManager last recorded. The checks cover the
 * channel and its importance, the title, text, icon and auto-cancel flag, and the Intent that a
 * tap would launch: MainActivity with the page in its "url" extra. Other tests cover which data
 * key supplies that page, the app-name fallback when a message carries no notification fields, and
 * token storage through TokenRegistry.
 */
package com.veltemex.fstips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import token.TokenRegistry;

@RunWith(RobolectricTestRunner.class)
public class FootballSuperTipsFirebaseMessagingServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Delivers a message as Firebase does, with the received extras. */
    private Notification deliver(String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        // A fresh service is created for each delivery, so nothing is carried between messages
        // inside the service object.
        Robolectric.buildService(FootballSuperTipsFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        // Returns the newest posted notification; if the service posted none, get(-1) throws,
        // which fails the test.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        return posted.get(posted.size() - 1);
    }

    private static Intent opened(Notification notification) {
        // The saved Intent of the content PendingIntent is exactly what Android would start when
        // the user taps the notification.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushMessageBecomesNotificationOpeningItsUrl() {
        Notification n = deliver("gcm.n.e", "1", "gcm.n.title", "Tip of the day", "gcm.n.body", "Arsenal to win",
                "team", "Arsenal", "link", "https://www.matchpicks.example/predictions-arsenal/");
        assertEquals("football_super_tips", n.getChannelId());
        // The channel importance is read back from the manager, which shows the channel was
        // created with the value set by NotificationChannels.prepare.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                app.getSystemService(NotificationManager.class).getNotificationChannel("football_super_tips").getImportance());
        assertEquals("Tip of the day", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Arsenal to win", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Arsenal to win", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent intent = opened(n);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.matchpicks.example/predictions-arsenal/", intent.getStringExtra("url"));
    }

    @Test
    public void eachNotificationOpensItsOwnUrl() {
        Notification older = deliver("link", "https://www.matchpicks.example/a/");
        // The clock advances between the two deliveries; the check then proves the second
        // notification did not overwrite the extras held by the first one's PendingIntent.
        SystemClock.sleep(1);
        deliver("link", "https://www.matchpicks.example/b/");
        assertEquals("https://www.matchpicks.example/a/", opened(older).getStringExtra("url"));
    }

    @Test
    public void firstNonBlankUrlKeyWins() {
        // Traced through Constants.URL_KEYS: "url" is blank and skipped, "link" comes next and
        // gives /a/, so "launch_url" (/b/) is never reached even though it appears earlier in the
        // bundle.
        Notification n = deliver("url", " ", "launch_url", "https://www.matchpicks.example/b/",
                "link", "https://www.matchpicks.example/a/");
        assertEquals("https://www.matchpicks.example/a/", opened(n).getStringExtra("url"));
    }

    @Test
    public void messageWithoutNotificationOrUrlUsesAppNameAndNoExtra() {
        // With no title, body or URL key, the title falls back to the app name, the text is the
        // empty string and the tap Intent has no "url" extra at all.
        Notification n = deliver("team", "Arsenal");
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(opened(n).hasExtra("url"));
    }

    @Test
    public void newTokenReplacesTheKeptOne() {
        FootballSuperTipsFirebaseMessagingService service =
                Robolectric.buildService(FootballSuperTipsFirebaseMessagingService.class).create().get();
        // Two tokens in a row: only the second should remain under TokenRegistry's key.
        service.onNewToken("first-token");
        service.onNewToken("second-token");
        assertEquals("second-token", app.getSharedPreferences(TokenRegistry.PREFS, Context.MODE_PRIVATE)
                .getString(TokenRegistry.KEY_TOKEN, null));
    }
}
