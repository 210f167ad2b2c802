// Stand-in for the ad-mediation host's request helper: the host's table of custom network names is not here, so the id is the name.
package com.tradplus.ads.pushcenter.utils;

public class RequestUtils {

    private static final RequestUtils sInstance = new RequestUtils();

    public static RequestUtils getInstance() {
        return sInstance;
    }

    public String getCustomAs(String id) {
        return id;
    }
}
