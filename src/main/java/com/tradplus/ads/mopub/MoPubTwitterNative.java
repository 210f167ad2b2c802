/*
 * Loads a MoPub native ad and hands it to the TradPlus native pipeline. loadCustomAd keeps a weak
 * reference to the context, reads the image-download flag, and then runs startLoad directly or
 * after MopubInitManager init succeeds. startLoad creates a MoPubNative whose network listener
 * either wraps a loaded NativeAd in MopubNativeAd and passes it to downloadAndCallback with the
 * flag, or reports a mapped failure. The request asks for five assets, and clean destroys the
 * MoPubNative that startLoad created.
 */
package com.tradplus.ads.mopub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Map;

public class MoPubTwitterNative extends TPNativeAdapter {

    private MoPubNative mMoPubNative;
    private MopubNativeAd mopubNativeAd;

    /**
     * Held weakly so that this adapter does not keep the context alive. If the context is
     * collected before the ad arrives, the result is dropped.
     */
    private WeakReference<Context> mContextWeakReference;
    private boolean mNeedDownloadImg = false;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        mContextWeakReference = new WeakReference<>(context);
        // Ensure we have what we need. If not, bail.
        if (extrasAreValid(serverExtras)) {
            final String adUnitId = serverExtras.get("placementId");
            // The flag value must be a String. Only the exact text "true" enables downloading, and
            // any other value leaves the flag unchanged.
            if (localExtras != null && localExtras.size() > 0 && localExtras.containsKey("need_down_load_img")) {
                String needDownloadImg = (String) localExtras.get("need_down_load_img");
                if (needDownloadImg.equals("true")) {
                    mNeedDownloadImg = true;
                }
            }

            // An uninitialised placement loads only after init succeeds. Init failure reports a
            // load failure carrying the SDK message.
            if (!AppKeyManager.getInstance().isInited(adUnitId, AppKeyManager.AdType.SHARE)) {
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
            }else {
                startLoad(context, adUnitId);
            }

        } else {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
        }
    }

    private void startLoad(Context context, final String adUnitId) {
        mMoPubNative = new MoPubNative(context, adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                Context context = mContextWeakReference.get();
                // When the context is gone, neither a loaded nor a failed callback is sent, so the
                // request ends silently.
                if (context == null){
                    return;
                }
                mopubNativeAd = new MopubNativeAd(context, nativeAd);
                // The flag decides whether images are downloaded before the load is reported.
                downloadAndCallback(mopubNativeAd, mNeedDownloadImg);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                mLoadAdapterListener.loadAdapterLoadFailed(MopubErrorUtil.getTradPlusNativeErrorCode("Third-party network failed to provide an ad.", errorCode));
            }
        });
        // Only title, text, icon image, main image and call-to-action text are requested.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
        // supports returns true for every ad, createAdView returns null, and renderAdView draws
        // nothing. The loaded NativeAd reaches callers through MopubNativeAd, not through this
        // renderer.
        mMoPubNative.registerAdRenderer(new MoPubAdRenderer() {
            @Override
            public View createAdView(Context context, ViewGroup parent) {
                return null;
            }

            @Override
            public void renderAdView(View view, BaseNativeAd nativeAd) {

            }

            @Override
            public boolean supports(BaseNativeAd nativeAd) {
                return true;
            }
        });
        // The request is sent only after the listener and the renderer are in place.
        mMoPubNative.makeRequest(requestParameters);
    }

    @Override
    public void clean() {
        // The native loader is destroyed, but the field keeps its reference.
        if (mMoPubNative != null) {
            mMoPubNative.destroy();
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

    private boolean extrasAreValid(Map<String, String> serverExtras) {
        // Only the key's presence is checked, so a placement id mapped to an empty string still
        // passes.
        return serverExtras.containsKey("placementId");
    }

}
