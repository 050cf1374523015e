/*
 * Opens the play URL passed in the intent's "playurl" extra in a WebView, and loads a bundled
 * error page from the app assets if loading the page fails.
 */
package volly2;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import pro.mtp.messenger.R;

public class volly_p extends AppCompatActivity {

    private String playUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volly_p);

        Intent intent = getIntent();
        // Null if the intent has no "playurl" extra; MainActivity's click listeners set this key
        // from the clicked item.
        playUrl = intent.getStringExtra("playurl");

        WebView webview = findViewById(R.id.webview);
        webview.loadUrl(playUrl);

        // Set WebViewClient
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load the error page when there is an error loading the URL
                webview.loadUrl("file:///android_asset/error.html");
            }
        });
    }
}
