/*
 * Receives Unity Ads callbacks for one placement id and forwards them to the listeners held in the
 * shared UnityInterstitialCallbackRouter, looked up by zone id. Readiness goes to the router's
 * load listener on the UI thread. Start, finish, click and error go to the show listener. Start,
 * finish and click are dropped when the zone id differs from this listener's placement id. A
 * rewarded flag decides whether a finished video reports a reward or an error.
 */
package com.tradplus.ads.unity.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.common.util.LogUtil;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.core.misc.Utilities;

public class UnityAdsListener implements IUnityAdsExtendedListener {
    private UnityInterstitialCallbackRouter mCallbackRouter;
    private String placementId;
    public static final String TAG = "UnityAdsListener";

    /**
     * Read in onUnityAdsFinish from the listener the router holds for the zone, which need not be
     * this instance.
     */
    private boolean isRewarded;

    public boolean isRewarded() {
        return isRewarded;
    }

    public void setRewarded(boolean rewarded) {
        isRewarded = rewarded;
    }

    public UnityAdsListener(String pid) {
        placementId = pid;
        mCallbackRouter = UnityInterstitialCallbackRouter.getInstance();
    }

    public UnityAdsListener(String pid, boolean rewarded) {
        placementId = pid;
        mCallbackRouter = UnityInterstitialCallbackRouter.getInstance();
        isRewarded = rewarded;
    }

    @Override
    public void onUnityAdsReady(final String zoneId) {
        Log.i(TAG, "onUnityAdsReady: zoneId :" + zoneId + ", isRewarded  : " + isRewarded);

        // Ready events have no placement check, so any zone with a registered load listener is
        // told it loaded. The call is posted to the UI thread.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackRouter.getListener(zoneId) != null) {
                    mCallbackRouter.getListener(zoneId).loadAdapterLoaded(null);//彈加載完成回調
                }
            }
        });
    }

    @Override
    public void onUnityAdsStart(String zoneId) {
        Log.i(TAG, "onUnityAdsStart: zoneId: " + zoneId + "::" + isRewarded + " pid = " + this.placementId);

        // TextUtils.equals treats two nulls as equal, so a null pid matches a null zone id.
        if (!TextUtils.equals(this.placementId, zoneId)) {
            return;
        }
        if (mCallbackRouter.getShowListener(zoneId) != null) {
            mCallbackRouter.getShowListener(zoneId).onAdVideoStart();//彈播放回調
        }
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
        Log.i(TAG, "onUnityAdsFinish: zoneId: " + zoneId + "::" + isRewarded + " pid = " + this.placementId);

        if (!TextUtils.equals(this.placementId, zoneId)) {
            return;
        }

        // The rewarded flag comes from the router's listener for this zone. The cast throws if
        // that object is some other IUnityAdsExtendedListener.
        if (mCallbackRouter.getUnityAdsExtendedListeners(zoneId) != null) {
            if (!((UnityAdsListener) mCallbackRouter.getUnityAdsExtendedListeners(zoneId)).isRewarded) {
                // For example, non-rewarded with ERROR gives onAdVideoError then onAdVideoEnd, and
                // rewarded with COMPLETED gives onReward then onAdVideoEnd. A rewarded video that
                // is SKIPPED gives only onAdVideoEnd.
                if (result == UnityAds.FinishState.ERROR && mCallbackRouter.getShowListener(zoneId) != null) {
                    mCallbackRouter.getShowListener(zoneId).onAdVideoError(new TPError("Third-party network failed to provide an ad."));
                }
            } else {
                if (result == UnityAds.FinishState.COMPLETED && mCallbackRouter.getShowListener(zoneId) != null) {
                    mCallbackRouter.getShowListener(zoneId).onReward();
                }
            }
        }

        // The end callback follows any error or reward and is sent for every finish state.
        if (mCallbackRouter.getShowListener(zoneId) != null) {
            mCallbackRouter.getShowListener(zoneId).onAdVideoEnd();//彈播放結束回調
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        Log.i(TAG, "onUnityAdsError: placement : " + this.placementId + ", error : " +  error.name()
                + " , ErrorMessage : " + message);
        // The error callback carries no zone id, so the report goes to the show listener of this
        // listener's own placement.
        TPError tpError = new TPError("Third-party network failed to provide an ad.");
        tpError.setErrorMessage(message);

        if (mCallbackRouter.getShowListener(this.placementId) != null) {
            //錯誤回調
            mCallbackRouter.getShowListener(this.placementId).onAdVideoError(tpError);
        }
    }

    //三方回調點擊次數。
    @Override
    public void onUnityAdsClick(String zoneId) {
        Log.i(TAG, "onUnityAdsClick: placementId :" + zoneId);

        if (!TextUtils.equals(placementId, zoneId)) {
            return;
        }
        if (mCallbackRouter.getShowListener(zoneId) != null) {
            mCallbackRouter.getShowListener(zoneId).onAdVideoClicked();//彈點擊回調
        }
    }

    /**
     * State changes are only logged and trigger no callbacks.
     */
    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
        LogUtil.ownShow("onUnityAdsPlacementStateChanged placementid = " + placementId);
        LogUtil.ownShow("onUnityAdsPlacementStateChanged placementState = " + oldState);
        LogUtil.ownShow("onUnityAdsPlacementStateChanged placementState1 = " + newState);
    }
}
