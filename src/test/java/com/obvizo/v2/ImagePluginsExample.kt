/*
 * Plays the image loader for one image: it preloads images into the disk cache, then passes a
 * decoded asset through blur, fade and a synchronized plugin before and after the bitmap is set,
 * printing what changed at each stage.
 */
package com.obvizo.v2

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.core.data.images.cache.ImageCacheManager
import com.obvizo.v2.core.data.images.models.*
import com.obvizo.v2.core.data.images.plugins.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The library's example: plays the image loader's part for one image.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePluginsExample
{
    @Test
    fun loadOneImage()
    {
        // Passes both an asset folder and settings JSON to one plugin; the next line lists
        // whatever entries that left in the cache.
        PreloadImagesPlugin("preload", "{\"settings.png\":\"AQID\"}").runPluginBeforeHTTPRequest(null, null)
        ImageCacheManager.mDiskCache!!.mFolder.listFiles()!!.forEach { println("cached ${it.name}: ${it.length()} bytes") }

        val bitmap = BitmapFactory.decodeStream(GBApplication.getAppAssetManager().open("preload/red_square.png"))
        val imageData = MutableLiveData(GBImageData().apply { mBitmap = bitmap })
        // A response that is not from cache is what makes the fade plugin hide the view until
        // display.
        val response = GBImageResponse(false)
        val view = ImageView(GBApplication.getAppContext())
        val shown = mapOf(View.VISIBLE to "VISIBLE", View.INVISIBLE to "INVISIBLE")
        var handedOn = 0
        val synchronizedPlugin = object : AbsSynchronizedImagePlugin() {}
        synchronizedPlugin.setCaller(object : OnNextImagePluginInterface { override fun executeNextImagePlugin() { handedOn++ } })
        val plugins = listOf(BlurImagePlugin(), FadeDisplayImagePlugin(), synchronizedPlugin)

        println("pixel (2, 2) before blur: #" + Integer.toHexString(bitmap.getPixel(2, 2)))
        println("visibility before display: " + shown[view.visibility])
        // Blur publishes a new GBImageData, so from here the local bitmap no longer holds what is
        // shown.
        plugins.forEach { it.runPluginBeforeDisplay(imageData, response, view) }
        println("visibility before the bitmap is set: " + shown[view.visibility])
        // Reads the bitmap through imageData.value so that the blurred copy is set, not the
        // original.
        view.setImageBitmap(imageData.value!!.mBitmap)
        plugins.forEach { it.runPluginAfterDisplay(imageData, response, view) }
        println("pixel (2, 2) after blur: #" + Integer.toHexString(imageData.value!!.mBitmap!!.getPixel(2, 2)))
        println("visibility after display: " + shown[view.visibility] + ", fading in over " + view.animation.duration + " ms")
        // Each stage the synchronized plugin runs calls its caller once, so two hand-ons are
        // expected here.
        println("the chain handed on $handedOn times")
    }
}
