/*
 * Base for plugins that hand control on to the next plugin by a callback instead of by returning.
 * A caller registers itself through setCaller; each default hook then calls finishExecution at
 * once, which asks that caller to execute the next plugin. setCaller must be called before the
 * hooks run, otherwise finishing signals nobody.
 */
package com.obvizo.v2.core.data.images.plugins

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.core.data.images.models.GBImageData
import com.obvizo.v2.core.data.images.models.GBImageResponse

abstract class AbsSynchronizedImagePlugin : AbsBaseImagePlugin()
{
    /**
     * Stays null until setCaller is called.
     */
    private var mOnNextImagePlugin: OnNextImagePluginInterface? = null

    //------------------------------------------------------------------------------------
    // Methods in charge of executing the next plugin after finishing
    //------------------------------------------------------------------------------------
    fun setCaller(onNextImagePlugin: OnNextImagePluginInterface)
    {
        mOnNextImagePlugin = onNextImagePlugin
    }

    protected fun finishExecution()
    {
        // With no registered caller the safe call does nothing, so the chain is not advanced.
        mOnNextImagePlugin?.executeNextImagePlugin()
    }

    //------------------------------------------------------------------------------------
    // Synchronized methods
    //------------------------------------------------------------------------------------

    override fun runPluginBeforeHTTPRequest(url : String?, imageData: MutableLiveData<GBImageData>?)
    {
        finishExecution()
    }

    override fun runPluginBeforeDisplay(imageData: MutableLiveData<GBImageData>?, response: GBImageResponse?, imageView: ImageView?): Boolean
    {
        finishExecution()
        // Returns true, the same as the base default.
        return true
    }

    override fun runPluginAfterDisplay(imageData: MutableLiveData<GBImageData>?, response: GBImageResponse?, imageView: ImageView?)
    {
        finishExecution()
    }
}
