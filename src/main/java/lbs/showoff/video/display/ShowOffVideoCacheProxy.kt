/*
 * Lazily builds one shared HttpProxyCacheServer that caches video on disk in the show-off video
 * cache directory with a size cap. The server is created on the first read of server and the same
 * instance is returned afterwards.
 */
package lbs.showoff.video.display

import app.analytics.CachePaths
import app.context.AppContext
import com.danikula.videocache.HttpProxyCacheServer
import java.io.File
import java.io.IOException
import logging.Logger2

internal object ShowOffVideoCacheProxy {
    private val serverLazy = lazy { createServer() }

    private fun createServer(): HttpProxyCacheServer {
        val file = File(CachePaths.getShowOffVideoCachePath())
        if (!file.exists()) {
            try {
                // A failed directory creation is only logged, not rethrown, so the server is still
                // built with that directory.
                if (!file.mkdirs()) throw IOException("Cannot create directory ${file.path}")
            } catch (e: IOException) {
                Logger2.exception(e, "ShowOffVideoCacheProxy", true)
            }
        }
        val builder =
            HttpProxyCacheServer.Builder(
                AppContext.getApplication().applicationContext,
            )
        // 缓存上限 1 GB
        return builder
            .maxCacheSize(1073741824L)
            .cacheDirectory(file)
            .build()
    }
    val server: HttpProxyCacheServer by serverLazy
}
