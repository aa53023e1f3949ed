/*
 * Turns a media location string into a local file path, and returns the input unchanged whenever
 * no path can be derived.
 */
package common.music

import android.net.Uri

import app.context.AppContext

import cn.velmeria.lmkit.utils.MediaUtil

object MediaPathResolver {
    fun String.resolveFilePath(): String {
        return when {
            isBlank() || startsWith('/') -> this
            startsWith("file") -> replace("file://", "")
            else -> {
                val filePath = MediaUtil.toFilePath(Uri.parse(this), AppContext.getContext())
                if (filePath.isBlank()) {
                    this
                } else {
                    filePath
                }
            }
        }
    }
}
