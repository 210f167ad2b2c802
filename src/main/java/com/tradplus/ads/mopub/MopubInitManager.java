/*
 * Initializes the MoPub SDK for the mediation layer through one lazily created shared instance.
 * initSDK takes the placement id from datasMap and applies any GDPR consent from mediaExtrasMap.
 * It then builds an SdkConfiguration with that id and starts MoPub. When MoPub reports completion,
 * the id is recorded with AppKeyManager and the caller's callback gets onSuccess.
 */
package com.tradplus.ads.mopub;

import android.content.Context;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.mobileads.util.AppKeyManager;

import java.util.Map;

public class MopubInitManager extends TPInitMediation {

    private static final String TAG = "Mopub";
    /**
     * Kept on the singleton across calls, so a later initSDK with a null or empty datasMap reuses
     * the id from the previous call.
     */
    private String mPlacementId;
    private static MopubInitManager sInstance;


    /**
     * Synchronized so that callers racing on first use all get the same instance.
     */
    public static synchronized MopubInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new MopubInitManager();
        }
        return sInstance;
    }

    @Override
    public void initSDK(Context pContext, Map<String, Object> mediaExtrasMap, Map<String, String> datasMap, final InitCallback initCallback) {

        if (datasMap != null && datasMap.size() > 0) {
            mPlacementId = datasMap.get("placementId");
        }

        // Consent is pushed to the personal information manager before initializeSdk is called.
        suportGDPR(pContext, mediaExtrasMap);

        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(mPlacementId).build();

        Log.d("InitNetworkSDK", "initSDK: placement :" + mPlacementId);

        MoPub.initializeSdk(pContext, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i(TAG, "onInitializationFinished: ");

                // Runs only when MoPub reports completion: the id is recorded under AdType.SHARE
                // before the callback is told of success.
                AppKeyManager.getInstance().addAppKey(mPlacementId, AppKeyManager.AdType.SHARE);
                // MoPub SDK initialized.
                if (initCallback != null) {
                    initCallback.onSuccess();
                }
            }
        });

    }

    @Override
    public void suportGDPR(Context pContext, Map<String, Object> mediaExtrasMap) {

        // 欧盟GDPR  开始
        // eu_consent: 用户的同意与否，由自己获取到同意状况后传入。
        if (mediaExtrasMap != null && mediaExtrasMap.size() > 0
                && mediaExtrasMap.containsKey("gdpr_consent")
                && mediaExtrasMap.containsKey("isue")) {
            boolean eu_consent = false;
            // A gdpr_consent of 0 grants consent and any other value revokes it. The value must be
            // an Integer and isue a Boolean, or the casts throw.
            if ((int) mediaExtrasMap.get("gdpr_consent") == 0) {
                eu_consent = true;
            }
            Log.i("gdpr", "suportGDPR: " + eu_consent + ":isUe:" + (boolean) mediaExtrasMap.get("isue"));

            final PersonalInfoManager personalInformationManager =
                    MoPub.getPersonalInformationManager();

            // With no manager available, the consent step is skipped without error.
            if (personalInformationManager != null) {
                if (eu_consent) {
                    personalInformationManager.grantConsent();
                } else {
                    personalInformationManager.revokeConsent();
                }
            }
        }
        // 欧盟GDPR  结束
    }
}
