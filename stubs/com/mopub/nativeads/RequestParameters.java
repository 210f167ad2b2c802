// Stand-in for the MoPub SDK's native request parameters.
package com.mopub.nativeads;

import java.util.EnumSet;

/**
 * Only desired assets are kept, whereas MoPub's builder also takes keywords and location.
 */
public class RequestParameters {

    public enum NativeAdAsset {
        TITLE,
        TEXT,
        ICON_IMAGE,
        MAIN_IMAGE,
        CALL_TO_ACTION_TEXT
    }

    private final EnumSet<NativeAdAsset> mDesiredAssets;

    private RequestParameters(EnumSet<NativeAdAsset> desiredAssets) {
        mDesiredAssets = desiredAssets;
    }

    public static class Builder {

        private EnumSet<NativeAdAsset> mDesiredAssets;

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            mDesiredAssets = desiredAssets;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(mDesiredAssets);
        }
    }
}
