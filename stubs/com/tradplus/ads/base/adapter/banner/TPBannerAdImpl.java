// Stand-in for the ad-mediation host's banner ad object: holds the network's ad and its view.
package com.tradplus.ads.base.adapter.banner;

import android.view.View;

import com.tradplus.ads.base.adapter.TPBaseAd;

public class TPBannerAdImpl extends TPBaseAd {

    private final Object mNetworkAd;
    private final View mRenderView;

    public TPBannerAdImpl(Object networkAd, View renderView) {
        mNetworkAd = networkAd;
        mRenderView = renderView;
    }
}
