package com.obvizo.v2

import android.app.Application
import android.content.Context
import android.content.res.AssetManager
import com.obvizo.v2.core.data.images.cache.ImageCacheManager
import com.obvizo.v2.core.data.images.cache.ImageDiskCache
import java.io.File

/**
 * Gives the plugins the app's context and assets, and creates the disk cache when the app starts.
 */
class GBApplication : Application()
{
    override fun onCreate()
    {
        super.onCreate()
        // Set first so getAppContext and getAppAssetManager work; since mInstance is lateinit,
        // calling either before onCreate throws.
        mInstance = this
        ImageCacheManager.mDiskCache = ImageDiskCache(File(cacheDir, "images"))
    }

    companion object
    {
        private lateinit var mInstance: GBApplication

        fun getAppContext(): Context { return mInstance.applicationContext }

        fun getAppAssetManager(): AssetManager { return mInstance.assets }
    }
}
