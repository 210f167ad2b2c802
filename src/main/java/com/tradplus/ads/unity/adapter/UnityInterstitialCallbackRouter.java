/*
 * Keeps three listeners per placement id in one lazily created, process-wide instance: the
 * adapter's load and show listeners and the Unity Ads event listener for that placement. The maps
 * are separate, so all three must be put under the same id for one placement to be fully wired, as
 * the tests do; an id never put gives null, and nothing removes entries.
 */
package com.tradplus.ads.unity.adapter;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide load listeners, show listeners and Unity Ads event listeners, keyed by placement id.
 */
public class UnityInterstitialCallbackRouter {

    private static UnityInterstitialCallbackRouter sInstance;
    private final Map<String, TPLoadAdapterListener> mListeners = new HashMap<>();
    private final Map<String, TPShowAdapterListener> mShowListeners = new HashMap<>();
    private final Map<String, IUnityAdsExtendedListener> mUnityAdsExtendedListeners = new HashMap<>();

    /**
     * Synchronized so two threads calling first at the same time still share one instance; the
     * maps themselves are not guarded.
     */
    public static synchronized UnityInterstitialCallbackRouter getInstance() {
        if (sInstance == null) {
            sInstance = new UnityInterstitialCallbackRouter();
        }
        return sInstance;
    }

    public void addListener(String placementId, TPLoadAdapterListener listener) {
        mListeners.put(placementId, listener);
    }

    public TPLoadAdapterListener getListener(String placementId) {
        return mListeners.get(placementId);
    }

    public void addShowListener(String placementId, TPShowAdapterListener listener) {
        mShowListeners.put(placementId, listener);
    }

    public TPShowAdapterListener getShowListener(String placementId) {
        return mShowListeners.get(placementId);
    }

    public void addUnityAdsExtendedListeners(String placementId, IUnityAdsExtendedListener listener) {
        mUnityAdsExtendedListeners.put(placementId, listener);
    }

    public IUnityAdsExtendedListener getUnityAdsExtendedListeners(String placementId) {
        return mUnityAdsExtendedListeners.get(placementId);
    }
}
