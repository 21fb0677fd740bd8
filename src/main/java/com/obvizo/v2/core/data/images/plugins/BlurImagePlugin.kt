/*
 * Before display, replaces the bitmap held in the LiveData with a blurred copy made by
 * Blur.fastblur with a radius argument of 20; the ImageView and response are not used.
 */
package com.obvizo.v2.core.data.images.plugins

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.GBApplication
import com.obvizo.v2.core.common.utils.ui.Blur
import com.obvizo.v2.core.data.images.models.GBImageData
import com.obvizo.v2.core.data.images.models.GBImageResponse

class BlurImagePlugin : AbsBaseImagePlugin()
{
    override fun runPluginBeforeDisplay(imageData: MutableLiveData<GBImageData>?, response: GBImageResponse?, imageView: ImageView?): Boolean
    {
        // A null LiveData is skipped, but a non-null one must hold a value because of the !!
        // below.
        if (imageData != null) {
            //Modifying only the bitmap result
            if (imageData.value!!.mBitmap != null)
            {
                //Copying the current image data instead of modifying it
                val newImageData = GBImageData()
                // Only the bitmap, format and default flag are carried over; every other field
                // keeps the fresh GBImageData defaults.
                newImageData.mBitmap = imageData.value!!.mBitmap
                newImageData.mFileFormat = imageData.value!!.mFileFormat
                newImageData.mIsDefaultData = imageData.value!!.mIsDefaultData

                //Blurring the new bitmap
                newImageData.mBitmap = Blur.fastblur(GBApplication.getAppContext(), newImageData.mBitmap, 20)

                //Updating the live data
                imageData.value = newImageData
            }
        }

        // Always lets display go on.
        return true
    }
}
