package renvitix;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONObject;

import renvitix.part1.PushActionHandler;

// Started by a push notification's click or dismissal (see PushNotifier): cancels the clicked notification
// when it auto-cancels, runs the action the notification's data holds under rAction ("clickAction" or
// "dismissAction"), then stops.
public class MyTaskController extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ("H_" + getPackageName() + ".RUN_DATA").equals(intent.getAction())) {
            if (intent.getBooleanExtra("autoCancel", false)) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(intent.getIntExtra("notId", 0));
            }
            try {
                JSONObject action = new JSONObject(intent.getStringExtra("data")).optJSONObject(intent.getStringExtra("rAction"));
                if (action != null)
                    new PushActionHandler(getApplicationContext(), action).handlePushData();
            } catch (Exception e) {
                Log.w("MyTaskController", "no action run: " + e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
