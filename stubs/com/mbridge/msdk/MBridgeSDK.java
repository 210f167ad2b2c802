// Stand-in for the Mintegral SDK's entry point: holds consent, do-not-track and the started configuration.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * init only keeps the map in this stub, whereas the Mintegral SDK starts itself there.
 */
public class MBridgeSDK {

    private int mConsentStatus;
    private boolean mDoNotTrack;
    private Map<String, String> mConfiguration;

    public void setConsentStatus(Context context, int consentStatus) {
        mConsentStatus = consentStatus;
    }

    public void setDoNotTrackStatus(boolean doNotTrack) {
        mDoNotTrack = doNotTrack;
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        mConfiguration = configuration;
    }
}
