// Stand-in for the Unity Ads SDK's states and errors.
package com.unity3d.ads;

public class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        INTERNAL_ERROR,
        SHOW_ERROR
    }

    public enum PlacementState {
        READY,
        NOT_AVAILABLE,
        WAITING,
        NO_FILL
    }
}
