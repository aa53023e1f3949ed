/*
 * Drives one share flow on top of a set of ShareModels. Showing a dialog first rebuilds the models
 * through the subclass, assigns this presenter as the listener of each share implementation that
 * has none, collects implementations that handle activity results, and registers with the
 * activity. share registers the result message id on a fresh handler, lets subclasses veto the
 * send, and hands the shared ShareMessage to the chosen implementation. Result messages come back
 * through MessageProxy to handleShareMessage, which routes them to onComplete, onError or
 * onCancel. Each of these unregisters the handler.
 */
package share.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import api.web.CommonWebAPI;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.dialog.YWDialogFragment;

import group.ActivityResultListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import share.DefaultShareDialog;
import share.FriendSharePresenter;
import share.ShareListener;
import share.model.ShareMessage;
import share.model.ShareModel;

import toast.ToastUtils;

import logging.Logger2;

public abstract class BaseSharePresenter implements ActivityResultListener, ShareListener {

    /**
     * Rebuilt on every initShareModels and never left null after it.
     */
    protected List<ShareModel> shareModels;
    private List<ShareModel> customModels;
    private ShareMessageHandler handler;
    /**
     * One ShareMessage is reused for every share; subclasses fill it in shouldSendShare or through
     * getShareMessage.
     */
    private final ShareMessage attachModels = new ShareMessage();
    private List<ActivityResultListener> resultListeners = new ArrayList<>();
    /**
     * Held weakly, so getActivity returns null once the activity is collected.
     */
    private WeakReference<BaseActivity> activityRef;

    public BaseSharePresenter(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Implementations that already have a listener keep it. Any implementation that also handles
     * activity results is added to resultListeners so onActivityResult can forward to it.
     */
    private void attachModels(List<ShareModel> models) {
        if (models != null) {
            for (ShareModel model : models) {
                if (model.getShareImpl() == null) {
                    continue;
                }
                if (model.getShareImpl().getListener() == null) {
                    model.getShareImpl().setListener(this);
                }
                if (model.getShareImpl() instanceof ActivityResultListener) {
                    resultListeners.add((ActivityResultListener) model.getShareImpl());
                }
            }
        }
    }

    private void showDialogFragment(ShareDialog2 dialog) {
        ((YWDialogFragment) dialog).show(activityRef.get(), "BaseSharePresenter");
    }

    /**
     * Does the same setup as showDialog4 and also sets a dismiss listener. Dialogs that are not
     * YWDialogFragment are configured but not shown here.
     */
    public void showDialogWithDismissListener(boolean showCancel, ShareDialog2.DismissListener dismissListener) {
        initShareModels();
        ShareDialog2 dialog = createDialog();
        dialog.setBaseSharePresenter(this);
        dialog.setActivity(activityRef.get());
        dialog.setShareModels(shareModels);
        dialog.setCustomModels(customModels);
        dialog.setTitle(getTitle());
        dialog.showCancel(showCancel);
        dialog.setDismissListener(dismissListener);
        if (dialog instanceof YWDialogFragment) {
            Dispatcher.runOnUiThread(() -> showDialogFragmentOnUi(dialog));
        }
    }

    private void showDialogFragmentOnUi(ShareDialog2 dialog) {
        ((YWDialogFragment) dialog).show(activityRef.get(), "BaseSharePresenter");
    }

    /**
     * Success shows no toast for medium types 1 and 11. A failure shows a toast for every medium
     * type except 1.
     */
    public void showResultToast(int mediumType, int result, Object extra) {
        if (result == 0) {
            if (mediumType == 1 || mediumType == 11) {
                return;
            }
            ToastUtils.showResourceDefault(R.string.vst_string_share_toast_success);
        } else {
            if (mediumType != 1) {
                ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed);
            }
        }
    }

    public void unregisterHandler() {
        if (handler != null) {
            handler.unregisterMessages();
        }
    }

    /**
     * Any exception is caught and printed, including the one raised when the activity is already
     * gone.
     */
    public void release() {
        try {
            if (handler != null) {
                handler.unregisterMessages();
            }
            getActivity().removeActivityResultCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void sendShare(ShareModel model) {
        if (attachModels != null && model != null && model.getShareImpl() != null) {
            model.getShareImpl().shareMessage(attachModels, null);
        }
    }

    public BaseActivity getActivity() {
        return activityRef.get();
    }

    /**
     * Remembers the ids it registered so unregisterMessages can pass all of them; the set is never
     * cleared, but each initShareModels creates a new handler.
     */
    private class ShareMessageHandler extends Handler {
        Set<Integer> registeredMessageIds = new HashSet<>();

        public void registerMessages(int... msgIds) {
            for (int msgId : msgIds) {
                this.registeredMessageIds.add(msgId);
            }
            MessageProxy.register(msgIds, this, true);
        }

        public void unregisterMessages() {
            int[] messageIds = new int[this.registeredMessageIds.size()];
            int i = 0;
            for (int messageId : this.registeredMessageIds) {
                messageIds[i] = messageId;
                i++;
            }
            MessageProxy.unregister(messageIds, this);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseSharePresenter.this.handleShareMessage(msg);
        }

    }

    protected ShareDialog2 createDialog() {
        return new DefaultShareDialog();
    }

    protected abstract List<ShareModel> createCustomModels(ShareMenuBuilder builder);

    protected abstract List<ShareModel> createShareModels(ShareMenuBuilder builder);

    protected abstract boolean shouldSendShare(ShareModel model, ShareMessage msg);

    public ShareMessage getShareMessage() {
        return attachModels;
    }

    protected String getTitle() {
        return "";
    }

    protected void handleShareMessage(Message msg) {
        // share result message
        if (msg.what == 40040005) {
            // arg1 0 means success, with arg2 as the medium type and obj as extra; -2 means error;
            // -1 means cancel; any other value is ignored.
            switch (msg.arg1) {
                case 0:
                    onComplete(msg.arg2, 0, msg.obj);
                    break;
                case -2:
                    onError();
                    break;
                case -1:
                    onCancel();
                    break;
            }
        }
    }

    protected void initShareModels() {
        // The old handler is unregistered before it is replaced, so it stops receiving result
        // messages.
        unregisterHandler();
        resultListeners.clear();
        handler = new ShareMessageHandler();
        shareModels = createShareModels(new ShareMenuBuilder(getActivity(), this));
        customModels = createCustomModels(new ShareMenuBuilder(getActivity(), this));
        // Subclasses may return null; an empty list is used instead.
        if (shareModels == null) {
            shareModels = new ArrayList<>();
        }
        if (customModels == null) {
            customModels = new ArrayList<>();
        }
        BaseSharePresenter.this.attachModels(shareModels);
        BaseSharePresenter.this.attachModels(customModels);
        getActivity().addActivityResultCallback((BaseSharePresenter.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests with code 5523 go only to FriendSharePresenter listeners. Every other code goes
        // to all collected listeners.
        for (ActivityResultListener listener : resultListeners) {
            // this request code is only handled by the friend share
            if (requestCode == 5523) {
                if (listener instanceof FriendSharePresenter) {
                    listener.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCancel() {
        Logger2.log("devtag", "share onCancel");
        unregisterHandler();
    }

    @Override
    public final void onComplete(int mediumType, int subCode, Object extra) {
        Logger2.log("devtag", "share onComplete");
        unregisterHandler();
        handleComplete(mediumType, subCode, extra);
    }

    @Override
    public void onError() {
        Logger2.log("devtag", "share onError");
        unregisterHandler();
        ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed);
    }

    public void share(ShareModel model) {
        // Registering before the send gives the result message a receiver; if no dialog setup has
        // run yet, handler is null and nothing is registered.
        registerMessageIds(40040005);
        onBeforeShare(model);
        // Subclasses can prepare the message or cancel the share here; a false return sends
        // nothing.
        if (!shouldSendShare(model, attachModels)) {
            return;
        }
        sendShare(model);
    }

    public void onShareStarted() {

    }

    /**
     * Called from handleShareMessage, subCode is always 0, so the success toast shows: arg2 5
     * leads to showResultToast(5, 0, obj) and a toast, while arg2 1 or 11 shows none.
     */
    public void handleComplete(int mediumType, int subCode, Object extra) {
        showResultToast(mediumType, subCode, extra);
    }

    protected void onBeforeShare(ShareModel model) {

    }

    public void registerMessageIds(int... msgIds) {
        if (handler != null) {
            handler.registerMessages(msgIds);
        }
    }

    public void resolveTargetUrl(ShareMessage msg) {
        // Runs on a background thread and replaces the URL later; the message still holds the long
        // URL when this method returns.
        Dispatcher.runOnCommonThread(() -> msg.setTargetUrl(CommonWebAPI.shortenUrl(msg.getTargetUrl())));
    }

    public void showDefaultDialog() {
        // The default dialog always shows a cancel option.
        showDialog4(true);
    }

    public void showDialog4(boolean showCancel) {
        initShareModels();
        ShareDialog2 dialog = createDialog();
        dialog.setBaseSharePresenter(this);
        dialog.showCancel(showCancel);
        dialog.setActivity(getActivity());
        dialog.setShareModels(shareModels);
        dialog.setCustomModels(customModels);
        dialog.setTitle(getTitle());
        if (dialog instanceof YWDialogFragment) {
            Dispatcher.runOnUiThread(() -> showDialogFragment(dialog));
        }
    }
}
