// Stand-in for the MoPub SDK's network native ad.
package com.mopub.nativeads;

public class BaseNativeAd {
}
