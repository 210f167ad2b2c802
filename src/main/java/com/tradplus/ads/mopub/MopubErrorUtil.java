package com.tradplus.ads.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.tradplus.ads.base.common.TPError;

/**
 * Turns MoPub's error codes into TPError, with the network's error as the error message.
 */
public class MopubErrorUtil {

    /**
     * msg becomes the TPError message and the network code its error message; a null code becomes
     * "null" through String.valueOf.
     */
    public static TPError getTradPlusErrorCode(String msg, MoPubErrorCode errorCode) {
        TPError tpError = new TPError(msg);
        tpError.setErrorMessage(String.valueOf(errorCode));
        return tpError;
    }

    /**
     * The same mapping for native error codes.
     */
    public static TPError getTradPlusNativeErrorCode(String msg, NativeErrorCode errorCode) {
        TPError tpError = new TPError(msg);
        tpError.setErrorMessage(String.valueOf(errorCode));
        return tpError;
    }
}
