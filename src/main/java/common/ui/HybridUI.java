package common.ui;

import toast.ToastUtils;

import app.device.StatusBarPadding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.model.HybridHostJsScope;

import friend.FriendHomeUI;

import java.util.Locale;

import webbridge.HostJsChromeClient;

public class HybridUI extends BaseActivity {

    /**
     * Intent extra key for whether the progress bar may appear while the page loads.
     */
    private static final String CAN_SHOW_PROGRESS = "can_show_progress";
    /**
     * Null until onPreInitView runs; after that it always carries a scheme and the lang parameter.
     */
    private String mStrURL;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Overwritten in onPreInitView from the intent extra, which also falls back to true when
     * absent.
     */
    private boolean canShowProgress = true;
    private TextView mTitleView;

    /**
     * Inner class, so it reads and updates the activity's progress bar, title view and progress
     * flag directly.
     */
    class HybridWebChromeClient extends HostJsChromeClient {
        public HybridWebChromeClient(String injectedName, Class<?> injectedClass) {
            super(injectedName, injectedClass);
        }

        private void hideProgressBar() {
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult) {
            return super.onJsAlert(webview, url, message, jsresult);
        }

        @Override
        public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult jspromptresult) {
            return super.onJsPrompt(webview, url, message, defaultValue, jspromptresult);
        }

        /**
         * At 100 the bar is hidden only after a 500 ms delay, so the full bar stays briefly
         * visible; below 100 it is shown again if allowed and hidden. For example, 40 shows the
         * bar (when canShowProgress) and sets 40; 100 sets 100 and then hides.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                Dispatcher.delayRunOnUiThread(() -> hideProgressBar(), 500);
            } else {
                if (canShowProgress && mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(newProgress);
        }

        /**
         * Any non-empty title is shown in the header except one fixed title, compared ignoring
         * case; that title, null or empty goes to the superclass instead and the header text is
         * not changed here.
         */
        @Override
        public void onReceivedTitle(WebView webview, String title) {
            if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("陪伴详情")) {
                mTitleView.setText(title);
            } else {
                super.onReceivedTitle(webview, title);
            }
        }
    }

    /**
     * Message ids registered in onCreate; handleMessage acts on this one.
     */
    private int[] mMessages = {
            11000
    };

    public static void startActivity(Context context, String url) {
        startActivity(context, url, true);
    }

    public static void startActivity(Context context, String url, boolean canShowProgress) {
        if (!NetworkHelper.isConnected(context) && (url == null || !url.contains("file:///"))) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }

        if (url != null) {
            url = url.trim();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, HybridUI.class);
        intent.putExtra("url", url);
        intent.putExtra(CAN_SHOW_PROGRESS, canShowProgress);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies a fade animation to the closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == 11000) {
            int masterId = msg.arg1;
            // An arg1 of 0 is ignored, so no friend page opens without an id.
            if (masterId != 0) {
                FriendHomeUI.startActivity(getContext(), masterId, 0, 2, HybridUI.class.getSimpleName());
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        usePlatformTheme();
        setContentView(R.layout.ui_hybrid);
        registerMessages(mMessages);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), as WebView.destroy expects;
        // loading about:blank replaces the current page before the WebView is torn down.
        if (mWebView != null) {
            ViewParent viewparent = mWebView.getParent();
            if (viewparent != null)
                ((ViewGroup) viewparent).removeView(mWebView);
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        //沉浸状态栏
        StatusBarPadding.setStatusBarPadding((FrameLayout) $(R.id.v5_common_header));

        mWebView = (WebView) findViewById(R.id.browser);
        mProgressBar = (ProgressBar) $(R.id.loading_progressbar);
        // Initial visibility follows the flag; onProgressChanged later shows the bar again only
        // while the flag is true.
        mProgressBar.setVisibility(canShowProgress ? View.VISIBLE : View.GONE);
        mTitleView = (TextView) $(R.id.browser_title);
        // Back steps through web history first and closes the screen only once the WebView has
        // nothing to go back to.
        $(R.id.browser_header_return).setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });

        // Any exception from the settings calls is only printed, so the client setup and the page
        // load below still run.
        try {
            WebSettings webview = mWebView.getSettings();
            webview.setDefaultTextEncodingName("UTF-8");
            webview.setUseWideViewPort(false);
            webview.setSupportZoom(false);
            webview.setBuiltInZoomControls(true);
            webview.setDomStorageEnabled(true);
            webview.setJavaScriptEnabled(true);

            // Comes after the earlier setUseWideViewPort(false), so the wide view port ends up
            // enabled.
            webview.setUseWideViewPort(true);
            webview.setLoadWithOverviewMode(true);
            webview.setDomStorageEnabled(true);

            webview.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.requestFocusFromTouch();
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new HybridWebChromeClient("HostApp", HybridHostJsScope.class));
        // Color 0 is fully transparent, letting the layout behind show through.
        mWebView.setBackgroundColor(0);
        mWebView.loadUrl(mStrURL);

    }


    @Override
    protected void onPreInitView() {
        Intent intent = getIntent();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mStrURL = intent.getStringExtra("url");
        canShowProgress = intent.getBooleanExtra(CAN_SHOW_PROGRESS, true);
        if (!mStrURL.startsWith("http://") && !mStrURL.startsWith("https://") && !mStrURL.startsWith("file:///")) {
            mStrURL = "https://" + mStrURL;
        }
        mStrURL = formatUrl(mStrURL);
    }

    private String formatUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("lang=").
                append(
                        Locale.getDefault()
                                .toLanguageTag());
        if (url.contains("?") && !url.endsWith("&")) {
            url += ("&" + sb.toString());
        } else if (url.contains("?") && url.endsWith("&")) {
            url += sb.toString();
        } else {
            url += ("?" + sb.toString());
        }
        return url;
    }


}
