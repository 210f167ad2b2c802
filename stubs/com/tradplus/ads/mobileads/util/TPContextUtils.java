// Stand-in for the ad-mediation host's context helper: the context as an Activity, or null.
package com.tradplus.ads.mobileads.util;

import android.app.Activity;
import android.content.Context;

public class TPContextUtils {

    private static final TPContextUtils sInstance = new TPContextUtils();

    public static TPContextUtils getInstance(Context context) {
        return sInstance;
    }

    public Activity compareContext(Context context) {
        return context instanceof Activity ? (Activity) context : null;
    }
}
