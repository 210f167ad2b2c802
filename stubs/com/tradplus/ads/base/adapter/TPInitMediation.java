// Stand-in for the ad-mediation host's SDK start base.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPInitMediation {

    public abstract void initSDK(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, InitCallback initCallback);

    public abstract void suportGDPR(Context context, Map<String, Object> localExtras);

    public interface InitCallback {
        void onSuccess();

        void onFailed(String code, String msg);
    }
}
