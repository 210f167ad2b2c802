// Stand-in for the MoPub SDK's error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NETWORK_NO_FILL
}
