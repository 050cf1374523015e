package volly2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import channels.ChannelServer;
import com.sun.net.httpserver.HttpServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.mtp.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Starts a new server for each test, because one test stops it early to force a connection
        // failure.
        server = ChannelServer.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls the condition, running posted main-thread work and sleeping 10 ms between tries. It
     * fails the test after 30 seconds instead of hanging when a reply never arrives.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Network callbacks post to the main looper, so without idling here the list would
            // never fill under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Compares a row's three text views with the given name, play URL and description.
     */
    private static void assertRow(View row, String name, String playUrl, String description) {
        assertEquals(name, ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals(playUrl, ((TextView) row.findViewById(R.id.playurl)).getText().toString());
        assertEquals(description, ((TextView) row.findViewById(R.id.textViewImageUrl)).getText().toString());
    }

    @Test
    public void startShowsTab1RowsWithTheirImages() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        // The list starts empty and fills only when tab 1's reply is handled.
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "کانال یک", "https://channels.example/live/ir1.m3u8", "News and series");
        assertRow(list.getChildAt(1), "Iran Sport", "https://channels.example/live/ir2.m3u8", "Football live");
        // The progress bar must be hidden once the rows are shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

        ImageView image = list.getChildAt(1).findViewById(R.id.imageView);
        // Images load separately from the rows, so this waits again until row 1's bitmap is set.
        // The server serves it as a 16-by-16 image.
        idleUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(16, bitmap.getWidth());
        assertEquals(16, bitmap.getHeight());
    }

    @Test
    public void switchShowsTab2RowsAndTapPlaysThatRow() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView tab1 = activity.findViewById(R.id.listView);
        idleUntil(() -> tab1.getChildCount() > 0);

        ((TabHost) activity.findViewById(R.id.tabhost)).setCurrentTabByTag("tab2");
        ListView list = activity.findViewById(R.id.listKharj);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "World News", "https://channels.example/live/w1.m3u8", "News around the clock");
        assertRow(list.getChildAt(1), "World Docs", "https://channels.example/live/w2.m3u8", "Nature films");

        // Tapping row 1 must start the player with that row's play URL.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(volly_p.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://channels.example/live/w2.m3u8", intent.getStringExtra("playurl"));

        // Builds the player from the captured intent, so it opens with the same extra.
        volly_p player = Robolectric.buildActivity(volly_p.class, intent).setup().get();
        WebView webView = player.findViewById(R.id.webview);
        assertEquals("https://channels.example/live/w2.m3u8", shadowOf(webView).getLastLoadedUrl());
        // Simulates a failed page load; the player must then show the bundled error page.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED",
                "https://channels.example/live/w2.m3u8");
        assertEquals("file:///android_asset/error.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset throws if error.html is not packaged, so this proves the error page
        // exists.
        player.getAssets().open("error.html").close();
    }

    @Test
    public void eachTabKeepsItsOwnReplyAndRows() throws Exception {
        // Only `create()` is called, so tab 1's request is still pending when the tab switch below
        // runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        TabHost tabs = activity.findViewById(R.id.tabhost);
        ListView tab1 = activity.findViewById(R.id.listView);
        ListView tab2 = activity.findViewById(R.id.listKharj);
        tabs.setCurrentTabByTag("tab2"); // while tab 1's request is in flight
        // Waits until both lists have adapters, whichever reply arrives first.
        idleUntil(() -> tab1.getAdapter() != null && tab2.getAdapter() != null);
        assertEquals(2, tab2.getAdapter().getCount());
        assertEquals("World News", ((TutorialItem) tab2.getAdapter().getItem(0)).getName());
        // Each tab keeps its own reply, and neither overwrites the other's rows.
        assertEquals("کانال یک", ((TutorialItem) tab1.getAdapter().getItem(0)).getName());

        tabs.setCurrentTabByTag("tab1"); // a shown row is tapped before the new reply arrives
        // Passes no view, so the expected URL comes from tab 1's data at position 1, not from tab
        // 2's rows.
        tab1.performItemClick(null, 1, 1);
        assertEquals("https://channels.example/live/ir2.m3u8", shadowOf(activity).getNextStartedActivity().getStringExtra("playurl"));
    }

    @Test
    public void requestErrorShowsItsMessageInAToast() throws Exception {
        // Stopping the server before the activity starts makes its first request fail to connect.
        server.stop(0);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"));
        // After a failed request the list gets no adapter.
        assertNull(((ListView) activity.findViewById(R.id.listView)).getAdapter());
    }
}
