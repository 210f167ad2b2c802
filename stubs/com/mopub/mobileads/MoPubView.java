// Stand-in for the MoPub SDK's banner view: a non-empty unit fills, an empty one fails.
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * Any non-empty unit id loads here without a request, and the size and autorefresh flag are only
 * stored, whereas MoPub fetches, sizes and refreshes the banner.
 */
public class MoPubView extends View {

    public enum MoPubAdSize {
        HEIGHT_50,
        HEIGHT_90,
        HEIGHT_250
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String mAdUnitId;
    private boolean mAutorefreshEnabled = true;
    private MoPubAdSize mAdSize;
    private BannerAdListener mListener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAutorefreshEnabled(boolean enabled) {
        mAutorefreshEnabled = enabled;
    }

    public void setAdSize(MoPubAdSize adSize) {
        mAdSize = adSize;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd(MoPubAdSize adSize) {
        mAdSize = adSize;
        if (mListener == null) {
            return;
        }
        if (TextUtils.isEmpty(mAdUnitId)) {
            mListener.onBannerFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
        } else {
            mListener.onBannerLoaded(this);
        }
    }

    public void destroy() {
        mListener = null;
    }
}
