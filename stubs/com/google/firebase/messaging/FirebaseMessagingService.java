// Stand-in for Firebase Cloud Messaging's service, which no registry here serves. A started intent
// is taken as a delivered message: its extras are handed to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import f7.r;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new r(intent.getExtras()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(r message) {}

    /** Called by the host when the device gets a new token. */
    public void onNewToken(String token) {}
}
