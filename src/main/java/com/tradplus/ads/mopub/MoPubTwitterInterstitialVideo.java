/*
 * Loads and shows MoPub rewarded videos through the SDK's static MoPubRewardedVideos API for the
 * TradPlus mediation layer. The SDK keeps one global listener and reports events by ad unit id.
 * Each event is therefore looked up in the MopubInterstitialCallbackRouter singleton, which holds
 * a load listener and a show listener per unit id. loadCustomAd rejects an Application context,
 * checks the placement id, reads the optional user id and custom data, and then runs startLoad
 * directly or after MopubInitManager init succeeds. startLoad registers the load listener and
 * requests the video. showAd registers the show listener before showing, so the later start,
 * click, close and reward events can find it.
 */
package com.tradplus.ads.mopub;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;
import java.util.Set;

public class MoPubTwitterInterstitialVideo extends TPRewardAdapter implements MoPubRewardedVideoListener {

    private MopubInterstitialCallbackRouter mopubInterstitialCallbackRouter;
    private String mAdUnitId;
    private String userId;
    private String customData;

    private static final String TAG = "MopubRewardedVideo";

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        if (mLoadAdapterListener == null) {
            return;
        }
        // Any Context that is not an Application passes this check, not only an Activity.
        boolean isActivityContext = !(context instanceof Application);
        if (!isActivityContext){
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Context is not Acvitiy context"));
            return;
        }

        // Only the shared router is captured here. Listeners are added later, in startLoad and
        // showAd.
        mopubInterstitialCallbackRouter = MopubInterstitialCallbackRouter.getInstance();
        if (extrasAreValid(serverExtras)) {
            mAdUnitId = serverExtras.get("placementId");
            // The user id and custom data are read only when the local extras are non-empty. Empty
            // values become "", which startLoad treats as absent.
            if (localExtras != null && localExtras.size() > 0) {
                userId = (String) localExtras.get("user_id");
                customData = (String) localExtras.get("custom_data");
                if (TextUtils.isEmpty(userId)) {
                    userId = "";
                }
                if (TextUtils.isEmpty(customData)) {
                    customData = "";
                }
            }
            // When init is needed, startLoad runs from the success callback. Otherwise it runs at
            // once.
            if (!AppKeyManager.getInstance().isInited(mAdUnitId, AppKeyManager.AdType.SHARE)) {
                MopubInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                    @Override
                    public void onSuccess() {
                        startLoad();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        TPError tpError = new TPError("Init Failed");
                        tpError.setErrorMessage(msg);
                        mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                    }
                });
            }else {
                startLoad();
            }
        } else {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
        }

    }

    private void startLoad(){
        // The SDK listener is static, so the adapter that calls this last receives the events for
        // every unit id. Routing by id lets any instance deliver each event to the right
        // listeners.
        MoPubRewardedVideos.setRewardedVideoListener(this);
        if (mopubInterstitialCallbackRouter != null) {
            // The load listener is stored by unit id before the request, so the load callbacks can
            // look it up.
            mopubInterstitialCallbackRouter.addListener(mAdUnitId, mLoadAdapterListener);
            // Reward data is sent only when both values are non-empty. For example, userId "u1"
            // with customData "" falls back to the plain request below.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(customData)) {
                Log.i(TAG, "RewardData: userId : " + userId + " , customData : " + customData);
                MoPubRewardedVideos.loadRewardedVideo(mAdUnitId, new MoPubRewardedVideoManager.RequestParameters(customData, "", null, userId));
            } else {
                MoPubRewardedVideos.loadRewardedVideo(mAdUnitId, new MoPubRewardedVideoManager.RequestParameters(""));
            }
        }
    }

    @Override
    public void showAd() {
        // The show listener is registered before the show attempt so that every show event,
        // including the error below, can be routed.
        if (mopubInterstitialCallbackRouter != null && mShowListener != null) {
            mopubInterstitialCallbackRouter.addShowListener(mAdUnitId, mShowListener);
        }
        if (MoPubRewardedVideos.hasRewardedVideo(mAdUnitId)) {
            MoPubRewardedVideos.showRewardedVideo(mAdUnitId);
        } else {
            // This lookup uses the router's stored listener, so the error goes to whichever show
            // listener is held for the unit id. That may be one from an earlier call.
            if (mopubInterstitialCallbackRouter.getShowListener(mAdUnitId) != null) {
                mopubInterstitialCallbackRouter.getShowListener(mAdUnitId).onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
        }
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the SDK's cache for the unit id, not from any state held in this
        // adapter.
        return MoPubRewardedVideos.hasRewardedVideo(mAdUnitId);
    }

    private boolean extrasAreValid(Map<String, String> serverExtras) {
        final String adUnitId = serverExtras.get("placementId");
        return (adUnitId != null && adUnitId.length() > 0);
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        Log.i(TAG, "onRewardedVideoLoadSuccess: ");
        // Load events use the unit id that the SDK reports, not mAdUnitId, so a load by another
        // instance reaches its own listener.
        if (mopubInterstitialCallbackRouter.getListener(adUnitId) != null) {
            mopubInterstitialCallbackRouter.getListener(adUnitId).loadAdapterLoaded(null);
        }
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        Log.i(TAG, "onRewardedVideoLoadFailure: errorCode :" + errorCode);
        if (mopubInterstitialCallbackRouter.getListener(adUnitId) != null) {
            mopubInterstitialCallbackRouter.getListener(adUnitId).loadAdapterLoadFailed(MopubErrorUtil.getTradPlusErrorCode("Third-party network failed to provide an ad.", errorCode));
        }
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        Log.i(TAG, "onRewardedVideoStarted: ");
        if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null) {
            mopubInterstitialCallbackRouter.getShowListener(adUnitId).onAdShown();
        }
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
        Log.i(TAG, "onRewardedVideoPlaybackError: errorCode : " + errorCode);
        if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null) {
            mopubInterstitialCallbackRouter.getShowListener(adUnitId).onAdVideoError(MopubErrorUtil.getTradPlusErrorCode("Didn't find valid adv.Show Failed", errorCode));
        }
    }

    @Override
    public void onRewardedVideoClicked(String adUnitId) {
        Log.i(TAG, "onRewardedVideoClicked: ");
        if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null) {
            mopubInterstitialCallbackRouter.getShowListener(adUnitId).onAdClicked();
        }
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        Log.i(TAG, "onRewardedVideoClosed: ");
        if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null) {
            mopubInterstitialCallbackRouter.getShowListener(adUnitId).onAdClosed();
        }
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
        // One reward can cover several unit ids. Each id that has a show listener gets onReward,
        // and an empty set notifies nobody.
        for (String id : adUnitIds) {
            Log.i(TAG, "onRewardedVideoCompleted: ");
            if (mopubInterstitialCallbackRouter.getShowListener(id) != null) {
                mopubInterstitialCallbackRouter.getShowListener(id).onReward();
            }
        }
    }

    @Override
    public String getNetworkName() {
        return RequestUtils.getInstance().getCustomAs("3");
    }

    @Override
    public String getNetworkVersion() {
        // The reported SDK version is a fixed string.
        return "5.17.0";
    }

}
