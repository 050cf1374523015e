/*
 * Starts the HTTP server from ChannelServer, opens MainActivity and waits for each of its two list
 * tabs to fill from that server before printing the rows. Tab two is reached by its TabHost tag. A
 * click on its first row starts an activity whose intent is handed to volly_p, and the URL its
 * WebView last loaded is printed before the server is stopped.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import channels.ChannelServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.mtp.messenger.R;
import volly2.MainActivity;
import volly2.volly_p;

/** The TV-channel app (volly2) run against the channel-server stand-in: both tabs, then the player. */
@RunWith(RobolectricTestRunner.class)
public class TvAppExample {

    @Test
    public void run() throws Exception {
        HttpServer server = ChannelServer.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        show("Tab 1 (https://channels.example/ir.php)", activity.findViewById(R.id.listView));

        ((TabHost) activity.findViewById(R.id.tabhost)).setCurrentTabByTag("tab2");
        ListView tab2 = activity.findViewById(R.id.listKharj);
        show("Tab 2 (https://channels.example/world.php)", tab2);

        tab2.performItemClick(tab2.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Building with the started intent gives volly_p the extras the click put there.
        volly_p player = Robolectric.buildActivity(volly_p.class, intent).setup().get();
        WebView webView = player.findViewById(R.id.webview);
        System.out.println("Tap on tab 2, row 1 -> player loads " + shadowOf(webView).getLastLoadedUrl());
        server.stop(0);
    }

    /** Idles the main looper until the list shows the server's reply (30 s at most), then prints its rows. */
    static void show(String title, ListView list) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        // Idling alone cannot finish the load, since the server answers on its own thread; the
        // short sleep gives it time, and after 30 seconds the loop gives up and prints only the
        // title.
        while (list.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println(title + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.textViewName) + " | " + text(row, R.id.playurl)
                    + " | " + text(row, R.id.textViewImageUrl));
        }
    }

    static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
