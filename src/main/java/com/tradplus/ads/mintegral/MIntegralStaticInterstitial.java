/*
 * Bridges the MBridge interstitial SDK into the TradPlus interstitial adapter contract. A load
 * reads ids from the server extras, initialises the SDK once per app id and key pair, builds an
 * interstitial handler, and then preloads. The SDK reports back through one listener that looks up
 * TradPlus listeners in a shared callback router, keyed by placement id joined to unit id. Load
 * listeners are registered during loadCustomAd and show listeners during showAd. clean removes
 * both.
 */
package com.tradplus.ads.mintegral;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MIntegralStaticInterstitial extends TPInterstitialAdapter {

    private static final String TAG = "MIntegralOSInVideo";
    /**
     * Shared router instance that holds this adapter's load and show listeners under the key
     * mPlacementId + mUnitId.
     */
    private MIntegralInterstitialCallbackRouter mCallbackRouter;
    private MBInterstitialHandler mInterstitialHandler;
    private String mAppId, mUnitId, mAppKey, mPlacementId;
    private Context mCxt;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> params, Map<String, String> serviceExtras) {
        mCxt = context;
        // initSDK must run first because it fills mPlacementId and mUnitId, which initHandler and
        // the router key read.
        initSDK(context, serviceExtras, params);
        initHandler(context);
        mCallbackRouter = MIntegralInterstitialCallbackRouter.getInstance();
        if (mLoadAdapterListener != null) {
            // The listener is registered before preload so that the load callbacks can find it.
            // For example, placement "p1" and unit "u1" give the key "p1u1".
            mCallbackRouter.addListener(mPlacementId+ mUnitId, mLoadAdapterListener);
        }
        if(mInterstitialHandler != null) {
            mInterstitialHandler.preload();
        }
    }

    /**
     * Only applied when initSDK actually initialises the SDK, so consent values passed on later
     * loads for an already-initialised key are not pushed again.
     */
    private void suportGDPR(MBridgeSDK sdk, Context context, Map<String, Object> localParams) {
        if (localParams != null && localParams.size() > 0) {
            // Consent is set only when both keys are present; the "isue" value is only logged.
            if(localParams.containsKey("gdpr_consent")&& localParams.containsKey("isue")){
                // a gdpr_consent value of 0 maps to consent status 1
                int consentStatus = 0;
                if((int)localParams.get("gdpr_consent") == 0){
                    consentStatus = 1;
                }
                Log.i("gdpr", "suportGDPR: "+(consentStatus!=0)+":isUe:"+(boolean)localParams.get("isue"));
                sdk.setConsentStatus(context, consentStatus);
            }
            Log.i("MIntegralStaticInte", "suportGDPR ccpa: "+ localParams.get("CCPA"));
            if(localParams.containsKey("CCPA")){
                // The CCPA flag is inverted: a CCPA value of true sets do-not-track to false, and
                // false sets it to true.
                sdk.setDoNotTrackStatus(!(boolean) localParams.get("CCPA"));
            }
        }
    }

    /**
     * Builds a new handler on every call, so each load replaces the previous handler and its
     * listener.
     */
    private void initHandler(Context context){
        HashMap<String, Object> interstitialMap = new HashMap<>();
        interstitialMap.put(MBridgeConstans.PLACEMENT_ID, mPlacementId);
        interstitialMap.put("unit_id", mUnitId);

        mInterstitialHandler = new MBInterstitialHandler(context, interstitialMap);

        // Each callback re-reads the router with the current key and does nothing when no listener
        // is registered, so events that arrive after clean are dropped.
        mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialShowSuccess() {
                Log.e(TAG, "onInterstitialShowSuccess");
                if (mCallbackRouter.getShowListener(mPlacementId + mUnitId) != null) {
                    mCallbackRouter.getShowListener(mPlacementId + mUnitId).onAdVideoStart();
                }
            }

            @Override
            public void onInterstitialShowFail(String errorMsg) {
                Log.e(TAG, "onInterstitialShowFail errorMsg:" + errorMsg);
                if (mCallbackRouter.getShowListener(mPlacementId + mUnitId) != null) {
                    // The shared error constant is mutated with the SDK message before it is
                    // passed on.
                    TradPlusErrorCode tradPlusErrorCode = TradPlusErrorCode.SHOW_FAILED;
                    tradPlusErrorCode.setErrormessage(errorMsg);
                    mCallbackRouter.getShowListener(mPlacementId + mUnitId).onAdVideoError(tradPlusErrorCode);
                }
            }

            @Override
            public void onInterstitialLoadSuccess() {
                Log.e(TAG, "onInterstitialLoadSuccess");
                if (mCallbackRouter.getListener(mPlacementId + mUnitId) != null) {
                    // The first-loaded time is recorded only when a load listener exists;
                    // isReady's timeout check depends on it.
                    setFirstLoadedTime();
                    mCallbackRouter.getListener(mPlacementId + mUnitId).loadAdapterLoaded(null);
                }
            }

            @Override
            public void onInterstitialLoadFail(String errorMsg) {
                Log.e(TAG, "onInterstitialLoadFail errorMsg:" + errorMsg);
                if (mCallbackRouter.getListener(mPlacementId + mUnitId) != null) {
                    TradPlusErrorCode tradPlusErrorCode = TradPlusErrorCode.NETWORK_NO_FILL;
                    tradPlusErrorCode.setErrormessage(errorMsg);
                    mCallbackRouter.getListener(mPlacementId + mUnitId).loadAdapterLoadFailed(tradPlusErrorCode);
                }
            }

            @Override
            public void onInterstitialClosed() {
                Log.e(TAG, "onInterstitialClosed");
                if (mCallbackRouter.getShowListener(mPlacementId + mUnitId) != null) {
                    mCallbackRouter.getShowListener(mPlacementId + mUnitId).onAdVideoEnd();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                Log.e(TAG, "onInterstitialAdClick");
                if (mCallbackRouter.getShowListener(mPlacementId + mUnitId) != null) {
                    mCallbackRouter.getShowListener(mPlacementId + mUnitId).onAdVideoClicked();
                }
            }
        });
    }

    private void initSDK(Context context, Map<String, String> serviceExtras, Map<String, Object> localParams) {
        if (serviceExtras != null && serviceExtras.size()> 0){
            mAppKey = serviceExtras.get("AppKey");
            mAppId = serviceExtras.get("appId");
            mPlacementId = serviceExtras.get("placementId");
            mUnitId = serviceExtras.get("unitId");
            // Initialisation is skipped when the app id or key is empty, or when AppKeyManager
            // already marks this id plus key as initialised for interstitials. The pair is
            // recorded right after init so later loads skip it.
            if (!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppKey)
                    && !AppKeyManager.getInstance().isInited((mAppId + mAppKey), AppKeyManager.AdType.INTERSTITIAL)) {
                MBridgeSDK mbridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
                suportGDPR(mbridgeSDK, context, localParams);
                Map<String, String> map = mbridgeSDK.getMBConfigurationMap(mAppId, mAppKey);
                mbridgeSDK.init(map, context);
                AppKeyManager.getInstance().addAppKey((mAppId + mAppKey), AppKeyManager.AdType.INTERSTITIAL);
            }
        }

    }


    @Override
    public void showAd() {
        if (mShowListener != null) {
            // The show listener is registered under the same key before show(), so the show
            // callbacks route to it. This relies on loadCustomAd having created the handler and
            // router.
            mCallbackRouter.addShowListener(mPlacementId+ mUnitId, mShowListener);
        }
        mInterstitialHandler.show();
    }

    @Override
    public boolean isReady() {
        // Readiness means a handler exists and the load has not timed out; the SDK itself is not
        // asked whether an ad is cached.
        if(mInterstitialHandler == null){
            return  false;
        }

        if (isAdsTimeOut()) {
            return false;
        }
        return true;
    }

    @Override
    public void clean() {
        super.clean();
        // The router is only touched when a placement id was read, since the router is set during
        // load.
        if (mPlacementId != null) {
            mCallbackRouter.removeListeners(mPlacementId + mUnitId);
        }
        try {
            if (mInterstitialHandler != null) {
                // Detaching the SDK listener stops further callbacks from this handler.
                mInterstitialHandler.setInterstitialListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getNetworkName() {
        return RequestUtils.getInstance().getCustomAs("18");
    }

    @Override
    public String getNetworkVersion() {
        // A fixed version string returned as is.
        return "MAL_15.5.11";
    }

}
