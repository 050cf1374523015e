/*
 * Robolectric tests for AdManager's remote configuration, provider choice and placement gating.
 * applyRemoteConfig writes JSON keys into the AdPrefs store and per-placement range or count
 * values into the AdFrequencyLimiter store. loadConfig copies stored values into static fields
 * such as admobEnabled and the provider names, so tests call it after apply whenever they assert
 * those statics. loadBanner and loadInterstitial consult those statics and the limiter counters,
 * and opening an ad restarts its placement's counter. The statics outlive a test, so setUp clears
 * the initialisation flags and the in-flight count before building a fresh activity.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdManager.AdEventListener;
import unnamed.AdManager.AdFrequencyLimiter;
import unnamed.AdManager.AdPrefs;
import unnamed.AdManager.AdSizeType;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Without these resets one test's SDK or ironSource readiness would carry into the next.
        AdManager.sdkInitialized = false;
        AdManager.ironSourceReady = false;
        // ironSourceInFlight is private, so reflection resets it; a leftover count would change
        // what the ironSource interstitial test sees.
        ReflectionHelpers.setStaticField(AdManager.class, "ironSourceInFlight", 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * org.json parses leniently, which is why the tests can use unquoted keys and single-quoted
     * strings.
     */
    private void apply(String json) throws JSONException {
        AdManager.applyRemoteConfig(new JSONObject(json), activity);
    }

    /**
     * Counters live in their own preferences file, separate from AdPrefs.
     */
    private SharedPreferences counters() {
        return AdFrequencyLimiter.getPrefs(activity);
    }

    @Test
    public void remoteConfigSavesPresentKeysAndNothingOnAWrongType() throws Exception {
        // loadConfig runs first so the statics hold the stored defaults before any remote change.
        AdManager.loadConfig(activity);
        AdPrefs.setBannerAdKey(activity, "oldBanner");
        // Keys absent from the JSON keep their stored value, as the banner key shows.
        apply("{AdmobFullAdKey:'full', AdmobEnableStatus:false, IronSrcAppKey:'iron', BannerAdsProviderCompany:'Cheshmak'}");
        assertEquals("full", AdPrefs.getInterstitialAdKey(activity));
        assertFalse(AdPrefs.isAdmobEnabled(activity));
        assertEquals("iron", AdPrefs.getIronSourceAppKey(activity));
        assertEquals("Cheshmak", AdPrefs.getBannerProvider(activity));
        assertEquals("oldBanner", AdPrefs.getBannerAdKey(activity));
        assertTrue(AdManager.admobEnabled); // the statics wait for loadConfig

        // The snapshot proves a rejected config writes nothing at all, not even the valid
        // AdmobFullAdKey listed before the bad value.
        Map<String, ?> saved = new HashMap<>(AdPrefs.getPrefs(activity).getAll());
        // One config has a non-boolean flag and the other a non-numeric range bound; each must end
        // in JSONException.
        for (String bad : new String[]{"{AdmobFullAdKey:'x', AdmobBannerAdEnableStatus:'maybe'}",
                "{AdmobFullAdKey:'x', anAdConfig:{adPositionName:'p', MinRandomValue:2, MaxRandomValue:'many'}}"}) {
            try {
                apply(bad);
                fail(bad);
            } catch (JSONException expected) {
            }
        }
        assertEquals(saved, AdPrefs.getPrefs(activity).getAll());
        // The bad range also leaves the counter store untouched.
        assertTrue(counters().getAll().isEmpty());
    }

    @Test
    public void adConfigSavesTheRangeOrElseTheCount() throws Exception {
        // With both bounds present the range is saved and CountLogin is ignored; with no range the
        // count is saved. Each key takes the placement name as its suffix.
        apply("{anAdConfig:{adPositionName:'p', MinRandomValue:2, MaxRandomValue:5, CountLogin:7}}");
        apply("{anAdConfig:{adPositionName:'q', CountLogin:7}}");
        assertEquals(Map.of("minRandomValue_p", 2, "maxRandomValue_p", 5, "countLogin_q", 7), counters().getAll());
    }

    @Test
    public void cheshmakTakesOverAdMobSlotsOnceTheSdkIsInitialised() throws Exception {
        // With every AdMob flag off, the stored Cheshmak banner choice is not spread to the other
        // slots.
        apply("{BannerAdsProviderCompany:'Cheshmak', AdmobEnableStatus:false, AdmobBannerAdEnableStatus:false}");
        AdManager.loadConfig(activity); // all three flags off: no initSdk, providers as stored
        assertEquals("AdMob", AdManager.interstitialProvider);

        // Turning one AdMob flag on makes loadConfig carry the Cheshmak banner choice over to the
        // interstitial and native slots and switch native off.
        apply("{AdmobNativeAdEnableStatus:true}");
        AdManager.loadConfig(activity);
        assertEquals("Cheshmak", AdManager.interstitialProvider);
        assertEquals("Cheshmak", AdManager.nativeProvider);
        assertFalse(AdManager.nativeAdEnabled);
        assertFalse(AdManager.sdkInitialized); // no slot left on AdMob
    }

    @Test
    public void ironSourceTurnsNativeOffAndIsReadyAfterItsTask() throws Exception {
        // AsyncTask work runs inline, but readiness is only reported once the main looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        apply("{AdmobNativeAdEnableStatus:true}");
        AdManager.loadConfig(activity);
        assertTrue(AdManager.nativeAdEnabled); // native stays on for AdMob

        // With interstitial and native moved to IronSource, native is switched off while the
        // banner keeps AdMob, which still needs the SDK.
        apply("{InterstitialAdsProviderCompany:'IronSource', NativeAdsProviderCompany:'IronSource'}");
        AdManager.loadConfig(activity);
        assertEquals("AdMob", AdManager.bannerProvider);
        assertFalse(AdManager.nativeAdEnabled);
        assertTrue(AdManager.sdkInitialized); // the banner is still on AdMob
        assertFalse(AdManager.ironSourceReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.ironSourceReady);
    }

    @Test
    public void bannerIsHeldBackWhenDisabledLimitedOrTheContainerIsKept() {
        AdManager.loadConfig(activity);
        FrameLayout box = new FrameLayout(activity);
        AdManager.bannerAdEnabled = false;
        // A disabled banner returns before the limiter runs, so no counter is created.
        AdManager.loadBanner(box, AdSizeType.bannerSize, true, "b", null);
        assertTrue(counters().getAll().isEmpty()); // not even counted

        AdManager.bannerAdEnabled = true;
        // Counting happens before the threshold check, so even the skipped request advances
        // countLogin_b.
        AdManager.loadBanner(box, AdSizeType.bannerSize, true, "b", null, 1, 0, 0);
        assertEquals(0, box.getChildCount()); // threshold 1: the first request is skipped
        assertEquals(1, counters().getInt("countLogin_b", -1));

        View old = new View(activity);
        box.addView(old);
        // With the flag false, a container that already has a child is left alone and the old view
        // kept.
        AdManager.loadBanner(box, AdSizeType.bannerSize, false, "b", null, 1, 0, 0);
        assertEquals(1, box.getChildCount());
        assertSame(old, box.getChildAt(0));
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void bannerReplacesTheContentAtItsPixelSizeAndRestartsTheCounterOnOpen() {
        AdManager.loadConfig(activity);
        FrameLayout box = new FrameLayout(activity);
        box.addView(new View(activity));
        box.addView(new View(activity));
        AdFrequencyLimiter.setCountLogin(activity, "b", 5);
        // Counter 5 passes the limiter, so both existing children are removed and one BannerAdView
        // is added in their place.
        AdManager.loadBanner(box, AdSizeType.bannerSize, true, "b", null, 0, 4, 4);

        assertEquals(1, box.getChildCount());
        AdManager.BannerAdView banner = (AdManager.BannerAdView) box.getChildAt(0);
        assertEquals(AdPrefs.getBannerAdKey(activity), banner.getAdUnitId());
        AdView ad = (AdView) banner.getChildAt(0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ad.getLayoutParams();
        // 320 x 50 dp at density 2.75, rounded up; the -2 dp top margin rounds toward zero
        assertEquals(880, lp.width);
        // 320 dp x 2.75 = 880 exactly; 50 dp x 2.75 = 137.5, rounded up to 138; -2 dp x 2.75 =
        // -5.5, truncated to -5.
        assertEquals(138, lp.height);
        assertEquals(-5, lp.topMargin);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, lp.gravity);

        // Opening the ad restarts countLogin_b at 0 and records randomCheckInt_b; with both
        // trailing arguments 4, the stored value is 4.
        ad.getAdListener().onAdOpened();
        assertEquals(0, counters().getInt("countLogin_b", -1));
        assertEquals(4, counters().getInt("randomCheckInt_b", -1));
    }

    @Test
    public void interstitialIsGatedAndShownOnLoadWithoutAListener() {
        AdManager.loadConfig(activity);
        AdManager.admobEnabled = false;
        // Disabled AdMob returns null before any counter is written.
        assertNull(AdManager.loadInterstitial(activity, "i", null, false, 0, 2, 2));
        assertTrue(counters().getAll().isEmpty());

        AdManager.admobEnabled = true;
        AdFrequencyLimiter.setCountLogin(activity, "i", 5);
        assertNotNull(AdManager.loadInterstitial(activity, "i", new AdEventListener(), false, 0, 2, 2));
        assertEquals(5, counters().getInt("countLogin_i", -1)); // the listener decides: not shown

        // Without a listener the ad is shown as soon as it loads; opening it restarts the counter
        // and stores 2, matching the two trailing arguments.
        AdManager.InterstitialAdWrapper ad = AdManager.loadInterstitial(activity, "i", null, false, 0, 2, 2);
        assertTrue(ad.isLoaded());
        assertEquals(0, counters().getInt("countLogin_i", -1)); // shown and opened: counter restarted
        assertEquals(2, counters().getInt("randomCheckInt_i", -1));
    }

    @Test
    public void ironSourceInterstitialIsWithheld() {
        AdManager.loadConfig(activity);
        // The provider static is set directly, and loadConfig is not called again, so the override
        // holds for the rest of the test.
        AdManager.interstitialProvider = AdManager.ironSourceProvider;
        AdEventListener listener = new AdEventListener();
        // With a listener and no immediate show nothing is returned; without one a wrapper comes
        // back, and further loads are refused while it is in flight.
        assertNull(AdManager.loadInterstitial(activity, "i", listener, false, 0, 0, 0));
        assertNotNull(AdManager.loadInterstitial(activity, "i", null, false, 0, 0, 0));
        assertNull(AdManager.loadInterstitial(activity, "i", null, false, 0, 0, 0)); // one at a time

        // setUp clears the in-flight count and flags but leaves stored preferences as they are.
        setUp();
        // Asking for an immediate show also returns null, yet it leaves a request in flight, so
        // the next load is refused.
        assertNull(AdManager.loadInterstitial(activity, "i", listener, true, 0, 0, 0));
        assertNull(AdManager.loadInterstitial(activity, "i", null, false, 0, 0, 0)); // that one went out
    }

    @Test
    public void limiterPassesOnceTheCounterReachesTheThreshold() {
        // With these arguments the first three calls fail; from the fourth on, the limiter passes
        // on every call.
        for (int i = 0; i < 3; i++)
            assertFalse(AdFrequencyLimiter.tryCountLogin(activity, "l", 0, 3));
        assertTrue(AdFrequencyLimiter.tryCountLogin(activity, "l", 0, 3));
        assertTrue(AdFrequencyLimiter.tryCountLogin(activity, "l", 0, 3));
    }
}
