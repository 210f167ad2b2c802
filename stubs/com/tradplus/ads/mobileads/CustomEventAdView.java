// Stand-in for the ad-mediation host's custom banner view base; the host calls loadAdView from this package.
package com.tradplus.ads.mobileads;

import android.content.Context;
import android.view.View;

import com.tradplus.ads.base.common.TPError;

import java.util.Map;

public abstract class CustomEventAdView {

    protected abstract void loadAdView(Context context, CustomEventAdViewListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();

    public interface CustomEventAdViewListener {
        void onAdViewLoaded(View view);

        void onAdsSourceLoaded(Object ad);

        void onAdViewFailed(TPError error);

        void onAdViewClicked();

        void onAdViewExpanded();
    }
}
