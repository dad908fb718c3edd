/*
 * Drives the OneSignal click listener registered when the application starts: a click without a
 * launch URL starts nothing, while one with a URL starts MainActivity carrying it in the "url"
 * extra.
 */
package com.veltemex.fstips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void notificationClickWithLaunchUrlOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        OneSignal.getNotifications().click(null);
        assertNull(shadowOf(app).getNextStartedActivity());

        OneSignal.getNotifications().click("https://www.matchpicks.example/live-scores/");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.matchpicks.example/live-scores/", started.getStringExtra("url"));
        // NEW_TASK is needed because the listener starts the activity from the application context
        // rather than from an activity; the flags must be exactly these two.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
