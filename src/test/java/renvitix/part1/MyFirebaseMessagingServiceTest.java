/*
 * Robolectric tests drive the messaging service directly. They call onNewToken and
 * onMessageReceived with hand-built data maps, then read what the service left behind: shared
 * preferences, the FirebaseMessaging log entries it writes per topic, posted notifications and the
 * activities the application was asked to start. Notifications are followed further by replaying
 * the intents saved in their delete and content pending intents through the task controller
 * service. JUnit builds the fields anew for each test method, so every test gets a fresh service.
 */
package renvitix.part1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import renvitix.MyTaskController;
import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Builds a data-only message from alternating key/value arguments and delivers it
     * synchronously. It returns the next activity the application started, or null when none was.
     * An odd number of arguments throws ArrayIndexOutOfBoundsException at pairs[i + 1].
     */
    private Intent deliver(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        service.onMessageReceived(new RemoteMessage(data));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Recovers the topic names in subscription order by stripping the message prefix from each
     * logged entry; a repeated subscription would appear twice, which is what lets the next test
     * check that topics are subscribed once.
     */
    private List<String> subscribed() {
        List<String> topics = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging"))
            topics.add(item.msg.replace("subscribed to topic ", ""));
        return topics;
    }

    @Test
    public void newTokenIsSavedAndTopicsSubscribedOnce() {
        // The first token subscribes the five default topics, and the last of them is marked as
        // done in the service's own preferences.
        service.onNewToken("tok-1");
        SharedPreferences marks = app.getSharedPreferences("H_MyFirebaseMessagingService", 0);
        assertEquals(Arrays.asList("allmobile", "global", "5118", "All", "Airgram"), subscribed());
        assertTrue(marks.getBoolean("successTopics_Airgram", false));
        // An extra topic is sanitised before use: as the asserted name shows, its space and
        // exclamation mark become underscores.
        MyFirebaseMessagingService.subscribeToTopics(app, "Iran news!", null);
        // On the second token only the new topic is added to the log, so topics already marked are
        // not subscribed again.
        service.onNewToken("tok-2");
        assertEquals(Arrays.asList("allmobile", "global", "5118", "All", "Airgram", "Iran_news_"), subscribed());
        assertTrue(marks.getBoolean("successTopics_Iran_news_", false));
        // The newest token is the one stored, and it goes into a separate preferences file, not
        // the service's own.
        assertEquals("tok-2", app.getSharedPreferences("H_JsonPushUtil", 0).getString("firebaseToken", null));
    }

    @Test
    public void linkOpensView() {
        // Key 1 with a url yields a VIEW intent whose flags are exactly NEW_TASK, which Android
        // needs for a start from a non-activity context.
        Intent intent = deliver("key", "1", "url", "https://example.org/a");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/a", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // An unhandled key such as 9 starts no activity.
        assertNull(deliver("key", "9", "url", "https://example.org/a"));
    }

    @Test
    public void appLinkNamesTheAppOnlyWhenInstalled() {
        // While the target app is not installed the intent names no package, so any handler may
        // take the link; once the shadow package manager installs it, the intent is pinned to that
        // package.
        assertNull(deliver("key", "2", "url", "tg://resolve?domain=x").getPackage());
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(app.getPackageManager()).installPackage(telegram);
        assertEquals("org.telegram.messenger", deliver("key", "2", "url", "tg://resolve?domain=x").getPackage());
    }

    @Test
    public void notificationFollowsItsConfig() {
        // Key 0 posts a notification; the notificationConfig JSON switches auto-cancel off, and
        // the notification lands on the asserted channel.
        deliver("key", "0", "title", "Hi", "message", "News", "notificationConfig", "{\"autoCancel\":false}");
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Hi", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("News", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("h_10001", n.getChannelId());
        assertEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void tapCancelsAndRunsClickActionDismissRunsNothing() {
        // Without notificationConfig, auto-cancel stays on; the nested clickAction is not run on
        // delivery but carried in the content intent.
        deliver("key", "0", "title", "Hi", "message", "News",
                "data", "{\"clickAction\":{\"key\":\"1\",\"url\":\"https://example.org/t\"}}");
        StatusBarNotification posted = notifications.getActiveNotifications()[0];
        assertNotEquals(0, posted.getNotification().flags & Notification.FLAG_AUTO_CANCEL);
        // Replaying the delete intent leaves the notification posted, starts no activity and makes
        // the controller stop itself.
        ServiceController<MyTaskController> dismiss = Robolectric.buildService(MyTaskController.class,
                shadowOf(posted.getNotification().deleteIntent).getSavedIntent()).create().startCommand(0, 1);
        assertEquals(1, notifications.getActiveNotifications().length);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(dismiss.get()).isStoppedBySelf());

        // The content intent carries the notification id under notId; running it cancels that
        // notification and then opens the click action's url.
        Intent click = shadowOf(posted.getNotification().contentIntent).getSavedIntent();
        assertEquals(posted.getId(), click.getIntExtra("notId", 0));
        Robolectric.buildService(MyTaskController.class, click).create().startCommand(0, 2);
        assertEquals(0, notifications.getActiveNotifications().length);
        assertEquals("https://example.org/t", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void adSettingsInPushAreSaved() {
        // Ad settings can ride in an ordinary link push and are still stored through
        // AdManager.AdPrefs.
        deliver("AdmobFullAdKey", "ca-app-pub-1/2", "AdmobEnableStatus", "false", "key", "1", "url", "https://example.org");
        assertEquals("ca-app-pub-1/2", AdManager.AdPrefs.getInterstitialAdKey(app));
        assertFalse(AdManager.AdPrefs.isAdmobEnabled(app));
    }
}
