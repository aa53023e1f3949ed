/*
 * Runs an in-app browser screen: a WebView loads a launch URL after query parameters for version,
 * client type, user, session, language, origin and region are appended, and the page talks back
 * through a JavaScript bridge. The static startActivity overloads and BrowserLaunchOptions pack
 * the URL and flags into Intent extras. onPreInitView reads those extras and decides config-link
 * mode. onInitView wires the views and WebView settings, and onInitData chooses header visibility
 * and installs the WebView clients before loading. Bridge calls arrive as messages in
 * handleMessage, which opens app screens or calls window functions in the page. State shared
 * across these paths: mStrURL is the loaded URL, mUrl is the share link (replaced by a shortened
 * copy off the UI thread), and mDelayExecFuncCache holds data the bridge stores for later sharing.
 */
package common.ui;

import toast.ToastUtils;

import invitation.money.InviteNavigator;
import invitation.money.MoneyInfoRepository;
import invitation.money.RewardWebUrl;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import api.web.CommonWebAPI;
import api.web.HttpRequestBuilder;
import api.web.MomentApi;

import booter.UrlIntentHelper;

import chatroom.core.RoomOfflineInfoUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.BarUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import common.ui.webjs.JsBridge;
import common.widget.WebUserCardDialog;

import config.ConfigManager2;

import app.analytics.BrowserLinkManager;
import app.analytics.BrowserLinkManager.LinkConfig;
import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.analytics.UserHonorCache;
import app.analytics.VersionUtils;

import app.context.ActivityStack;
import app.context.AppContext;
import app.context.FileUtils;
import app.WebViewCompat;

import app.deeplink.DeepLinkRouter;

import app.device.WebViewPaymentCompat;

import app.chatroom.room.RoomEntryManager;

import compat.permission.PermissionCompat;

import network.NetworkType;

import build.BuildTypeHelper;

import logging.Logger2;

import family.FamilyActivity;

import friend.FriendHomeUI;
import friend.FriendSelectorUI;

import home.manager.WebImageSaver;

import talvivan.model.MoneyInfo;
import talvivan.ui.ExchangeCoinActivity;
import talvivan.ui.InvitationListUI;
import talvivan.ui.WithdrawMoneyActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import login.RequestVerifyCodeUI;
import login.UnregisterUI;

import message.c2c.ChatUINew;

import moment.MomentEditUI;
import moment.model.MomentInfo;
import moment.topic.ui.TopicDetailUI;
import moment.ui.MomentDetailsNewUI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import share.ShareActivityPresenter;
import share.ShareHelper;
import share.ShareHandler;
import share.ShareListener;
import share.ShareParamsPresenter;
import group.ActivityResultListener;
import share.WebShareBridge;

import shop.BeanIncomeRecordUI;
import shop.BuyCoinActUI;

import renlalia.RenlaliaRankUI;

/**
 * Listens for clicks on the header, bottom bar and config buttons itself. As ShareListener it
 * receives share results and passes the status code to the page through getShareResultCallBack.
 */
public class BrowserUI extends BaseActivity implements View.OnClickListener, ShareListener {
    public static final String TAG = "BrowserUI";
    /**
     * Scheme prefix checked by the static launchers: a URL starting with it goes to DeepLinkRouter
     * and no browser screen opens.
     */
    public static final String YU_WAN = "torvedor://";
    public static final String BROWSER_ACTION_SHARE = "pengpeng.intent.action.browser";
    /**
     * Origin codes for a launch. BrowserLaunchOptions uses WEB_FROM_MODULE_OTHER as the default
     * for both urlFrom and ywFrom, and ywFrom ends up as the ywfrom query value that formatUrl
     * writes.
     */
    public static final int WEB_FROM_MODULE_OTHER = 0;
    public static final int WEB_FROM_MODULE_ROOM_BANNER = 1;
    public static final int WEB_FROM_MODULE_TEAM_PUSH = 2;
    public static final int WEB_FROM_MODULE_ROOM_AD = 3;
    public static final int WEB_FROM_MODULE_MOMENT_SHARE = 4;
    public static final int WEB_FROM_MODULE_CHAT_SHARE = 5;
    public static final int WEB_FROM_MODULE_GROUP_SHARE = 6;
    public static final int WEB_FROM_MODULE_LOGIN_POPUP = 7;
    public static final int WEB_FROM_MODULE_LAUNCH = 8;
    public static final int WEB_FROM_MODULE_SYS_MSG = 9;
    public static final int WEB_FROM_MODULE_BUY_COIN_BANNER = 10;
    public static final int WEB_FROM_MODULE_SHOP_BANNER = 11;
    public static final int WEB_FROM_MODULE_PRODUCT = 12;
    /**
     * Request code passed to FriendSelectorUI. onActivityResult matches it to route selected
     * friend ids back to the page.
     */
    public static final int FRIEND_SELECTOR_REQUEST = 1001;

    private WebView mWebBrowser;
    private TextView mTvWebTitleName;
    private ImageButton mReturn;
    private TextView mRightText;
    private View titleParentView;
    private ImageView mBrowserLeft;
    private ImageView mBrowserRight;
    private ImageView mBrowserRefresh;
    private View mBrowerClose;
    private ProgressBar mWebLoading;
    /**
     * Overwritten in onPreInitView from the "showOtherControl" extra, whose default there is true.
     * This initial false only survives when the Intent is null.
     */
    private boolean mShowBottomBar = false;
    private ImageView mConfigLeft;
    private ImageView mConfigRight;
    private HorizontalScrollView mConfigLinkScroll;
    private LinearLayout mConfigLinkContainer;

    /**
     * Lets onReceivedError pass only the first error with a non-empty failing URL to the
     * superclass. Later errors are logged and dropped.
     */
    private boolean mIsLoadSecondURL = true;
    /**
     * Share link: the page URL with only ywver and ywuid added by formatUrlForShare, and no
     * session id. shortenShareUrl later swaps in the shortened form.
     */
    private String mUrl;
    /**
     * Counts shorten requests, so only the most recently started request may write its result into
     * mUrl.
     */
    private int mShortenSeq;
    /**
     * URL actually loaded, with the extra parameters from formatUrl. formatUrl also reads it to
     * detect local file mode, and hideTitle parses its query.
     */
    private String mStrURL;
    /**
     * Connectivity captured by the launcher when the Intent was built, not checked again here.
     */
    private boolean mNetState = false;
    private boolean mIsAdaptScreen = true;
    private int mCurVersion;
    private int mUserId;
    private String mSessionId;
    private boolean mIsGuest;
    /**
     * When true, canShare always succeeds and exeShare uses ShareParamsPresenter instead of
     * ShareActivityPresenter.
     */
    private boolean mIsTaskShare = false;
    private boolean mHideHeader;
    /**
     * Set on the first onPageFinished and never reset. Until then, balance messages are not
     * forwarded to the page.
     */
    private boolean mIsLoadFinished = false;

    /**
     * Read in onActivityResult for non-friend-selector results and cleared after the result is
     * forwarded once.
     */
    private ShareHandler mShareController;
    private boolean mEnableShare;
    private String mShareJsonStr;

    /**
     * Set when a config tab is tapped. The next onPageFinished in config-link mode clears history
     * once, so Back does not return to the previous tab's pages.
     */
    private boolean needClearHistory = false;
    private boolean mIsConfigLinkMode;
    /**
     * Index into mConfigLinks of the highlighted tab, or -1 when no config link matches.
     */
    private int mSelectedConfigLinkIndex = -1;
    /**
     * Entries from BrowserLinkManager.getConfigs() that pass isLimit. All tab indices and
     * findConfigIndex results refer to this filtered list.
     */
    private final List<LinkConfig> mConfigLinks = new ArrayList<>();

    /**
     * Handed to JsBridge, which stores page data in it by key. canShare reads the "shareTo" entry,
     * and clearWebPageCache empties it when a tab switch loads another page.
     */
    private final Map<String, String> mDelayExecFuncCache = new HashMap<>();

    /**
     * Query parameter names. The first five are written by formatUrl, and ywver and ywuid also by
     * formatUrlForShare. TORVEDOR_HIDE_TITLE is read by hideTitle, and TORVEDOR_SESSION_ID is
     * stripped from share links in onPageStarted.
     */
    private final String TORVEDOR_USER_ID = "ywuid";
    private final String TORVEDOR_VERSION = "ywver";
    private final String TORVEDOR_C_TYPE = "ywctype";
    private final String TORVEDOR_SESSION_ID = "ywsid";
    private final String TORVEDOR_LANGUAGE = "lang";
    private final String TORVEDOR_HIDE_TITLE = "ywht";
    /**
     * Both come from Intent extras. ywFrom becomes or replaces the ywfrom parameter, and a
     * positive peerId becomes or replaces peer_id.
     */
    private int ywFrom = 0;
    private int peerId;

    /**
     * Message codes registered in onCreate for the screen's lifetime and dispatched in
     * handleMessage. Codes 40010001 and 40400021 are not in this list; they are registered only
     * around specific flows.
     */
    private final int[] mMessage = new int[]{40600001, 40600003, 40600004, 40600005, 40600006, 40600007, 40600008,
            40600009, 40600010, 40600011, 40600012, 40600013, 40600014, 40600015, 40600016, 40600017, 40600018,
            40600019, 40600020, 40600021, 40600022, 40400015, 40400016, 40600023, 40600024, 40600025, 40600026,
            40600027, 40600028, 40600029, 40600030, 40600031};

    private void log(String message) {
        Logger2.debug("BrowserUI", message, false);
    }

    private String ensureBrowserUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///")) {
            return url;
        }
        return "https://" + url;
    }

    /**
     * Only records the JSON and shows the share label. The share itself happens later in
     * exeShare's mEnableShare branch, which parses mShareJsonStr against the current mUrl.
     */
    private void webEnableShare(String jsonStr) {
        mEnableShare = true;
        mShareJsonStr = jsonStr;
        mRightText.setText(R.string.vst_string_share_to);
        mRightText.setVisibility(View.VISIBLE);
    }

    private void applyConfigShareParas(HashMap<String, String> params) {
    }

    /**
     * Opens the share dialog at once, unlike webEnableShare. WebShareBridge is given this WebView
     * before the presenter is built, and a JSON parse failure only prints the stack trace, so no
     * dialog appears.
     */
    private void webShare(String jsonStr) {
        try {
            mShareJsonStr = jsonStr;
            WebShareBridge.setWebView(mWebBrowser);
            HashMap<String, String> shareParas = ShareHelper.buildShareParams(jsonStr, mUrl);
            ShareActivityPresenter shareActivityPresenter = new ShareActivityPresenter(this, shareParas);
            shareActivityPresenter.setActivityTrace2(1);
            shareActivityPresenter.showDefaultDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a public no-argument WebView method by name through reflection and invokes it on
     * the current WebView. A missing method or a failing call is logged, not rethrown, and nothing
     * happens before the WebView is assigned.
     */
    private void callHiddenWebViewMethod(String name) {
        if (mWebBrowser != null) {
            Method method;
            try {
                method = WebView.class.getMethod(name);
                Object[] args = {};
                method.invoke(mWebBrowser, args);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                log(name + "  " + e.toString());
            }
        }
    }

    /**
     * Accepts only "show" or "hide", case-insensitively. Null, empty or any other value leaves the
     * right-hand text as it is.
     */
    private void setRightVisibility(String showOrHide) {
        if (!TextUtils.isEmpty(showOrHide)) {
            if (showOrHide.equalsIgnoreCase("show")) {
                mRightText.setVisibility(View.VISIBLE);
            } else if (showOrHide.equalsIgnoreCase("hide")) {
                mRightText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Installs the WebView clients and starts the load. Without recorded connectivity it refuses
     * any URL that is not a local file and closes the screen.
     */
    private void dealWebViewBrowser() {
        if (!mNetState && !mStrURL.contains("file:///")) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            finish();
            return;
        }
        if (mStrURL == null) {
            ToastUtils.showResourceDefault(R.string.common_wrong_url);
            finish();
        } else {
            if (mIsAdaptScreen) {
                mWebBrowser.getSettings().setUseWideViewPort(true);
                mWebBrowser.getSettings().setLoadWithOverviewMode(true);
                mWebBrowser.getSettings().setDomStorageEnabled(true);
            }

            setMixedContentMode();

            // Must run before formatUrl rewrites mStrURL, so the share link is built from the raw
            // launch URL and never carries the session id or the other parameters formatUrl adds.
            mUrl = formatUrlForShare(mStrURL);
            shortenShareUrl(mUrl);

            // From here on mStrURL is the decorated URL. Every later formatUrl call checks it to
            // decide whether local file mode is active.
            mStrURL = formatUrl(mStrURL);

            mWebBrowser.setWebViewClient(new WebViewClient() {

                @Override
                public void onFormResubmission(WebView view, Message dontResend,
                                               Message resend) {
                    // Always resends, so the page resubmits a form without asking the user.
                    resend.sendToTarget();
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    log("onLoadResource url : " + url);
                    // The formatted value only reaches the log and the superclass call. The
                    // resource itself is fetched as the page requested it.
                    url = formatUrl(url);
                    log("onLoadResource format url : " + url);
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mIsLoadFinished = true;
                    log("onPageFinished  url  " + url);
                    // In config-link mode the close button stays hidden, and history is cleared
                    // once after a tab switch. Elsewhere the close button appears only when there
                    // is history to go back to.
                    if (mIsConfigLinkMode) {
                        if (needClearHistory) {
                            mWebBrowser.clearHistory();
                            needClearHistory = false;
                        }
                        mBrowerClose.setVisibility(View.GONE);
                    } else {
                        mBrowerClose.setVisibility(mWebBrowser.canGoBack() ? View.VISIBLE : View.GONE);
                    }
                    // Runs after every page load because the bridge may have stored share data
                    // while the page ran, which changes what initRightOperation shows.
                    judgeWebBrowserStatue();
                    initRightOperation();
                    // onClick compares mRightText against this same string to decide whether to
                    // open BeanIncomeRecordUI when no share is possible.
                    if (!mIsConfigLinkMode && url.contains("point_shop")) {
                        mRightText.setText(R.string.vst_string_point_detail);
                        mRightText.setVisibility(View.VISIBLE);
                    }

                    // Removes existing observers before adding new ones, so repeated loads of the
                    // bind page register exactly one observer for each LiveData.
                    if (url.contains("bind/index.php")) {
                        MoneyInfoRepository.INSTANCE.getMoneyInfoEvent().removeObservers(BrowserUI.this);
                        MoneyInfoRepository.INSTANCE.getMoneyAmount().removeObservers(BrowserUI.this);
                        MoneyInfoRepository.INSTANCE.getMoneyInfoEvent().observe(BrowserUI.this, holder -> {
                            MoneyInfo info = holder.take();
                            if (info == null) {
                                return;
                            }
                            // The first callback argument is 2 when the user already has an
                            // inviter, or when no honor record exists, or when online minutes
                            // exceed the configured limit. Otherwise it is the bind flag, 1 if a
                            // phone is bound and 0 if not. With a limit of 60, a user online 30
                            // minutes gets the bind flag, and one online 90 minutes gets 2.
                            int isBind = TextUtils.isEmpty(
                                    MasterManager.getMaster().getBindPhone()) ? 0 : 1;
                            if (info.getInviteUserId() > 0) {
                                updateInviteInfoCallback(
                                        2,
                                        info.getMoney(),
                                        info.getState()
                                );
                            } else {
                                int limit = ConfigManager2.getInt(ConfigManager2.NEWCOMER_INVITE_LIMIT, 0);
                                UserDisplayUtils.queryUserAndHonorByFlag(
                                        MasterManager.getMasterId(),
                                        (card, honor) -> {
                                            if (honor == null || honor.getOnlineMinutes() > limit) {
                                                updateInviteInfoCallback(2, info.getMoney(), info.getState());
                                            } else {
                                                updateInviteInfoCallback(isBind, info.getMoney(), info.getState());
                                            }
                                        },
                                        false
                                );
                            }
                        });

                        // Pushes each new amount to the page through updateBalanceCallback, for as
                        // long as this activity is alive.
                        MoneyInfoRepository.INSTANCE.getMoneyAmount().observe(BrowserUI.this, amount -> updateBalanceCallback(amount.intValue()));
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    log("onPageStarted  url : " + url);
                    // Removes the session parameter and one trailing ampersand before building the
                    // share link. For a URL ending in "?a=1&ywsid=xx&b=2", the match "&ywsid=xx&"
                    // becomes "&", leaving "?a=1&b=2".
                    String shareUrl = formatUrlForShare(url.replaceFirst("([?&])" + TORVEDOR_SESSION_ID + "=[^&]*&?", "$1"));
                    // As in onLoadResource, the formatted URL only reaches the log and the
                    // superclass. The navigation already under way is not changed.
                    url = formatUrl(url);
                    shortenShareUrl(shareUrl);
                    log("onPageStarted format url : " + url);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    log("shouldOverrideUrlLoading : " + url);
                    if ((url.substring(0, 5).equals("torvedor"))) return true;
                    // External handling gets the first chance. A URL it consumes is neither
                    // formatted nor loaded here.
                    if (UrlIntentHelper.handleUrlOverride(getContext(), view, url)) {
                        return true;
                    }
                    url = formatUrl(url);
                    log("shouldOverrideUrlLoading format url : " + url);
                    // A navigation that matches a configured link switches the screen into tab
                    // mode, or moves the selection, before the load continues.
                    syncConfigLinkModeByUrl(url);
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                    // Only taps on plain links are taken over: the formatted URL is stored in
                    // mStrURL and loaded here. Every other navigation returns false, and WebView
                    // loads the URL it was given, without the added parameters.
                    if (hitTestResult == null) return false;

                    if (hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                        mStrURL = url;
                        view.loadUrl(url);
                        mWebLoading.setVisibility(View.VISIBLE);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Only UrlIntentHelper is consulted here. The default WebViewClient
                    // implementation of this overload forwards to the String overload, so that
                    // logic runs after this check.
                    String url = request != null && request.getUrl() != null ? request.getUrl().toString() : "";
                    log("shouldOverrideUrlLoading url=" + (request != null ? request.getUrl().toString() : ""));
                    if (UrlIntentHelper.handleUrlOverride(getContext(), view, url)) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    log("onReceivedError  errorCode : " + errorCode + "   failingUrl : " + failingUrl);
                    // Reports the first error at most. The flag is never reset, so errors on later
                    // pages reach only the log.
                    if (mIsLoadSecondURL) {
                        if ((failingUrl != null) && (!failingUrl.equals(""))) {
                            mIsLoadSecondURL = false;
                            super.onReceivedError(view, errorCode, description, failingUrl);
                        }
                    }
                }
            });

            mWebBrowser.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Shows the loading text in the activity title on every progress tick.
                    // onReceivedTitle sets the real title, and the progress bar hides once
                    // progress reaches 100.
                    setTitle(getString(R.string.common_loading_data));
                    if (newProgress >= 100) {
                        mWebLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // A subclass that returns a non-null title from overridedTitle keeps the
                    // header fixed to it. In that case the page title is neither used nor logged.
                    String overridedTitle = overridedTitle();
                    if (overridedTitle != null) {
                        mTvWebTitleName.setText(overridedTitle);
                    } else {
                        setWebTitle(title);
                        log("onReceivedTitle  title : " + title + "  url : " + view.getUrl());
                    }
                }
            });

            mWebBrowser.loadUrl(mStrURL);
            mWebLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hook for subclasses. Returning null lets page titles go through setWebTitle.
     */
    protected String overridedTitle() {
        return null;
    }

    /**
     * Builds a call to window.getInviteInfoCallback with the amount quoted as a string and the two
     * flags as numbers. For (2, 500, 1) it evaluates window.getInviteInfoCallback("500", 2, 1);
     * the script's return value is ignored.
     */
    private void updateInviteInfoCallback(int isBindPhone, int money, int isAcceptInvite) {
        String func = "window.getInviteInfoCallback(\"" + money + "\", " + isBindPhone + ", " + isAcceptInvite + ")";
        Logger2.info("getInviteInfoCallback func = " + func);
        mWebBrowser.evaluateJavascript(func, str -> {
        });
    }

    /**
     * Passes the current user id as a string and the balance as a number. For id 123 and balance
     * 40 it evaluates window.updateBalanceCallback("123", 40).
     */
    private void updateBalanceCallback(int balance) {
        String func = "window.updateBalanceCallback(\"" + MasterManager.getMasterId() + "\", " + balance + ")";
        log("updateBalanceCallback func = " + func);
        mWebBrowser.evaluateJavascript(func, str -> {
        });
    }

    /**
     * Shows a three-item list dialog. Every choice dismisses it, and the first two items also show
     * a toast.
     */
    private void showDialogTurnRun() {
        AlertDialog.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(getString(R.string.common_operate));
        DialogInterface.OnClickListener chooseListener = (dialog, which) -> {
            if (which == 0) {
                dialog.dismiss();
                ToastUtils.showTextDefault("需要实现");
            } else if (which == 1) {
                dialog.dismiss();
                ToastUtils.showTextDefault("需要实现");
            } else {
                dialog.dismiss();
            }
        };
        builder.setItems(
                new String[]{getResources().getString(R.string.common_turn_send_message),
                        getResources().getString(R.string.common_turn_send_share),
                        getResources().getString(R.string.common_cancel)}, chooseListener
        );
        builder.show();
    }

    private void showUser(int userId) {
        WebUserCardDialog dialog = new WebUserCardDialog(this, userId);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Does nothing for a non-positive id or an empty cuId. Otherwise it fetches the moment and
     * opens its detail screen, or shows the invalid-moment toast if the request fails.
     */
    private void showMomentDetail(int momentId, String cuId) {
        if (momentId <= 0 || TextUtils.isEmpty(cuId)) {
            return;
        }

        MomentApi.getMomentDetails(momentId, cuId, result -> {
            if (result.isSuccess()) {
                MomentInfo momentInfo = (MomentInfo) result.getObject();
                MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
                MomentDetailsNewUI.startActivity(getContext(), builder);
            } else {
                ToastUtils.showResourceDefault(R.string.moment_invalid);
            }

        });

    }

    /**
     * Tab child i is assumed to stand for mConfigLinks entry i, which holds because
     * buildConfigLinkTabs adds one TextView per entry in list order. The selected tab is shown in
     * black with a background; the others are grey with no background.
     */
    private void refreshConfigTabs() {
        if (mConfigLinkContainer == null) {
            return;
        }
        for (int i = 0; i < mConfigLinkContainer.getChildCount(); i++) {
            TextView tabView = (TextView) mConfigLinkContainer.getChildAt(i);
            boolean selected = i == mSelectedConfigLinkIndex;
            tabView.setTextColor(selected ? Color.BLACK : Color.parseColor("#BEBEBE"));
            tabView.setBackgroundResource(selected ? R.drawable.browser_config_tab_selected_bg : 0);
            if (selected) {
                scrollConfigTabToCenter(tabView);
            }
        }
    }

    /**
     * Posted so that widths and positions are read after layout. With a tab at left 300 and width
     * 100, its center is 350; with a 400-wide viewport and a 1000-wide strip, maxScrollX is 600,
     * and the result is min(350 - 200, 600) = 150, clamped at no less than 0.
     */
    private void scrollConfigTabToCenter(View target) {
        if (target == null || mConfigLinkScroll == null || mConfigLinkContainer == null) {
            return;
        }
        mConfigLinkScroll.post(() -> {
            int targetCenter = target.getLeft() + target.getWidth() / 2;
            int viewportWidth = mConfigLinkScroll.getWidth();
            int maxScrollX = Math.max(0, mConfigLinkContainer.getWidth() - viewportWidth);
            int scrollX = Math.max(0, Math.min(targetCenter - viewportWidth / 2, maxScrollX));
            mConfigLinkScroll.smoothScrollTo(scrollX, 0);
        });
    }

    /**
     * Rebuilds the whole tab strip from mConfigLinks, then calls refreshConfigTabs to mark and
     * center the selected tab.
     */
    private void buildConfigLinkTabs() {
        mConfigLinkContainer.removeAllViews();
        for (int i = 0; i < mConfigLinks.size(); i++) {
            final int index = i;
            LinkConfig linkConfig = mConfigLinks.get(i);
            TextView tabView = new TextView(this);
            tabView.setText(formatConfigTabTitle(linkConfig.getTitle()));
            tabView.setTextSize(14);
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine(true);
            tabView.setEllipsize(TextUtils.TruncateAt.END);
            tabView.setPadding(ViewHelper.dp2px(this, 10), 0, ViewHelper.dp2px(this, 10), 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewHelper.dp2px(this, 24)
            );
            layoutParams.setMargins(
                    ViewHelper.dp2px(this, 8),
                    0,
                    ViewHelper.dp2px(this, 8),
                    0
            );
            tabView.setLayoutParams(layoutParams);
            tabView.setOnClickListener(v -> {
                // Set before loadConfigLink so the page the tab loads clears history when it
                // finishes.
                needClearHistory = true;
                loadConfigLink(index);
            });
            mConfigLinkContainer.addView(tabView);
        }
        refreshConfigTabs();
    }

    /**
     * Titles longer than 8 characters are cut to the first 8 plus "..."; a 10-character title
     * keeps 8 characters. Null, empty and short titles are returned unchanged.
     */
    private String formatConfigTabTitle(String title) {
        if (TextUtils.isEmpty(title) || title.length() <= 8) {
            return title;
        }
        return title.substring(0, 8) + "...";
    }

    /**
     * With the header padding removed and the status bar transparent, the config buttons are
     * placed the status bar height plus 6dp from the top, so they sit below the status bar.
     */
    private void applyConfigButtonStatusBarMargin() {
        int statusBarHeight = ViewHelper.getStatusBarHeight(getContext());
        int topMargin = statusBarHeight + ViewHelper.dp2px(6);
        applyTopMargin(mConfigLeft, topMargin);
        applyTopMargin(mConfigRight, topMargin);
    }

    private void applyTopMargin(View view, int topMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = topMargin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Used whenever the header is hidden: it zeroes the header padding, makes the status bar fully
     * transparent and moves the config buttons below it.
     */
    private void applyHideTitleStatusBar() {
        View header = findViewById(R.id.v5_common_header);
        if (header != null) {
            header.setPadding(0, 0, 0, 0);
        }
        BarUtils.setStatusBarAlpha(this, 0, true);
        applyConfigButtonStatusBarMargin();
    }

    /**
     * Hides a link only when its limit type is 1 and the user is below both the online-minute and
     * the wealth minimums. Meeting either minimum keeps it: with minimums of 60 minutes and 100
     * wealth, a user with 30 minutes and 200 wealth still sees the link.
     */
    private boolean isLimit(LinkConfig config) {
        if (config.getLimitType() == 1) {
            UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());
            if (userHonor.getOnlineMinutes() < config.getMinOnlineMinutes() && userHonor.getWealth() < config.getMinWealth()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds to mConfigLinks without clearing it first. Config-link mode starts only if the launch
     * URL matches one of the remaining entries.
     */
    private void initConfigLinkData(String url) {
        for (LinkConfig config : BrowserLinkManager.getConfigs()) {
            if (!isLimit(config)) {
                mConfigLinks.add(config);
            }
        }
        mSelectedConfigLinkIndex = BrowserLinkManager.findConfigIndex(url, mConfigLinks);
        mIsConfigLinkMode = mSelectedConfigLinkIndex >= 0;
    }

    /**
     * In normal mode only the header depends on mHideHeader. In config-link mode the return,
     * close, title and right-text views are replaced by the tab strip and the left config button,
     * while the right config button's visibility is left to initRightOperation.
     */
    private void initConfigLinkModeView() {
        if (!mIsConfigLinkMode) {
            mConfigLinkScroll.setVisibility(View.GONE);
            mConfigLeft.setVisibility(View.GONE);
            mConfigRight.setVisibility(View.GONE);
            titleParentView.setVisibility(mHideHeader ? View.GONE : View.VISIBLE);
            return;
        }
        mReturn.setVisibility(View.GONE);
        mBrowerClose.setVisibility(View.GONE);
        mTvWebTitleName.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        mConfigLinkScroll.setVisibility(View.VISIBLE);
        mConfigLeft.setVisibility(View.VISIBLE);
        buildConfigLinkTabs();
    }

    /**
     * Task shares always pass. Otherwise sharing needs a "shareTo" entry stored by the bridge, and
     * it is refused when that JSON sets cash_hidden to "yes". JSON that cannot be parsed still
     * counts as shareable.
     */
    private boolean canShare() {
        final String jsonStr = mDelayExecFuncCache.get("shareTo");
        if (mIsTaskShare) {
            return true;
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if ("yes".equals(jsonObject.getString("cash_hidden"))) {
                    return false;
                }
            } catch (JSONException ignored) {
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when a share path was taken, even if building the parameters then fails.
     * onClick treats false as "no share" and may open the points detail instead.
     */
    private boolean exeShare() {
        if (canShare()) {

            try {

                // Checks cash_hidden again, this time on the parameters built from the whole cache
                // map and the current share link.
                HashMap<String, String> paras = ShareHelper.buildShareParamsFromMap(mDelayExecFuncCache, mUrl);
                if ("yes".equals(paras.get("cash_hidden"))) {
                    return false;
                }

                if (mIsTaskShare) {
                    ShareParamsPresenter shareParamsPresenter =
                            new ShareParamsPresenter(BrowserUI.this, paras);
                    shareParamsPresenter.showDefaultDialog();
                } else {
                    ShareActivityPresenter ShareActivityPresenter =
                            new ShareActivityPresenter(BrowserUI.this, paras);
                    ShareActivityPresenter.showDefaultDialog();
                }

                List<String> sortedClassName = new ArrayList<>();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mEnableShare) {
            try {
                HashMap<String, String> shareParas = ShareHelper.buildShareParams(mShareJsonStr, mUrl);
                ShareActivityPresenter ShareActivityPresenter =
                        new ShareActivityPresenter(BrowserUI.this, shareParas);
                ShareActivityPresenter.showDefaultDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Picks the share entry point after each page load. In config-link mode it is the right config
     * icon, otherwise the right-hand text, and both are hidden when nothing can be shared.
     */
    private void initRightOperation() {
        if (canShare() || mEnableShare) {
            if (mIsConfigLinkMode) {
                mRightText.setText("");
                mRightText.setVisibility(View.GONE);
                mConfigRight.setVisibility(View.VISIBLE);
            } else {
                mRightText.setText(R.string.vst_string_share_to);
                mRightText.setVisibility(View.VISIBLE);
                mConfigRight.setVisibility(View.GONE);
            }
        } else {
            mRightText.setText("");
            mRightText.setVisibility(View.GONE);
            mConfigRight.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the selection to the tab matching the URL and updates the share link. A URL that
     * matches no tab, or the tab already selected, leaves everything as it is.
     */
    private void updateSelectedConfigLink(String url) {
        int matchedIndex = BrowserLinkManager.findConfigIndex(url, mConfigLinks);
        if (matchedIndex < 0 || matchedIndex == mSelectedConfigLinkIndex) {
            return;
        }
        mSelectedConfigLinkIndex = matchedIndex;
        updateConfigShareUrl(matchedIndex);
        refreshConfigTabs();
    }

    /**
     * Leaving normal mode builds the tabs (which also refreshes them), hides the header and
     * applies the status bar changes, so the return skips a second refresh. When already in tab
     * mode only the highlight is refreshed.
     */
    private void syncConfigLinkModeByUrl(String url) {
        int matchedIndex = BrowserLinkManager.findConfigIndex(url, mConfigLinks);
        if (matchedIndex < 0) {
            return;
        }
        mSelectedConfigLinkIndex = matchedIndex;
        updateConfigShareUrl(matchedIndex);
        if (!mIsConfigLinkMode) {
            mIsConfigLinkMode = true;
            initConfigLinkModeView();
            titleParentView.setVisibility(View.GONE);
            applyHideTitleStatusBar();
            return;
        }
        refreshConfigTabs();
    }

    /**
     * Ignores an out-of-range index, the already selected tab, and entries without a URL. Page
     * share state is cleared before the new URL is loaded, so the previous page's share data
     * cannot be shared from the new one.
     */
    private void loadConfigLink(int index) {
        if (index < 0 || index >= mConfigLinks.size() || mSelectedConfigLinkIndex == index) {
            return;
        }
        LinkConfig config = mConfigLinks.get(index);
        String fullUrl = config.getUrl();
        if (TextUtils.isEmpty(fullUrl)) {
            return;
        }
        mSelectedConfigLinkIndex = index;
        refreshConfigTabs();
        // The configured URL gets a scheme if needed, then the same parameters as the launch URL.
        mStrURL = formatUrl(ensureBrowserUrl(fullUrl));
        clearWebPageCache();
        updateConfigShareUrl(index);
        mWebBrowser.loadUrl(mStrURL);

        mWebLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the share link from the configured URL, not the loaded one. Out-of-range indices, null
     * entries and entries without a URL are ignored.
     */
    private void updateConfigShareUrl(int index) {
        if (index < 0 || index >= mConfigLinks.size()) {
            return;
        }
        LinkConfig currentConfig = mConfigLinks.get(index);
        if (currentConfig == null || TextUtils.isEmpty(currentConfig.getUrl())) {
            return;
        }
        mUrl = formatUrlForShare(ensureBrowserUrl(currentConfig.getUrl()));
        shortenShareUrl(mUrl);
    }

    /**
     * Shortens off the UI thread, and until the result arrives mUrl keeps the unshortened link. If
     * request 1 returns after request 2 was started, seq 1 no longer equals mShortenSeq (2), and
     * its result is dropped.
     */
    private void shortenShareUrl(String url) {
        final int seq = ++mShortenSeq;
        Dispatcher.runOnCommonThread(() -> {
            String shortUrl = CommonWebAPI.shortenUrl(url);
            Dispatcher.runOnUiThread(() -> {
                if (seq == mShortenSeq) {
                    mUrl = shortUrl;
                }
            });
        });
    }

    /**
     * Returns null outside config-link mode or when the index is out of range.
     */
    private LinkConfig getSelectedConfigLink() {
        if (!mIsConfigLinkMode || mSelectedConfigLinkIndex < 0 || mSelectedConfigLinkIndex >= mConfigLinks.size()) {
            return null;
        }
        return mConfigLinks.get(mSelectedConfigLinkIndex);
    }

    /**
     * Resets everything the previous page stored for sharing: bridge data, the enable flag and its
     * JSON.
     */
    private void clearWebPageCache() {
        mDelayExecFuncCache.clear();
        mEnableShare = false;
        mShareJsonStr = null;
    }

    /**
     * Opens the friend picker with the page-supplied count, with no ids filtered out and without
     * limiting it to online friends. The result comes back through onActivityResult with
     * FRIEND_SELECTOR_REQUEST.
     */
    private void gotoFriendSelector(int minCount) {
        FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
        options.topTitle = AppContext.getApplication().getString(R.string.vst_string_friend_select);
        options.buttonTitle = AppContext.getApplication().getString(R.string.vst_string_common_ok);
        options.searchHint = AppContext.getApplication().getString(R.string.vst_string_select_friend_search_new_placehouder);
        options.online = false;
        options.count = minCount;
        options.filterIds = new ArrayList<>();
        FriendSelectorUI.startActivityForResult(BrowserUI.this, options, FRIEND_SELECTOR_REQUEST);
    }

    /**
     * Calls window.friendSelectorCallBack with an array of objects holding user_id and user_name,
     * one per chosen id, for example two objects for ids 7 and 9. A null or empty selection sends
     * nothing.
     */
    private void friendSelectorCallBack(int[] friendIds) {
        if (friendIds == null || friendIds.length <= 0) {
            return;
        }

        JSONArray jsonArray = new JSONArray();

        for (int friendId : friendIds) {
            String user_name = UserCardManager.getUserName4(friendId);

            Map<String, Object> friendInfoMap = new HashMap<>();
            friendInfoMap.put("user_id", friendId);
            friendInfoMap.put("user_name", user_name);
            jsonArray.put(new JSONObject(friendInfoMap));
        }

        String func = "window.friendSelectorCallBack(" + jsonArray + ")";
        mWebBrowser.evaluateJavascript(func, str -> {
        });
    }

    /**
     * Offers a single save action. Choosing it passes the long-press hit result to WebImageSaver,
     * and the dialog can be dismissed by Back or by tapping outside.
     */
    private void showSaveImageDialog(WebView.HitTestResult result) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this, R.style.HoloEx);
        builder.setTitle(R.string.common_prompt);
        builder.setItems(new String[]{getString(R.string.save_image_local)},
                (dialog, which) -> {
                    if (which == 0) {
                        WebImageSaver.saveHitImage(result);
                    }
                });

        Dialog confirmDialog = builder.create();
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
    }

    /**
     * Returns the current user id with the page-supplied mark unchanged, for example
     * window.getUserIDCallBack(123, 4).
     */
    private void getUserIDCallBack(int mark) {
        String func = "window.getUserIDCallBack(" + MasterManager.getMasterId() + ", " + mark + ")";
        mWebBrowser.evaluateJavascript(func, str -> {
        });
    }

    /**
     * Like getUserIDCallBack, but sends the session id quoted as a string, followed by the mark.
     */
    private void getSessionIDCallBack(int mark) {
        String func = "window.getSessionIDCallBack(\"" + MasterManager.getSessionId() + "\", " + mark + ")";
        log("getSessionIDCallBack mark = " + mark);
        mWebBrowser.evaluateJavascript(func, str -> {
        });
    }

    /**
     * Sends the session id together with the share status code, which comes from the bridge
     * message or from onComplete.
     */
    private void getShareResultCallBack(int shareResult) {
        String func = "window.getShareResultCallBack(\"" + MasterManager.getSessionId() + "\", " + shareResult + ")";
        log("getShareResultCallBack shareResult = " + shareResult);
        mWebBrowser.evaluateJavascript(func, str -> {
        });
    }

    private void acceptInviteSuccessCallback() {
        String func = "window.acceptInviteSuccessCallback()";
        log("acceptInviteSuccessCallback func = " + func);
        mWebBrowser.evaluateJavascript(func, str -> {
        });
    }

    private void bindPhoneSuccessCallback() {
        String func = "window.bindPhoneSuccessCallback()";
        log("bindPhoneSuccessCallback func = " + func);
        mWebBrowser.evaluateJavascript(func, str -> {
        });
    }

    /**
     * Returns true for every code, handled or not. Codes 40010001 and 40400021 are one-shot: each
     * unregisters itself when it arrives.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40010001:
                unregisterMessages(40010001);
                // An arg1 of 0 is taken as success and reported to the page. Any other value is
                // dropped silently.
                if (msg.arg1 == 0) {
                    bindPhoneSuccessCallback();
                }
                break;
            case 40400021:
                unregisterMessages(40400021);
                MoneyInfoRepository.syncEnabled = false;
                break;
            case 40600001:
                showUser(msg.arg1);
                break;
            // arg1 0 is success: the page is told and a toast appears. On failure a toast is shown
            // only when arg2 is 1, chosen by the arg1 code; unknown codes get the generic failure
            // text.
            case 40400015:
                if (msg.arg1 == 0) {
                    acceptInviteSuccessCallback();
                    showToast(R.string.vst_string_accept_invite_success);
                } else if (msg.arg2 == 1) {
                    switch (msg.arg1) {
                        case 1020000:
                            showToast(R.string.vst_string_invite_newcomer_invited_unexist);
                            break;
                        case 1020031:
                            showToast(R.string.vst_string_invite_newcomer_invited_id_false);
                            break;
                        case 1020055:
                            showToast(R.string.vst_string_invite_newcomer_invited);
                            break;
                        case 1020060:
                            showToast(R.string.vst_string_invite_newcomer_invited);
                            break;
                        case 1040007:
                            showToast(R.string.vst_string_invite_newcomer_invited_self);
                            break;
                        default:
                            showToast(R.string.vst_string_invite_newcomer_invited_failed);
                            break;
                    }
                }
                break;
            case 40400016: {
                int balance = msg.arg1;
                // The balance reaches the page only after a page has finished loading at least
                // once. Earlier values are dropped, not queued.
                if (mIsLoadFinished) {
                    updateBalanceCallback(balance);
                }
                break;
            }
            case 40600003:
                BuyCoinActUI.startActivity(getContext());
                break;
            case 40600004: {
                JsBridge.ShareInfo shareInfo = (JsBridge.ShareInfo) msg.obj;
                if (shareInfo != null) {
                    int socialType = shareInfo.types[0];
                }
                break;
            }
            case 40600005:
                // A zero id is ignored. Otherwise the friend's profile opens, with this class's
                // simple name passed along.
                if (msg.arg1 != 0) {
                    FriendHomeUI.startActivity(getContext(), msg.arg1, 0, 2, BrowserUI.class.getSimpleName());
                }
                break;
            case 40600006:
                if (msg.arg1 != 0) {
                    RoomOfflineInfoUI.startActivity(getContext(), msg.arg1);
                }
                break;
            case 40600007:
                UnregisterUI.startActivity(getContext());
                break;
            case 40600008: {
                int targetId = msg.arg1;
                ChatUINew.startActivity(getContext(), targetId, false);
                break;
            }
            case 40600009:
                showMomentDetail(msg.arg1, (String) msg.obj);
                break;
            case 40600010:
                gotoTopic((String) msg.obj);
                break;
            case 40600011:
                gotoPublishMoment();
                break;
            case 40600012:
                gotoFriendSelector(msg.arg1);
                break;
            case 40600013:
                // The page's string argument decides the last flag: it is true only when the
                // string equals "mbti".
                ShareHelper.shareWebViewAsImage(BrowserUI.this, mWebBrowser, TextUtils.equals("mbti", (String) msg.obj));
                break;
            case 40600014:
                getUserIDCallBack(msg.arg1);
                break;
            case 40600015:
                getSessionIDCallBack(msg.arg1);
                break;
            case 40600016:
                webEnableShare((String) msg.obj);
                break;
            case 40600017:
                webShare((String) msg.obj);
                break;
            case 40600018:
                setWebTitle((String) msg.obj);
                break;
            case 40600019:
                setRightVisibility((String) msg.obj);
                break;
            case 40600020:
                finish();
                break;
            case 40600021:
                getShareResultCallBack(msg.arg1);
                break;
            case 40600022:
                // A string in obj replaces the reward base URL before arg1 selects the action.
                // Case 4 also reads this same string as share text.
                if (msg.obj instanceof String) {
                    String url = (String) msg.obj;
                    RewardWebUrl.setBaseUrl(url);
                }
                switch (msg.arg1) {
                    case 1:
                        ExchangeCoinActivity.startActivity(getContext());
                        break;
                    case 2:
                        WithdrawMoneyActivity.startActivity(getContext());
                        break;
                    case 3:
                        InvitationListUI.startActivity(getContext());
                        break;
                    case 4: {
                        // The shorten call is a network request, so it runs off the UI thread.
                        // arg2 1 shares to LINE and shows a toast if LINE is missing, 2 shares to
                        // Facebook, and any other value tries LINE and falls back to Facebook.
                        int appType = msg.arg2;

                        String message = (String) msg.obj;
                        HttpRequestBuilder request = RewardWebUrl.createWebRequest();

                        Dispatcher.runOnCommonThread(() -> {
                            String jsonData = CommonWebAPI.shortenUrl(request.getUrlWithParams());
                            if (appType == 1) {
                                shareToLine(message, jsonData, 1);
                            } else if (appType == 2) {
                                shareToFacebook(message, jsonData);
                            } else {
                                shareToLine(message, jsonData, 0);
                            }
                        });
                        break;
                    }
                    case 5:
                        RoomEntryManager.joinRandomRoom(this, 6, 49, 0);
                        break;
                    case 6:
                        // The reply code is registered before the limit check starts, so its
                        // message can arrive. A check result of -1 unregisters it again and
                        // reports state 2 to the page using the cached MoneyInfo, if there is one.
                        if (!NetworkHelper.isAvailable(this)) {
                            showToast(R.string.vst_string_common_network_unavailable);
                            break;
                        }
                        registerMessages(40400021);

                        InviteNavigator.checkNewcomerLimit(msg.arg2, 1, result -> {
                            if (result.intValue() == -1) {
                                unregisterMessages(40400021);
                                MoneyInfo moneyInfo = MoneyInfoRepository.INSTANCE.getMoneyInfo().getValue();
                                if (moneyInfo != null) {
                                    updateInviteInfoCallback(2, moneyInfo.getMoney(), moneyInfo.getState());
                                }
                            }
                            return null;
                        });
                        break;
                    case 7:
                        // Both reply codes are registered before the bind-phone screen opens. When
                        // 40010001 arrives with arg1 0, bindPhoneSuccessCallback tells the page.
                        registerMessages(40010001);
                        registerMessages(40400021);
                        RequestVerifyCodeUI.startActivityForInviteBindPhone(this);
                        break;
                    default:
                        break;
                }
                break;
            case 40600023:
                /*
                 任务
                */
                DeepLinkRouter.handleUrl(getContext(), "torvedor://www.app.example/goto_task");
                break;
            case 40600024:
                /*
                 房间列表
                */
                DeepLinkRouter.handleUrl(getContext(), "torvedor://www.app.example/goto_room_list");
                break;
            case 40600025:
                /*
                 朋友圈
                */
                DeepLinkRouter.handleUrl(getContext(), "torvedor://www.app.example/goto_moment_list");
                break;
            case 40600026:
                /*
                 发送声音
                 */
                DeepLinkRouter.handleUrl(getContext(), "torvedor://www.app.example/goto_moment_send_voice");
                break;
            case 40600027:
                exeShare();
                break;
            case 40600028:
                DeepLinkRouter.handleUrl(getContext(), (String) msg.obj);
                break;
            case 40600029:
                FamilyActivity.Companion.start(getContext(), msg.arg1);
                break;
            case 40600030:
                goOutBrowser((String) msg.obj);
                break;
            case 40600031:
                RenlaliaRankUI.startActivity(getContext(), 5);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * The quote is added only for non-empty text. AUTOMATIC mode lets the Facebook SDK choose how
     * the dialog is shown.
     */
    private void shareToFacebook(String text, String url) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url));
        if (!TextUtils.isEmpty(text)) {

            builder.setQuote(text);
        }
        ShareLinkContent content = builder.build();
        new ShareDialog(this).show(content, ShareDialog.Mode.AUTOMATIC);
    }

    private void shareToLine(String text, String url, int type) {
        StringBuilder build = new StringBuilder();
        String scheme = "line://msg/";
        build.append(scheme);
        build.append("text/");
        String airlineUri;
        Uri uri;
        Intent intent;
        try {
            if (!TextUtils.isEmpty(text)) {
                airlineUri = text + "\n" + url;

                airlineUri = URLEncoder.encode(airlineUri, "UTF-8");
                build.append(airlineUri);
            } else {
                airlineUri = url;
                airlineUri = URLEncoder.encode(airlineUri, "UTF-8");
                build.append(airlineUri);
            }
            uri = Uri.parse(build.toString());
            intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            if (type == 0) {
                shareToFacebook(text, url);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_line_not_installed);
            }
        }
    }

    private void gotoPublishMoment() {
        MomentEditUI.startActivity(getContext());
    }

    private void gotoTopic(String topicId) {
        TopicDetailUI.startByTopicId(getContext(), topicId);

    }

    /**
     * Config-link mode and an explicit hide flag hide the header at once. Otherwise the ywht value
     * in mStrURL's query is read off the UI thread: "1" hides the header and anything else shows
     * it. A malformed URL only prints a stack trace and leaves the header as it is.
     */
    private void hideTitle() {
        if (mIsConfigLinkMode) {

            titleParentView.setVisibility(View.GONE);
            applyHideTitleStatusBar();
            return;
        }
        if (mHideHeader) {

            titleParentView.setVisibility(View.GONE);
            applyHideTitleStatusBar();
            return;
        }
        Dispatcher.runOnCommonThread(() -> {
            try {
                URL url = new URL(mStrURL);
                Map<String, String> linkParas = getParamsFromUrl(url);
                String value = linkParas.get(TORVEDOR_HIDE_TITLE);
                Dispatcher.runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(value) && "1".equals(value)) {

                        titleParentView.setVisibility(View.GONE);
                        applyHideTitleStatusBar();
                    } else {

                        titleParentView.setVisibility(View.VISIBLE);
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Splits the query on "&", then each part on "=". Parts that do not split into exactly two
     * pieces are dropped, so "a=1&b&c=x=y" yields only a=1. Values are not URL-decoded, and a
     * repeated name keeps its last value.
     */
    private Map<String, String> getParamsFromUrl(URL url) {
        Map<String, String> params = new HashMap<>();
        String query = url.getQuery();
        if (query != null) {
            Scanner sc = new Scanner(query);
            sc.useDelimiter("&");//分隔符
            //获取：参数名和参数值集合
            while (sc.hasNext()) {
                String param = sc.next();
                String[] pram_arr = param.split("=");
                if (pram_arr.length == 2) {
                    params.put(pram_arr[0], pram_arr[1]);
                }
            }
            sc.close();
        }
        return params;
    }

    /**
     * Ignored in config-link mode, where the title view is hidden. Null becomes empty, and titles
     * over 50 characters keep their first 50 plus "...", so a 60-character title becomes 53.
     */
    private void setWebTitle(String title) {
        if (mIsConfigLinkMode) {
            return;
        }
        if (title == null) {
            title = "";
        }

        if (title.length() > 50) {
            title = title.substring(0, 50) + "...";
        }
        mTvWebTitleName.setText(title);
        setTitle(title);
    }

    /**
     * Opens the URL in an outside app through a chooser with an empty title. Nothing happens when
     * no activity resolves, and any exception, such as from a null URL, is swallowed.
     */
    private void goOutBrowser(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(getPackageManager()) != null) {
                intent.resolveActivity(getPackageManager());
                startActivity(Intent.createChooser(intent, ""));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hands every download to whichever app handles ACTION_VIEW for its URL. User agent, content
     * disposition, MIME type and length are ignored, and nothing happens if no app resolves.
     */
    private class DownloadStarter implements DownloadListener {
        public DownloadStarter() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Adds the client parameters to a URL. With no ywver, ywctype, ywuid or ywsid present, it
     * appends version, client type 1, user and session (for non-guests), and lang. If any of those
     * names already appears anywhere in the URL, only lang is added, plus ywver when ywver itself
     * is missing. ywfrom is appended or replaced, and peer_id likewise when peerId is positive.
     * Then the values are joined with "&", with nothing before them, or with "?" depending on
     * whether the URL has a query and ends in "&".
     */
    private String formatUrl(String url) {
        // The check is on mStrURL, not the argument, so while a local file page is current every
        // URL passes through unchanged.
        if (mStrURL.contains("file:///")) return url;
        log("formatUrl url = " + url);
        StringBuilder builder = new StringBuilder();
        boolean isNeedPeer = false;
        if (!url.contains(TORVEDOR_VERSION)
                && !url.contains(TORVEDOR_C_TYPE)
                && !url.contains(TORVEDOR_USER_ID)
                && !url.contains(TORVEDOR_SESSION_ID)) {
            isNeedPeer = true;
        }
        if (isNeedPeer) {
            builder.append(TORVEDOR_VERSION + "=" + mCurVersion)
                    .append("&" + TORVEDOR_C_TYPE + "=1");
            if (!mIsGuest) {
                builder.append("&" + TORVEDOR_USER_ID + "=" + mUserId)
                        .append("&" + TORVEDOR_SESSION_ID + "=" + mSessionId);
            }
            builder.append("&")
                    .append(TORVEDOR_LANGUAGE + "=")
                    .append(Locale.getDefault().toLanguageTag());
        } else {
            builder.append(TORVEDOR_LANGUAGE + "=")
                    .append(Locale.getDefault().toLanguageTag());
        }

        if (!url.contains(TORVEDOR_VERSION) && !isNeedPeer) {
            builder.append("&").append(TORVEDOR_VERSION).append("=").append(mCurVersion);
        }
        if (!url.contains("ywfrom")) {
            builder.append("&").append("ywfrom").append("=").append(ywFrom);
        } else {
            try {
                url = url.replaceFirst("ywfrom=[^&]*", "ywfrom=" + ywFrom);
            } catch (Exception e) {
                Logger2.exception(e, "formatUrl", true);
            }
        }
        // lang, country_code and region are appended on every call with no presence check. A URL
        // passed through twice therefore carries them twice.
        Master master = MasterManager.getMaster();
        if (master != null) {

            builder.append("&").append("country_code").append("=")
                    .append(master.getRegCountry())
                    .append("&").append("region").append("=")
                    .append(master.getRegRegion());
        }
        if (peerId > 0) {
            if (!url.contains("peer_id")) {
                builder.append("&").append("peer_id").append("=").append(peerId);
            } else {
                try {
                    url = url.replaceFirst("peer_id=[^&]*", "peer_id=" + peerId);
                } catch (Exception e) {
                    Logger2.exception(e, "formatUrl", true);
                }
            }
        }

        // For a URL with a query such as "?a=1" the result is "?a=1&ywver=…"; one ending in "&"
        // gets the values directly; one with no "?" gets "?" first. The presence checks are
        // substring matches, so a name appearing anywhere in the URL counts.
        if (url.contains("?") && !url.endsWith("&")) {
            url += "&" + builder.toString();
        } else if (url.contains("?") && url.endsWith("&")) {
            url += builder.toString();
        } else {
            url += "?" + builder.toString();
        }
        return url;
    }

    /**
     * Adds only ywver and, for non-guests, ywuid, and does so only when neither name already
     * appears. For a URL with no query, version 5 and user 10, the result ends in
     * "?ywver=5&ywuid=10".
     */
    private String formatUrlForShare(String url) {
        log("url = " + url);
        StringBuilder builder = new StringBuilder();
        if (url.indexOf(TORVEDOR_VERSION) == -1 && url.indexOf(TORVEDOR_USER_ID) == -1) {
            builder.append(TORVEDOR_VERSION + "=" + mCurVersion);
            if (!mIsGuest) {
                builder.append("&" + TORVEDOR_USER_ID + "=" + mUserId);
            }
            if (url.indexOf("?") != -1 && !url.endsWith("&")) {
                url += "&" + builder.toString();
            } else if (url.indexOf("?") != -1 && url.endsWith("&")) {
                url += builder.toString();
            } else {
                url += "?" + builder.toString();
            }
        }
        return url;
    }

    /**
     * The shorter overloads all funnel into the ten-argument one below. When no session id is
     * passed, they take it from MasterManager.
     */
    public static void startActivity(Context context, String strURL, boolean showBottomBar,
                                     boolean isAdaptScreen, int curVersion, int userId, boolean isGuest) {

        startActivity(context, strURL, showBottomBar, isAdaptScreen,
                curVersion, userId, MasterManager.getSessionId(), isGuest);
    }

    public static void startActivity(Context context, String strURL, boolean showBottomBar,
                                     boolean isAdaptScreen, int curVersion, int userId, boolean isGuest, int ywFrom) {

        startActivity(context, strURL, showBottomBar, isAdaptScreen,
                curVersion, userId, MasterManager.getSessionId(), isGuest, false, ywFrom);
    }

    public static void startActivity(Context context, String strURL, boolean showBottomBar,
                                     boolean isAdaptScreen, int curVersion, int userId, String sessionId, boolean isGuest) {
        startActivity(context, strURL, showBottomBar, isAdaptScreen,
                curVersion, userId, sessionId, isGuest, false);
    }

    public static void startActivity(Context context, String strURL, boolean showBottomBar,
                                     boolean isAdaptScreen, int curVersion, int userId, String sessionId,
                                     boolean isGuest, boolean isTaskShare) {
        startActivity(context, strURL, showBottomBar, isAdaptScreen,
                curVersion, userId, sessionId, isGuest, isTaskShare, 0);
    }

    /**
     * Refuses non-file URLs while offline, with a toast, before any deep-link routing. Deep-link
     * URLs are routed without opening the browser, the URL is trimmed, and an empty result opens
     * nothing. The Intent carries the connectivity state seen at launch.
     */
    public static void startActivity(Context context, String strURL, boolean showBottomBar,
                                     boolean isAdaptScreen, int curVersion, int userId, String sessionId,
                                     boolean isGuest, boolean isTaskShare, int ywFrom) {
        if (!NetworkHelper.isConnected(context) && !strURL.contains("file:///")) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }
        if (strURL.startsWith(YU_WAN)) {
            DeepLinkRouter.handleUrl(context, strURL);
            return;
        }
        strURL = strURL.trim();
        if (TextUtils.isEmpty(strURL)) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("netstate", NetworkHelper.isConnected(context));
        bundle.putBoolean("adaptScreen", isAdaptScreen);
        intent.setClass(context, BrowserUI.class);
        intent.putExtra("url", strURL);
        intent.putExtra("showOtherControl", showBottomBar);
        intent.putExtra("bundle", bundle);
        intent.putExtra("is_task_share", isTaskShare);
        intent.putExtra("user_id", userId);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("cur_version", curVersion);
        intent.putExtra("is_guest", isGuest);
        intent.putExtra("ywfrom", ywFrom);
        intent.putExtra("c_type", 1);
        context.startActivity(intent);
    }

    /**
     * Defaults are read from MasterManager and VersionUtils when the object is created, not when
     * the browser starts. Only guest, hideHeader, urlFrom and ywFrom can be changed.
     */
    public static class BrowserLaunchOptions {
        private boolean adaptScreen = true;
        private boolean showOtherControl = false;
        private boolean taskShare = false;
        private int userId = MasterManager.getMasterId();
        private String sessionId = MasterManager.getSessionId();
        private int curVersion = VersionUtils.getVersionMinor();
        private boolean guest = false;
        private int urlFrom = WEB_FROM_MODULE_OTHER;
        private int ywFrom = WEB_FROM_MODULE_OTHER;
        private boolean hideHeader = false;
        private boolean extraFlag = false;
        private int peerId = 0;

        public BrowserLaunchOptions setGuest(boolean guest) {
            this.guest = guest;
            return this;
        }

        public BrowserLaunchOptions setHideHeader(boolean isHideHeader) {
            hideHeader = isHideHeader;
            return this;
        }

        public BrowserLaunchOptions setUrlFrom(int urlFrom) {
            this.urlFrom = urlFrom;
            return this;
        }

        public BrowserLaunchOptions setYwFrom(int ywFrom) {
            this.ywFrom = ywFrom;
            return this;
        }

        /**
         * Beyond what the static overloads send, it also sets url_from, browser_hide_header and
         * peer_id. onPreInitView reads the last two.
         */
        private Intent createIntent(Context context, String url) {
            Intent intent = new Intent(context, BrowserUI.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("netstate", NetworkHelper.isConnected(context));
            bundle.putBoolean("adaptScreen", adaptScreen);
            intent.putExtra("url", url);
            intent.putExtra("showOtherControl", showOtherControl);
            intent.putExtra("bundle", bundle);
            intent.putExtra("is_task_share", taskShare);
            intent.putExtra("user_id", userId);
            intent.putExtra("session_id", sessionId);
            intent.putExtra("cur_version", curVersion);
            intent.putExtra("is_guest", guest);
            intent.putExtra("url_from", urlFrom);
            intent.putExtra("c_type", 1);
            intent.putExtra("ywfrom", ywFrom);
            intent.putExtra("browser_hide_header", hideHeader);
            intent.putExtra("peer_id", peerId);
            return intent;
        }
    }

    /**
     * A null URL or context silently does nothing, and null options throw. Unlike the overloads,
     * it trims before the deep-link check, and the offline check runs on the untrimmed URL.
     */
    public static void startActivity(Context context, String url, @NonNull BrowserLaunchOptions launchOptions) {
        if (url == null || context == null) {
            return;
        }
        Objects.requireNonNull(launchOptions);
        if (!NetworkHelper.isConnected(context) && !url.contains("file:///")) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }
        String strURL = url.trim();
        if (TextUtils.isEmpty(strURL)) {
            return;
        }
        if (strURL.startsWith(YU_WAN)) {
            DeepLinkRouter.handleUrl(context, strURL);
            return;
        }
        context.startActivity(launchOptions.createIntent(context, strURL));
    }

    /**
     * WebView.enableSlowWholeDocumentDraw lets WebView draw the whole document, not just the
     * visible part, and takes effect only if called before any WebView exists, which is why it
     * runs before setContentView. It is skipped only on a special ROM running API 27.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;
        if (!WebViewCompat.isSpecialRom() || sdkInt != 27) {
            try {
                WebView.enableSlowWholeDocumentDraw();
            } catch (Exception e) {
                Logger2.exception(e, "WebViewEnableSlowWholeDocumentDraw", true);
            }
        }
        usePlatformTheme();
        setContentView(R.layout.ui_browser);
        // Registers every code in mMessage so handleMessage receives the bridge and app events it
        // handles. Codes outside the list are registered per flow.
        registerMessages(mMessage);
        ActivityStack.getInstance().push(this);
    }

    /**
     * Turns the launch extras into fields and normalizes the URL. It also sets mIsConfigLinkMode,
     * which onInitView reads for the bottom bar and tab strip layout.
     */
    @Override
    @TargetApi(11)
    protected void onPreInitView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Intent intent = getIntent();
        if (intent != null) {
            mShowBottomBar = intent.getBooleanExtra("showOtherControl", true);

            mStrURL = intent.getStringExtra("url");
            // Both launch paths always put the "bundle" extra, and these reads rely on it being
            // present.
            mNetState = intent.getBundleExtra("bundle").getBoolean("netstate");
            mIsAdaptScreen = intent.getBundleExtra("bundle").getBoolean("adaptScreen");
            mCurVersion = intent.getIntExtra("cur_version", 0);
            mIsGuest = intent.getBooleanExtra("is_guest", false);
            mIsTaskShare = intent.getBooleanExtra("is_task_share", false);

            mUserId = intent.getIntExtra("user_id", 0);
            mSessionId = intent.getStringExtra("session_id");
            ywFrom = intent.getIntExtra("ywfrom", 0);
            mHideHeader = intent.getBooleanExtra("browser_hide_header", false);
            peerId = intent.getIntExtra("peer_id", 0);
        }
        // A missing or empty session id from the launcher falls back to the current session.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = MasterManager.getSessionId();
        }
        if (!mStrURL.startsWith("http://") && !mStrURL.startsWith("https://") && !mStrURL.startsWith("file:///")) {
            mStrURL = "https://" + mStrURL;
        }
        mStrURL = ensureBrowserUrl(mStrURL);
        initConfigLinkData(mStrURL);
    }

    /**
     * hideTitle reads mStrURL before dealWebViewBrowser rewrites it with formatUrl, so the ywht
     * check uses the launch URL.
     */
    @Override
    protected void onInitData() {
        hideTitle();
        dealWebViewBrowser();
    }

    /**
     * Session cookies are removed, and the WebView is detached from its parent before history is
     * cleared, a blank page loaded and the view destroyed. The temporary share directory is
     * deleted off the UI thread afterwards.
     */
    @Override
    protected void onDestroy() {

        CookieSyncManager.createInstance(this);

        CookieSyncManager.getInstance().startSync();

        CookieManager.getInstance().removeSessionCookie();
        if (mWebBrowser != null) {
            ViewGroup parent = (ViewGroup) mWebBrowser.getParent();
            if (parent != null) {
                parent.removeView(mWebBrowser);
            }

            mWebBrowser.clearHistory();
            mWebBrowser.loadUrl("about:blank");
            mWebBrowser.removeAllViews();
            mWebBrowser.destroy();
        }
        super.onDestroy();
        Dispatcher.runOnCommonThread(() -> FileUtils.deleteDir(CachePaths.tempDir() + "/share/"));
        ActivityStack.getInstance().removeDeadRefs();
    }

    /**
     * Binds views, lays out the optional bottom bar, and configures the WebView: settings, JS
     * bridge, user agent, download handling and long press.
     */
    @Override
    @TargetApi(11)
    @SuppressLint("SetJavaScriptEnabled")
    protected void onInitView() {
        mWebBrowser = (WebView) findViewById(R.id.browser);
        mTvWebTitleName = (TextView) findViewById(R.id.browser_header_return_title);
        mReturn = (ImageButton) findViewById(R.id.browser_header_return);
        mWebLoading = (ProgressBar) findViewById(R.id.browser_progerbar);
        mBrowserLeft = (ImageView) findViewById(R.id.control_left);
        mBrowserRight = (ImageView) findViewById(R.id.control_right);
        mBrowserRefresh = (ImageView) findViewById(R.id.control_refresh);
        mRightText = (TextView) findViewById(R.id.browser_header_right_text);
        mBrowerClose = $(R.id.brower_close);
        mConfigLinkScroll = (HorizontalScrollView) findViewById(R.id.browser_config_link_scroll);
        mConfigLinkContainer = (LinearLayout) findViewById(R.id.browser_config_link_container);
        mConfigLeft = (ImageView) findViewById(R.id.browser_config_left);
        mConfigRight = (ImageView) findViewById(R.id.browser_config_right);

        titleParentView = findViewById(R.id.layout_brower_header);
        if (mHideHeader) {
            titleParentView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = null;
        // The bottom bar appears only outside config-link mode. The WebView then gets a 48dp
        // bottom margin and a 48dp top margin, or a zero top margin when the header is hidden.
        if (mShowBottomBar && !mIsConfigLinkMode) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            findViewById(R.id.control_browser).setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, mHideHeader ? 0 : ViewHelper.dp2px(this, 48), 0, ViewHelper.dp2px(this, 48));
            mWebBrowser.setLayoutParams(layoutParams);
        } else {
            findViewById(R.id.control_browser).setVisibility(View.GONE);
        }

        mRightText.setOnClickListener(this);
        mReturn.setOnClickListener(this);
        mBrowserLeft.setOnClickListener(this);
        mBrowserRight.setOnClickListener(this);
        mBrowserRefresh.setOnClickListener(this);
        mBrowerClose.setOnClickListener(this);
        mConfigLeft.setOnClickListener(this);
        mConfigRight.setOnClickListener(this);
        initConfigLinkModeView();

        try {
            mWebBrowser.getSettings().setDefaultTextEncodingName("UTF-8");
            mWebBrowser.getSettings().setUseWideViewPort(false);
            mWebBrowser.getSettings().setSupportZoom(true);
            mWebBrowser.getSettings().setBuiltInZoomControls(true);
            mWebBrowser.getSettings().setDomStorageEnabled(true);
            mWebBrowser.getSettings().setSavePassword(false);
            mWebBrowser.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebBrowser.getSettings().setJavaScriptEnabled(true);
            // Page scripts reach the bridge as TorvedorJsBridge. It writes into the same cache map
            // that canShare and exeShare read, and reports to this activity.
            mWebBrowser.addJavascriptInterface(new JsBridge(mDelayExecFuncCache, this), "TorvedorJsBridge");
            mWebBrowser.getSettings().setMediaPlaybackRequiresUserGesture(false);

            mWebBrowser.getSettings().setDisplayZoomControls(false);

            PermissionCompat.allowWebViewFileAccess(mWebBrowser);
            // WebView's cache is cleared when the launch URL contains one specific host string.
            if (!TextUtils.isEmpty(mStrURL) && mStrURL.contains("www.web.example")) {
                mWebBrowser.clearCache(true);
            }

            // network type 2 is reported as 1, everything else as 2
            int netType = NetworkType.getNetworkType() != 2 ? 2 : 1;

            // Appends app tokens to the default user agent: version, network type, client type,
            // user source, and a payment support marker.
            String userAgent = mWebBrowser.getSettings().getUserAgentString();
            userAgent += " Torvedor/" + VersionUtils.getVersionMinor();
            userAgent += " NetType/" + netType;
            userAgent += " Ctype/" + 1;
            userAgent += " UserFrom/" + BuildTypeHelper.getUserFrom();

            userAgent += " GOOGLE_PAY_SUPPORTED";
            WebViewPaymentCompat.enablePaymentRequest(mWebBrowser.getSettings());

            mWebBrowser.getSettings().setUserAgentString(userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebBrowser.setDownloadListener(new DownloadStarter());

        mWebBrowser.requestFocusFromTouch();
        mBrowserLeft.setEnabled(false);
        mBrowserRight.setEnabled(false);
        // Offers saving for image and image-link hits, but always returns false, so the WebView's
        // own long-press handling still runs.
        mWebBrowser.setOnLongClickListener(v -> {
            WebView webView = (WebView) v;
            WebView.HitTestResult result = webView.getHitTestResult();
            if (null == result) return false;
            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE) return false;
            if (type == WebView.HitTestResult.IMAGE_TYPE ||
                    type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                showSaveImageDialog(result);
            }

            return false;
        });

    }

    /**
     * Back first walks WebView history and closes the screen only when there is none. Repeated
     * events from a held key fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebBrowser.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mWebBrowser.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only RESULT_OK results are used. Friend selector results go to the page; any other request
     * code is passed to the share controller once, if it listens for results, and the controller
     * is then dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == FRIEND_SELECTOR_REQUEST) {
                if (data != null) {
                    int[] friendIds = data.getIntArrayExtra("friend_selector_userid_list");
                    friendSelectorCallBack(friendIds);
                }
            } else {
                ShareHandler shareController = mShareController;
                if (shareController instanceof ActivityResultListener) {
                    ((ActivityResultListener) shareController).onActivityResult(requestCode, resultCode, data);
                    mShareController = null;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compatibility mode lets HTTPS pages load some insecure content instead of blocking all of
     * it.
     */
    @TargetApi(21)
    private void setMixedContentMode() {
        mWebBrowser.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * The right-hand text and right config icon both run exeShare. When nothing was shared and the
     * label is the points detail text, BeanIncomeRecordUI opens instead. The close button and the
     * left config icon both finish the screen.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.browser_header_return) {
            if (mWebBrowser.canGoBack()) {
                mWebBrowser.goBack();
            } else {
                finish();
            }
        } else if (viewId == R.id.browser_header_right_text || viewId == R.id.browser_config_right) {
            boolean isShare = exeShare();
            if (!isShare && mRightText.getText().equals(getString(R.string.vst_string_point_detail))) {
                BeanIncomeRecordUI.startActivity(this);
            }
        } else if (viewId == R.id.control_left) {
            if (mWebBrowser.canGoBack()) {
                mWebBrowser.goBack();
            }
        } else if (viewId == R.id.control_right) {
            if (mWebBrowser.canGoForward()) {
                mWebBrowser.goForward();
            }
        } else if (viewId == R.id.control_refresh) {
            mWebBrowser.reload();
        } else if (viewId == R.id.brower_close || viewId == R.id.browser_config_left) {
            finish();
        }
    }

    /**
     * Keeps WebView's own pause and resume in step with the activity's lifecycle.
     */
    @Override
    protected void onResume() {
        mWebBrowser.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mWebBrowser.onPause();
        super.onPause();
    }

    /**
     * Enables the bottom bar arrows to match WebView history. onPageFinished calls it after each
     * load.
     */
    private void judgeWebBrowserStatue() {
        if (mWebBrowser.canGoBack()) {
            mBrowserLeft.setEnabled(true);
        } else {
            mBrowserLeft.setEnabled(false);
        }
        if (mWebBrowser.canGoForward()) {
            mBrowserRight.setEnabled(true);
        } else {
            mBrowserRight.setEnabled(false);
        }
    }

    /**
     * Left empty so the base class applies no status bar changes on low API levels.
     */
    @Override
    protected void setStatusBarLowVersion() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void setStatusBar() {
        setStatusBarDarkFontAndKeyboard(true, true);
    }

    /**
     * Only the status code goes to the page; the platform and data arguments are ignored.
     */
    @Override
    public void onComplete(int platform, int stCode, Object data) {
        getShareResultCallBack(stCode);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError() {
    }
}
