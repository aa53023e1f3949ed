/*
 * Base activity for the app's screens. onCreate installs a fixed shell layout, and subclass
 * layouts are inflated into its ViewStub. It also registers one receiver with both the system and
 * LocalBroadcastManager, subscribes the activity's Handler to MessageProxy ids, and sends the user
 * to SplashUI when the app has not started. Handler messages go through the built-in cases first
 * (showing a posted dialog, the debug memory overlay, closing the screen) and then, apart from the
 * timeout id, on to the subclass's handleMessage. Every waiting-dialog overload ends in one of two
 * methods that forward to a static DialogHost and do nothing while none is registered. onDestroy
 * undoes the receiver and message registrations made in onCreate.
 */
package common.ui;

import app.context.AppContext;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import booter.AppBootstrap;
import booter.SplashUI;

import cn.velmeria.common.torvedor.ui.skin.base.BaseSkinActivity;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.debug.ui.DebugMemoryMonitor;

import callback.DialogCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger2;

import login.GuideUI;

import app.prefs.PrefsStore;

import router.ActivityRouter;

import toast.ToastUtils;

/**
 * Subclasses must supply handleMessage and showFlyWaitingDialog; the other WaitingDialogHost
 * methods are final here, so their behaviour is fixed for all screens.
 */
public abstract class BaseActionBarActivity extends BaseSkinActivity implements WaitingDialogHost {

    /**
     * Message id for a waiting-dialog timeout: while the activity runs, it dismisses the current
     * dialog and calls onTimeout on the DialogCallback carried in msg.obj, if there is one.
     */
    private static final int MSG_WAITING_DIALOG_TIMEOUT = -32763;

    /**
     * Public so other code can post a Dialog in msg.obj to this activity's Handler; any current
     * dialog is dismissed first, so mDialog only tracks the last one posted.
     */
    public static final int MSG_SHOW_DIALOG = -32767;

    /**
     * Created while the activity is constructed, so it uses the looper of the thread that builds
     * it. The built-in cases run first, and then each message except the timeout id also reaches
     * the subclass's handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAITING_DIALOG_TIMEOUT: {
                    // Skipping when the activity is not running keeps dialogs of a finishing or
                    // destroyed screen untouched.
                    if (ActivityHelper.isActivityRunning(BaseActionBarActivity.this)) {
                        dismissDialog();
                        DialogCallback callback = (DialogCallback) msg.obj;
                        if (callback != null) {
                            callback.onTimeout();
                        }
                    }
                    return true;
                }
                case MSG_SHOW_DIALOG:
                    Dialog dialog = (Dialog) msg.obj;
                    if (ActivityHelper.isActivityRunning(BaseActionBarActivity.this) && dialog != null) {
                        dismissDialog();
                        mDialog = dialog;
                        dialog.show();
                    }
                    break;
                // One of the two ids subscribed in onCreate; it re-reads the debug settings and
                // shows or hides the memory overlay.
                case 40000004:
                    updateDebugLayout();
                    break;
                // Subscribed only between onResume and onPause; a null or empty string leaves the
                // previous text in place.
                case 40000005:
                    String memoryInfo = (String) msg.obj;
                    if (!TextUtils.isEmpty(memoryInfo)) {
                        mDebugMemoryInfo.setText(memoryInfo);
                    }
                    break;
                // Closes this screen unless its simple class name is GuideUI, so a subclass of
                // GuideUI with another name is still finished.
                case 40000013:
                    if (!getClassName().equals(GuideUI.class.getSimpleName())) {
                        finish();
                    }
                    break;
                default:
                    break;
            }

            // The subclass decides the value returned from the Handler callback for every message
            // that gets this far.
            return BaseActionBarActivity.this.handleMessage(msg);
        }
    });

    /**
     * The same instance is registered with the system and with LocalBroadcastManager, so onDestroy
     * removes it from both. The three fixed actions are handled here, and any other action goes to
     * onReceiveBroadcast.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_ON_DESTORY_SERVICE")) {
                finish();
            } else if (intent.getAction().equals("ACTION_NET_CONNECTED")) {
                notifyNetworkChanged(true);
            } else if (intent.getAction().equals("ACTION_NET_DISCONNECTED")) {
                notifyNetworkChanged(false);
            } else {
                onReceiveBroadcast(context, intent);
            }
        }
    };
    /**
     * Uses the application context, so the manager is not bound to this activity.
     */
    private LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(AppContext.getApplication());
    private Context mContext;
    /**
     * Ids subscribed through registerMessages. The set blocks double registration of an id and
     * tells onDestroy which ids to release.
     */
    private Set<Integer> mMessageSet = new HashSet<>();
    /**
     * Set only when ensureAppInitialized lets the screen continue; finish clears it again.
     */
    private boolean mIsAllowedInit;
    /**
     * Lazily filled cache for getClassName.
     */
    private String mClassName;
    /**
     * True from onResume until onPause; showNetworkUnavailableIfNeed uses it so hidden screens do
     * not show a toast.
     */
    private boolean mIsVisible;
    private ViewGroup mRootView;
    private TextView mDebugMemoryInfo;
    /**
     * Stub from ui_base that setContentView(int) fills with the subclass layout.
     */
    protected ViewStub mContentView;
    /** False for screens whose hosting sets the whole window content itself (the image preview). */
    protected boolean enableInterceptSetContentView = true;

    /**
     * Dialog last installed through MSG_SHOW_DIALOG; dismissDialog acts only on this one.
     */
    private Dialog mDialog;
    /**
     * Static, so one host serves every instance of every subclass; while it is null, waiting
     * dialogs are skipped.
     */
    private static DialogHost sAssistant;

    /**
     * Runs at the end of onCreate. When AppBootstrap reports the app not started and
     * ActivityRouter does not exempt this class, it opens SplashUI with CLEAR_TOP and finishes.
     * The receivers and message ids are already in place by then and are released in onDestroy as
     * usual.
     */
    private void ensureAppInitialized() {
        if (!AppBootstrap.isAppStarted() && !ActivityRouter.isExempt(this.getClass())) {
            Logger2.info("App ready jump to SplashUI.");
            Intent intent = new Intent(this, SplashUI.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            mIsAllowedInit = true;
        }
    }

    private void registerBroadcast() {
        // Subclasses may return null; an empty filter still registers the receiver, so the
        // unregisterReceiver call in onDestroy always has a registration to remove.
        IntentFilter intentFilter = addBroadcastFilter();
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
        }
        // From API 26 the flag-taking overload is used with RECEIVER_NOT_EXPORTED; older versions
        // use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }

        // These three actions arrive only through LocalBroadcastManager, that is, from inside this
        // process.
        IntentFilter localBroadcastFilter = new IntentFilter();
        localBroadcastFilter.addAction("ACTION_ON_DESTORY_SERVICE");
        localBroadcastFilter.addAction("ACTION_NET_CONNECTED");
        localBroadcastFilter.addAction("ACTION_NET_DISCONNECTED");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, localBroadcastFilter);
    }

    /**
     * Tells this activity first, then each top-level fragment that extends BaseFragment. Child
     * fragments nested inside them are not visited, because only the activity's fragment manager
     * is read.
     */
    private void notifyNetworkChanged(boolean networkIsConnected) {
        onNetworkChanged(networkIsConnected);

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onNetworkChanged(networkIsConnected);
                }
            }
        }
    }

    /**
     * Dismisses only when a dialog exists, the activity still runs and the dialog is showing;
     * otherwise nothing happens.
     */
    private void dismissDialog() {
        Logger2.debug("dismissDialog");
        if (mDialog != null) {
            if (ActivityHelper.isActivityRunning(this) && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Replaces the host for all activities at once; passing null turns waiting dialogs off.
     */
    public static void registerAssistant(DialogHost assistant) {
        sAssistant = assistant;
    }

    /**
     * Acts on the dialog held in mDialog, which is the one last installed through MSG_SHOW_DIALOG.
     */
    @Override
    public final void dismissWaitingDialog() {
        dismissDialog();
    }

    @Override
    public void finish() {
        mIsAllowedInit = false;
        super.finish();
    }

    /**
     * Caches the simple class name on first use; it feeds the log lines and the GuideUI check in
     * the Handler.
     */
    public String getClassName() {
        if (TextUtils.isEmpty(mClassName)) {
            mClassName = getClass().getSimpleName();
        }

        return mClassName;
    }

    /**
     * Null until onCreate assigns it.
     */
    public final Context getContext() {
        return mContext;
    }

    public final Handler getHandler() {
        return mHandler;
    }

    protected ViewGroup getRootView() {
        return mRootView;
    }

    public final boolean isVisible() {
        return mIsVisible;
    }

    /**
     * The shell is set through super.setContentView because this class's own setContentView(int)
     * redirects into the stub. The views found here must exist before updateDebugLayout runs and
     * before any subclass calls setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks the window to dismiss a non-secure keyguard while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.setContentView(R.layout.ui_base);

        Logger2.log(getClassName() + ".onCreate()", false);

        // onResume sets this again, and onPause clears it only when the screen is finishing.
        AppContext.setTopActivity(this);

        mDebugMemoryInfo = (TextView) findViewById(R.id.debug_info_memory);
        mRootView = (ViewGroup) findViewById(R.id.root_view);
        mContentView = (ViewStub) findViewById(R.id.content_view);
        mContext = this;

        updateDebugLayout();
        registerMessages(40000013, 40000004);
        registerBroadcast();

        // Runs last, so even a screen sent on to SplashUI has its receivers and ids registered and
        // then released normally in onDestroy.
        ensureAppInitialized();
    }

    @Override
    protected void onDestroy() {
        // Cleanup mirrors onCreate. Pending Handler messages are dropped so none runs after
        // destruction, every tracked id is unsubscribed, and the receiver is removed from both
        // registries.
        dismissDialog();

        getHandler().removeCallbacksAndMessages(null);
        unregisterMessages(mMessageSet);
        unregisterReceiver(mBroadcastReceiver);
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);

        super.onDestroy();

        Logger2.log(getClassName() + ".onDestory()", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the screen on key down and consumes the event without passing
        // it to super; a subclass that needs other back handling must override this method.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger2.log(getClassName() + ".onNewIntent()", false);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mIsVisible = false;

        // The top-activity reference is cleared only when the screen is leaving for good; a merely
        // paused screen keeps it until another screen sets it.
        if (isFinishing()) {
            AppContext.setTopActivity(null);
        }
        // Pairs with the register call in onResume, so memory info arrives only while the screen
        // is in front.
        MessageProxy.unregister(40000005, mHandler);
        DebugMemoryMonitor.stop();

        Logger2.log(getClassName() + ".onPause(), isFinishing:" + isFinishing(), false);
    }

    @Override
    protected void onResume() {
        // Takes back the top-activity slot that a newer screen may have claimed while this one was
        // covered.
        AppContext.setTopActivity(this);

        super.onResume();

        mIsVisible = true;

        Logger2.log(getClassName() + ".onResume()", false);
        MessageProxy.register(40000005, mHandler, true);
        DebugMemoryMonitor.start();
    }

    /**
     * Ids already in mMessageSet are skipped, so this activity never registers the same id with
     * MessageProxy twice. Registration of id 40020001 is also written to the debug log.
     */
    protected final void registerMessages(int... msgIds) {
        if (msgIds != null) {
            for (int msgId : msgIds) {
                if (!mMessageSet.contains(msgId)) {
                    if (msgId == 40020001) {
                        Logger2.debug("reg:" + msgId + " class:" + getClassName());
                    }

                    mMessageSet.add(msgId);
                    MessageProxy.register(msgId, getHandler());
                }
            }
        }
    }

    /**
     * Unless interception is off, the layout goes into the stub and the hooks run in this order:
     * onPreInitView, inflate, onInitView, onInitData. A ViewStub can be inflated only once, so
     * call this at most once per screen.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (!enableInterceptSetContentView) {
            super.setContentView(layoutResID);
            return;
        }
        onPreInitView();

        mContentView.setLayoutResource(layoutResID);
        mContentView.inflate();

        onInitView();
        onInitData();
    }

    /**
     * The overlay is visible only when debugging is enabled and the memory-monitor preference is
     * on; otherwise it is GONE and takes no space.
     */
    private void updateDebugLayout() {
        mDebugMemoryInfo.setVisibility(DebugConfig.isEnabled() && PrefsStore.isEnableMemoryMonitor() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean showNetworkUnavailableIfNeed() {
        if (!NetworkHelper.isConnected(this) && isVisible()) {
            showToast(R.string.vst_string_common_network_unavailable);
            return true;
        }

        return false;
    }

    @Override
    public final void showToast(int resId) {
        ToastUtils.showResourceDefault(resId);
    }

    public final void showToast(CharSequence text) {
        ToastUtils.showTextDefault(text);
    }

    @Override
    public final void showWaitingDialog(int resId) {
        showWaitingDialog(getString(resId));
    }

    @Override
    public final void showWaitingDialog(String text) {
        // Uses 15000 as the default duration and goes on to the overload that adds the
        // network-toast callback.
        showWaitingDialog(text, 15000);
    }

    @Override
    public abstract void showFlyWaitingDialog(int resId, int timeout);

    /**
     * Integer.MAX_VALUE is passed as the duration when no timeout is wanted.
     */
    public final void showWaitingDialogWithoutTimeout(int resId) {
        showWaitingDialog(resId, Integer.MAX_VALUE);
    }

    public final void showWaitingDialogWithoutTimeout(String text) {
        showWaitingDialog(text, Integer.MAX_VALUE);
    }

    @Override
    public final void showWaitingDialog(int resId, int duration) {
        showWaitingDialog(getString(resId), duration);
    }

    @Override
    public final void showWaitingDialog(String text, int duration) {
        // Default callback: it toasts "network poor" when still connected and "network
        // unavailable" when the connection is gone.
        showWaitingDialog(text, duration, () -> {
            if (NetworkHelper.isConnected(getContext())) {
                showToast(R.string.common_network_poor);
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        });
    }

    /**
     * 显示等待提示框
     *
     * @param resId    提示信息内容
     * @param duration 显示时长
     * @param callback 回调
     */
    @Override
    public final void showWaitingDialog(int resId, int duration, DialogCallback callback) {
        showWaitingDialog(getString(resId), duration, callback);
    }

    /**
     * 显示等待提示框
     *
     * @param text     提示信息内容
     * @param duration 显示时长
     * @param callback 回调
     */
    @Override
    public final void showWaitingDialog(String text, int duration, DialogCallback callback) {
        // Reads the static field once into a local so the null check and the call use the same
        // host; with no host, nothing is shown.
        DialogHost assistant = sAssistant;
        if (assistant != null) {
            assistant.showAlert(this, text, duration, callback);
        }
    }

    @Override
    public final void showWaitingDialog(int resId, int duration, boolean displayIfSoft, int delay, DialogCallback callback) {
        showWaitingDialog(getString(resId), duration, displayIfSoft, delay, callback);
    }

    public final void showWaitingDialog(int resId, int duration, boolean displayIfSoft, int delay) {
        showWaitingDialog(getString(resId), duration, displayIfSoft, delay);
    }

    @Override
    public final void showWaitingDialog(String text, int duration, boolean displayIfSoft, int delay, DialogCallback callback) {
        // The variant with displayIfSoft and delay goes to showConfirm, while the plain variant
        // goes to showAlert.
        DialogHost assistant = sAssistant;
        if (assistant != null) {
            assistant.showConfirm(this, text, duration, displayIfSoft, delay, callback);
        }
    }

    public final void showWaitingDialog(String text, int duration, boolean displayIfSoft, int delay) {
        showWaitingDialog(text, duration, displayIfSoft, delay, () -> {
            if (NetworkHelper.isConnected(getContext())) {
                showToast(R.string.common_network_poor);
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        });
    }

    /**
     * Loops over an array copy because msgSet may be mMessageSet itself, which the loop removes
     * from; removing while iterating the set directly would throw ConcurrentModificationException.
     */
    private void unregisterMessages(Set<Integer> msgSet) {
        if (msgSet != null && msgSet.size() > 0) {
            Integer[] msgIds = msgSet.toArray(new Integer[msgSet.size()]);

            for (Integer msgId : msgIds) {
                mMessageSet.remove(msgId);
                MessageProxy.unregister(msgId, getHandler());
            }
        }
    }

    /**
     * Removes each id from both the set and MessageProxy, even if it was never registered.
     */
    protected final void unregisterMessages(int... msgIds) {
        if (msgIds != null) {
            for (int msgId : msgIds) {
                mMessageSet.remove(msgId);
                MessageProxy.unregister(msgId, getHandler());
            }
        }
    }

    /**
     * Hook for extra system broadcast actions; the default null gives an empty filter.
     */
    protected IntentFilter addBroadcastFilter() {
        return null;
    }

    /**
     * Receives each Handler message except the timeout id, after the built-in cases have run; the
     * value it returns becomes the callback's result.
     */
    protected abstract boolean handleMessage(Message msg);

    protected void onInitData() {
        // Do nothing.
    }

    protected void onInitView() {
        // Do nothing.
    }

    /**
     * Called from notifyNetworkChanged before the BaseFragment instances are told.
     */
    protected void onNetworkChanged(boolean networkIsConnected) {

    }

    /**
     * Runs before the subclass layout is inflated, so views from that layout cannot be found yet.
     */
    protected void onPreInitView() {
        // Do nothing.
    }

    /**
     * Receives system broadcasts whose action is none of the three fixed ones.
     */
    protected void onReceiveBroadcast(Context context, Intent intent) {
        // Do nothing.
    }

    /**
     * With interception on, view-based content cannot go into the stub, so this overload throws.
     * Screens that set the whole window must set enableInterceptSetContentView to false before
     * calling it.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (!enableInterceptSetContentView) {
            super.setContentView(view, params);
            return;
        }
        throw new UnsupportedOperationException("BaseActivity使用ViewStub来替换页面，不支持直接设置View。请使用 setContentView(int layoutResID");
    }

    /**
     * Same rule as the two-argument overload: it works only when interception is off.
     */
    @Override
    public void setContentView(View view) {
        if (!enableInterceptSetContentView) {
            super.setContentView(view);
            return;
        }
        throw new UnsupportedOperationException("BaseActivity使用ViewStub来替换页面，不支持直接设置View。请使用 setContentView(int layoutResID");
    }

    public void updateMemoryInfo() {
        DebugMemoryMonitor.logMemoryUsage();
    }

    @TargetApi(19)
    protected final boolean useStickyImmersiveMode() {
        // enable immersive mode
        View decor = getWindow().getDecorView();
        // Lays content out behind the status and navigation bars and hides both bars with sticky
        // immersive flags, so swiped-in bars hide again by themselves.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        return true;
    }

    @TargetApi(19)
    protected final void useTranslucentNavigationBar() {
        // Adds the translucent navigation flag to the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @TargetApi(19)
    protected final boolean useTranslucentStatusBar() {
        // Adds the translucent status flag and always returns true.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return true;
    }
}
