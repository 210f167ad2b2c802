// Stand-in for the myTarget SDK's privacy settings.
package com.my.target.common;

public class MyTargetPrivacy {

    private static Boolean sUserConsent;
    private static Boolean sCcpaUserConsent;

    public static void setUserConsent(boolean userConsent) {
        sUserConsent = userConsent;
    }

    public static void setCcpaUserConsent(boolean ccpaUserConsent) {
        sCcpaUserConsent = ccpaUserConsent;
    }
}
