// Stand-in for the ad-mediation host's error codes.
package com.tradplus.ads.mobileads;

import com.tradplus.ads.base.common.TPError;

public enum TradPlusErrorCode {
    SHOW_FAILED,
    NETWORK_NO_FILL;

    private String mErrormessage;

    public void setErrormessage(String errormessage) {
        mErrormessage = errormessage;
    }

    public TPError toTPError() {
        TPError error = new TPError(name());
        error.setErrorMessage(mErrormessage);
        return error;
    }
}
