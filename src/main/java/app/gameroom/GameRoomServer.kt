/*
 * Keeps one AndServer web server for the whole process, built on demand with port 0 and read back
 * through getServerPort once running. shouldRun records whether callers want the server up, and
 * restartPending stops a second startup() while one is still in flight. ensureServerCreated must
 * run first, because startServer and stopServer silently return while no server exists. When the
 * server stops without stopServer having been called, the listener starts it again.
 */
package app.gameroom

import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import app.context.AppContext
import cn.velmeria.lmkit.utils.runQuietly
import java.util.concurrent.TimeUnit
import logging.Logger2

object GameRoomServer {
    private const val TAG = "GameRoomTag"
    /**
     * Null until ensureServerCreated builds it; it is never cleared afterwards.
     */
    private var _server: Server? = null

    /**
     * Set by startServer and cleared by stopServer; onStopped reads it to tell a requested stop
     * from an unexpected one.
     */
    @Volatile
    private var shouldRun = false

    /**
     * Set before each startup() call. It is cleared by onStarted, by the error callback or by a
     * stop that was wanted, so overlapping starts never call startup() twice.
     */
    @Volatile
    private var restartPending = false

    /**
     * Returns early once built, so repeated calls keep the same server and listener.
     */
    fun ensureServerCreated() {
        if (_server != null) {
            return
        }
        Logger2.log(TAG, "createServer")
        _server = AndServer.webServer(AppContext.getApplication())
            .port(0)
            .timeout(10, TimeUnit.SECONDS)
            .listener(object : Server.ServerListener {
                override fun onStarted() {
                    // Clearing the flag here lets a later unexpected stop schedule a new restart.
                    restartPending = false
                    Logger2.log(TAG, "onStarted")
                }

                // 服务停止回调
                override fun onStopped() {
                    Logger2.log(TAG, "onStopped")
                    // A stop requested through stopServer: nothing is restarted.
                    if (!shouldRun) {
                        restartPending = false
                        return
                    }
                    if (restartPending) {
                        Logger2.log(TAG, "server restart already pending")
                        return
                    }
                    // Marked before startup() so a second onStopped arriving before onStarted does
                    // not start it twice.
                    restartPending = true
                    _server?.startup()
                    Logger2.log(TAG, "server restart after stop")
                }

                // 服务异常回调
                override fun onException(e: Exception) {
                    // No retry happens here; clearing the flag lets the next startServer or
                    // unexpected stop try again.
                    restartPending = false
                    Logger2.exception(e, TAG, true)
                }
            }).build()
    }

    /**
     * Gives 0 when no server exists or it is not running, otherwise the port it is listening on.
     */
    fun getServerPort() = runQuietly {
        if (_server != null && _server!!.isRunning()) {
            _server!!.port.also {
                Logger2.log(TAG, "getPort:$it")
            }
        } else {
            0
        }
    }

    fun startServer() {
        if (_server == null) {
            return
        }
        // Set even when the server is already running, so an unexpected stop after this call still
        // triggers a restart.
        shouldRun = true
        if (_server!!.isRunning()) {
            Logger2.log(TAG, "The server is already up.")
            return
        }
        if (restartPending) {
            Logger2.log(TAG, "server start pending")
            return
        }
        restartPending = true
        _server?.startup()
        Logger2.log(TAG, "server start")
    }

    fun stopServer() {
        if (_server == null) {
            return
        }
        // Both flags are cleared before shutdown() so the onStopped that follows sees a wanted
        // stop and does not restart.
        shouldRun = false
        restartPending = false
        if (_server!!.isRunning()) {
            _server?.shutdown()
        } else {
            Logger2.log(TAG, "The server has not started yet.")
        }
    }
}
