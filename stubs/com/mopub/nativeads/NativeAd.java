// Stand-in for the MoPub SDK's loaded native ad: the network's ad and its renderer.
package com.mopub.nativeads;

public class NativeAd {

    private final BaseNativeAd mBaseNativeAd;
    private final MoPubAdRenderer mRenderer;

    NativeAd(BaseNativeAd baseNativeAd, MoPubAdRenderer renderer) {
        mBaseNativeAd = baseNativeAd;
        mRenderer = renderer;
    }
}
