/*
 * Manages ad display across several ad providers by reading stored configuration, initializing the
 * matching SDK and loading banner and interstitial ads through provider-neutral wrappers.
 * applyRemoteConfig writes a server JSON object into two private preference files, and loadConfig
 * copies the first file into the static fields that every other method reads. initSdk must run
 * after loadConfig, because it rewrites the provider strings and sets the readiness flags that
 * BannerAdView.loadAd and InterstitialAdWrapper.loadAd poll before requesting an ad. Each load
 * goes through AdFrequencyLimiter first, which counts skipped requests per ad position and
 * re-randomizes the threshold each time an ad opens.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Global switches copied from preferences by loadConfig; loadInterstitial returns early unless
     * admobEnabled is true, and loadBanner returns early unless bannerAdEnabled is true.
     */
    public static boolean admobEnabled;
    public static boolean nativeAdEnabled;
    public static boolean bannerAdEnabled;
    public static boolean sdkInitialized; // set once MobileAds has been initialized
    public static String admobInitKey;
    public static String interstitialAdKey;
    public static String bannerAdKey;
    /**
     * Each slot holds one of the three provider constants below and is always compared with
     * equals, so an unrecognized value from remote config matches no branch anywhere in the
     * wrappers.
     */
    public static String nativeProvider, bannerProvider, interstitialProvider;
    public static String admobProvider = "AdMob";
    public static String cheshmakProvider = "Cheshmak";
    public static String ironSourceProvider = "IronSource";

    /**
     * Provider-neutral callback set whose hooks do nothing by default, so callers override only
     * the events they need.
     */
    public static class AdEventListener {
        public void onAdClicked2() {
        }

        /**
         * Any listener that can receive a close event must override this, because the base body
         * throws a NullPointerException and both loadBanner and loadInterstitial forward close
         * events to the caller's listener.
         */
        public void onAdClosed2() {
            throw null;
        }

        public void onAdFailedToLoad2(int errorCode) {
        }

        public void onAdImpression2() {
        }

        /**
         * Must be overridden for the same reason as onAdClosed2: the base body throws a
         * NullPointerException when a forwarded leave-application event arrives.
         */
        public void onAdLeftApplication2() {
            throw null;
        }

        public void onAdLoaded2() {
        }

        public void onAdOpened2() {
        }
    }

    /**
     * Identifies a banner size by an integer index; BannerAdView.setAdSize maps indexes 0 to 5
     * onto the SDK's AdSize constants.
     */
    public static class AdSizeType {

        private int index;

        public AdSizeType(int index) {
            this.index = index;
        }

        public static final AdSizeType bannerSize = new AdSizeType(0);
        public static final AdSizeType largeBannerSize = new AdSizeType(1);
        public static final AdSizeType mediumRectangleSize = new AdSizeType(2);
        public static final AdSizeType fullBannerSize = new AdSizeType(3);
        public static final AdSizeType leaderboardSize = new AdSizeType(4);
        public static final AdSizeType smartBannerSize = new AdSizeType(5);

        static {
            new AdSizeType(6);
        }

        /**
         * Equality is by index alone, so a separately constructed new AdSizeType(2) matches
         * mediumRectangleSize just as the constant itself does.
         */
        public boolean matchesSize(AdSizeType other) {
            return index == other.index;
        }
    }

    /**
     * Every top-level key is optional, and an absent key leaves the stored value unchanged rather
     * than resetting it. All top-level values are read before anything is written, so a value that
     * getBoolean cannot read as a boolean throws JSONException before any preference changes.
     */
    public static void applyRemoteConfig(JSONObject jsonObject, Context context) throws JSONException {
        String ironSourceKey = jsonObject.has("IronSrcAppKey") ? jsonObject.getString("IronSrcAppKey") : null;

        String AdmobInitializeKey = jsonObject.has("AdmobInitializeKey") ? jsonObject.getString("AdmobInitializeKey") : null;
        String AdmobFullAdKey = jsonObject.has("AdmobFullAdKey") ? jsonObject.getString("AdmobFullAdKey") : null;
        String AdmobBannerAdKey = jsonObject.has("AdmobBannerAdKey") ? jsonObject.getString("AdmobBannerAdKey") : null;
        String AdmobNativeAdKey = jsonObject.has("AdmobNativeAdKey") ? jsonObject.getString("AdmobNativeAdKey") : null;

        String BannerAdsProviderCompany = jsonObject.has("BannerAdsProviderCompany") ? jsonObject.getString("BannerAdsProviderCompany") : null;
        String NativeAdsProviderCompany = jsonObject.has("NativeAdsProviderCompany") ? jsonObject.getString("NativeAdsProviderCompany") : null;
        String InterstitialAdsProviderCompany = jsonObject.has("InterstitialAdsProviderCompany") ? jsonObject.getString("InterstitialAdsProviderCompany") : null;

        Boolean AdmobEnableStatus = jsonObject.has("AdmobEnableStatus") ? jsonObject.getBoolean("AdmobEnableStatus") : null;
        Boolean AdmobBannerAdEnableStatus = jsonObject.has("AdmobBannerAdEnableStatus") ? jsonObject.getBoolean("AdmobBannerAdEnableStatus") : null;
        Boolean AdmobNativeAdEnableStatus = jsonObject.has("AdmobNativeAdEnableStatus") ? jsonObject.getBoolean("AdmobNativeAdEnableStatus") : null;

        //save frequency limiting
        if (jsonObject.has("anAdConfig")) {
            // Inside anAdConfig, adPositionName is required and its absence throws. The random
            // range takes priority over CountLogin, so an object that contains both stores only
            // the range.
            JSONObject adConf = jsonObject.getJSONObject("anAdConfig");
            String adPosName = adConf.getString("adPositionName");
            if (adConf.has("MinRandomValue")) {
                // When MinRandomValue is present, MaxRandomValue must be present too, or getInt
                // throws after nothing has been saved yet.
                int minRand = adConf.getInt("MinRandomValue"), maxRand = adConf.getInt("MaxRandomValue");
                AdFrequencyLimiter.setMinRandomValue(context, adPosName, minRand);
                AdFrequencyLimiter.setMaxRandomValue(context, adPosName, maxRand);
            } else if (adConf.has("CountLogin"))
                AdFrequencyLimiter.setCountLogin(context, adPosName, adConf.getInt("CountLogin"));
        }

        // These writes run only after the frequency settings above have been stored, so an
        // exception inside anAdConfig leaves every key and provider setting untouched.
        if (ironSourceKey != null) AdPrefs.setIronSourceAppKey(context, ironSourceKey);
        if (AdmobInitializeKey != null) AdPrefs.setAdmobInitKey(context, AdmobInitializeKey);
        if (AdmobFullAdKey != null) AdPrefs.setInterstitialAdKey(context, AdmobFullAdKey);
        if (AdmobBannerAdKey != null) AdPrefs.setBannerAdKey(context, AdmobBannerAdKey);
        if (AdmobNativeAdKey != null) AdPrefs.setNativeAdKey(context, AdmobNativeAdKey);

        if (BannerAdsProviderCompany != null)
            AdPrefs.setBannerProvider(context, BannerAdsProviderCompany);
        if (NativeAdsProviderCompany != null)
            AdPrefs.setNativeProvider(context, NativeAdsProviderCompany);
        if (InterstitialAdsProviderCompany != null)
            AdPrefs.setInterstitialProvider(context, InterstitialAdsProviderCompany);

        if (AdmobEnableStatus != null) AdPrefs.setAdmobEnabled(context, AdmobEnableStatus);
        if (AdmobBannerAdEnableStatus != null)
            AdPrefs.setBannerAdEnabled(context, AdmobBannerAdEnableStatus);
        if (AdmobNativeAdEnableStatus != null)
            AdPrefs.setNativeAdEnabled(context, AdmobNativeAdEnableStatus);
    }


    /**
     * Typed getters and setters over the H_Config preference file. Each setter commits
     * synchronously, so the value can be read back immediately, for example by a loadConfig call
     * that follows applyRemoteConfig.
     */
    public static class AdPrefs {

        /**
         * With nothing stored, every ad type resolves to admobProvider, and initSdk then
         * initializes MobileAds.
         */
        private static final String defaultBannerProvider = AdManager.admobProvider;
        private static final String defaultInterstitialProvider = AdManager.admobProvider;
        private static final String defaultNativeProvider = AdManager.admobProvider;

        public static void setAdmobEnabled(Context context, boolean enabled) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putBoolean("AdmobEnableStatus", enabled).commit();
        }

        public static boolean isAdmobEnabled(Context context) {
            SharedPreferences prefs = getPrefs(context);
            // Defaults to true, as the banner flag does, while the native flag defaults to false,
            // so a fresh install has interstitials and banners switched on and native ads switched
            // off.
            return prefs.getBoolean("AdmobEnableStatus", true);
        }

        public static void setBannerAdEnabled(Context context, boolean enabled) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putBoolean("AdmobBannerAdEnableStatus", enabled).commit();
        }

        public static boolean isBannerAdEnabled(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("AdmobBannerAdEnableStatus", true);
        }

        public static void setNativeAdEnabled(Context context, boolean enabled) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putBoolean("AdmobNativeAdEnableStatus", enabled).commit();
        }

        public static boolean isNativeAdEnabled(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("AdmobNativeAdEnableStatus", false);
        }

        public static void setIronSourceAppKey(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putString("IronSrcAppKey", key).commit();
        }

        public static String getIronSourceAppKey(Context context) {
            SharedPreferences prefs = getPrefs(context);
            // Returns this fixed default string until applyRemoteConfig stores an IronSrcAppKey
            // value.
            return prefs.getString("IronSrcAppKey", "YOUR_IRONSOURCE_APP_KEY");
        }

        public static void setAdmobInitKey(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putString("AdmobInitializeKey", key).commit();
        }

        public static String getAdmobInitKey(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getString("AdmobInitializeKey", "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        }

        public static void setInterstitialAdKey(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putString("AdmobFullAdKey", key).commit();
        }

        public static String getInterstitialAdKey(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getString("AdmobFullAdKey", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }

        public static void setBannerAdKey(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putString("AdmobBannerAdKey", key).commit();
        }

        public static String getBannerAdKey(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getString("AdmobBannerAdKey", "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        }

        public static void setNativeAdKey(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putString("AdmobNativeAdKey", key).commit();
        }

        public static String getNativeAdKey(Context context) {
            SharedPreferences prefs = getPrefs(context);
            // Unlike the other keys, this one defaults to an empty string.
            return prefs.getString("AdmobNativeAdKey", "");
        }

        public static void setBannerProvider(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putString("BannerAdsProviderCompany", key).commit();
        }

        public static String getBannerProvider(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getString("BannerAdsProviderCompany", defaultBannerProvider);
        }

        public static void setNativeProvider(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putString("NativeAdsProviderCompany", key).commit();
        }

        public static String getNativeProvider(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getString("NativeAdsProviderCompany", defaultNativeProvider);
        }

        public static void setInterstitialProvider(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putString("InterstitialAdsProviderCompany", key).commit();
        }

        public static String getInterstitialProvider(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getString("InterstitialAdsProviderCompany", defaultInterstitialProvider);
        }

        /**
         * Shared by every AdPrefs accessor; the frequency counters are kept separately in the
         * H_Config2 file.
         */
        public static SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences("H_Config", Context.MODE_PRIVATE);
        }
    }

    /**
     * Loads the stored settings into the static fields and then initializes the SDK only when at
     * least one enable flag is true. This must run before any load call, because the wrappers
     * dereference the provider strings without null checks.
     */
    public static void loadConfig(Activity activity) {
        admobInitKey = AdPrefs.getAdmobInitKey(activity);
        interstitialAdKey = AdPrefs.getInterstitialAdKey(activity);
        bannerAdKey = AdPrefs.getBannerAdKey(activity);
        String nativeAdKey = AdPrefs.getNativeAdKey(activity);
        admobEnabled = AdPrefs.isAdmobEnabled(activity);
        bannerAdEnabled = AdPrefs.isBannerAdEnabled(activity);
        nativeAdEnabled = AdPrefs.isNativeAdEnabled(activity);

        bannerProvider = AdPrefs.getBannerProvider(activity);
        interstitialProvider = AdPrefs.getInterstitialProvider(activity);
        nativeProvider = AdPrefs.getNativeProvider(activity);
        // When all three flags are false, initSdk is skipped, so sdkInitialized and
        // ironSourceReady both stay false.
        if (admobEnabled || bannerAdEnabled || nativeAdEnabled)
            initSdk(activity, admobInitKey);
    }

    /**
     * Normalizes the provider strings and then starts whichever SDKs those strings still name.
     */
    public static void initSdk(Activity activity, String admobInitializeKey) {
        // If any ad type uses cheshmakProvider, every admobProvider slot is switched to it. For
        // example, banner=cheshmakProvider with interstitial and native both on admobProvider
        // leaves all three on cheshmakProvider, so MobileAds is not initialized below.
        if (bannerProvider.equals(cheshmakProvider) || interstitialProvider.equals(cheshmakProvider) || nativeProvider.equals(cheshmakProvider)) {
            if (bannerProvider.equals(admobProvider)) bannerProvider = cheshmakProvider;
            if (interstitialProvider.equals(admobProvider)) interstitialProvider = cheshmakProvider;
            if (nativeProvider.equals(admobProvider)) nativeProvider = cheshmakProvider;
        }
        // Native ads stay on only for admobProvider; the other two providers turn the flag off for
        // this session without changing the stored value.
        if (nativeProvider.equals(cheshmakProvider) || nativeProvider.equals(ironSourceProvider))
            nativeAdEnabled = false;
        // sdkInitialized is what releases the retry loops in both wrappers' loadAd for
        // admobProvider.
        if (interstitialProvider.equals(admobProvider) || bannerProvider.equals(admobProvider) || nativeProvider.equals(admobProvider)) {
            MobileAds.initialize(activity, admobInitializeKey);
            sdkInitialized = true;
        } else if (interstitialProvider.equals(cheshmakProvider) || bannerProvider.equals(cheshmakProvider)) {
        }
        // For ironSourceProvider, readiness comes later, when FetchUserId finishes on the main
        // thread and sets ironSourceReady.
        if (interstitialProvider.equals(ironSourceProvider) || bannerProvider.equals(ironSourceProvider)) {
            fetchUserId(activity);
        }
    }

    /**
     * Convenience overload that passes zero for all three frequency defaults, so with nothing
     * stored under adPosName the limiter lets every call through.
     */
    public static void loadBanner(ViewGroup container, AdSizeType adSizeType, boolean replace, String adPosName, AdEventListener listener) {
        loadBanner(container, adSizeType, replace, adPosName, listener, 0, 0, 0);
    }

    /**
     * Builds a BannerAdView inside container, unless the banner flag is off, the frequency limiter
     * holds the request back, or container already has children and replace is false.
     */
    public static void loadBanner(ViewGroup container, AdSizeType adSizeType, boolean replace, String adPosName, AdEventListener listener, int countLoginDefault, int minRandomDefault, int maxRandomDefault) {
        if (!bannerAdEnabled) return;
        Context appContext = container.getContext().getApplicationContext();
        // The stored skip count defaults to 0, and the threshold defaults to countLoginDefault.
        // With nothing stored and countLoginDefault=3, the first three calls return false and
        // raise the count to 1, 2 and 3; the fourth call passes and keeps passing until an opened
        // ad resets the count.
        if (!AdFrequencyLimiter.tryCountLogin(appContext, adPosName, 0, countLoginDefault))
            return;
        // The frequency check runs first, so a call that is refused here because a banner is
        // already present and replace is false has still passed the limiter.
        int childCount = container.getChildCount();
        if (childCount > 0) {
            if (replace) {
                // Removing at index 0 childCount times empties the container, because every
                // removal shifts the remaining children down by one.
                for (int i = 0; i < childCount; i++) container.removeViewAt(0);
            } else {
                return;
            }
        }

        // The construction order matters: setAdSize creates the AdView that setAdUnitId,
        // setAdListener and loadAd all use for admobProvider.
        BannerAdView banner = new BannerAdView(container.getContext());
        banner.setAdSize(adSizeType);
        banner.setAdUnitId(bannerAdKey);
        container.addView(banner);
        // Adapter that forwards events to the caller's optional listener and re-arms the frequency
        // limiter when the ad opens.
        banner.setAdListener(new AdEventListener() {
            public void onAdClosed2() {
                if (listener != null) listener.onAdClosed2();
            }

            public void onAdFailedToLoad2(int errorCode) {
                if (listener != null) listener.onAdFailedToLoad2(errorCode);
            }

            public void onAdLeftApplication2() {
                if (listener != null) listener.onAdLeftApplication2();
            }

            public void onAdLoaded2() {
                if (listener != null) listener.onAdLoaded2();
            }

            public void onAdOpened2() {
                // Opening the ad draws a new threshold and resets the skip count to 0, so the next
                // banner at this position is held back again for that many calls.
                AdFrequencyLimiter.generateRandomCheck(appContext, adPosName, minRandomDefault, maxRandomDefault);
                if (listener != null) listener.onAdOpened2();
            }
        });
        // Only admobProvider receives a real request; BannerAdView.loadAd passes the null request
        // to AdView.loadAd unchanged.
        AdRequest.Builder builder = (bannerProvider.equals(admobProvider) ? new AdRequest.Builder() : null);
        banner.loadAd(builder != null ? builder.build() : null);
    }

    /**
     * Returns the wrapper so the caller can show it later. Returns null when disabled, throttled,
     * refused, or deferred to a listener.
     */
    public static InterstitialAdWrapper loadInterstitial(Activity activity, String adPosName, AdEventListener listener, boolean enableReactiveTry, int countLoginDefault, int minRandomDefault, int maxRandomDefault) {
        if (!admobEnabled) return null;
        boolean deferred = false;
        // The same limiter call as in loadBanner: the count defaults to 0 and the threshold to
        // countLoginDefault.
        if (!AdFrequencyLimiter.tryCountLogin(activity, adPosName, 0, countLoginDefault)) return null;
        AdEventListener outerListener;
        // For ironSourceProvider, the caller's listener is never attached; the ad is shown
        // directly from onAdLoaded2 instead.
        if (interstitialProvider.equals(ironSourceProvider)) {
            // A caller that passes a listener must also set enableReactiveTry, or no request is
            // made.
            if (listener != null && !enableReactiveTry) return null;
            // When deferred is true, the load still proceeds, but the method returns null instead
            // of the wrapper.
            deferred = (listener != null);
            // only one IronSource interstitial may be requested at a time
            if (ironSourceInFlight > 0) {
                return null;
            } else {
                ironSourceInFlight++;
            }
            // With no outer listener, onAdLoaded2 below calls show as soon as loading finishes;
            // the same happens for any other provider when the caller passes a null listener.
            outerListener = null;
        } else {
            outerListener = listener;
        }

        // The wrapper chooses its backing SDK object from interstitialProvider at construction
        // time.
        InterstitialAdWrapper loadedAd = new InterstitialAdWrapper(activity);
        loadedAd.setAdUnitId2(interstitialAdKey);
        loadedAd.setListener(new AdEventListener() {
            public void onAdClosed2() {
                if (outerListener != null) outerListener.onAdClosed2();
            }

            public void onAdFailedToLoad2(int errorCode) {
                if (outerListener != null) outerListener.onAdFailedToLoad2(errorCode);
            }

            public void onAdLeftApplication2() {
                if (outerListener != null) outerListener.onAdLeftApplication2();
            }

            // Either the caller receives the load event and decides when to show, or the ad is
            // shown immediately; never both.
            public void onAdLoaded2() {
                if (outerListener != null) outerListener.onAdLoaded2();
                else loadedAd.show();
            }

            public void onAdOpened2() {
                // This re-arms the limiter on open, the same way loadBanner does.
                AdFrequencyLimiter.generateRandomCheck(activity, adPosName, minRandomDefault, maxRandomDefault);
                if (outerListener != null) outerListener.onAdOpened2();
            }
        });
        AdRequest.Builder builder = (interstitialProvider.equals(admobProvider) ? new AdRequest.Builder() : null);
        loadedAd.loadAd(builder != null ? builder.build() : null);
        // Returns the wrapper even while it is still loading; the caller should check isLoaded
        // before calling show.
        return deferred ? null : loadedAd;
    }

    /**
     * Wraps one interstitial for the provider named by interstitialProvider. Each method reads
     * that static field on every call, so changing the field after construction changes which
     * branch runs.
     */
    public static class InterstitialAdWrapper {

        private InterstitialAd interstitialAd;
        private Object tag;

        /**
         * Only admobProvider creates an SDK object here; under the other providers interstitialAd
         * stays null, so setAdUnitId2, setListener, loadAd, isLoaded and show use it only inside
         * their admobProvider branches.
         */
        public InterstitialAdWrapper(Context context) {
            if (interstitialProvider.equals(admobProvider)) {
                interstitialAd = new InterstitialAd(context);
            } else if (interstitialProvider.equals(cheshmakProvider)) {

            }
        }

        public Object getTag() {
            return tag;
        }

        private AdEventListener listener;

        /**
         * A null listener is stored without being registered with the SDK. The SDK adapter reads
         * the listener field on every event, so it always reaches the most recently set non-null
         * listener.
         */
        public void setListener(AdEventListener listener) {
            this.listener = listener;
            if (listener == null) return;
            if (interstitialProvider.equals(admobProvider)) {
                // Translates each SDK callback into the matching AdEventListener hook, including
                // click and impression, which the loadInterstitial adapter does not override.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        InterstitialAdWrapper.this.listener.onAdClicked2();
                    }

                    @Override
                    public void onAdClosed() {
                        InterstitialAdWrapper.this.listener.onAdClosed2();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        InterstitialAdWrapper.this.listener.onAdFailedToLoad2(errorCode);
                    }

                    @Override
                    public void onAdImpression() {
                        InterstitialAdWrapper.this.listener.onAdImpression2();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        InterstitialAdWrapper.this.listener.onAdLeftApplication2();
                    }

                    @Override
                    public void onAdLoaded() {
                        InterstitialAdWrapper.this.listener.onAdLoaded2();
                    }

                    @Override
                    public void onAdOpened() {
                        InterstitialAdWrapper.this.listener.onAdOpened2();
                    }
                });
            } else if (interstitialProvider.equals(cheshmakProvider)) {

            } else if (interstitialProvider.equals(ironSourceProvider)) {

            }
        }

        /**
         * Polls every 800 ms until the active provider's readiness flag is set and then issues the
         * request. It must be called on a thread that has a Looper, because new Handler() binds to
         * the current thread's Looper.
         */
        public void loadAd(final AdRequest request) {
            // Each provider has its own flag: sdkInitialized comes from initSdk, ironSourceReady
            // from FetchUserId, and cheshmakReady is only read here and in BannerAdView.loadAd.
            if ((interstitialProvider.equals(admobProvider) && !sdkInitialized) || (interstitialProvider.equals(cheshmakProvider) && !cheshmakReady) || (interstitialProvider.equals(ironSourceProvider) && !ironSourceReady)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAd(request);
                    }
                }, 800);
                return;
            }
            // A null request under admobProvider passes the readiness check but issues no load.
            if (interstitialProvider.equals(admobProvider) && request != null) {
                interstitialAd.loadAd(request);
            } else if (interstitialProvider.equals(cheshmakProvider)) {

            } else if (interstitialProvider.equals(ironSourceProvider)) {

            }
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setAdUnitId2(String adUnitId) {
            if (interstitialProvider.equals(admobProvider)) {
                interstitialAd.setAdUnitId(adUnitId);
            }
        }

        /**
         * For any provider other than admobProvider, this always returns false.
         */
        public boolean isLoaded() {
            if (interstitialProvider.equals(admobProvider)) {
                return interstitialAd.isLoaded();
            } else if (interstitialProvider.equals(cheshmakProvider)) {

            } else if (interstitialProvider.equals(ironSourceProvider)) {

            }
            return false;
        }

        /**
         * Under admobProvider this delegates to the SDK, which shows the ad only if it has loaded.
         */
        public void show() {
            if (interstitialProvider.equals(admobProvider)) {
                interstitialAd.show();
            } else if (interstitialProvider.equals(cheshmakProvider)) {

            } else if (interstitialProvider.equals(ironSourceProvider)) {

            }
        }
    }

    /**
     * LinearLayout that hosts one provider's banner view. The SDK AdView is created by setAdSize
     * and added as a child only in loadAd, after the request has been issued.
     */
    public static class BannerAdView extends LinearLayout {

        private AdView adView;
        private Context context;
        /**
         * Static, so each new BannerAdView overwrites it with its own display density, and dpToPx
         * always uses the most recently constructed instance's value.
         */
        private static float density = 1;

        /**
         * Under admobProvider, adView stays null until setAdSize runs, so setAdSize must come
         * before setAdUnitId, setAdListener, loadAd or getAdUnitId.
         */
        public BannerAdView(Context context) {
            super(context);
            this.context = context;
            density = context.getResources().getDisplayMetrics().density;
            if (bannerProvider.equals(admobProvider)) {
                adView = null;
            } else if (bannerProvider.equals(cheshmakProvider)) {

            } else if (bannerProvider.equals(ironSourceProvider)) {
            }
        }

        /**
         * Converts dp to pixels, rounding up. With density 2.75, 50 dp gives ceil(137.5) = 138 px.
         * Zero is returned as 0 directly.
         */
        private static int dpToPx(float dp) {
            if (dp == 0) {
                return 0;
            }
            // Because of ceil, a positive input with a fractional product is rounded up to the
            // next pixel, while a negative product such as -5.5 rounds toward zero, to -5.
            return (int) Math.ceil(density * dp);
        }

        /**
         * Waits in 1000 ms steps, rather than the interstitial's 800 ms, until the provider's
         * readiness flag is set. Like the interstitial version, it needs a Looper on the calling
         * thread.
         */
        public void loadAd(final AdRequest request) {
            if ((bannerProvider.equals(admobProvider) && !sdkInitialized) || (bannerProvider.equals(cheshmakProvider) && !cheshmakReady) || (bannerProvider.equals(ironSourceProvider) && !ironSourceReady)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAd(request);
                    }
                }, 1000);
                return;
            }
            if (bannerProvider.equals(admobProvider)) {
                adView.loadAd(request);
                // The layout size is taken from the AdView's AdSize in dp and converted to pixels;
                // for example, AdSize.BANNER (320×50 dp) at density 2 becomes 640×100 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(adView.getAdSize().getWidth()), dpToPx(adView.getAdSize().getHeight()));
                // The top margin of -2 dp pulls the banner up by two dp (for example, -4 px at
                // density 2); the other margins are zero.
                lp.setMargins(dpToPx(0), dpToPx(-2), dpToPx(0), dpToPx(0));
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                // The AdView is added on every call, so calling loadAd a second time on the same
                // instance would try to add the same child again.
                addView(adView, lp);
            } else if (bannerProvider.equals(cheshmakProvider)) {

            } else if (bannerProvider.equals(ironSourceProvider)) {

            }
        }

        /**
         * Requires setAdSize to have run under admobProvider; otherwise adView is null.
         */
        public String getAdUnitId() {
            return adView.getAdUnitId();
        }

        @Override
        protected void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            if (bannerProvider.equals(cheshmakProvider)) {

            } else if (bannerProvider.equals(ironSourceProvider)) {

            }
        }

        private AdEventListener listener;

        /**
         * Registers an SDK listener that forwards to the hooks; on a load failure it also removes
         * the AdView from its parent.
         */
        public void setAdListener(AdEventListener adListener) {
            listener = adListener;
            if (listener == null) return;
            if (bannerProvider.equals(admobProvider)) {
                this.adView.setAdListener(new AdListener() {
                    public void onAdClicked() {
                        listener.onAdClicked2();
                    }

                    public void onAdClosed() {
                        listener.onAdClosed2();
                    }

                    // After notifying the listener, a failed banner empties its parent only when
                    // the AdView is the parent's single child, so a parent that holds other views
                    // is left intact. Any exception during removal is caught and ignored.
                    public void onAdFailedToLoad(int i) {
                        listener.onAdFailedToLoad2(i);
                        try {
                            ViewGroup viewGroup;
                            if (adView.getParent() instanceof ViewGroup) {
                                viewGroup = (ViewGroup) adView.getParent();
                            } else {
                                viewGroup = null;
                            }
                            if (viewGroup != null && viewGroup.getChildCount() == 1) {
                                viewGroup.removeAllViews();
                            }
                        } catch (Exception e2) {
                        }
                    }

                    public void onAdImpression() {
                        listener.onAdImpression2();
                    }

                    public void onAdLeftApplication() {
                        listener.onAdLeftApplication2();
                    }

                    public void onAdLoaded() {
                        listener.onAdLoaded2();
                    }

                    public void onAdOpened() {
                        listener.onAdOpened2();
                    }
                });
            } else if (bannerProvider.equals(cheshmakProvider)) {

            } else if (bannerProvider.equals(ironSourceProvider)) {

            }
        }

        /**
         * Creates a fresh AdView on each call, so setAdUnitId and setAdListener must be called
         * after the final setAdSize; an index outside 0 to 5 maps to a null AdSize.
         */
        public void setAdSize(AdSizeType adSize) {
            if (bannerProvider.equals(admobProvider)) {
                // The chain tries bannerSize, fullBannerSize, largeBannerSize, leaderboardSize,
                // mediumRectangleSize and smartBannerSize in that order, and returns the SDK
                // constant for the first index that matches.
                AdSize into = adSize.matchesSize(AdSizeType.bannerSize) ? AdSize.BANNER : adSize.matchesSize(AdSizeType.fullBannerSize) ? AdSize.FULL_BANNER : adSize.matchesSize(AdSizeType.largeBannerSize) ? AdSize.LARGE_BANNER : adSize.matchesSize(AdSizeType.leaderboardSize) ? AdSize.LEADERBOARD : adSize.matchesSize(AdSizeType.mediumRectangleSize) ? AdSize.MEDIUM_RECTANGLE : adSize.matchesSize(AdSizeType.smartBannerSize) ? AdSize.SMART_BANNER : null;
                adView = new AdView(context);
                adView.setAdSize(into);
            } else if (bannerProvider.equals(cheshmakProvider)) {

            } else if (bannerProvider.equals(ironSourceProvider)) {

            }
        }

        /**
         * Under admobProvider, this assumes setAdSize has already created adView.
         */
        public void setAdUnitId(String adUnitId) {
            if (bannerProvider.equals(admobProvider)) {
                adView.setAdUnitId(adUnitId);
            } else if (bannerProvider.equals(cheshmakProvider)) {

            } else if (bannerProvider.equals(ironSourceProvider)) {
            }
        }
    }

    /**
     * Per-position throttling kept in H_Config2 under keys suffixed with the position name. A
     * counter of held-back requests rises until it reaches a threshold drawn at random from a
     * stored range; the count resets to zero each time an ad opens.
     */
    @SuppressLint("ApplySharedPref")
    public static class AdFrequencyLimiter {

        /**
         * The default applies only when nothing is stored for this position, so callers can supply
         * a per-call value that a remote CountLogin overrides.
         */
        public static int getCountLogin(Context context, String adPosName, int countLoginDefault) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getInt("countLogin_" + adPosName, countLoginDefault);
        }

        public static int getMaxRandomValue(Context context, String adPosName, int maxRandomDefault) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getInt("maxRandomValue_" + adPosName, maxRandomDefault);
        }

        public static int getMinRandomValue(Context context, String adPosName, int minRandomDefault) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getInt("minRandomValue_" + adPosName, minRandomDefault);
        }

        public static void setMaxRandomValue(Context context, String adPosName, int maxRandom) {
            getPrefs(context).edit().putInt("maxRandomValue_" + adPosName, maxRandom).commit();
        }

        public static void setMinRandomValue(Context context, String adPosName, int minRandom) {
            getPrefs(context).edit().putInt("minRandomValue_" + adPosName, minRandom).commit();
        }

        public static void setCountLogin(Context context, String adPosName, int login) {
            getPrefs(context).edit().putInt("countLogin_" + adPosName, login).commit();
        }

        public static void setRandomCheckInt(Context context, String adPosName, int generatedRandom) {
            SharedPreferences prefs = getPrefs(context);
            prefs.edit().putInt("randomCheckInt_" + adPosName, generatedRandom).commit();
        }

        public static int getRandomCheckInt(Context context, String adPosName, int maxRandomDefault) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getInt("randomCheckInt_" + adPosName, maxRandomDefault);
        }

        /**
         * A different file from AdPrefs.getPrefs, so counters and ranges never share keys with the
         * provider settings.
         */
        public static SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences("H_Config2", Context.MODE_PRIVATE);
        }

        /**
         * Returns a value in the closed range from min to max; min=2, max=5 gives nextInt(4)+2, so
         * 2, 3, 4 or 5. max must be at least min, because Random.nextInt throws for a bound that
         * is not positive.
         */
        public static int randomInRange(int min, int max) {
            Random r = new Random();
            return r.nextInt(max - min + 1) + min;
        }

        /**
         * Called when an ad opens. It stores a new threshold drawn from the stored range, falling
         * back to the given defaults, and resets the count so that the position is held back
         * again.
         */
        public static void generateRandomCheck(Context context, String adPosName, int minRandomDefault, int maxRandomDefault) {
            int maxRandomValue = getMaxRandomValue(context, adPosName, maxRandomDefault);
            int minRandomValue = getMinRandomValue(context, adPosName, minRandomDefault);
            setRandomCheckInt(context, adPosName, AdFrequencyLimiter.randomInRange(minRandomValue, maxRandomValue));
            // Resetting to 0 means the next requests are refused until the count climbs back to
            // the new threshold; with a drawn value of 4, four calls are refused before one
            // passes.
            setCountLogin(context, adPosName, 0);
        }

        /**
         * The second default is used as the threshold only when no random check has been stored
         * yet for this position.
         */
        public static boolean tryCountLogin(Context context, String adPosName, int countLoginDefault, int maxRandomDefault) {
            int countLogin = getCountLogin(context, adPosName, countLoginDefault);
            int randomCheckInt = getRandomCheckInt(context, adPosName, maxRandomDefault);
            // Once the count reaches the threshold, this stays true and the count stops changing
            // until generateRandomCheck resets it.
            if (countLogin >= randomCheckInt) {
                return true;
            } else {
                // A refused request raises the count by one, so the count climbs by one per
                // refused call toward the threshold.
                setCountLogin(context, adPosName, countLogin + 1);
                return false;
            }
        }
    }

    /**
     * Readiness flags polled by both wrappers' loadAd retry loops; a load for a provider stays
     * queued until its flag is true.
     */
    public static boolean cheshmakReady, ironSourceReady;
    /**
     * Incremented by loadInterstitial for each IronSource request, and any value above zero makes
     * later IronSource requests return null.
     */
    private static int ironSourceInFlight = 0;

    /**
     * Sets ironSourceReady only when the weak reference still resolves to an Activity; a collected
     * or non-Activity context leaves the flag false.
     */
    private static void markIronSourceReady(String key, String userId, WeakReference<Context> context) {
        if (context != null && context.get() instanceof Activity) {
            ironSourceReady = true;
        }
    }

    public static void refreshIronSource(Activity activity) {
        if ((!admobEnabled || !interstitialProvider.equals(ironSourceProvider)) && bannerAdEnabled) {
            bannerProvider.equals(ironSourceProvider);
        }
    }

    public static void syncIronSource(Activity activity) {
        if ((!admobEnabled || !interstitialProvider.equals(ironSourceProvider)) && bannerAdEnabled) {
            bannerProvider.equals(ironSourceProvider);
        }
    }

    /**
     * Runs off the main thread to get a user id and then, on the main thread, marks the IronSource
     * path ready. The Activity is held weakly so the task does not keep it alive.
     */
    private static class FetchUserId extends AsyncTask<Void, Void, String> {

        /**
         * Cleared when the Activity is garbage-collected, in which case onPostExecute returns
         * without marking readiness.
         */
        final private WeakReference<Context> activityRef;

        public FetchUserId(final WeakReference<Context> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(String userId) {
            // A null or empty result is replaced with the literal "userId", so the readiness step
            // always receives a non-empty id.
            if (TextUtils.isEmpty(userId)) userId = "userId";
            Context activity = activityRef.get();
            if (activity == null)
                return;
            // Reads the app key stored by applyRemoteConfig, or the fixed default when no key has
            // been stored.
            String key = AdPrefs.getIronSourceAppKey(activity);
            markIronSourceReady(key, userId, activityRef);
        }
    }

    /**
     * Each call starts a new task; initSdk calls this whenever interstitialProvider or
     * bannerProvider is ironSourceProvider.
     */
    private static void fetchUserId(Activity activity) {
        new FetchUserId(new WeakReference<Context>(activity)).execute();
    }
}
