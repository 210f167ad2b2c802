// Stand-in for the Unity Ads SDK's states and errors.
package com.unity3d.ads;

public class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    public enum PlacementState {
        READY,
        WAITING
    }
}
