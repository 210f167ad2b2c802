// Stand-in for the myTarget SDK's native banner ad: serves the banner stocked for its slot, else no ad.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.nativeads.banners.NativeBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Banners come here only from the static setBannerForSlot stock, which myTarget lacks, and never
 * from a request. loadFromBid ignores its payload, and registerView reports a show at once.
 */
public class NativeBannerAd {

    public interface NativeBannerAdListener {
        void onLoad(NativeBanner banner, NativeBannerAd ad);

        void onNoAd(String reason, NativeBannerAd ad);

        void onClick(NativeBannerAd ad);

        void onShow(NativeBannerAd ad);
    }

    private static final Map<Integer, NativeBanner> sStock = new HashMap<>();

    private final int mSlotId;
    private NativeBannerAdListener mListener;
    private List<View> mClickableViews;

    public NativeBannerAd(int slotId, Context context) {
        mSlotId = slotId;
    }

    public static void setBannerForSlot(int slotId, NativeBanner banner) {
        sStock.put(slotId, banner);
    }

    public void setListener(NativeBannerAdListener listener) {
        mListener = listener;
    }

    public void load() {
        if (mListener == null) {
            return;
        }
        NativeBanner banner = mSlotId > 0 ? sStock.get(mSlotId) : null;
        if (banner == null) {
            mListener.onNoAd("No ad for slot " + mSlotId, this);
        } else {
            mListener.onLoad(banner, this);
        }
    }

    public void loadFromBid(String bidPayload) {
        load();
    }

    public void registerView(View adView, List<View> clickableViews) {
        mClickableViews = clickableViews;
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(this);
                }
            });
        }
        if (mListener != null) {
            mListener.onShow(this);
        }
    }

    public void unregisterView() {
        if (mClickableViews != null) {
            for (View view : mClickableViews) {
                view.setOnClickListener(null);
            }
            mClickableViews = null;
        }
    }
}
