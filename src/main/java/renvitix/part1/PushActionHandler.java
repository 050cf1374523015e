/*
 * Turns one push payload into an action. The whole payload first goes to two other processors. Its
 * "key" field then chooses between showing a notification through PushNotifier and opening the
 * payload's "url" with an ACTION_VIEW intent. For some keys the intent is pinned to a given
 * package when that package is installed; otherwise Android resolves the link as usual.
 */
package renvitix.part1;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import renvitix.PushDataProcessor;

import unnamed.PushMessageHandler;

public class PushActionHandler {


    private Context context;
    private JSONObject data;
    private PackageManager packageManager;
    /**
     * Candidate packages for key "2", checked in order; the first installed one receives the link.
     */
    private String[] targetPackages = new String[] {"org.telegram.messenger"};

    public PushActionHandler(Context context, JSONObject data) {
        this.context = context;
        this.data = data;
        this.packageManager = context.getPackageManager();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and this turns that
     * into false. Other exceptions propagate.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both processor calls run for every payload, including one without a key or with an unknown
     * key, which then returns without starting anything. A missing "url", "title" or "message" for
     * a key that needs it makes getString throw a JSONException to the caller.
     */
    public void handlePushData() throws Exception {
        PushDataProcessor dataProcessor = new PushDataProcessor(context);
        dataProcessor.process(data);
        PushMessageHandler.handlePushPayload(data, context.getApplicationContext(), "pushe");
        if (!data.has("key"))
            return;

        Intent switchData;
        String key = data.getString("key");
        Log.i("my-msg", "handleJson: key - > " + key);
        switch (key) {
            case "1":      // Open Link in Browser
                switchData = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url")));
                // Callers pass a non-activity context, and starting an activity from such a
                // context requires FLAG_ACTIVITY_NEW_TASK.
                switchData.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "0":     // Show Simple Notification
                String pushData = null;
                if (data.has("data"))
                    pushData = data.getString("data");

                String notificationConfig = null;
                if (data.has("notificationConfig"))
                    notificationConfig = data.getString("notificationConfig");

                PushNotifier pushNotifier = new PushNotifier(context, pushData, notificationConfig);
                pushNotifier.showNotification(data.getString("title"), data.getString("message"));
                // This case builds no intent, so it must return before the shared startActivity
                // below.
                return;
            case "2":    // Open Link in For Specific Application
                switchData = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url")));
                switchData.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for (String targetPackage: targetPackages) {
                    boolean isInstalled = isPackageInstalled(targetPackage, packageManager);
                    if (isInstalled) {
                        switchData.setPackage(targetPackage);
                        break;
                    }
                }
                break;
            case "4": // Open Link in Instagram
                switchData = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url")));
                switchData.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the package is missing, the intent keeps no package and the system picks any
                // app that handles the URL, as for key "1".
                boolean isInstalled = isPackageInstalled("com.instagram.android", packageManager);
                if(isInstalled) {
                    switchData.setPackage("com.instagram.android");
                }
                break;

            case "7": // Open Link in Splus
                switchData = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url")));
                switchData.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boolean isInstalled1 = isPackageInstalled("mobi.mmdt.ott", packageManager);
                if(isInstalled1) {
                    switchData.setPackage("mobi.mmdt.ott");
                }
                break;


            default:
                return;
        }
        // Reached only by keys "1", "2", "4" and "7". If no installed app handles the URL,
        // startActivity throws ActivityNotFoundException to the caller.
        context.startActivity(switchData);
    }
}
