/*
 * Drives the MoPub banner, interstitial, rewarded video and native adapters with a Recorder. It
 * checks the exact event order for success, for configuration, context and no-fill errors, for
 * late callbacks after clean, and for rewards routed through MopubInterstitialCallbackRouter. Each
 * test uses its own placement ids, since that router keeps its maps in a static instance.
 */
package com.tradplus.ads.mopub;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.tradplus.ads.Recorder;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.mobileads.util.AppKeyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoPubAdaptersTest {

    /**
     * Expected when placementId is missing or empty; the network error part is null.
     */
    private static final String CONFIG_ERROR = "failed:Native Network or Custom Event adapter was configured incorrectly.|null";
    /**
     * Expected when the context is not an Activity or GlobalTradPlus has no Activity.
     */
    private static final String CONTEXT_ERROR = "failed:Context is not Acvitiy context|null";
    /**
     * MopubErrorUtil puts String.valueOf(code) in the error message, so NETWORK_NO_FILL appears
     * after the bar.
     */
    private static final String NO_FILL = "Third-party network failed to provide an ad.|NETWORK_NO_FILL";
    /**
     * Expected when showAd finds no loaded ad.
     */
    private static final String SHOW_ERROR = "videoError:Didn't find valid adv.Show Failed|null";

    private Activity activity;
    private Recorder recorder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalTradPlus.getInstance().setActivity(activity);
        recorder = new Recorder();
    }

    /**
     * A null placementId leaves the key out, which gives the configuration error; local extras are
     * empty.
     */
    private <T extends TPBaseAdapter> T load(T adapter, Context context, String placementId) {
        adapter.setAdapterLoadListener(recorder);
        adapter.setShowListener(recorder);
        Map<String, String> serverExtras = new HashMap<>();
        if (placementId != null) {
            serverExtras.put("placementId", placementId);
        }
        adapter.loadCustomAd(context, new HashMap<>(), serverExtras);
        return adapter;
    }

    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), recorder.events);
    }

    @Test
    public void firstLoadStartsTheSdkAndMarksThePlacementInited() {
        assertFalse(AppKeyManager.getInstance().isInited("start-unit", AppKeyManager.AdType.SHARE));
        load(new MoPubTwitterBanner(), activity, "start-unit");
        // Init records are kept under AdType.SHARE; a second load of the same unit still loads and
        // shows.
        assertTrue(AppKeyManager.getInstance().isInited("start-unit", AppKeyManager.AdType.SHARE));
        load(new MoPubTwitterBanner(), activity, "start-unit");
        // Each banner load reports loaded and then shown straight away.
        assertEvents("loaded:TPBannerAdImpl", "shown", "loaded:TPBannerAdImpl", "shown");
    }

    @Test
    public void bannerLoadsShowsAndReportsClicksThroughTheBannerAd() {
        MoPubTwitterBanner banner = load(new MoPubTwitterBanner(), activity, "banner-unit");
        banner.onBannerClicked(null);
        assertEvents("loaded:TPBannerAdImpl", "shown", "clicked");
    }

    @Test
    public void bannerErrorPaths() {
        load(new MoPubTwitterBanner(), activity, null);
        load(new MoPubTwitterBanner(), activity, "");
        // With no load listener, the adapter reports nothing and marks nothing inited.
        new MoPubTwitterBanner().loadCustomAd(activity, new HashMap<>(), new HashMap<>(Map.of("placementId", "no-listener")));
        assertFalse(AppKeyManager.getInstance().isInited("no-listener", AppKeyManager.AdType.SHARE));

        MoPubTwitterBanner banner = load(new MoPubTwitterBanner(), activity, "banner-clean");
        banner.onBannerFailed(null, MoPubErrorCode.NETWORK_NO_FILL);
        banner.clean();
        // After clean, a late loaded callback records nothing, so the list ends with the failure.
        banner.onBannerLoaded(null);
        assertEquals(List.of(CONFIG_ERROR, CONFIG_ERROR, "loaded:TPBannerAdImpl", "shown", "failed:" + NO_FILL), recorder.events);
    }

    @Test
    public void interstitialLoadsShowsAndCleans() {
        MoPubTwitterInterstitial interstitial = load(new MoPubTwitterInterstitial(), activity, "interstitial-unit");
        assertTrue(interstitial.isReady());
        // Show reports shown and then closed; the click arrives after that.
        interstitial.showAd();
        interstitial.onInterstitialClicked(null);
        interstitial.clean();
        assertFalse(interstitial.isReady());
        // Ignored after clean, like the banner's late load.
        interstitial.onInterstitialLoaded(null);
        assertEvents("loaded", "shown", "closed", "clicked");
    }

    @Test
    public void interstitialErrorPaths() {
        // An Application context gives the context error, and so does an Activity while the global
        // Activity is null.
        load(new MoPubTwitterInterstitial(), RuntimeEnvironment.getApplication(), "interstitial-errors");
        GlobalTradPlus.getInstance().setActivity(null);
        load(new MoPubTwitterInterstitial(), activity, "interstitial-errors");
        GlobalTradPlus.getInstance().setActivity(activity);
        MoPubTwitterInterstitial interstitial = new MoPubTwitterInterstitial();
        interstitial.setShowListener(recorder);
        // Show before any load: only the show listener is set, and it gets the show error.
        interstitial.showAd();
        load(interstitial, activity, "interstitial-errors").onInterstitialFailed(null, MoPubErrorCode.NETWORK_NO_FILL);
        assertEvents(CONTEXT_ERROR, CONTEXT_ERROR, SHOW_ERROR, "loaded", "failed:" + NO_FILL);
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() {
        MoPubTwitterInterstitialVideo video = load(new MoPubTwitterInterstitialVideo(), activity, "rewarded-unit");
        assertTrue(video.isReady());
        // Show reports shown, reward and closed, after which the video is no longer ready.
        video.showAd();
        video.onRewardedVideoClicked("rewarded-unit");
        assertFalse(video.isReady());
        assertEvents("loaded", "shown", "reward", "closed", "clicked");
    }

    @Test
    public void rewardedVideoErrorPathsAndSharedRewards() {
        load(new MoPubTwitterInterstitialVideo(), RuntimeEnvironment.getApplication(), "rewarded-a");
        MoPubTwitterInterstitialVideo video = new MoPubTwitterInterstitialVideo();
        video.setAdapterLoadListener(recorder);
        video.setShowListener(recorder);
        video.loadCustomAd(activity, new HashMap<>(Map.of("user_id", "u", "custom_data", "c")), new HashMap<>(Map.of("placementId", "rewarded-a")));
        // A load failure after a successful load still leaves one show possible: the first showAd
        // plays and the second reports the show error.
        video.onRewardedVideoLoadFailure("rewarded-a", MoPubErrorCode.NETWORK_NO_FILL);
        video.showAd();
        video.showAd();

        Recorder other = new Recorder();
        MopubInterstitialCallbackRouter.getInstance().addShowListener("rewarded-b", other);
        // A completion for two ids pays each id's show listener from the router: recorder gets the
        // reward for rewarded-a and other gets it for rewarded-b.
        video.onRewardedVideoCompleted(new HashSet<>(List.of("rewarded-a", "rewarded-b")), null);
        assertEvents(CONTEXT_ERROR, "loaded", "failed:" + NO_FILL, "shown", "reward", "closed", SHOW_ERROR, "reward");
        assertEquals(List.of("reward"), other.events);
    }

    @Test
    public void nativeLoadsAMopubNativeAdOrReportsTheNativeError() {
        load(new MoPubTwitterNative(), activity, "native-unit");
        load(new MoPubTwitterNative(), activity, "");
        // Unlike the banner, an empty placement id here reports a native no-fill, not a
        // configuration error.
        assertEvents("loaded:MopubNativeAd", "failed:" + NO_FILL);
    }
}
