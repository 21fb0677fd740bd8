/*
 * Holds an image's on-disk data (Base64 text, file format, bitmap path, raw bytes and headers) in
 * a serializable form, and lets subclasses start from a copy of another instance.
 */
package com.obvizo.v2.core.data.images.models

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

open class GBImageDiskData : Serializable
{
    enum class FileFormat {
        PNG, JPEG, GIF, BASE64
    }

    var mBase64Data: String? = null
    var mFileFormat: FileFormat? = null
    var mBitmapPath: String? = null
    var mImageByteArray: ByteArray? = null
    var mHeaders: HashMap<String,ArrayList<String>>? = null


    constructor()

    // Copies field by field, so the copy shares the same ByteArray and HashMap objects as the
    // source; a null source leaves every field null.
    protected constructor(gbImageDiskData: GBImageDiskData?)
    {
        if (gbImageDiskData != null)
        {
            mBase64Data = gbImageDiskData.mBase64Data
            mFileFormat = gbImageDiskData.mFileFormat
            mBitmapPath = gbImageDiskData.mBitmapPath
            mImageByteArray = gbImageDiskData.mImageByteArray
            mHeaders = gbImageDiskData.mHeaders
        }
    }

    companion object {
        private const val serialVersionUID = -2152461237347911562L
    }
}
