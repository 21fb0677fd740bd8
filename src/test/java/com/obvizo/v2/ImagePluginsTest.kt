/*
 * Checks each image plugin alone under Robolectric: start-up, blur publishing a copy, fade hiding
 * only fresh images, preload from assets and from settings JSON with failure logging, and a
 * synchronized plugin's hand-ons. The preload checks rely on each test starting with an empty
 * cache folder.
 */
package com.obvizo.v2

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.core.data.images.cache.ImageCacheManager
import com.obvizo.v2.core.data.images.models.*
import com.obvizo.v2.core.data.images.plugins.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagePluginsTest
{
    // Where the entry with this key lives in the disk cache, whether it exists or not.
    private fun cached(key: String): File { return File(ImageCacheManager.mDiskCache!!.mFolder, key) }

    private fun data(bitmap: Bitmap? = null, isDefault: Boolean = false): MutableLiveData<GBImageData>
    {
        return MutableLiveData(GBImageData().apply { mBitmap = bitmap; mIsDefaultData = isDefault })
    }

    // True if any ERROR line was logged under the tag; ShadowLog collects what GBLog.e writes
    // through android.util.Log.
    private fun errorLogged(tag: String): Boolean { return ShadowLog.getLogsForTag(tag).any { it.type == Log.ERROR } }

    @Test
    fun startGivesContextAssetsAndDiskCache()
    {
        // Holds only because the runner created GBApplication and ran its onCreate, which sets the
        // instance and the disk cache.
        assertTrue(GBApplication.getAppContext() is GBApplication)
        assertEquals(2, GBApplication.getAppAssetManager().list("preload")!!.size)
        assertTrue(ImageCacheManager.mDiskCache!!.mFolder.isDirectory)
    }

    @Test
    fun blurPublishesBlurredCopyAndLeavesDataWithoutBitmap()
    {
        // A 41x41 black square crossed by white lines at row and column 20, each 20 pixels from
        // the tested corner.
        val bitmap = Bitmap.createBitmap(41, 41, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLACK)
        for (i in 0..40)
        {
            bitmap.setPixel(20, i, Color.WHITE)
            bitmap.setPixel(i, 20, Color.WHITE)
        }
        val imageData = data(bitmap)
        val old = imageData.value
        assertTrue(BlurImagePlugin().runPluginBeforeDisplay(imageData, null, null))
        // The LiveData gets a new GBImageData rather than the old one changed.
        assertNotSame(old, imageData.value)
        assertEquals(Color.rgb(12, 12, 12), imageData.value!!.mBitmap!!.getPixel(0, 0))
        // The given bitmap stays black, so the blur worked on a copy.
        assertEquals(Color.BLACK, bitmap.getPixel(0, 0))

        val empty = data()
        val emptyValue = empty.value
        // With no bitmap, the plugin leaves the same value published.
        BlurImagePlugin().runPluginBeforeDisplay(empty, null, null)
        assertSame(emptyValue, empty.value)
    }

    @Test
    fun fadeHidesFreshImagesAndFadesThemIn()
    {
        val view = ImageView(GBApplication.getAppContext())
        val plugin = FadeDisplayImagePlugin()
        // An image not from cache stays hidden until the bitmap is set, then is shown after
        // display with a 300 ms animation.
        plugin.runPluginBeforeDisplay(data(), GBImageResponse(false), view)
        assertEquals(View.INVISIBLE, view.visibility)
        plugin.runPluginAfterDisplay(data(), GBImageResponse(false), view)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(300L, view.animation.duration)

        // A cached image, or default data with no response, is shown at once, even if the view was
        // invisible.
        for (shown in listOf(data() to GBImageResponse(true), data(isDefault = true) to null))
        {
            view.visibility = View.INVISIBLE
            plugin.runPluginBeforeDisplay(shown.first, shown.second, view)
            assertEquals(View.VISIBLE, view.visibility)
        }
    }

    @Test
    fun preloadCopiesBundledImagesAndLogsFailure()
    {
        // A missing asset folder leaves the cache empty.
        PreloadImagesPlugin("missing", null).runPluginBeforeHTTPRequest(null, null)
        assertEquals(0, ImageCacheManager.mDiskCache!!.mFolder.list()!!.size)

        PreloadImagesPlugin("preload", null).runPluginBeforeHTTPRequest(null, null)
        val assets = GBApplication.getAppAssetManager()
        for (name in assets.list("preload")!!)
        {
            // Each bundled file is copied byte for byte under its name plus preload.
            assertArrayEquals(assets.open("preload/$name").readBytes(), cached(name + "preload").readBytes())
        }

        // With the cache folder gone the saves fail, and the failure is logged under this tag.
        ImageCacheManager.mDiskCache!!.mFolder.deleteRecursively()
        PreloadImagesPlugin("preload", null).runPluginBeforeHTTPRequest(null, null)
        assertTrue(errorLogged("PreloadContentImagesPlugin"))
    }

    @Test
    fun preloadSavesSettingsImagesKeepingEntriesAndLogsMalformedJson()
    {
        // "AQID" in Base64 is the bytes 1, 2, 3.
        PreloadImagesPlugin(null, "{\"logo.png\":\"AQID\"}").runPluginBeforeHTTPRequest(null, null)
        assertArrayEquals(byteArrayOf(1, 2, 3), cached("logo.pngpreload").readBytes())

        // New data for the same name is ignored, since settings images are saved without
        // overwrite.
        PreloadImagesPlugin(null, "{\"logo.png\":\"BAU=\"}").runPluginBeforeHTTPRequest(null, null)
        assertArrayEquals(byteArrayOf(1, 2, 3), cached("logo.pngpreload").readBytes())

        // Malformed JSON is caught inside preloadFromJsondata and logged.
        PreloadImagesPlugin(null, "{").runPluginBeforeHTTPRequest(null, null)
        assertTrue(errorLogged("SettingsFocalPointImagesManager"))
    }

    @Test
    fun synchronizedPluginHandsOnThroughItsCaller()
    {
        val plugin = object : AbsSynchronizedImagePlugin() {}
        plugin.runPluginBeforeHTTPRequest(null, null)
        var calls = 0
        plugin.setCaller(object : OnNextImagePluginInterface { override fun executeNextImagePlugin() { calls++ } })
        plugin.runPluginBeforeHTTPRequest(null, null)
        assertTrue(plugin.runPluginBeforeDisplay(null, null, null))
        plugin.runPluginAfterDisplay(null, null, null)
        // One hand-on for each stage run after setCaller: before request, before display and after
        // display.
        assertEquals(3, calls)
        assertTrue(object : AbsBaseImagePlugin() {}.runPluginBeforeDisplay(null, null, null))
    }
}
