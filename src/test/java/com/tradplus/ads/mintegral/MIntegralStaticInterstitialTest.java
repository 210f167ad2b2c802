/*
 * Loads the Mintegral interstitial with a shared Recorder and checks readiness, the init record,
 * the router entries that clean removes, and the exact callback order for a good load, a no-fill
 * load and an ad left idle past expiry.
 */
package com.tradplus.ads.mintegral;

import android.app.Activity;
import android.os.Looper;

import com.tradplus.ads.Recorder;
import com.tradplus.ads.mobileads.util.AppKeyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MIntegralStaticInterstitialTest {

    private final Recorder recorder = new Recorder();

    private MIntegralStaticInterstitial load(String appKey, String placementId, String unitId) {
        MIntegralStaticInterstitial interstitial = new MIntegralStaticInterstitial();
        interstitial.setAdapterLoadListener(recorder);
        interstitial.setShowListener(recorder);
        // Both maps are wrapped in HashMap, which gives the adapter mutable copies of the
        // immutable Map.of literals.
        Map<String, String> serverExtras = new HashMap<>(Map.of("appId", "app", "AppKey", appKey,
                "placementId", placementId, "unitId", unitId));
        interstitial.loadCustomAd(Robolectric.buildActivity(Activity.class).get(),
                new HashMap<>(Map.of("gdpr_consent", 0, "isue", true, "CCPA", true)), serverExtras);
        return interstitial;
    }

    @Test
    public void loadsShowsAndCleans() {
        MIntegralStaticInterstitial interstitial = new MIntegralStaticInterstitial();
        // An adapter that was never loaded is not ready.
        assertFalse(interstitial.isReady());
        interstitial = load("key", "p1", "u1");
        assertTrue(AppKeyManager.getInstance().isInited("appkey", AppKeyManager.AdType.INTERSTITIAL));
        assertTrue(interstitial.isReady());
        interstitial.showAd();
        interstitial.clean();
        // The router key is the placement id plus the unit id: "p1" + "u1".
        assertNull(MIntegralInterstitialCallbackRouter.getInstance().getListener("p1u1"));
        assertNull(MIntegralInterstitialCallbackRouter.getInstance().getShowListener("p1u1"));
        // Show yields only start and end here; no shown or closed event is expected.
        assertEquals(List.of("loaded", "start", "end"), recorder.events);
    }

    @Test
    public void noFillFailedShowAndExpiry() {
        // An empty AppKey and an empty unit id are expected to end in a no-fill failure with no
        // init record, and showing afterwards reports a SHOW_FAILED video error.
        MIntegralStaticInterstitial interstitial = load("", "p2", "");
        assertFalse(AppKeyManager.getInstance().isInited("app", AppKeyManager.AdType.INTERSTITIAL));
        assertFalse(interstitial.isReady());
        interstitial.showAd();

        interstitial = load("key", "p3", "u3");
        // Two hours of main-looper time pass; the ad then reports not ready, and the event list
        // shows that expiry raises no callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertFalse(interstitial.isReady());
        assertEquals(List.of("failed:NETWORK_NO_FILL|no fill for unit ", "videoError:SHOW_FAILED|no ad loaded", "loaded"),
                recorder.events);
    }
}
