/*
 * Runs MyFirebaseMessagingService under Robolectric and prints what each callback leaves behind. A
 * new token is read back from the H_JsonPushUtil preferences, and the topics come from the
 * FirebaseMessaging log lines. A message with key 1 and a url is checked by the activity it
 * starts, and one with key 0 by the notification it posts, down to its title, text, channel and
 * auto-cancel flag.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import renvitix.part1.MyFirebaseMessagingService;

/** Push messages: the messaging host hands a new token and two messages to MyFirebaseMessagingService. */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onNewToken("example-token-123");
        // Mode 0 is MODE_PRIVATE.
        System.out.println("Saved token: " + app.getSharedPreferences("H_JsonPushUtil", 0).getString("firebaseToken", null));
        List<String> topics = new ArrayList<>();
        // Topics are recovered by stripping the fixed log prefix, so they depend on that exact
        // wording.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging"))
            topics.add(item.msg.replace("subscribed to topic ", ""));
        System.out.println("Subscribed topics: " + topics);

        service.onMessageReceived(new RemoteMessage(Map.of("key", "1", "url", "https://example.org/news")));
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("Link message -> started " + started.getAction() + " " + started.getDataString());

        // The autoCancel value in notificationConfig is what the FLAG_AUTO_CANCEL test below reads
        // back.
        service.onMessageReceived(new RemoteMessage(Map.of("key", "0", "title", "Hello", "message", "A new version is out",
                "notificationConfig", "{\"autoCancel\":true}")));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(manager).getAllNotifications())
            System.out.println("Notification message -> posted \"" + n.extras.getString(Notification.EXTRA_TITLE) + "\": \""
                    + n.extras.getString(Notification.EXTRA_TEXT) + "\" on channel " + n.getChannelId()
                    + ", auto-cancel " + ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0));
    }
}
