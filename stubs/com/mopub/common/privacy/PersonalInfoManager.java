// Stand-in for the MoPub SDK's consent holder.
package com.mopub.common.privacy;

public class PersonalInfoManager {

    private boolean mConsentGranted;

    public void grantConsent() {
        mConsentGranted = true;
    }

    public void revokeConsent() {
        mConsentGranted = false;
    }
}
