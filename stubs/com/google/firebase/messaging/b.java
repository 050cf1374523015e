// Stand-in for Firebase Cloud Messaging's RemoteMessage (shortened to b): a received message and its data.
package com.google.firebase.messaging;

import java.util.Map;

public class b {

    private final Map<String, String> data;

    public b(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> n() {
        return data;
    }
}
