package com.obvizo.v2.core.data.settingsfocalpoint

import android.util.Base64
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.data.images.cache.ImageCacheManager
import org.json.JSONObject
import java.io.ByteArrayInputStream

class SettingsFocalPointImagesManager private constructor()
{
    private val TAG = "SettingsFocalPointImagesManager"

    /**
     * Saves each image of the settings JSON, an object mapping a file name to its bytes in Base64,
     * in the disk cache under its file name plus "preload", keeping entries already there.
     */
    fun preloadFromJsondata(jsonData: String)
    {
        // Malformed JSON or bad Base64 is logged, not thrown; images saved before the failure stay
        // saved.
        try {
            val json = JSONObject(jsonData)
            json.keys().forEach { imageName ->
                val bytes = Base64.decode(json.getString(imageName), Base64.DEFAULT)
                // The key is the file name plus "preload", so "logo.png" is stored as
                // "logo.pngpreload"; an existing entry is kept.
                ImageCacheManager.mDiskCache?.saveDataStream(ByteArrayInputStream(bytes), imageName + "preload", false)
            }
        } catch (e : Exception) {
            GBLog.e(TAG, "Failed to preload settings images", e)
        }
    }

    companion object
    {
        private val mInstance = SettingsFocalPointImagesManager()

        fun getInstance(): SettingsFocalPointImagesManager { return mInstance }
    }
}
