// Stand-in for the MoPub SDK's native request: a non-empty unit fills.
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Any non-empty unit loads an empty ad at once and ignores the request parameters, whereas MoPub
 * fetches the ad over the network.
 */
public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String mAdUnitId;
    private MoPubNativeNetworkListener mListener;
    private MoPubAdRenderer mRenderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        mRenderer = renderer;
    }

    public void makeRequest(RequestParameters parameters) {
        if (mListener == null) {
            return;
        }
        if (TextUtils.isEmpty(mAdUnitId)) {
            mListener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        mListener.onNativeLoad(new NativeAd(new BaseNativeAd(), mRenderer));
    }

    public void destroy() {
        mListener = null;
    }
}
