// Stand-in for the MoPub SDK's interstitial: a non-empty unit fills; a shown ad is then dismissed.
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Any non-empty unit id fills here without a request, and show reports dismissed at once, whereas
 * MoPub reports it when the user closes the ad.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity mActivity;
    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private boolean mReady;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        mReady = !TextUtils.isEmpty(mAdUnitId);
        if (mListener == null) {
            return;
        }
        if (mReady) {
            mListener.onInterstitialLoaded(this);
        } else {
            mListener.onInterstitialFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            return;
        }
        mReady = false;
        if (mListener != null) {
            mListener.onInterstitialShown(this);
            mListener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        mListener = null;
        mReady = false;
    }
}
