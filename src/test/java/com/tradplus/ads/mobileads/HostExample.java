/*
 * Runs every adapter in one method on a single Activity, which is also registered with
 * GlobalTradPlus, in the order banner, interstitial, rewarded video, native, Mintegral, Unity,
 * myTarget. The load and show helpers attach named listeners that print each callback, so the
 * output reads as a log of what the host would see; Unity's listener is wired through its router
 * by hand and driven directly.
 */
package com.tradplus.ads.mobileads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.banners.ImageData;
import com.my.target.nativeads.banners.NativeBanner;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAd;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.mintegral.MIntegralStaticInterstitial;
import com.tradplus.ads.mopub.MoPubTwitterBanner;
import com.tradplus.ads.mopub.MoPubTwitterInterstitial;
import com.tradplus.ads.mopub.MoPubTwitterInterstitialVideo;
import com.tradplus.ads.mopub.MoPubTwitterNative;
import com.tradplus.ads.unity.adapter.UnityAdsListener;
import com.tradplus.ads.unity.adapter.UnityInterstitialCallbackRouter;
import com.tradplus.mytarget.MyTargetNativeBanner;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part: creates each adapter, hands it listeners and the Activity, loads, shows and
 * cleans it, and prints every callback it receives. Where only a user's tap would click, the
 * network's click callback is called as the SDK would. It asserts nothing and is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private Activity activity;

    @Test
    public void run() {
        // setup() takes the Activity through create, start and resume, so the adapters receive a
        // live Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MoPubAdaptersTest shows the interstitial adapters reporting a context error when this
        // global Activity is null, even if an Activity is passed to load.
        GlobalTradPlus.getInstance().setActivity(activity);

        MoPubTwitterBanner banner = new MoPubTwitterBanner();
        // The second entry's key is "ad_size" followed by the unit id; its value is passed as
        // given.
        load("MoPubTwitterBanner", banner, extras("placementId", "banner-unit", "ad_sizebanner-unit", "2"));
        // A null view is passed; MoPubAdaptersTest shows this still reports a click to the host.
        banner.onBannerClicked(null);
        banner.clean();

        MoPubTwitterInterstitial interstitial = new MoPubTwitterInterstitial();
        load("MoPubTwitterInterstitial", interstitial, extras("placementId", "interstitial-unit"));
        show("MoPubTwitterInterstitial", interstitial);
        interstitial.onInterstitialClicked(null);
        interstitial.clean();

        MoPubTwitterInterstitialVideo video = new MoPubTwitterInterstitialVideo();
        load("MoPubTwitterInterstitialVideo", video, extras("placementId", "rewarded-unit"));
        show("MoPubTwitterInterstitialVideo", video);
        // The rewarded callbacks carry the unit id rather than a view.
        video.onRewardedVideoClicked("rewarded-unit");
        video.clean();

        load("MoPubTwitterNative", new MoPubTwitterNative(), extras("placementId", "native-unit"));
        // An empty placement id is expected to end as a native no-fill failure, not as a
        // configuration error as it does for the banner.
        load("MoPubTwitterNative", new MoPubTwitterNative(), extras("placementId", ""));

        MIntegralStaticInterstitial mintegral = new MIntegralStaticInterstitial();
        load("MIntegralStaticInterstitial", mintegral,
                extras("appId", "app", "AppKey", "key", "placementId", "p1", "unitId", "u1"));
        show("MIntegralStaticInterstitial", mintegral);
        mintegral.clean();

        // Registers the load, show and Unity listeners under the same placement id, which is how
        // UnityAdsListener finds them; a true second constructor argument makes a completed finish
        // also pay a reward, as UnityAdsListenerTest shows.
        UnityInterstitialCallbackRouter router = UnityInterstitialCallbackRouter.getInstance();
        UnityAdsListener unity = new UnityAdsListener("rewardedVideo", true);
        router.addListener("rewardedVideo", loadListener("UnityAdsListener"));
        router.addShowListener("rewardedVideo", showListener("UnityAdsListener"));
        router.addUnityAdsExtendedListeners("rewardedVideo", unity);
        unity.onUnityAdsReady("rewardedVideo");
        // onUnityAdsReady posts its load callback to the main looper; running the looper here
        // makes "loaded" print before the start and click lines.
        shadowOf(Looper.getMainLooper()).idle();
        unity.onUnityAdsStart("rewardedVideo");
        unity.onUnityAdsClick("rewardedVideo");
        unity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
        unity.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "video could not play");
        // A placement state change prints nothing, as UnityAdsListenerTest shows.
        unity.onUnityAdsPlacementStateChanged("rewardedVideo", UnityAds.PlacementState.WAITING, UnityAds.PlacementState.READY);

        // Slot 1001 gets a banner and 1002 gets none, so the second load below ends in a
        // view-failed line.
        NativeBannerAd.setBannerForSlot(1001, new NativeBanner("Title", "Install", "Ad", "web", "example.org",
                4.5f, 120, new ImageData(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))));
        Map<String, Object> local = new HashMap<>();
        // Width and height are in dp. MyTargetNativeBannerTest shows the width becoming
        // (int)(width × density + 0.5) pixels, e.g. 320 at density 1 gives 320 px, while the
        // height stays wrap_content.
        local.put("com_tp_ad_width", 320);
        local.put("com_tp_ad_height", 50);
        // Names the layout resource to inflate; the click simulated in adViewListener needs its
        // native_ad_title view.
        local.put("com_ad_layout_banner_name", "tp_mytarget_native_banner");
        ((CustomEventAdView) new MyTargetNativeBanner()).loadAdView(activity, adViewListener(), local, extras("slot_id", "1001"));
        ((CustomEventAdView) new MyTargetNativeBanner()).loadAdView(activity, adViewListener(), local, extras("slot_id", "1002"));
    }

    private void load(String name, TPBaseAdapter adapter, Map<String, String> serverExtras) {
        adapter.setAdapterLoadListener(loadListener(name));
        adapter.setShowListener(showListener(name));
        // Local extras carry only GDPR consent, 0 together with isue, which MyTargetPrivacyUtil
        // reads as consent given.
        adapter.loadCustomAd(activity, new HashMap<>(Map.of("gdpr_consent", 0, "isue", true)), serverExtras);
    }

    private void show(String name, TPBaseAdapter adapter) {
        System.out.println(name + ": isReady " + adapter.isReady());
        adapter.showAd();
    }

    /**
     * Pairs alternate key and value: extras("a", "1", "b", "2") gives {a=1, b=2}. A repeated key
     * keeps the last value, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> extras(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String describe(TPError error) {
        return error.getMsg() + " (" + error.getErrorMessage() + ")";
    }

    private static TPLoadAdapterListener loadListener(String name) {
        // The same named show listener is attached to each loaded ad, so callbacks raised through
        // the ad object print under the adapter's name; a null ad prints "loaded" with nothing
        // after it.
        TPShowAdapterListener adListener = showListener(name);
        return new TPLoadAdapterListener() {
            @Override
            public void loadAdapterLoaded(TPBaseAd ad) {
                System.out.println(name + ": loaded " + (ad == null ? "" : ad.getClass().getSimpleName()));
                if (ad != null) {
                    ad.setShowListener(adListener);
                }
            }

            @Override
            public void loadAdapterLoadFailed(TPError error) {
                System.out.println(name + ": load failed: " + describe(error));
            }
        };
    }

    private static TPShowAdapterListener showListener(String name) {
        return new TPShowAdapterListener() {
            public void onAdShown() { System.out.println(name + ": shown"); }
            public void onAdClicked() { System.out.println(name + ": clicked"); }
            public void onAdClosed() { System.out.println(name + ": closed"); }
            public void onAdVideoStart() { System.out.println(name + ": video start"); }
            public void onAdVideoEnd() { System.out.println(name + ": video end"); }
            public void onAdVideoClicked() { System.out.println(name + ": video clicked"); }
            public void onReward() { System.out.println(name + ": reward"); }
            public void onAdVideoError(TPError error) { System.out.println(name + ": video error: " + describe(error)); }
        };
    }

    private CustomEventAdView.CustomEventAdViewListener adViewListener() {
        String name = "MyTargetNativeBanner";
        return new CustomEventAdView.CustomEventAdViewListener() {
            public void onAdViewLoaded(View view) {
                System.out.println(name + ": view loaded " + view.getClass().getSimpleName());
                // Looks up the title view by resource name and clicks it as a user tap would;
                // getIdentifier gives 0 for an unknown name, so the layout must contain
                // native_ad_title.
                int titleId = activity.getResources().getIdentifier("native_ad_title", "id", activity.getPackageName());
                view.findViewById(titleId).performClick();
            }
            public void onAdsSourceLoaded(Object ad) { System.out.println(name + ": source loaded"); }
            public void onAdViewFailed(TPError error) { System.out.println(name + ": load failed: " + describe(error)); }
            public void onAdViewClicked() { System.out.println(name + ": clicked"); }
            public void onAdViewExpanded() { System.out.println(name + ": shown"); }
        };
    }
}
