// Stand-in for the ad-mediation host's load listener.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.mobileads.TradPlusErrorCode;

public interface TPLoadAdapterListener {

    void loadAdapterLoaded(TPBaseAd ad);

    void loadAdapterLoadFailed(TPError error);

    default void loadAdapterLoadFailed(TradPlusErrorCode errorCode) {
        loadAdapterLoadFailed(errorCode.toTPError());
    }
}
