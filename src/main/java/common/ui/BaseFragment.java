package common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.context.AppContext;

import callback.DialogCallback;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.utils.MessageStash;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import java.util.HashSet;
import java.util.Set;

import toast.ToastUtils;

/**
 * Base of the app's fragments. It registers message ids with MessageProxy for handleMessage and
 * releases them on destroy, can hold messages back while the page is covered (the message
 * stash), owns an optional common header, and shows prompts through its activity or the shared
 * dialog assistant.
 */
public abstract class BaseFragment extends Fragment implements HeaderClickListener, ViewStub.OnInflateListener {

    private static DialogHost sAssistant;

    private final Handler mHandler = new Handler(this::handleMessage);
    private final Set<Integer> mMessageSet = new HashSet<>();
    private final MessageStash mMessageStash = new MessageStash();
    private HeaderViewHolder mHeader;
    /** The root a subclass hands over in onCreateView (setView), used until getView() is set. */
    private View mRootView;

    public static void registerAssistant(DialogHost assistant) {
        sAssistant = assistant;
    }

    @Override
    public void onDestroy() {
        // Pending and stashed messages are dropped so nothing reaches a destroyed page.
        mHandler.removeCallbacksAndMessages(null);
        mMessageStash.close();
        unregisterAllMessages();
        super.onDestroy();
    }

    // --------------------------------------------------------------- messages

    public Handler getHandler() {
        return mHandler;
    }

    protected boolean handleMessage(Message msg) {
        return false;
    }

    protected final void registerMessages(int... msgIds) {
        if (msgIds == null) {
            return;
        }
        for (int msgId : msgIds) {
            // Each id is registered once; the set drives unregistration in onDestroy.
            if (mMessageSet.add(msgId)) {
                MessageProxy.register(msgId, mHandler);
            }
        }
    }

    protected final void unregisterMessages(int... msgIds) {
        if (msgIds == null) {
            return;
        }
        for (int msgId : msgIds) {
            mMessageSet.remove(msgId);
            MessageProxy.unregister(msgId, mHandler);
        }
    }

    private void unregisterAllMessages() {
        for (Integer msgId : mMessageSet) {
            MessageProxy.unregister(msgId, mHandler);
        }
        mMessageSet.clear();
    }

    /**
     * From now on, messages passed to {@link #stashMessage} are kept instead of handled.
     */
    public void willStashMessages() {
        mMessageStash.open();
    }

    /**
     * Sends the kept messages to handleMessage, in order, and stops keeping new ones.
     */
    public void unstashMessages() {
        mMessageStash.unstashMessages(mHandler);
        mMessageStash.suspend();
    }

    /**
     * Keeps a copy of the message while the stash is open.
     *
     * @param deduplicate drop earlier kept messages with the same id
     * @return true when the message was kept, so the caller must not handle it now
     */
    protected boolean stashMessage(@NonNull Message message, boolean deduplicate) {
        return mMessageStash.stashMessage(message, deduplicate);
    }

    public boolean isMessageStashOpen() {
        return mMessageStash.willStash();
    }

    // ------------------------------------------------------------------ views

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int viewId) {
        View root = rootView();
        return root == null ? null : (T) root.findViewById(viewId);
    }

    /**
     * Hands over the root view being built in onCreateView, so that $() and the three-argument
     * initHeader work before the fragment's view is set.
     */
    protected void setView(View root) {
        mRootView = root;
    }

    private View rootView() {
        View root = getView();
        return root != null ? root : mRootView;
    }

    /**
     * Lets this fragment hear (in onInflate) when the view stub with this id is inflated.
     */
    protected void registerViewStub(int stubId) {
        View stub = $(stubId);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).setOnInflateListener(this);
        }
    }

    /**
     * Inflates the view stub with this id unless that already happened.
     */
    public void inflateViewStubIfNeed(int stubId) {
        View stub = $(stubId);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate();
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Do nothing.
    }

    /**
     * Called when this fragment becomes the shown page of a view pager.
     */
    public void onShowOnViewPager() {
        // Do nothing.
    }

    /**
     * Called when this fragment stops being the shown page of a view pager.
     */
    public void onHideOnViewPager() {
        // Do nothing.
    }

    /**
     * Hook of the feed pages: the page drops what it shows for another page (the flag tells the
     * subclass whether it stays a child of its pager).
     */
    public void onDestoryOther(boolean stillChild) {
        // Do nothing.
    }

    protected void onNetworkChanged(boolean networkIsConnected) {
        // Do nothing.
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    /**
     * The hosting activity when it is a BaseActivity, otherwise null.
     */
    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /**
     * Whether the hosting BaseActivity is between onResume and onPause.
     */
    public boolean baseAtyVisible() {
        BaseActivity activity = getBaseActivity();
        return activity != null && activity.isVisible();
    }

    /**
     * getString that also works while the fragment is detached.
     */
    public String getStringEx(int resId) {
        return isAdded() ? getString(resId) : AppContext.getApplication().getString(resId);
    }

    // ----------------------------------------------------------------- header

    public HeaderViewHolder getHeader() {
        return mHeader;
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

    protected void initHeader(HeaderViewMode leftMode, HeaderViewMode titleMode, HeaderViewMode rightMode) {
        View root = rootView();
        initHeader(root != null ? root : requireView(), leftMode, titleMode, rightMode);
    }

    @Override
    public void onHeaderLeftButtonClick(View leftBtn) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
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
        if (mHeader != null) {
            mHeader.selectTab(tabId);
        }
    }

    // ---------------------------------------------------------------- prompts

    public void showToast(int resId) {
        ToastUtils.showResourceDefault(resId);
    }

    public void showToast(CharSequence text) {
        ToastUtils.showTextDefault(text);
    }

    /**
     * Shows the network-unavailable toast when there is no connection and the page is visible.
     *
     * @return true when the toast was shown
     */
    public boolean showNetworkUnavailableIfNeed() {
        Activity activity = getActivity();
        if (activity instanceof WaitingDialogHost) {
            return ((WaitingDialogHost) activity).showNetworkUnavailableIfNeed();
        }
        if (activity != null && !NetworkHelper.isConnected(activity) && isVisible()) {
            showToast(R.string.vst_string_common_network_unavailable);
            return true;
        }
        return false;
    }

    public void dismissWaitingDialog() {
        Activity activity = getActivity();
        if (activity instanceof WaitingDialogHost) {
            ((WaitingDialogHost) activity).dismissWaitingDialog();
        }
    }

    public void showWaitingDialog(int resId) {
        showWaitingDialog(getStringEx(resId));
    }

    public void showWaitingDialog(String text) {
        showWaitingDialog(text, 15000);
    }

    public void showWaitingDialog(int resId, int duration) {
        showWaitingDialog(getStringEx(resId), duration);
    }

    public void showWaitingDialog(String text, int duration) {
        showWaitingDialog(text, duration, () -> {
            if (NetworkHelper.isConnected(AppContext.getApplication())) {
                showToast(R.string.common_network_poor);
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        });
    }

    public void showWaitingDialog(int resId, int duration, DialogCallback callback) {
        showWaitingDialog(getStringEx(resId), duration, callback);
    }

    public void showWaitingDialog(String text, int duration, @Nullable DialogCallback callback) {
        DialogHost assistant = sAssistant;
        Activity activity = getActivity();
        if (assistant != null && activity != null) {
            assistant.showAlert(activity, text, duration, callback);
        }
    }

    public void showWaitingDialogWithoutTimeout(int resId) {
        showWaitingDialog(resId, Integer.MAX_VALUE);
    }

    public void showWaitingDialogWithoutTimeout(String text) {
        showWaitingDialog(text, Integer.MAX_VALUE);
    }
}
