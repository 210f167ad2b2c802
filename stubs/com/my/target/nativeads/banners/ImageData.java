// Stand-in for the myTarget SDK's image.
package com.my.target.nativeads.banners;

import android.graphics.Bitmap;

public class ImageData {

    private final Bitmap mBitmap;

    public ImageData(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
