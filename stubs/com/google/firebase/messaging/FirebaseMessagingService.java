// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the Service whose callbacks the
// messaging host calls (a() messages deleted, a(b) message received, a(String) sent, a(String, Exception)
// send error, b(String) new token).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void a() {
    }

    public void a(b message) {
    }

    public void a(String messageId) {
    }

    public void a(String messageId, Exception e) {
    }

    public void b(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
