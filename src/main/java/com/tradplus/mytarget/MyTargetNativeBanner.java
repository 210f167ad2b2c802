/*
 * Loads a myTarget native banner and hands it to the banner pipeline as a view. loadAdView reads
 * the size, layout name, slot id and optional bid payload from the extras and applies privacy
 * settings. It then either loads normally or loads from the payload. The shared listener reports
 * load, failure, click and show to the CustomEventAdViewListener. On load it passes a blank View,
 * or, when a layout name is given, an app layout filled through inflateAd with its title and
 * button registered as clickable. onInvalidate detaches the ad.
 */
package com.tradplus.mytarget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.banners.NativeBanner;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.mobileads.CustomEventAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTargetNativeBanner extends CustomEventAdView {

    public static final String TAG = "MyTargetNativeBanner";
    private Context mCxt;
    private String mSlotId;
    private NativeBannerAd nativeBannerAd;
    private CustomEventAdViewListener mCEAVListener;
    /**
     * Size in dp taken from localExtras. Only the width is applied when sizing the inflated
     * layout.
     */
    private int mHeight;
    private int mWidth;
    private String payload;
    /**
     * Name of an app layout resource. When it is null or empty, no layout is inflated.
     */
    private String _layoutName;

    @Override
    protected void loadAdView(Context pContext, CustomEventAdViewListener customEventAdViewListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        mCxt = pContext;
        if (localExtras != null && localExtras.containsKey("com_tp_ad_width") && localExtras.containsKey("com_tp_ad_height")) {
            // The size is read only when both keys are given; each value must be an Integer or
            // the cast throws.
            mWidth = (int) localExtras.get("com_tp_ad_width");
            mHeight = (int) localExtras.get("com_tp_ad_height");
        }

        // The default applies only when both values are non-positive. With no size keys, both stay
        // 0 and become 320x50. Width 300 with height 0 is kept as is.
        if (mWidth <= 0 && mHeight <= 0) {
            mWidth = 320;
            mHeight = 50;
        }

        if (localExtras != null && localExtras.size() > 0) {
            _layoutName = (String) localExtras.get("com_ad_layout_banner_name");
        }

        // Without serverExtras the slot id stays null and the parseInt below throws.
        if (serverExtras != null && serverExtras.size() > 0) {
            mSlotId = serverExtras.get("slot_id");
            payload = serverExtras.get("Bidding-Payload");
        }

        // Privacy settings are applied before the ad object is created and loaded.
        MyTargetPrivacyUtil.initPrivacyInfo(localExtras);

        mCEAVListener = customEventAdViewListener;
        // slot_id must be numeric. A missing id or empty serverExtras makes parseInt throw.
        nativeBannerAd = new NativeBannerAd(Integer.parseInt(mSlotId), pContext);
        nativeBannerAd.setListener(nativeBannerAdListener);
        // A missing or empty Bidding-Payload means a plain load(). Otherwise the ad is loaded from
        // the bid response.
        if (TextUtils.isEmpty(payload)) {
            nativeBannerAd.load();
        } else {
            nativeBannerAd.loadFromBid(payload);
        }
    }

    @Override
    protected void onInvalidate() {
        Log.i(TAG, "onInvalidate: ");
        // The null check makes repeated calls harmless. unregisterView releases the views bound in
        // inflateAd.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.setListener(null);
            nativeBannerAd = null;
        }
    }


    private final NativeBannerAd.NativeBannerAdListener nativeBannerAdListener = new NativeBannerAd.NativeBannerAdListener() {
        @Override
        public void onLoad(@NonNull NativeBanner nativeBanner, @NonNull NativeBannerAd nativeBannerAd) {
            Log.i(TAG, "onLoad: ");
            // Without a layout name, a blank View stands in for the ad view. With one, the
            // banner's fields are bound into the inflated layout.
            if (TextUtils.isEmpty(_layoutName)) {
                if (mCEAVListener != null) {
                    mCEAVListener.onAdViewLoaded(new View(mCxt));
                }
            } else {
                LinearLayout linearLayout = inflateAd(nativeBanner, nativeBannerAd);
                // If inflateAd returns null, onAdViewLoaded is not sent, but onAdsSourceLoaded
                // below still is.
                if (mCEAVListener != null && linearLayout != null) {
                    mCEAVListener.onAdViewLoaded(linearLayout);
                }
            }

            // Sent after the view callback in both branches, carrying the raw NativeBanner.
            if (mCEAVListener != null) {
                mCEAVListener.onAdsSourceLoaded(nativeBanner);
            }
        }

        @Override
        public void onNoAd(@NonNull String reason, @NonNull NativeBannerAd nativeBannerAd) {
            Log.i(TAG, "onNoAd: " + reason);
            if (mCEAVListener != null) {
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                tpError.setErrorMessage(reason);
                mCEAVListener.onAdViewFailed(tpError);
            }
        }

        @Override
        public void onClick(@NonNull NativeBannerAd nativeBannerAd) {
            Log.i(TAG, "onClick: ");
            if (mCEAVListener != null) {
                mCEAVListener.onAdViewClicked();
            }
        }

        @Override
        public void onShow(@NonNull NativeBannerAd nativeBannerAd) {
            Log.i(TAG, "onShow: ");
            if (mCEAVListener != null) {
                // myTarget's show event is reported as onAdViewExpanded.
                mCEAVListener.onAdViewExpanded();
            }
        }
    };
    //inflate

    private LinearLayout inflateAd(NativeBanner nativeBanner, NativeBannerAd nativeBannerAd) {
        if (nativeBanner == null) {
            return null;
        }
        Log.d(TAG, "inflateAd nativeBannerAd: " + nativeBanner + ":title:" + nativeBanner.getTitle() + "::" + nativeBanner.getCtaText() + ";;;;" + nativeBanner.getAdvertisingLabel());
        Log.i(TAG, "inflateAd _layoutName: " + _layoutName);
        if (TextUtils.isEmpty(_layoutName)) {
            return new LinearLayout(mCxt);
        }

        //load inflate
        int layoutId = mCxt.getResources().getIdentifier(_layoutName, "layout", mCxt.getPackageName());
        LinearLayout nativeAdView = (LinearLayout) LayoutInflater.from(mCxt).inflate(layoutId, null, false);

        //set size
        Log.i(TAG, "inflateAd: " + mWidth + "::" + mHeight);
        // For example, a width of 320 at density 2.0 gives 640.5, which the int cast truncates to
        // 640 px. The added 0.5 makes the cast round to the nearest pixel.
        float scale = mCxt.getResources().getDisplayMetrics().density;//屏幕缩放比例
        int sdkSize = (int) (mWidth * scale + 0.5f);
        // Height is left as WRAP_CONTENT, so mHeight does not constrain the layout.
        nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(sdkSize, LinearLayout.LayoutParams.WRAP_CONTENT));


        // The layout must contain views with these id names for the setText and setVisibility
        // calls below.
        int nativeAdTitleVId = mCxt.getResources().getIdentifier("native_ad_title", "id", mCxt.getPackageName());
        int nativeAdBodyVId = mCxt.getResources().getIdentifier("native_ad_social_context", "id", mCxt.getPackageName());
        int sponsoredLabelVId = mCxt.getResources().getIdentifier("native_ad_sponsored_label", "id", mCxt.getPackageName());
        int adCallToActionVId = mCxt.getResources().getIdentifier("native_ad_call_to_action", "id", mCxt.getPackageName());
        int ratingBarVId = mCxt.getResources().getIdentifier("native_star", "id", mCxt.getPackageName());
        int starScoreVId = mCxt.getResources().getIdentifier("star_score", "id", mCxt.getPackageName());
        int starContainerVId = mCxt.getResources().getIdentifier("star_container", "id", mCxt.getPackageName());

        final TextView starScore = nativeAdView.findViewById(starScoreVId);
        final LinearLayout starContainer = nativeAdView.findViewById(starContainerVId);
        final RatingBar ratingBar = nativeAdView.findViewById(ratingBarVId);

        final TextView nativeAdTitle = nativeAdView.findViewById(nativeAdTitleVId);
        final TextView nativeAdBody = nativeAdView.findViewById(nativeAdBodyVId);
        final TextView nativeAdSponsorLabel = nativeAdView.findViewById(sponsoredLabelVId);
        final Button nativeAdCallToAction = nativeAdView.findViewById(adCallToActionVId);
        nativeAdCallToAction.setText(nativeBanner.getCtaText());
        nativeAdTitle.setText(nativeBanner.getTitle());
        Log.i(TAG, "inflateAd nativeAdTitle: " + nativeAdTitle.getText().toString());

        //Set the Text.
        if (nativeBanner.getNavigationType().equals("web")) {
            nativeAdBody.setText(nativeBanner.getDomain());
        } else if (nativeBanner.getNavigationType().equals("store")) {
            nativeAdBody.setVisibility(View.GONE);
            starContainer.setVisibility(View.VISIBLE);
            ratingBar.setRating(nativeBanner.getRating());
            starScore.setText(String.valueOf(nativeBanner.getVotes()));
        }

        //Icon ImageView.
        int iconViewVId = mCxt.getResources().getIdentifier("image_view_icon_view", "id", mCxt.getPackageName());
        mCxt.getResources().getIdentifier("ad_choices_container", "id", mCxt.getPackageName());
        final ImageView iconView = nativeAdView.findViewById(iconViewVId);

        iconView.setImageBitmap(nativeBanner.getIcon().getBitmap());
        iconView.setVisibility(View.VISIBLE);

        // Only the title and the call-to-action button are clickable. Their clicks arrive through
        // the listener's onClick.
        final List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Binds the layout and its clickable views to the ad. onInvalidate undoes this with
        // unregisterView.
        nativeBannerAd.registerView(nativeAdView, clickableViews);

        return nativeAdView;
    }
}
