package noble

import network.NetworkType
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.analytics.VersionUtils
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import java.util.Locale
import toast.ToastUtils
import build.BuildTypeHelper
import logging.Logger2

class NobleActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Query parameter names; formatUrl appends each of these only when its name does not
         * already appear anywhere in the URL as a substring.
         */
        private const val TORVEDOR_VERSION = "ywver"
        private const val TORVEDOR_C_TYPE = "ywctype"
        private const val TORVEDOR_USER_ID = "ywuid"
        private const val TORVEDOR_SESSION_ID = "ywsid"
        private const val TORVEDOR_LANGUAGE = "lang"

        /**
         * Writes the URL before and after formatting to the noble_url log tag.
         */
        fun saveNobleUrl(msg: String) {
            Logger2.log("noble_url", msg)
        }

        fun launch(context: Context, url: String) {
            // Offline launches are refused with a toast unless the URL points to a local file; an
            // empty URL is ignored silently, but only after the network check, so an empty URL
            // while offline still shows the toast.
            if (!NetworkHelper.isConnected(context) && !url.contains("file:///")) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
                return
            } else if (TextUtils.isEmpty(url)) {
                return
            }
            val intent = Intent(context, NobleActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, url: String) {
            launch(context, url)
        }
    }

    /**
     * Set from the intent extra in onPreInitView, falling back to an empty string; onInitView
     * reads it, so onPreInitView has to run first or the lateinit access throws.
     */
    private lateinit var url: String
    private var btnHelp: ImageView? = null
    private var tvTitle: TextView? = null

    /**
     * Resolved on the first formatUrl call and then reused for the rest of this activity's life.
     */
    private val ywUserId: Int by lazy { MasterManager.getMasterId() }
    private val sessionId: String by lazy { MasterManager.getMaster().sessionId }
    private val version: Int by lazy { VersionUtils.getVersionMinor() }

    private fun formatUrl(url: String): String {
        //如果是本地自定义的html，不需要拼接url参数，直接load
        if (url.contains("file:///")) return url

        saveNobleUrl("before formatUrl url = $url")
        // Shadows the parameter so the query string can be attached to a local copy.
        var url = url
        val paramBuilder = StringBuilder()
        // The version parameter is the only one written without a leading ampersand, as it is
        // expected to come first in the query string.
        if (!url.contains(TORVEDOR_VERSION)) {
            paramBuilder.append(TORVEDOR_VERSION)
            paramBuilder.append("=")
            paramBuilder.append(version)
        }

        if (!url.contains(TORVEDOR_C_TYPE)) {
            paramBuilder.append("&$TORVEDOR_C_TYPE=1")
        }

        // 用户ID
        if (!url.contains(TORVEDOR_USER_ID)) {
            paramBuilder.append("&")
            paramBuilder.append(TORVEDOR_USER_ID)
            paramBuilder.append("=")
            paramBuilder.append(ywUserId)
        }

        // 会话ID
        if (!url.contains(TORVEDOR_SESSION_ID)) {
            paramBuilder.append("&")
            paramBuilder.append(TORVEDOR_SESSION_ID)
            paramBuilder.append("=")
            paramBuilder.append(sessionId)
        }

        if (!url.contains(TORVEDOR_LANGUAGE)) {
            paramBuilder.append("&")
            paramBuilder.append(TORVEDOR_LANGUAGE)
            paramBuilder.append("=")
            paramBuilder.append(Locale.getDefault().toLanguageTag())
        }

        val master = MasterManager.getMaster()
        // Region is appended unconditionally, unlike the parameters above, while country_code is
        // skipped when the country is empty.
        paramBuilder.append("&").append("region").append("=").append(master.regRegion)

        if (!TextUtils.isEmpty(master.regCountry)) {
            paramBuilder.append("&").append("country_code").append("=").append(master.regCountry)
        }

        if (url.contains("?") && !url.endsWith("&")) {
            url = "$url&$paramBuilder"
        } else if (url.contains("?") && url.endsWith("&")) {
            url = url + paramBuilder
        } else {
            url = "$url?$paramBuilder"
        }
        saveNobleUrl("formatUrl url = $url")
        return url
    }

    private fun initWebView(webView: WebView) {
        try {
            val webSetting = webView.settings
            // 编码
            webSetting.defaultTextEncodingName = "UTF-8"
            webSetting.useWideViewPort = false
            webSetting.setSupportZoom(false)
            webSetting.builtInZoomControls = true
            webSetting.domStorageEnabled = true
            webSetting.javaScriptEnabled = true

            //适配到当前屏幕
            webSetting.useWideViewPort = true

            //自适应屏幕
            webSetting.loadWithOverviewMode = true
            // 在WebView中DOM（Document Object Model）存储数据的API是否可用
            webSetting.domStorageEnabled = true
            webSetting.displayZoomControls = false

            //设置网络类型
            val nettype = if (NetworkType.getNetworkType().toInt() != 2) 2 else 1

            val userAgent = webSetting.userAgentString
            // Extends the platform user agent rather than replacing it, so pages can read the app
            // version, network type, client type and user source from it.
            webSetting.userAgentString = "$userAgent Torvedor/" + VersionUtils.getVersionMinor() + " NetType/" + nettype + " Ctype/" + 1 + " UserFrom/" + BuildTypeHelper.getUserFrom()
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 如果页面中链接，如果希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象
        webView.requestFocusFromTouch()
        // Each resource URL and page start URL is passed through formatUrl before it reaches the
        // base implementation.
        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(webview: WebView?, url: String?) {
                super.onLoadResource(webview, formatUrl(url!!))
            }

            override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webview, formatUrl(url!!), favicon)
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webview: WebView?, title: String?) {
                // tvTitle is assigned after initWebView in onInitView, so a title received before
                // then only reaches setTitle.
                tvTitle?.text = title
                setTitle(title)
                super.onReceivedTitle(webview, title)
            }

        }
        //Set webView as transparent.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.loadUrl(formatUrl(url))
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btnHelp) {
            // Opens the rules page as another NobleActivity; launch applies its own connectivity
            // check to it.
            val helpUrl = ApiUrls.getRootUrl() + "/nobleService/RuleNoble"
            launch(this, helpUrl)
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noble)
        RtlUtils.fitLocaleByRotation(findViewById(R.id.btnBack))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitView() {
        btnHelp = findViewById(R.id.btnHelp)
        btnHelp?.setOnClickListener(this)
        // Hides the help button when the page being shown is the rules page, so it does not link
        // to itself.
        if (url.contains("/nobleService/RuleNoble")) {
            btnHelp?.visibility = View.GONE
        }

        val webView = findViewById<WebView>(R.id.webView)
        initWebView(webView)

        tvTitle = findViewById(R.id.tvTitle)

        (findViewById<View>(R.id.btnBack) as ImageView).setOnClickListener {
            // Back navigates WebView history first and closes the activity only when there is no
            // page to go back to.
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onInitData() {
    }

    override fun onPreInitView() {
        // Hardware acceleration is turned on for the window before the views are set up.
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        url = intent.getStringExtra("url") ?: ""
    }

    override fun setStatusBar() {
        initStatusAndNavigationBar(false)
    }

    override fun setStatusBarLowVersion() {
        initStatusAndNavigationBar(false)

    }


}
