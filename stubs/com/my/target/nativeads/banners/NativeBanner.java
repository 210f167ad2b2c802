// Stand-in for the myTarget SDK's native banner content.
package com.my.target.nativeads.banners;

/**
 * Set through a public constructor in this stub, whereas myTarget fills its banners from the ad
 * response.
 */
public class NativeBanner {

    private final String mTitle;
    private final String mCtaText;
    private final String mAdvertisingLabel;
    private final String mNavigationType;
    private final String mDomain;
    private final float mRating;
    private final int mVotes;
    private final ImageData mIcon;

    public NativeBanner(String title, String ctaText, String advertisingLabel, String navigationType,
                        String domain, float rating, int votes, ImageData icon) {
        mTitle = title;
        mCtaText = ctaText;
        mAdvertisingLabel = advertisingLabel;
        mNavigationType = navigationType;
        mDomain = domain;
        mRating = rating;
        mVotes = votes;
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCtaText() {
        return mCtaText;
    }

    public String getAdvertisingLabel() {
        return mAdvertisingLabel;
    }

    public String getNavigationType() {
        return mNavigationType;
    }

    public String getDomain() {
        return mDomain;
    }

    public float getRating() {
        return mRating;
    }

    public int getVotes() {
        return mVotes;
    }

    public ImageData getIcon() {
        return mIcon;
    }
}
