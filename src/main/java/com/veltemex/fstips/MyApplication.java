/*
 * At app start, initializes push notifications with verbose logging and asks for notification
 * permission. A tapped notification carrying a launch URL opens MainActivity with that URL in its
 * "url" extra; a notification without one does nothing here.
 */
package com.veltemex.fstips;

import android.app.Application;
import android.content.Intent;

import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

public class MyApplication extends Application {
  private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
  @Override
  public void onCreate() {
    super.onCreate();

    OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE); // OneSignal log level for development
    OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

    OneSignal.getNotifications().requestPermission(true, Continue.with(r -> {
            }));

    OneSignal.getNotifications().addClickListener(event -> {
      String url = event.getNotification().getLaunchURL();
      if (url != null) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        startActivity(intent);
      }
    });
  }
}
