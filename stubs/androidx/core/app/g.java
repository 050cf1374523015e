// Stand-in for androidx.core's NotificationCompat under the shortened name the code uses (g, its Builder d):
// hands each call on to the real NotificationCompat.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class g {

    public static class d {
        private final NotificationCompat.Builder builder;

        public d(Context context) {
            builder = new NotificationCompat.Builder(context);
        }

        public d f(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public d b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public d a(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public d a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public d a(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        public d a(int argb, int onMs, int offMs) {
            builder.setLights(argb, onMs, offMs);
            return this;
        }

        public d e(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public d c(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public d a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public d b(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
