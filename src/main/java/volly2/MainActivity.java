/*
 * Shows two tabs whose lists are filled from JSON feeds fetched with Volley, and opens a tapped
 * row's play URL in volly_p. onCreate builds the tabs and loads the first tab's feed at once; each
 * later tab change makes a fresh tutorials list and reloads that tab's feed. A load shows the
 * progress bar and sends a GET. On reply it parses the "tutorials" array into TutorialItem
 * objects, wraps them in an ImageListAdapter and sets it on that tab's list. Failures hide the bar
 * and show a toast.
 */
package volly2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.mtp.messenger.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class MainActivity extends AppCompatActivity {

    /**
     * Found by id in onCreate before the first load, since the loads and their listeners use them
     * without null checks.
     */
    ListView tab1ListView, tab2ListView;
    /**
     * Shared by both tabs. Each tab switch puts a fresh list here, and a load fills the list it
     * held when the request was sent.
     */
    List<TutorialItem> tutorials;

    /**
     * Nothing is cached, so each visit to the first tab downloads and parses its feed again and
     * builds a new adapter.
     */
    private void loadIranTutorials() {
        String url = "https://channels.example/ir.php";

        // Shown here and hidden at the start of both callbacks, so it disappears even when parsing
        // fails afterwards.
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Example: open tab1, switch to tab2 and back before the first reply arrives. Lists A, B
        // and C are captured, and both tab1 replies set an adapter, so whichever of A or C arrives
        // last is shown.
        List<TutorialItem> items = tutorials;

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // 2- data comes here
                        progressBar.setVisibility(View.INVISIBLE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The JSONObject constructor and getJSONArray also throw, for a reply
                            // that is not an object or that lacks a "tutorials" array.
                            JSONArray array = jsonObject.getJSONArray("tutorials");
                            // getString throws if any of the four keys is missing. The catch then
                            // skips the rest of the items, does not set the adapter and shows the error.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject tutorialObj = array.getJSONObject(i);
                                TutorialItem tutorial = new TutorialItem(
                                        tutorialObj.getString("name"),
                                        tutorialObj.getString("imageurl"),
                                        tutorialObj.getString("description"),
                                        tutorialObj.getString("playurl"));

                                // Adds to the list the field held when the request was sent.
                                items.add(tutorial);
                            }
                            // The click listener reads the item from the adapter, so positions match.
                            ImageListAdapter imgAdapter = new ImageListAdapter(items, getApplicationContext());
                            // Replaces any earlier adapter; an empty "tutorials" array still sets
                            // an empty adapter, clearing the list.
                            tab1ListView.setAdapter(imgAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Volley calls this for network failures and error status codes; the list
                        // keeps whatever adapter it already had.
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        // Set again on every load. It reads the clicked row's item from the adapter that shows it.
        tab1ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // getting the play URL of the clicked item
                String playURL = ((TutorialItem) adapterView.getItemAtPosition(i)).getPlayUrl();

                // The "playurl" key must match the one volly_p reads with getStringExtra.
                Intent intent = new Intent(MainActivity.this, volly_p.class);

                intent.putExtra("playurl", playURL);
                startActivity(intent);
            }
        });

        // 3- send request queue
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Same flow as the first tab's load, but with the second feed and tab2ListView. The parsing is
     * duplicated, so a change in one needs the same change here.
     */
    private void loadWorldTutorials() {
        String url = "https://channels.example/world.php";

        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        List<TutorialItem> items = tutorials;

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // 2- data comes here
                        progressBar.setVisibility(View.INVISIBLE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("tutorials");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject tutorialObj = array.getJSONObject(i);
                                TutorialItem tutorial = new TutorialItem(
                                        tutorialObj.getString("name"),
                                        tutorialObj.getString("imageurl"),
                                        tutorialObj.getString("description"),
                                        tutorialObj.getString("playurl"));

                                // If a later entry lacks a key, entries already added stay in this
                                // list but are not shown, since the adapter line is skipped.
                                items.add(tutorial);
                            }
                            ImageListAdapter imgAdapter = new ImageListAdapter(items, getApplicationContext());
                            tab2ListView.setAdapter(imgAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });

        // The cast to TutorialItem holds because the only adapter ever set on tab2ListView is an
        // ImageListAdapter of TutorialItem.
        tab2ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // getting the play URL of the clicked item
                String playURL = ((TutorialItem) adapterView.getItemAtPosition(i)).getPlayUrl();

                Intent intent = new Intent(MainActivity.this, volly_p.class);

                intent.putExtra("playurl", playURL);
                startActivity(intent);
            }
        });

        // 3- send request queue
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up here and progressBar, since each view is used
        // without a null check.
        setContentView(R.layout.volly);

        TabHost tabHost = findViewById(R.id.tabhost);
        tabHost.setup();

        // The tags "tab1" and "tab2" are what onTabChanged compares; renaming one means changing
        // that check.
        TabHost.TabSpec tabSpec1 = tabHost.newTabSpec("tab1");
        tabSpec1.setContent(R.id.tab1);
        tabSpec1.setIndicator("شبکه های ایرانی");
        tabHost.addTab(tabSpec1);

        TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("tab2");
        tabSpec2.setContent(R.id.tab2);
        tabSpec2.setIndicator("شبکه های خارجی");
        tabHost.addTab(tabSpec2);

        tab1ListView = findViewById(R.id.listView);
        tab2ListView = findViewById(R.id.listKharj);

        tutorials = new ArrayList<>();
        // 1 - send request
        loadIranTutorials();

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Any tag other than "tab1" loads the second feed. Both branches replace the list
                // first, so each load fills a list of its own.
                if(tabId.equals("tab1")) {
                    tutorials = new ArrayList<>();
                    loadIranTutorials();
                }
                else {
                    tutorials = new ArrayList<>();
                    loadWorldTutorials();
                }
            }
        });
    }
}
