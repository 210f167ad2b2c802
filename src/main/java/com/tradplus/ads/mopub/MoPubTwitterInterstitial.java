/*
 * Loads and shows a MoPub interstitial for the TradPlus mediation layer. loadCustomAd requires an
 * Activity context and a placement id. It then loads directly, or through MopubInitManager when
 * the placement is not yet initialised. startLoad builds a MoPubInterstitial on the current global
 * Activity with this class as its listener. The SDK callbacks route load results to
 * mLoadAdapterListener and show events to mShowListener. showAd and isReady both depend on the
 * mInterstitial created by startLoad, and clean destroys it and clears the field.
 */
package com.tradplus.ads.mopub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.mobileads.util.TPContextUtils;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;

public class MoPubTwitterInterstitial extends TPInterstitialAdapter implements MoPubInterstitial.InterstitialAdListener {

    private MoPubInterstitial mInterstitial;
    private long mAdLoadTimeStamp;
    private String mAdUnitId;
    private String mParams;

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // With no load listener, no result could be reported, so the request is dropped silently.
        if (mLoadAdapterListener == null) {
            return;
        }
        // compareContext yields an Activity or null. A null result fails the load before any SDK
        // work is done.
        Activity actContext = TPContextUtils.getInstance(context).compareContext(context);
        if (actContext == null){
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Context is not Acvitiy context"));
            return;
        }
        if (extrasAreValid(serverExtras)) {
            final String adUnitId = serverExtras.get("placementId");
            // If init is needed, loading starts only from the success callback. Init failure
            // reports a load failure carrying the SDK message.
            if (!AppKeyManager.getInstance().isInited(adUnitId, AppKeyManager.AdType.SHARE)) {
                MopubInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                    @Override
                    public void onSuccess() {
                        startLoad(context, adUnitId);
                    }

                    // The failure callback uses mLoadAdapterListener without a null check, which
                    // relies on the check at the start of loadCustomAd.
                    @Override
                    public void onFailed(String code, String msg) {
                        TPError tpError = new TPError("Init Failed");
                        tpError.setErrorMessage(msg);
                        mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                    }
                });
            }else {
                startLoad(context, adUnitId);
            }
        } else {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
        }
    }

    private void startLoad(Context context, final String adUnitId) {
        /**
         * Create an interstitial ad with the current Activity; fail if there is none.
         */
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null){
            if (mLoadAdapterListener != null){
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Context is not Acvitiy context"));
            }
            return;
        }
        mInterstitial = new MoPubInterstitial(activity, adUnitId);
        // The listener is registered before load() so that the load result reaches this adapter.
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();

    }

    @Override
    public void showAd() {
        // Shows only a loaded, ready ad. Otherwise the show listener gets a video error and
        // nothing is displayed.
        if (mInterstitial != null && mInterstitial.isReady())
            mInterstitial.show();
        else {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            Log.d("TradPlus", "Tried to show a MoPub interstitial ad before it finished loading. Please try again.");
        }
    }

    @Override
    public void clean() {
        // The base cleanup runs first. Nulling the field afterwards makes isReady return false and
        // makes a late onInterstitialLoaded return early.
        super.clean();
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

    @Override
    public boolean isReady() {
        // Before any load, or after clean, no ad exists, so the result is false instead of a call
        // on null.
        if (mInterstitial == null) {
            return false;
        }
        return mInterstitial.isReady();
    }

    private boolean extrasAreValid(Map<String, String> serverExtras) {
        final String adUnitId = serverExtras.get("placementId");
        return (adUnitId != null && adUnitId.length() > 0);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (mShowListener != null) {
            mShowListener.onAdClosed();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoadFailed(MopubErrorUtil.getTradPlusErrorCode("Third-party network failed to provide an ad.", errorCode));
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // A load that completes after clean is ignored.
        if (mInterstitial == null) {
            return;
        }
        if (mLoadAdapterListener != null) {
            // No ad object is passed on load. Showing and readiness go through showAd and isReady
            // on this adapter.
            mLoadAdapterListener.loadAdapterLoaded(null);
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    @Override
    public String getNetworkName() {
        return RequestUtils.getInstance().getCustomAs("3");
    }

    @Override
    public String getNetworkVersion() {
        return "5.17.0";
    }

}
