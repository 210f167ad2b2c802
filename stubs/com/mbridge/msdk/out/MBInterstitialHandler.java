// Stand-in for the Mintegral SDK's interstitial: a non-empty unit_id fills; a shown ad is then closed; without a fill, show fails.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Any non-empty unit_id fills here without a request, and show reports closed at once rather than
 * when the user closes the ad.
 */
public class MBInterstitialHandler {

    private final Map<String, Object> mParams;
    private InterstitialListener mListener;
    private boolean mLoaded;

    public MBInterstitialHandler(Context context, Map<String, Object> params) {
        mParams = params;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        mListener = listener;
    }

    public void preload() {
        mLoaded = !TextUtils.isEmpty((String) mParams.get("unit_id"));
        if (mListener == null) {
            return;
        }
        if (mLoaded) {
            mListener.onInterstitialLoadSuccess();
        } else {
            mListener.onInterstitialLoadFail("no fill for unit " + mParams.get("unit_id"));
        }
    }

    public void show() {
        if (mListener == null) {
            return;
        }
        if (!mLoaded) {
            mListener.onInterstitialShowFail("no ad loaded");
            return;
        }
        mLoaded = false;
        mListener.onInterstitialShowSuccess();
        mListener.onInterstitialClosed();
    }
}
