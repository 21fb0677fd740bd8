/*
 * Fades freshly loaded images in over 300 ms. runPluginBeforeDisplay hides the view for images
 * that are neither from the cache nor default data, and runPluginAfterDisplay reads that INVISIBLE
 * state as its signal to animate. The hooks must run in this order on the same view for the fade
 * to happen.
 */
package com.obvizo.v2.core.data.images.plugins

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.core.data.images.models.GBImageData
import com.obvizo.v2.core.data.images.models.GBImageResponse

class FadeDisplayImagePlugin : AbsBaseImagePlugin()
{
    private val mFadingTime : Long = 300

    override fun runPluginBeforeDisplay(imageData: MutableLiveData<GBImageData>?, response: GBImageResponse?, imageView: ImageView?): Boolean
    {
        if (imageView == null)
        {
            // No view, nothing to hide; display still goes ahead.
            return true
        }

        //Not erasing the default image
        if ((response == null || !response.isFromCache()) &&
            !imageData!!.value!!.mIsDefaultData)
        {
            // Hidden when the response is null or not from the cache and the image is not default
            // data; for example, a cached image or a default placeholder is shown at once without
            // a fade.
            imageView.visibility = View.INVISIBLE
        }
        else
        {
            imageView.visibility = View.VISIBLE
        }

        return true
    }

    override fun runPluginAfterDisplay(imageData: MutableLiveData<GBImageData>?, response: GBImageResponse?, imageView: ImageView?)
    {
        // INVISIBLE here is the marker left by runPluginBeforeDisplay.
        if (imageView != null && imageView.visibility == View.INVISIBLE)
        {
            //Not erasing the default image
            if (!imageData!!.value!!.mIsDefaultData)
            {
                // Alpha goes from fully transparent to fully opaque.
                val fadeAnimation = AlphaAnimation(0.0f, 1.0f)
                fadeAnimation.duration = mFadingTime

                imageView.animation = fadeAnimation
                imageView.visibility = View.VISIBLE
                imageView.animation.start()
            }
        }
    }
}
