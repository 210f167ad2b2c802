// Stand-in for the ad-mediation host's holder of the current Activity.
package com.tradplus.ads.base;

import android.app.Activity;

public class GlobalTradPlus {

    private static final GlobalTradPlus sInstance = new GlobalTradPlus();
    private Activity mActivity;

    public static GlobalTradPlus getInstance() {
        return sInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
