package com.obvizo.v2.core.data.images.models

import android.graphics.Bitmap

/**
 * An image as the plugins see it: the disk data with its decoded bitmap, and whether it is the
 * default image shown in its place.
 */
class GBImageData : GBImageDiskData()
{
    /**
     * Kept out of serialization, so only the disk data and the flag are stored.
     */
    @Transient
    var mBitmap: Bitmap? = null
    var mIsDefaultData: Boolean = false
}
