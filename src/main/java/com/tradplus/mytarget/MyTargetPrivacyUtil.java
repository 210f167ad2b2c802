package com.tradplus.mytarget;

import android.util.Log;

import com.my.target.common.MyTargetPrivacy;

import java.util.Map;

/**
 * Hands the caller's privacy choices to the myTarget SDK, read as the other adapters read them.
 */
public class MyTargetPrivacyUtil {

    public static void initPrivacyInfo(Map<String, Object> localExtras) {
        // A null or empty map leaves every myTarget privacy setting as it was.
        if (localExtras == null || localExtras.size() == 0) {
            return;
        }
        // A gdpr_consent of 0 means consent is given; it is read only together with "isue".
        if (localExtras.containsKey("gdpr_consent") && localExtras.containsKey("isue")) {
            // The value must be a boxed Integer; any other type throws ClassCastException, and a
            // null value throws NullPointerException.
            boolean euConsent = (int) localExtras.get("gdpr_consent") == 0;
            Log.i("gdpr", "initPrivacyInfo: " + euConsent);
            MyTargetPrivacy.setUserConsent(euConsent);
        }
        if (localExtras.containsKey("CCPA")) {
            // "CCPA" must hold a Boolean, which is passed through unchanged.
            MyTargetPrivacy.setCcpaUserConsent((boolean) localExtras.get("CCPA"));
        }
    }
}
