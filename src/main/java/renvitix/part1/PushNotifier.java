/*
 * Builds and posts one notification from a title, a body and an optional JSON string of display
 * options. The notification gets click and dismiss intents that carry the caller's data string to
 * MyTaskController as a service. Each option is read through getOptionalValue, which falls back to
 * a default when the config is missing, unparsable or lacks the key. On Android O and later the
 * same options also configure the h_10001 channel, whose settings govern sound, vibration and
 * lights there. Any exception while building or posting is logged, and the notification is
 * skipped.
 */
package renvitix.part1;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import pro.mtp.messenger.R;

import renvitix.MyTaskController;
import renvitix.PermissionChecker;

class PushNotifier {

    private Context context;
    private String data;
    private String notificationConfig;
    private NotificationManager notificationManager;

    private NotificationCompat.Builder builder;

    /**
     * Null data or config become empty strings, so later code can call length() and putExtra
     * without null checks. An empty config means every option takes its default.
     */
    PushNotifier(Context notificationContext, String notificationData, String config) {
        context = notificationContext;
        data = notificationData == null ? "" : notificationData;
        notificationConfig = config != null ? config : "";
    }

    /**
     * The action name is prefixed with the app's package. The dismiss intent gets no autoCancel
     * extra. The click intent carries the config's autoCancel (default true), the same value the
     * notification was built with. rAction tells the receiver which of the two paths fired.
     */
    private Intent createActionIntent(int notificationId, String notificationData, JSONObject config, boolean isOnDismiss) {
        Intent rActionData = new Intent(context, MyTaskController.class);
        rActionData.setAction("H_" + context.getApplicationContext().getPackageName() + ".RUN_DATA");
        rActionData.putExtra("notId", notificationId);
        rActionData.putExtra("data", notificationData);
        if (!isOnDismiss) {
            rActionData.putExtra("autoCancel", (boolean) getOptionalValue(config, "autoCancel", true));
        }
        rActionData.putExtra("rAction", isOnDismiss ? "dismissAction" : "clickAction");
        return rActionData;
    }

    /**
     * Returns the raw JSON value without type conversion, so callers cast it. A config value of
     * the wrong JSON type, such as "true" as a string for a boolean option, makes the cast throw,
     * and the outer catch skips the whole notification.
     */
    private static Object getOptionalValue(JSONObject jsonObject, String key, Object defaultValue) {
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                return jsonObject.get(key);
            } catch (JSONException ignored) {
            }
        }
        return defaultValue;
    }

    void showNotification(String title, String content) {
        try {
            PackageManager packageManager = context.getPackageManager();
            builder = new NotificationCompat.Builder(context);
            // The app's own icon is preferred. A resource id of 0 means none is set, so the
            // bundled drawable is used instead.
            int resourceId = packageManager.getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).icon;
            if (resourceId != 0)
                builder.setSmallIcon(resourceId);
            else
                builder.setSmallIcon(R.drawable.h_ic_small_push);

            JSONObject config = null;
            // An unparsable config leaves config null, so every option takes its default rather
            // than failing.
            if (notificationConfig.length() > 0) {
                try {
                    config = new JSONObject(notificationConfig);
                } catch (Exception ignored) {
                }
            }

            builder.setContentTitle(title);
            builder.setContentText(content);

            boolean autoCancel = (boolean) getOptionalValue(config, "autoCancel", true);
            builder.setAutoCancel(autoCancel);

            if ((boolean) getOptionalValue(config, "isSoundEnable", false)) {
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            }

            if ((boolean) getOptionalValue(config, "isVibrateEnable", false)) {
                builder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            } else {
                // A single 0 ms entry gives no vibration for the builder; this setting is what
                // applies below O, where there are no channels.
                builder.setVibrate(new long[]{0});
            }
            // The value is cast through Number so any JSON numeric type works. Both 0 and the
            // default mean no LED; otherwise the light blinks 1000 ms on and 500 ms off.
            int ledColor = ((Number) getOptionalValue(config, "ledColor", 0)).intValue();
            if (ledColor != 0) {
                builder.setLights(ledColor, 1000, 500);
            }

            // Defaults to PRIORITY_MAX (2). A supplied value must be a JSON integer for the cast
            // to succeed.
            int priority = (int) getOptionalValue(config, "priority", NotificationCompat.PRIORITY_MAX);
            builder.setPriority(priority);

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From O on, the channel's settings take precedence over the builder's sound,
            // vibration and lights. Here sound and vibration default to on, unlike the builder
            // defaults above. Once a channel exists, recreating it with the same id does not
            // change its sound, vibration or light settings, so options sent with later pushes do
            // not alter them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("h_10001", "NOTIFICATION_CHANNEL_NAME", importance);
                if (ledColor != 0) {
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(ledColor);
                } else {
                    notificationChannel.enableLights(false);
                }

                if ((boolean) getOptionalValue(config, "isVibrateEnable", true)) {
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                } else {
                    notificationChannel.enableVibration(false);
                    notificationChannel.setVibrationPattern(new long[]{0});
                }

                if ((boolean) getOptionalValue(config, "isSoundEnable", true)) {
                    notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {
                    notificationChannel.setSound(null, null);
                }

                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId("h_10001");
            }
            Random random = new Random();
            // The id may be any int, negative included. A random id gives each push its own
            // notification instead of replacing the previous one, unless two draws collide.
            int notId = random.nextInt();
            // Separate random request codes keep these PendingIntents apart from those of other
            // notifications. Intents that differ only in extras would match the same
            // PendingIntent, and FLAG_UPDATE_CURRENT would then overwrite another notification's
            // extras.
            PendingIntent dismissIntent = PendingIntent.getService(context, random.nextInt(), createActionIntent(notId, data, null, true), PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent clickIntent = PendingIntent.getService(context, random.nextInt(), createActionIntent(notId, data, config, false), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(clickIntent);
            builder.setDeleteIntent(dismissIntent);

            Notification builtNotification = builder.build();
            notificationManager.notify(notId, builtNotification);

            // Wake Screen
            if ((boolean) getOptionalValue(config, "isSoundEnable", false) && PermissionChecker.checkPermissions(context, new String[]{Manifest.permission.WAKE_LOCK})) {
                // Runs only when isSoundEnable is true in the config and WAKE_LOCK is granted.
                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
                // ON_AFTER_RELEASE lets it stay on for the usual timeout after release, so the
                // screen stays lit after the immediate release.
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wl = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK) |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                        "H_" + context.getApplicationContext().getPackageName() + ".WAKE_LOCK");
                wl.acquire(10 * 60 * 1000L /*10 minutes*/);
                wl.release();
            }
        } catch (Exception e) {
            Log.e("robin-msg", "Error on showing notification" + e.toString());
        }
    }
}
