/*
 * Wires UnityAdsListener through UnityInterstitialCallbackRouter with one shared Recorder. It
 * checks that ready is posted to the main looper, that events for another placement are ignored,
 * and how each finish state and error maps to recorded callbacks.
 */
package com.tradplus.ads.unity.adapter;

import android.os.Looper;

import com.tradplus.ads.Recorder;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsListenerTest {

    private final Recorder recorder = new Recorder();

    /**
     * Puts the load, show and Unity listeners under the same placement id; the Recorder is shared
     * by all placements.
     */
    private UnityAdsListener register(String placementId, boolean rewarded) {
        UnityAdsListener listener = new UnityAdsListener(placementId, rewarded);
        UnityInterstitialCallbackRouter router = UnityInterstitialCallbackRouter.getInstance();
        router.addListener(placementId, recorder);
        router.addShowListener(placementId, recorder);
        router.addUnityAdsExtendedListeners(placementId, listener);
        return listener;
    }

    @Test
    public void readyIsPostedToTheMainThreadAndPlayReachesItsOwnPlacement() {
        UnityAdsListener listener = register("video", true);
        register("other", false);
        listener.onUnityAdsReady("video");
        // Nothing is recorded until the main looper runs the posted callback.
        assertTrue(recorder.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        listener.onUnityAdsStart("other");
        listener.onUnityAdsClick("other");
        // Events naming "other" that are sent to the "video" listener record nothing.
        listener.onUnityAdsFinish("other", UnityAds.FinishState.ERROR);
        listener.onUnityAdsStart("video");
        listener.onUnityAdsClick("video");
        // COMPLETED on a rewarded placement records reward before end.
        listener.onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
        // A state change records nothing.
        listener.onUnityAdsPlacementStateChanged("video", UnityAds.PlacementState.WAITING, UnityAds.PlacementState.READY);
        assertEquals(List.of("loaded", "start", "videoClicked", "reward", "end"), recorder.events);
    }

    @Test
    public void finishStatesAndErrors() {
        UnityAdsListener rewarded = register("rewarded", true);
        // SKIPPED on a rewarded placement records only end, with no reward.
        rewarded.onUnityAdsFinish("rewarded", UnityAds.FinishState.SKIPPED);
        UnityAdsListener interstitial = register("interstitial", false);
        // COMPLETED on a non-rewarded placement records only end.
        interstitial.onUnityAdsFinish("interstitial", UnityAds.FinishState.COMPLETED);
        // ERROR records a video error with a null network message, then end.
        interstitial.onUnityAdsFinish("interstitial", UnityAds.FinishState.ERROR);
        // The error's message text becomes the network part of the video error.
        interstitial.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "no video");
        assertEquals(List.of("end", "end", "videoError:Third-party network failed to provide an ad.|null", "end",
                "videoError:Third-party network failed to provide an ad.|no video"), recorder.events);
    }
}
