// Stand-in for the ad-mediation host's ad object: hands shown and clicked to the show listener the host gives it.
package com.tradplus.ads.base.adapter;

public class TPBaseAd {

    private TPShowAdapterListener mShowListener;

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    public void adShown() {
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    public void adClicked() {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }
}
