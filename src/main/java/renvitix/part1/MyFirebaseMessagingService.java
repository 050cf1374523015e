/*
 * Receives Firebase Cloud Messaging callbacks, keeps the device subscribed to a fixed set of
 * topics, and passes each incoming message's data map to PushActionHandler as a JSON object. Each
 * topic's subscription is remembered in a private preferences file, so a topic is requested again
 * only until one request for it succeeds. A new registration token and every received message both
 * start the subscription pass, and a new token is also saved to a second preferences file.
 * shouldHandleCustom chooses between reading a nested customData JSON string and handing over the
 * whole data map.
 */
package renvitix.part1;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Subscribes to the built-in topic list. Because subscribeToTopics skips topics already
     * flagged as subscribed, calling this on every message costs only preference reads once all
     * five have succeeded.
     */
    public static void subscribeDefaultTopics(final Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            manager.getNetworkOperatorName();
        } catch (Exception e) {
        }
        subscribeToTopics(context, "allmobile", "global", "5118", "All", "Airgram");
    }


    public static void subscribeToTopics(final Context context, String... topics) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("H_MyFirebaseMessagingService", context.MODE_PRIVATE);
        for (String sTopic : topics) {
            sTopic = sanitizeTopic(sTopic);
            // The flag is written only from the success listener. A topic whose request failed or
            // is still pending stays unflagged and is requested again on the next call.
            if (!sharedPreferences.getBoolean("successTopics_" + sTopic, false)) {
                // sTopic is reassigned above, so the lambda needs this effectively final copy to
                // capture the sanitized name.
                String finalSTopic = sTopic;
                FirebaseMessaging.getInstance().subscribeToTopic(sTopic).addOnSuccessListener(result -> {
                    sharedPreferences.edit().putBoolean("successTopics_" + finalSTopic, true).commit();
                });
            }
        }
    }

    /**
     * Replaces every character outside ASCII letters, digits and underscore with an underscore,
     * keeping the length. For example, "news-fa 2" becomes "news_fa_2". A null topic maps to
     * "global".
     */
    private static String sanitizeTopic(String sTopic) {
        if (sTopic != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < sTopic.length(); i++) {
                String iC = String.valueOf(sTopic.charAt(i));
                String validChars = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm1234567890_";
                stringBuilder.append((validChars.contains(iC)) ? iC : "_");
            }
            return stringBuilder.toString();
        }
        return "global";
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            Log.w("my-msg", "worked on meesage receviced");

            subscribeDefaultTopics(this);
            // The base implementation returns false, so messages take the else branch unless a
            // subclass overrides shouldHandleCustom. In the custom branch, only the customData
            // field, parsed as its own JSON object, reaches the handler.
            if (shouldHandleCustom(remoteMessage)) {
                super.onMessageReceived(remoteMessage);
                Map<String, String> customJsonData = remoteMessage.getData();
                JSONObject jsonObject = new JSONObject(customJsonData);


                JSONObject custom = null;
                if (jsonObject.has("customData")) {
                    try {
                        custom = new JSONObject(jsonObject.getString("customData"));
                    } catch (Exception ignored) { }

                    // If customData is unparsable or is an empty object, the handler is not called
                    // and the message is dropped.
                    if (custom != null && custom.length() > 0 ) {
                        PushActionHandler pushActionHandler = new PushActionHandler(getApplicationContext(), custom);
                        pushActionHandler.handlePushData();
                    }
                }
            } else {

                Map<String, String> customJsonData = remoteMessage.getData();
                JSONObject jsonObject = new JSONObject(customJsonData);
                PushActionHandler pushActionHandler = new PushActionHandler(getApplicationContext(), jsonObject);
                pushActionHandler.handlePushData();
            }
        } catch (Exception e) {
            // Any failure, including JSON errors or exceptions thrown by handlePushData, is only
            // logged, so one bad message does not end the callback with an exception.
            Log.e("robin-msg", "Error on message Received" + e.toString());
        }
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.w("robin-msg", "new token == " + token);
        subscribeDefaultTopics(this);
        // The token goes to a different preferences file from the topic flags. commit writes
        // synchronously before the method returns.
        SharedPreferences sharedPreferences = getSharedPreferences("H_JsonPushUtil", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("firebaseToken", token).commit();
    }

    public boolean shouldHandleCustom(RemoteMessage remoteMessage) {
        return false;
    }

}
