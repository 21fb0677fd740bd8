package com.obvizo.v2.core.data.images.cache

import java.io.File
import java.io.InputStream

/**
 * Keeps each entry as a file named by its key in the given folder.
 */
class ImageDiskCache(val mFolder: File)
{
    init
    {
        // Creates any missing parent folders; a folder that already exists is left as it is.
        mFolder.mkdirs()
    }

    /**
     * Copies the stream into the entry's file and closes the stream; without overwrite an entry
     * that is already there is kept as it is.
     */
    fun saveDataStream(inputStream: InputStream, key: String, overwrite: Boolean)
    {
        // use closes the stream even when the entry is kept and nothing is read.
        inputStream.use { input ->
            val file = File(mFolder, key)
            if (overwrite || !file.exists())
            {
                file.outputStream().use { input.copyTo(it) }
            }
        }
    }
}
