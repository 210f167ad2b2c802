// Stand-in for the MoPub SDK's rewarded videos: a non-empty unit fills; a shown video starts, completes with a reward for its unit and closes.
package com.mopub.mobileads;

import android.text.TextUtils;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Any non-empty unit loads here without a request, and show fires started, completed and closed at
 * once, whereas MoPub fires them as playback proceeds.
 */
public class MoPubRewardedVideos {

    private static final Set<String> sLoaded = new HashSet<>();
    private static MoPubRewardedVideoListener sListener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(String adUnitId, MoPubRewardedVideoManager.RequestParameters parameters) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (sListener != null) {
                sListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NETWORK_NO_FILL);
            }
            return;
        }
        sLoaded.add(adUnitId);
        if (sListener != null) {
            sListener.onRewardedVideoLoadSuccess(adUnitId);
        }
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sLoaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!sLoaded.remove(adUnitId) || sListener == null) {
            return;
        }
        sListener.onRewardedVideoStarted(adUnitId);
        sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        sListener.onRewardedVideoClosed(adUnitId);
    }
}
