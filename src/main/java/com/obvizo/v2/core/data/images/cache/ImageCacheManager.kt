package com.obvizo.v2.core.data.images.cache

/**
 * Holds the disk cache, set when the app starts.
 */
object ImageCacheManager
{
    // Stays null until GBApplication.onCreate; callers using ?. skip saving until then.
    var mDiskCache: ImageDiskCache? = null
}
