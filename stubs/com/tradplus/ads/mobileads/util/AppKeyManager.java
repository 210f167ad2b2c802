// Stand-in for the ad-mediation host's record of started SDK keys, per ad type.
package com.tradplus.ads.mobileads.util;

import java.util.HashSet;
import java.util.Set;

public class AppKeyManager {

    public enum AdType {
        SHARE,
        INTERSTITIAL
    }

    private static final AppKeyManager sInstance = new AppKeyManager();
    private final Set<String> mKeys = new HashSet<>();

    public static AppKeyManager getInstance() {
        return sInstance;
    }

    public synchronized boolean isInited(String appKey, AdType adType) {
        return mKeys.contains(adType + ":" + appKey);
    }

    public synchronized void addAppKey(String appKey, AdType adType) {
        mKeys.add(adType + ":" + appKey);
    }
}
