// Stand-in for the MoPub SDK's rewarded video request parameters.
package com.mopub.mobileads;

import android.location.Location;

public class MoPubRewardedVideoManager {

    public static class RequestParameters {

        private final String mKeywords;
        private final String mUserDataKeywords;
        private final Location mLocation;
        private final String mCustomerId;

        public RequestParameters(String keywords) {
            this(keywords, null, null, null);
        }

        public RequestParameters(String keywords, String userDataKeywords, Location location, String customerId) {
            mKeywords = keywords;
            mUserDataKeywords = userDataKeywords;
            mLocation = location;
            mCustomerId = customerId;
        }
    }
}
