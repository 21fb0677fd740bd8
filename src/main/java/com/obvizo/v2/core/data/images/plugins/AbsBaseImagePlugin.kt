package com.obvizo.v2.core.data.images.plugins

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.core.data.images.models.GBImageData
import com.obvizo.v2.core.data.images.models.GBImageResponse

/**
 * A plugin alters the behavior and the display of an image
 */
abstract class AbsBaseImagePlugin
{
    /**
     * Allows to edit the GBImageData before the http request occurs
     */
    open fun runPluginBeforeHTTPRequest(url : String?, imageData: MutableLiveData<GBImageData>?)
    {

    }

    /**
     * Allows to edit the GBImageData before it is displayed, returns true by default
     */
    open fun runPluginBeforeDisplay(imageData: MutableLiveData<GBImageData>?, response: GBImageResponse?, imageView: ImageView?): Boolean { return true }

    /**
     * Allows to make something after the image has been displayed on the view
     */
    open fun runPluginAfterDisplay(imageData: MutableLiveData<GBImageData>?, response: GBImageResponse?, imageView: ImageView?)
    {

    }
}
