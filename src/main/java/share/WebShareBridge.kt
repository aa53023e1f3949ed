/*
 * Keeps one WebView and, for result code 1, runs window.shareWebMessage(channel, 0, result) in it
 * on the UI thread, then forgets the view.
 */
package share

import android.webkit.WebView
import cn.velmeria.common.torvedor.thread.Dispatcher
import logging.Logger2

object WebShareBridge {
    private var webView:WebView? = null

    @JvmStatic
    fun setWebView(webView: WebView?){
        this.webView = webView
    }

    @JvmStatic
    fun clearWebView(){
        this.webView = null
    }

    @JvmStatic
    fun dispatchResult(code:Int,channel:Int,stringResult:String){
        when(code){
            1->{
                Dispatcher.runOnUiThread {
                    evaluateShareResult(channel,stringResult)
                }
            }
        }
    }

    private fun evaluateShareResult(channel: Int,result: String){
        // The result text is inserted raw, so it must already be a valid JavaScript expression,
        // such as a quoted string or JSON.
        val js = "window.shareWebMessage($channel,0,$result)"
        Logger2.log("shareWebMessage func = $js")
        webView?.evaluateJavascript(js){
            // The script result is ignored.
        }
        clearWebView()
    }
}
