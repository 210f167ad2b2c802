// Stand-in for the ad-mediation host's base adapter: holds the listeners the host hands in and the load time.
package com.tradplus.ads.base.adapter;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

public abstract class TPBaseAdapter {

    private static final long EXPIRY_MILLIS = 60 * 60 * 1000;

    protected TPLoadAdapterListener mLoadAdapterListener;
    protected TPShowAdapterListener mShowListener;
    private long mFirstLoadedTime = -1;

    public void setAdapterLoadListener(TPLoadAdapterListener listener) {
        mLoadAdapterListener = listener;
    }

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras);

    public void showAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void clean() {
    }

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public void setFirstLoadedTime() {
        mFirstLoadedTime = SystemClock.elapsedRealtime();
    }

    public boolean isAdsTimeOut() {
        return mFirstLoadedTime < 0 || SystemClock.elapsedRealtime() - mFirstLoadedTime > EXPIRY_MILLIS;
    }
}
