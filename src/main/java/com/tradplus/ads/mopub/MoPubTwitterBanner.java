/*
 * Loads a single banner from the MoPub SDK and reports the result to the TradPlus mediation layer.
 * loadCustomAd checks the server extras and picks a size code. It then either loads at once or
 * first runs MopubInitManager and loads from its success callback. startLoad builds a MoPubView
 * and registers this class as its listener, so onBannerLoaded or onBannerFailed later reports back
 * through mLoadAdapterListener. mMoPubView is shared by startLoad, the callbacks and clean, and
 * clean clears it so that any later load callback is ignored.
 */
package com.tradplus.ads.mopub;

import android.content.Context;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.common.util.Views;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;

public class MoPubTwitterBanner extends TPBannerAdapter implements MoPubView.BannerAdListener {

    private static final String TAG = "MopubBanner";
    private MoPubView mMoPubView;
    private long mAdLoadTimeStamp;
    private String mAdUnitId;
    private String mAdSize;
    private String mParams;
    private TPBannerAdImpl mTpBannerAd;


    private Integer width;
    private Integer height;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // With no load listener, no result could be reported, so the request is dropped without
        // any callback.
        if (mLoadAdapterListener == null) {
            return;
        }
        mAdUnitId = (String) localExtras.get("com_tp_ad_unit_id");
        mParams = serverExtras.toString();
        mAdLoadTimeStamp = System.currentTimeMillis();

        // Ensure we have what we need. If not, bail.
        if (!serverExtrasAreValid(serverExtras)) {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            return;
        }
        // The placement id from the server extras, not mAdUnitId taken from the local extras, is
        // the id used for init and loading.
        final String adUnitId = serverExtras.get("placementId");

        Log.d(TAG, "banner size == " + serverExtras.get("ad_size" + adUnitId));
        // The size key is "ad_size" followed by the placement id, so placement "p1" reads
        // "ad_sizep1". A missing value or "0" falls back to "1", which calculateAdSize maps to
        // HEIGHT_50.
        if (serverExtras.get("ad_size" + adUnitId) != null && !"0".equals(serverExtras.get("ad_size" + adUnitId))) {
            mAdSize = serverExtras.get("ad_size" + adUnitId);
        } else {
            mAdSize = "1";
        }
        // A placement that is already initialised loads at once. Otherwise loading waits for the
        // init success callback, and an init failure reports a load failure without trying to
        // load.
        if (!AppKeyManager.getInstance().isInited(adUnitId, AppKeyManager.AdType.SHARE)){
            MopubInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    startLoad(context, adUnitId);
                }

                @Override
                public void onFailed(String code, String msg) {
                    TPError tpError = new TPError("Init Failed");
                    tpError.setErrorMessage(msg);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            });
        } else {
            startLoad(context, adUnitId);
        }
    }

    private void startLoad(Context context, final String adUnitId) {
        mMoPubView = new MoPubView(context);
        mMoPubView.setAdUnitId(adUnitId);
        // Automatic refresh is turned off, so the view loads only when loadAd is called here.
        mMoPubView.setAutorefreshEnabled(false);
        mMoPubView.setAdSize(calculateAdSize(mAdSize));
        // The listener is set before loadAd so that the load result reaches this adapter.
        mMoPubView.setBannerAdListener(this);


        try {
            mMoPubView.loadAd(calculateAdSize(mAdSize));
        } catch (NoClassDefFoundError error) {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Third-party network failed to provide an ad."));
        }
    }

    @Override
    public void clean() {
        // Removing the view from its parent and clearing its listener before destroy means a
        // destroyed view sends no callbacks here. Nulling the field makes onBannerLoaded return
        // early.
        if (mMoPubView != null) {
            Views.removeFromParent(mMoPubView);
            mMoPubView.setBannerAdListener(null);
            mMoPubView.destroy();
            mMoPubView = null;
        }
    }

    @Override
    public void onBannerClicked(MoPubView view) {
        // mTpBannerAd is set only in onBannerLoaded, so a click that arrives before a load is
        // ignored.
        if (mTpBannerAd != null) {
            mTpBannerAd.adClicked();
        }
    }

    @Override
    public void onBannerCollapsed(MoPubView view) {
    }

    @Override
    public void onBannerExpanded(MoPubView view) {
    }

    @Override
    public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoadFailed(MopubErrorUtil.getTradPlusErrorCode("Third-party network failed to provide an ad.", errorCode));
        }
    }

    @Override
    public void onBannerLoaded(MoPubView view) {
        // The view is null after clean, so a load that finishes after cleanup is dropped.
        if (mMoPubView == null) {
            return;
        }
        // The view is wrapped for the mediation layer. adShown fires right after the load is
        // reported, so the shown event is signalled at load time.
        mTpBannerAd = new TPBannerAdImpl(null, mMoPubView);
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);
        }
        mTpBannerAd.adShown();
    }

    /**
     * True only when both the width and the height are Integer objects.
     */
    private boolean localExtrasAreValid(Map<String, Object> localExtras) {
        return localExtras.get("com_tp_ad_width") instanceof Integer && localExtras.get("com_tp_ad_height") instanceof Integer;
    }

    /**
     * A null or empty placement id is invalid.
     */
    private boolean serverExtrasAreValid(Map<String, String> serverExtras) {
        String adUnit = serverExtras.get("placementId");
        return adUnit != null && adUnit.length() > 0;
    }

    @Override
    public String getNetworkName() {
        return RequestUtils.getInstance().getCustomAs("3");
    }

    @Override
    public String getNetworkVersion() {
        return "5.17.0";
    }

    /**
     * Maps "1" to HEIGHT_50, "2" to HEIGHT_250 and "3" to HEIGHT_90, and any other code to
     * HEIGHT_50. adSize must not be null, and loadCustomAd always sets it before startLoad runs.
     */
    private MoPubView.MoPubAdSize calculateAdSize(String adSize) {
        if (adSize.equals("1")) {
            return MoPubView.MoPubAdSize.HEIGHT_50;
        } else if (adSize.equals("2")) {
            return MoPubView.MoPubAdSize.HEIGHT_250;
        } else if (adSize.equals("3")) {
            return MoPubView.MoPubAdSize.HEIGHT_90;
        }
        return MoPubView.MoPubAdSize.HEIGHT_50;
    }

}
