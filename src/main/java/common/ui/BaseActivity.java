package common.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.velmeria.pengpeng.R;

import com.gyf.immersionbar.ImmersionBar;

import common.widget.FlyAnimWaitingDialog;

import group.ActivityResultListener;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

/**
 * Base of the app's screens. On top of BaseActionBarActivity it hands the inflated page to
 * {@link #onInflateContentView(View)}, owns the common header ({@link #initHeader}) and the
 * status bar ({@link #getStatusBar()}), and routes the local broadcasts a subclass asks for in
 * {@link #addLocalBroadcastFilter(IntentFilter)} to onReceiveBroadcast.
 */
public abstract class BaseActivity extends BaseActionBarActivity implements HeaderClickListener, ViewStub.OnInflateListener {

    private HeaderViewHolder mHeader;
    private View mInflatedContentView;
    private ImmersionBar mImmersionBar;
    private LocalBroadcastManager mLocalBroadcastManager;
    private final List<ActivityResultListener> mActivityResultCallbacks = new ArrayList<>();

    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(context, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page layout goes into the base layout's stub; this activity is told when it is
        // inflated, before onInitView runs.
        if (mContentView != null) {
            mContentView.setOnInflateListener(this);
        }

        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons need Android 6.0; older versions get their own variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBar();
        } else {
            setStatusBarLowVersion();
        }

        IntentFilter localFilter = new IntentFilter();
        addLocalBroadcastFilter(localFilter);
        if (localFilter.countActions() > 0) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
            mLocalBroadcastManager.registerReceiver(mLocalReceiver, localFilter);
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
            mLocalBroadcastManager = null;
        }
        super.onDestroy();
    }

    /** Hands every result this screen receives to {@code callback} too, until it is removed. */
    public void addActivityResultCallback(ActivityResultListener callback) {
        if (callback != null && !mActivityResultCallbacks.contains(callback)) {
            mActivityResultCallbacks.add(callback);
        }
    }

    public void removeActivityResultCallback(ActivityResultListener callback) {
        mActivityResultCallbacks.remove(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A copy: a callback may remove itself when it gets its result.
        for (ActivityResultListener callback : new ArrayList<>(mActivityResultCallbacks)) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        mInflatedContentView = inflated;
        onInflateContentView(inflated);
    }

    /**
     * Called with the page layout right after it was inflated into the base layout, before
     * onInitView.
     */
    protected void onInflateContentView(@NonNull View contentView) {
        // Do nothing.
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int viewId) {
        return (T) findViewById(viewId);
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        return false;
    }

    /**
     * Adds the local broadcast actions this screen wants in onReceiveBroadcast. Subclasses add to
     * the filter and call super.
     */
    protected void addLocalBroadcastFilter(@NonNull IntentFilter filter) {
        // Do nothing.
    }

    // ----------------------------------------------------------------- header

    public HeaderViewHolder getHeader() {
        return mHeader;
    }

    /**
     * Binds the common header found in the page layout and shows the left, title and right slots
     * in the given modes.
     */
    protected void initHeader(HeaderViewMode leftMode, HeaderViewMode titleMode, HeaderViewMode rightMode) {
        View root = mInflatedContentView != null ? mInflatedContentView : getWindow().getDecorView();
        initHeader(root, leftMode, titleMode, rightMode);
    }

    /**
     * Binds the common header inside {@code root} (the view with id v5_common_header, or root
     * itself when it holds the header views directly).
     */
    protected void initHeader(View root, HeaderViewMode leftMode, HeaderViewMode titleMode, HeaderViewMode rightMode) {
        View header = root.findViewById(R.id.v5_common_header);
        ViewGroup container = header instanceof ViewGroup ? (ViewGroup) header : (ViewGroup) root;
        mHeader = new HeaderViewHolder(container, this);
        HeaderViewUtils.applyHeaderModes(mHeader, leftMode, titleMode, rightMode);
    }

    /**
     * Puts a tab strip for the pager into the header's tab slot.
     */
    protected void initHeaderTab(ViewPager viewPager) {
        HeaderViewUtils.setupTabLayout(this, mHeader.getTabContainer(), viewPager);
    }

    /**
     * Puts one tab per title into the header's tab slot, coloured like the header title, and
     * selects the first.
     */
    protected void initHeaderTab(String[] tabTitles) {
        initHeaderTab(tabTitles, mHeader.getTitleText().getTextColors(), 0);
    }

    protected void initHeaderTab(String[] tabTitles, ColorStateList colors, int indicatorBackground) {
        HeaderViewUtils.addTabs(this, this, mHeader.getTabContainer(), tabTitles, colors, indicatorBackground);
        mHeader.selectTab(0);
    }

    /**
     * As {@link #initHeaderTab(String[])}, with each tab's margin and text padding given as left,
     * top, right, bottom.
     */
    protected void initHeaderTab(String[] tabTitles, int[] margin, int[] padding) {
        ViewGroup tabContainer = mHeader.getTabContainer();
        HeaderViewUtils.addTabs(this, this, tabContainer, tabTitles, mHeader.getTitleText().getTextColors(), 0, padding);
        if (margin != null && margin.length == 4) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View tab = tabContainer.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                params.setMargins(margin[0], margin[1], margin[2], margin[3]);
                tab.setLayoutParams(params);
            }
        }
        mHeader.selectTab(0);
    }

    @Override
    public void onHeaderLeftButtonClick(View leftBtn) {
        finish();
    }

    @Override
    public void onHeaderRightButtonClick(View rightBtn) {
        // Do nothing.
    }

    @Override
    public void onHeaderTitleClick(View titleView) {
        // Do nothing.
    }

    @Override
    public void onHeaderTabClick(int tabId) {
        mHeader.selectTab(tabId);
    }

    // ------------------------------------------------------------- status bar

    protected ImmersionBar getStatusBar() {
        return mImmersionBar;
    }

    /**
     * Status bar setup on Android 6.0 and later. The default draws the page under a transparent
     * status bar with icons that fit the current theme.
     */
    protected void setStatusBar() {
        initStatusBar();
    }

    /**
     * Status bar setup below Android 6.0.
     */
    protected void setStatusBarLowVersion() {
        initStatusBar();
    }

    protected void initStatusBar() {
        if (mImmersionBar != null) {
            // Where dark icons are not supported, the bar is dimmed instead so light pages stay
            // readable.
            mImmersionBar.transparentStatusBar().statusBarDarkFont(!isDarkTheme(this), 0.2f).init();
        }
    }

    protected void initStatusAndNavigationBar(boolean darkFont) {
        if (mImmersionBar != null) {
            mImmersionBar.transparentBar().statusBarDarkFont(darkFont, 0.2f).navigationBarDarkIcon(darkFont, 0.2f).init();
        }
    }

    protected void setStatusBarDarkFont(boolean darkFont) {
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(darkFont, 0.2f).init();
        }
    }

    /**
     * @param keyboardEnable whether the page is resized above the soft keyboard
     */
    protected void setStatusBarKeyboard(boolean keyboardEnable) {
        if (mImmersionBar != null) {
            mImmersionBar.keyboardEnable(keyboardEnable).init();
        }
    }

    protected void setStatusBarDarkFontAndKeyboard(boolean darkFont, boolean keyboardEnable) {
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(darkFont, 0.2f).keyboardEnable(keyboardEnable).init();
        }
    }

    /**
     * Whether the given context currently shows the night (dark) theme.
     */
    public static boolean isDarkTheme(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Lets this screen follow the platform's day/night setting instead of the mode chosen in the
     * app's settings.
     */
    protected void usePlatformTheme() {
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    // ----------------------------------------------------------------- prompts

    @Override
    public void showFlyWaitingDialog(int resId, int timeout) {
        Dialog dialog = new FlyAnimWaitingDialog.Builder(this)
                .setMessage(getString(resId))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();
        // Shown through the base handler, which keeps it as the dialog dismissWaitingDialog
        // closes. A positive timeout closes it on its own.
        getHandler().obtainMessage(MSG_SHOW_DIALOG, dialog).sendToTarget();
        if (timeout > 0) {
            getHandler().postDelayed(dialog::dismiss, timeout);
        }
    }

    public void showToastInCenter(CharSequence text) {
        ToastUtils.showCenteredText(text);
    }

    public void showToastInCenter(int resId) {
        ToastUtils.showCenteredText(getString(resId));
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus == null) {
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
