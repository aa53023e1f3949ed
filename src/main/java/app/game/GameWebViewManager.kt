/*
 * Holds one process-wide WebView for the game page. It creates the WebView on the UI thread with
 * JavaScript and a bridge object, moves it between container views, loads game URLs, pushes
 * play-end events into the page and tears it down. The client tracks each load with pageError:
 * onPageStarted clears it, while main-frame errors and missing game resources set it.
 * onPageFinished then reports success or failure to GameMatchManager. A 404 for a file under the
 * game's web-mobile folder is checked against the local resource directory, and resourceKey lets
 * that failure be reported once per game.
 */
package app.game

import analytics2.StatisticsReporter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.events2.OnceHolder
import logging.Logger2
import chatroom.game.model.GameRoomResState
import chatroom.game.widget.GameRoomContainerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import com.gyf.immersionbar.ImmersionBar
import com.torvedor.smallest_width.R
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection

object GameWebViewManager {
    /**
     * Stays null until the task posted by initWebView runs, and again after destroy, so loading
     * and attaching do nothing before then.
     */
    private var webView: WebView? = null
    /**
     * When positive, attachToContainer uses this minus the top and bottom inset dimensions as the
     * WebView height, instead of the parent's height.
     */
    private var maxHeight = 0
    private var pageLoaded = false
    /**
     * Gathers errors between onPageStarted and onPageFinished, and decides which of the two
     * outcomes onPageFinished reports.
     */
    private var pageError = false
    /**
     * Holds "gameID:gamePacket" for the game whose missing resource was last reported. It is reset
     * on destroy, and by loadUrl when the room has a positive game ID, so a reload can report
     * again.
     */
    private var resourceKey: String? = null

    @JvmStatic
    fun setMaxHeight(max: Int) {
        maxHeight = max
    }

    fun prepare() {
    }

    fun sendPlayEnd(reason: Int, tag: Int) {
        // WebView calls must run on the UI thread, so the JavaScript call is posted there instead
        // of running on the caller's thread.
        Dispatcher.runOnUiThread { notifyPlayEnd(reason, tag) }
    }

    fun initWebView() {
        Dispatcher.runOnUiThread { createWebView() }
    }

    fun getWebView(): WebView? {
        // Detaching first lets the caller add the returned view to another parent, since addView
        // rejects a child that already has one.
        if (webView != null) {
            detachView()
        }
        return webView
    }

    fun attachView(parent: ViewGroup?) {
        if (parent == null) return
        // post defers the attach to a later turn of the parent's UI thread, so the container's
        // height is read then and not at call time.
        parent.post { attachToContainer(parent) }
    }

    fun loadUrl(url: String, parent: ViewGroup?) {
        val room = GameRoomManager.currentRoom
        // Only a room with a positive game ID updates the joiner's game ID and resets resourceKey.
        // Otherwise the old key stays, and the same game's missing resource is not reported twice.
        if (room != null && room.gameID > 0) {
            GameRoomJoiner.currentGameId = room.gameID
            resourceKey = null
        }
        GameMatchManager.logLoadGameUrl(url, true)
        GameRoomJsBridge.getInstance().clearInitFlag()
        // Does nothing if initWebView's task has not created the view yet.
        webView?.loadUrl(url)
        attachView(parent)
    }

    fun destroy() {
        Dispatcher.runOnUiThread { destroyWebView() }
    }

    fun detachView() {
        val currentWebView = webView ?: return
        val parent = currentWebView.parent as? ViewGroup
        if (parent != null) {
            parent.removeView(currentWebView)
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // The flag gathered since onPageStarted picks the outcome. The failure branch resets
            // both flags so the next load starts clean.
            if (!pageError) {
                pageLoaded = true
                log("网页打开成功")
                GameMatchManager.onPageLoadSuccess(url)
            } else {
                pageError = false
                pageLoaded = false
                log("网页打开失败")
                GameMatchManager.logMatchStep("网页加载失败", "url=$url")
            }
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            // Cleared at the start so an error from the previous load does not fail this one.
            pageError = false
            log("onPageStarted  $url")
            GameMatchManager.onPageLoadStart(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // The newer overload below calls super, which forwards only main-frame errors here, so
            // subresource errors never set pageError.
            pageError = true
            log("onReceivedError errorCode=$errorCode, description=$description, failingUrl=$failingUrl")
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            log(
                "onReceivedError url=${request.url}, method=${request.method}, " +
                    "isForMainFrame=${request.isForMainFrame}, requestHeaders=${request.requestHeaders}, " +
                    "errorCode=${error.errorCode}, description=${error.description}"
            )
        }

        override fun onReceivedHttpError(
            view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            log(
                "onReceivedHttpError url=${request.url}, method=${request.method}, " +
                    "isForMainFrame=${request.isForMainFrame}, requestHeaders=${request.requestHeaders}, " +
                    "statusCode=${errorResponse.statusCode}, reasonPhrase=${errorResponse.reasonPhrase}, " +
                    "mimeType=${errorResponse.mimeType}, encoding=${errorResponse.encoding}, " +
                    "responseHeaders=${errorResponse.responseHeaders}"
            )
            val requestUrl = request.url.toString()
            // Only a 404 whose file is also absent on disk counts as a resource error; other HTTP
            // errors are just logged.
            if (errorResponse.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND && isMissingResource(requestUrl)) {
                markResourceError(requestUrl)
            }
        }

        // 判断请求的 web-mobile 资源在本地游戏目录中是否缺失
        private fun isMissingResource(url: String): Boolean {
            val room = GameRoomManager.currentRoom ?: return false
            val path = Uri.parse(url).path ?: return false
            // Favicon requests are never treated as missing game files.
            if (path.endsWith("/favicon.ico", ignoreCase = true)) {
                return false
            }
            val basePath = Uri.parse(GameRoomManager.getGameUrl()).path ?: return false
            val webMobileIndex = basePath.indexOf("/web-mobile/")
            if (webMobileIndex < 0) return false
            // For example, a game URL path /g/7/web-mobile/index.html gives the prefix
            // /g/7/web-mobile/. A request for /g/7/web-mobile/assets/a.png then gives
            // assets/a.png, which is checked as web-mobile/assets/a.png under the game's resource
            // directory.
            val prefix = basePath.substring(0, webMobileIndex) + "/web-mobile/"
            if (!path.contains(prefix)) return false
            val relativePath = path.removePrefix(prefix)
            if (relativePath.isEmpty()) return false
            // Rejecting any ".." segment keeps the built file path under the game's web-mobile
            // directory.
            if (relativePath.split('/').any { it == ".." }) return false
            val resourceFile = File(
                GameResManager.getGameResourceDir(room.gameID, room.gamePacket),
                "web-mobile/$relativePath"
            )
            // isFile is false both for absent paths and for directories, so both count as missing.
            val missing = !resourceFile.isFile
            if (missing) {
                log("游戏资源文件不存在 path=${resourceFile.absolutePath}")
            }
            return missing
        }

        // 同一游戏的资源错误只标记一次
        private fun markResourceError(url: String) {
            val room = GameRoomManager.currentRoom ?: return
            val currentRoom = GameRoomManager.currentRoom
            if (currentRoom == null || currentRoom.gameID != room.gameID) return
            if (currentRoom.gamePacket != room.gamePacket) return
            val key = "${room.gameID}:${room.gamePacket}"
            // A second 404 for the same game and packet stops here, so the failed state is set
            // only once.
            if (resourceKey == key) return
            resourceKey = key
            // This makes the next onPageFinished take the failure branch.
            pageError = true
            log("游戏资源缺失，标记资源错误 url=$url")
            GameResManager.setFailedState()
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                log(
                    "onRenderProcessGone sdkInt=${Build.VERSION.SDK_INT}, " +
                        "didCrash=${detail.didCrash()}, rendererPriorityAtExit=${detail.rendererPriorityAtExit()}"
                )
            } else {
                log("onRenderProcessGone sdkInt=${Build.VERSION.SDK_INT}")
            }
            return super.onRenderProcessGone(view, detail)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            pageError = false
            log("shouldOverrideUrlLoading  $url")
            // Returning true means the WebView never navigates to any link the page opens, so the
            // loaded game page stays in place.
            return true
        }
    }

    private fun attachToContainer(container: ViewGroup?) {
        val currentWebView = this.webView
        if (container == null || currentWebView == null) return
        // A GameRoomContainerView supplies its own inner parent; any other container is used
        // directly.
        val parentLayout = if (container is GameRoomContainerView) container.getGameParent() else container

        val oldParent = currentWebView.parent as? ViewGroup
        // The view is removed from its old parent first, because addView below rejects a child
        // that already has a parent.
        oldParent?.removeView(currentWebView)

        val act = AppContext.getTopActivity()
        if (act != null) {
            // With a notch in a type-three room, the height is the parent's height minus the
            // notch. Otherwise, for example, maxHeight 1600 with insets of 100 and 60 gives 1440.
            // With no top activity, or with null layout params, the height is left unchanged.
            if (ImmersionBar.hasNotchScreen(act) && ChatRoomManager.isRoomTypeThree()) {
                val insetHeight = ImmersionBar.getNotchHeight(act)
                currentWebView.layoutParams?.height = parentLayout.height - insetHeight
            } else {
                val height = if (maxHeight > 0) {
                    maxHeight - AppContext.getApplication().resources.getDimensionPixelSize(R.dimen.game_view_top_inset) -
                        AppContext.getApplication().resources.getDimensionPixelSize(R.dimen.game_view_bottom_inset)
                } else {
                    parentLayout.height
                }
                currentWebView.layoutParams?.height = height
            }
        }
        parentLayout.addView(currentWebView)
    }

    private fun log(text: String?) {
        Logger2.log("GameRoomTag", text)
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    private fun createWebView() {
        log("initWebSetting")
        // Creation happens only once; later calls only log until destroy sets webView back to
        // null.
        if (webView == null) {
            GameMatchManager.onWebViewInit()
            if (!ChatRoomManager.isRoomTypeThree()) {
                if (ChatRoomManager.isInRoomActive() && ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                    StatisticsReporter.report(306)
                }
            }
            webView = WebView(AppContext.getApplication()).apply {
                val webSettings = this.settings
                if (webSettings != null) {
                    webSettings.defaultTextEncodingName = "UTF-8"
                    webSettings.useWideViewPort = true
                    webSettings.setSupportZoom(true)
                    webSettings.builtInZoomControls = true
                    webSettings.domStorageEnabled = true
                    webSettings.savePassword = false
                    webSettings.pluginState = WebSettings.PluginState.ON
                    webSettings.javaScriptEnabled = true
                    webSettings.mediaPlaybackRequiresUserGesture = false
                    webSettings.displayZoomControls = false
                }
                // Each touch-down sends a message, and returning false lets the WebView still
                // handle the touch itself.
                setOnTouchListener { view: View?, motionEvent: MotionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        MessageProxy.sendEmptyMessage(40124018)
                    }
                    false
                }
                setBackgroundColor(ContextCompat.getColor(AppContext.getApplication(), android.R.color.transparent))
                GameRoomJsBridge.getInstance().bindWebView(this)
                // The page reaches the bridge under the name AndroidInterface; destroyWebView
                // removes that same name.
                addJavascriptInterface(GameRoomJsBridge.getInstance(), "AndroidInterface")
                setWebViewClient(this@GameWebViewManager.webViewClient)
                visibility = View.INVISIBLE
            }
            // The resource state is posted only when a room is already current.
            if (GameRoomManager.currentRoom != null) {
                GameResManager.resState.value =
                    OnceHolder(GameRoomResState(91))
            }
        }
    }

    private fun notifyPlayEnd(reason: Int, tag: Int) {
        if (webView == null) return
        val map = HashMap<String, Any>()
        map["reason"] = reason
        map["tag"] = tag
        val json = JSONObject(map)
        // The JSON is placed inside single quotes, for example '{"reason":1,"tag":2}', and the key
        // order follows the HashMap.
        val javascript = "JSBridge.instance.onNative('onGameRoomPlayEnd', '$json');"
        webView!!.evaluateJavascript(javascript) { result: String? -> onEvaluateResult(result) }
        Logger2.log("GameRoomTag", javascript)
    }

    private fun onEvaluateResult(result: String?) {
    }

    private fun destroyWebView() {
        // The view is detached before it is destroyed so no parent keeps it. Resetting resourceKey
        // lets the next WebView report a missing resource again.
        detachView()
        webView?.removeJavascriptInterface("AndroidInterface")
        webView?.destroy()
        webView = null
        resourceKey = null
    }
}
