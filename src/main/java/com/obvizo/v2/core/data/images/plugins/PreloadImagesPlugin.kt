/*
 * Before each HTTP request, copies every file in the given asset folder into the disk cache, then
 * hands the focal point JSON to SettingsFocalPointImagesManager. Each step runs only when its
 * constructor argument is non-null, and both repeat on every call.
 */
package com.obvizo.v2.core.data.images.plugins

import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.GBApplication
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.data.images.cache.ImageCacheManager
import com.obvizo.v2.core.data.images.models.GBImageData
import com.obvizo.v2.core.data.settingsfocalpoint.SettingsFocalPointImagesManager

class PreloadImagesPlugin (private val assetsFolder : String?, private val focalSettingsImageData: String?) : AbsBaseImagePlugin()
{
    private val TAG = "PreloadContentImagesPlugin"

    override fun runPluginBeforeHTTPRequest(url: String?, imageData: MutableLiveData<GBImageData>?)
    {
        //Copying assets folder images to cache if any
        assetsFolder?.let { assetFolderPath ->
            val assetManager = GBApplication.getAppAssetManager()
            // Any exception stops copying the rest of the folder but is logged, and the focal
            // point step below still runs.
            try {
                val images = assetManager.list(assetFolderPath)
                images?.let {

                    it.forEach { imageName ->

                        val imagePath = assetFolderPath + "/" + imageName
                        val diskCache = ImageCacheManager.mDiskCache
                        // Each file is stored under its name plus "preload"; nothing is saved
                        // while mDiskCache is null.
                        diskCache?.saveDataStream(assetManager.open(imagePath), imageName +"preload", false)
                    }
                }
            } catch (e : Exception) {
                GBLog.e(TAG, "Failed to copy asset folder $assetFolderPath", e)
            }
        }

        //Copying data from Focal Point if any
        focalSettingsImageData?.let { SettingsFocalPointImagesManager.getInstance().preloadFromJsondata(it)  }
    }
}
