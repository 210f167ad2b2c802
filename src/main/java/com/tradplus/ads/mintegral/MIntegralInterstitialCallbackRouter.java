/*
 * Keeps, in one lazily created instance shared by the whole process, a load listener and a show
 * listener per string key, so code that holds only the key can reach an adapter's listeners later;
 * put replaces any entry under the same key and get returns null for an unknown one.
 */
package com.tradplus.ads.mintegral;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide load and show listeners of the Mintegral interstitials, keyed by placement id plus
 * unit id.
 */
public class MIntegralInterstitialCallbackRouter {

    private static MIntegralInterstitialCallbackRouter sInstance;
    private final Map<String, TPLoadAdapterListener> mListeners = new HashMap<>();
    private final Map<String, TPShowAdapterListener> mShowListeners = new HashMap<>();

    public static synchronized MIntegralInterstitialCallbackRouter getInstance() {
        if (sInstance == null) {
            sInstance = new MIntegralInterstitialCallbackRouter();
        }
        return sInstance;
    }

    public void addListener(String key, TPLoadAdapterListener listener) {
        mListeners.put(key, listener);
    }

    public TPLoadAdapterListener getListener(String key) {
        return mListeners.get(key);
    }

    public void addShowListener(String key, TPShowAdapterListener listener) {
        mShowListeners.put(key, listener);
    }

    public TPShowAdapterListener getShowListener(String key) {
        return mShowListeners.get(key);
    }

    /**
     * Drops both entries at once; the interstitial test expects none left under "p1u1" after
     * clean.
     */
    public void removeListeners(String key) {
        mListeners.remove(key);
        mShowListeners.remove(key);
    }
}
