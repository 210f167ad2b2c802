package com.tradplus.ads.mopub;

import android.content.Context;

import com.mopub.nativeads.NativeAd;
import com.tradplus.ads.base.adapter.TPBaseAd;

/**
 * A loaded MoPub native ad, handed to the host as its ad object.
 */
public class MopubNativeAd extends TPBaseAd {

    private final Context mContext;
    private final NativeAd mNativeAd;

    /**
     * Holds the context and the MoPub native ad as given; the host receives this object through
     * loadAdapterLoaded.
     */
    public MopubNativeAd(Context context, NativeAd nativeAd) {
        mContext = context;
        mNativeAd = nativeAd;
    }
}
