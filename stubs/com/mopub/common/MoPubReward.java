// Stand-in for the MoPub SDK's reward.
package com.mopub.common;

public class MoPubReward {
}
