package com.obvizo.v2.core.common.utils

import android.util.Log

object GBLog
{
    /**
     * Writes an error with its throwable to android.util.Log.
     */
    fun e(tag: String, message: String, throwable: Throwable?)
    {
        // Logged at ERROR level under the tag, which the tests read back through ShadowLog.
        Log.e(tag, message, throwable)
    }
}
