// Stand-in for the ad-mediation host's show listener.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.mobileads.TradPlusErrorCode;

public interface TPShowAdapterListener {

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdVideoClicked();

    void onReward();

    void onAdVideoError(TPError error);

    default void onAdVideoError(TradPlusErrorCode errorCode) {
        onAdVideoError(errorCode.toTPError());
    }
}
