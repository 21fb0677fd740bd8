package com.obvizo.v2.core.data.images.models

/**
 * What the image loader tells of one loaded image.
 */
class GBImageResponse(private val mFromCache: Boolean)
{
    /**
     * When true, FadeDisplayImagePlugin shows the image at once and does not fade it.
     */
    fun isFromCache(): Boolean { return mFromCache }
}
