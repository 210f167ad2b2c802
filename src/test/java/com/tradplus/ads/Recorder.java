/*
 * Implements the load, show and ad-view listener interfaces at once, so one object can be handed
 * to any adapter. It appends a short fixed string per callback to events, so a test can compare
 * the whole sequence with one list.
 */
package com.tradplus.ads;

import android.view.View;

import com.tradplus.ads.base.adapter.TPBaseAd;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.mobileads.CustomEventAdView;

import java.util.ArrayList;
import java.util.List;

/** Records the callbacks a test's adapter makes, in order, one string each. */
public class Recorder implements TPLoadAdapterListener, TPShowAdapterListener, CustomEventAdView.CustomEventAdViewListener {

    public final List<String> events = new ArrayList<>();
    public TPBaseAd ad;
    public View view;

    private void add(String event) {
        events.add(event);
    }

    /**
     * Formats as msg|errorMessage, e.g. "NETWORK_NO_FILL|no fill for unit "; a null errorMessage
     * prints as "null".
     */
    private static String error(TPError error) {
        return error.getMsg() + "|" + error.getErrorMessage();
    }

    @Override public void loadAdapterLoaded(TPBaseAd ad) {
        this.ad = ad;
        // Registers itself on the loaded ad so callbacks raised through the ad object, such as a
        // banner's shown and clicked, land in the same list; a null ad records plain "loaded".
        if (ad != null) {
            ad.setShowListener(this);
        }
        add("loaded" + (ad == null ? "" : ":" + ad.getClass().getSimpleName()));
    }
    @Override public void loadAdapterLoadFailed(TPError error) { add("failed:" + error(error)); }
    @Override public void onAdShown() { add("shown"); }
    @Override public void onAdClicked() { add("clicked"); }
    @Override public void onAdClosed() { add("closed"); }
    @Override public void onAdVideoStart() { add("start"); }
    @Override public void onAdVideoEnd() { add("end"); }
    @Override public void onAdVideoClicked() { add("videoClicked"); }
    @Override public void onReward() { add("reward"); }
    @Override public void onAdVideoError(TPError error) { add("videoError:" + error(error)); }
    /**
     * Keeps the view so tests can look up its children by id.
     */
    @Override public void onAdViewLoaded(View view) {
        this.view = view;
        add("viewLoaded:" + view.getClass().getSimpleName());
    }
    @Override public void onAdsSourceLoaded(Object ad) { add("sourceLoaded"); }
    @Override public void onAdViewFailed(TPError error) { add("viewFailed:" + error(error)); }
    @Override public void onAdViewClicked() { add("viewClicked"); }
    @Override public void onAdViewExpanded() { add("viewShown"); }
}
