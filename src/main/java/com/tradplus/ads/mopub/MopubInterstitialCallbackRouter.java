/*
 * Keeps a load and a show listener per ad unit id in one lazily created, process-wide instance; a
 * second put under the same id replaces the first, and an id never put gives null. Nothing here
 * removes entries, so each stays until it is overwritten.
 */
package com.tradplus.ads.mopub;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide load and show listeners of the MoPub rewarded videos, keyed by ad unit id.
 */
public class MopubInterstitialCallbackRouter {

    private static MopubInterstitialCallbackRouter sInstance;
    private final Map<String, TPLoadAdapterListener> mListeners = new HashMap<>();
    private final Map<String, TPShowAdapterListener> mShowListeners = new HashMap<>();

    public static synchronized MopubInterstitialCallbackRouter getInstance() {
        if (sInstance == null) {
            sInstance = new MopubInterstitialCallbackRouter();
        }
        return sInstance;
    }

    public void addListener(String adUnitId, TPLoadAdapterListener listener) {
        mListeners.put(adUnitId, listener);
    }

    public TPLoadAdapterListener getListener(String adUnitId) {
        return mListeners.get(adUnitId);
    }

    /**
     * MoPubAdaptersTest registers a listener for "rewarded-b" here directly so that it receives
     * that unit's reward.
     */
    public void addShowListener(String adUnitId, TPShowAdapterListener listener) {
        mShowListeners.put(adUnitId, listener);
    }

    public TPShowAdapterListener getShowListener(String adUnitId) {
        return mShowListeners.get(adUnitId);
    }
}
