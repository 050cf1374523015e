// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a topic subscription is logged (tag
// "FirebaseMessaging") and answered with a task that has already succeeded.
package com.google.firebase.messaging;

import android.util.Log;

import unnamed.PendingTask;
import unnamed.ResultCompletionSource;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public PendingTask<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
        ResultCompletionSource<Void> task = new ResultCompletionSource<>();
        task.setResult(null);
        return task;
    }
}
