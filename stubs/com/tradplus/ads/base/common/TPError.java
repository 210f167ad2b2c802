// Stand-in for the ad-mediation host's error: a message and the network's own error message.
package com.tradplus.ads.base.common;

public class TPError {

    private final String mMsg;
    private String mErrorMessage;

    public TPError(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
