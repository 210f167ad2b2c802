// Stand-in for the ad-mediation host's native adapter base: the loaded ad goes to the load listener (no image download offline).
package com.tradplus.ads.base.adapter.nativead;

import com.tradplus.ads.base.adapter.TPBaseAd;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPNativeAdapter extends TPBaseAdapter {

    public void downloadAndCallback(TPBaseAd ad, boolean needDownloadImg) {
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(ad);
        }
    }
}
