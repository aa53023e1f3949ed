/*
 * Copies an account invite link, tagged with channel=13, to the clipboard and reports the share by
 * channel. When no invite link is known yet, it first asks the server through GuardWebApi. After a
 * successful reply it reruns onResult with the same payload on the UI thread.
 */
package share;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import account.AccountService;

import analytics2.StatisticsReporter;

import api.web.GuardWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.ShareWebApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import app.context.ClipboardUtils;

import toast.ToastUtils;

public class WebShare extends ShareHandler {

    private String text = "";
    private boolean isLineAccount;
    private int channel;

    /**
     * isLineAccount picks the statistic reported for channels other than 8.
     */
    public WebShare(FragmentActivity activity, boolean isLineAccount, int channel) {
        super(activity);
        this.isLineAccount = isLineAccount;
        this.channel = channel;
    }


    /**
     * Leaves isLineAccount false.
     */
    public WebShare(BaseActivity baseActivity, int channel) {
        super(baseActivity);
        this.channel = channel;
    }

    @Override
    protected void onResult(Object payload) {
        AccountService accountService = AccountService.INSTANCE;
        // The suffix is appended as is: link L becomes L&channel=13.
        String text = accountService.getInviteLink() + "&channel=13";

        // With no share URL, an invite request is made. On success it reruns onResult with the
        // same payload, which checks the URL again. On failure nothing further happens.
        if (TextUtils.isEmpty(accountService.getInviteLink())) {
            GuardWebApi.shareInvite(new ShareTaskCallback(this, payload));
        } else {
            // Channel 8 reports 252; any other channel reports 242 for a Line account and 237
            // otherwise.
            if (channel == 8) {
                StatisticsReporter.report(252);
            } else {
                if (isLineAccount) {
                    StatisticsReporter.report(242);
                } else {
                    StatisticsReporter.report(237);
                }
            }
            // Channels 6, 7 and 8 also send a guard-invite report with second argument 0, 1 and 2;
            // other channels send none.
            switch (channel) {
                case 6:
                    ShareWebApi.shareGuardInvite(13, 0);
                    break;
                case 7:
                    ShareWebApi.shareGuardInvite(13, 1);
                    break;
                case 8:
                    ShareWebApi.shareGuardInvite(13, 2);
                    break;
                default:
                    break;
            }
            // Clipboard and toast are posted to the UI thread whichever thread called onResult.
            Dispatcher.runOnUiThread(() -> {
                ClipboardUtils.copyLabeledText("torvedor", text);
                ToastUtils.showResourceDefault(R.string.vst_string_task_invite_copy_success);
            });
        }
    }

    @Override
    public void sendContent(String title, String content, String thumbImage, String targetUrl) {
        text = content + targetUrl;
    }

    static class ShareTaskCallback implements ResultCallback {
        final WebShare webShare;
        final Object obj;

        ShareTaskCallback(WebShare webShare, Object obj) {
            this.webShare = webShare;
            this.obj = obj;
        }

        @Override
        public void onCompleted(HttpResult httpResult) {
            // Only a successful reply with a non-null object retries; anything else ends the share
            // silently.
            if (httpResult.isSuccess() && httpResult.getObject() != null) {
                Dispatcher.runOnUiThread(new ShareTaskRunnable(this));
            }
        }

        /**
         * Carries the callback so the saved payload can go back to webShare.onResult on the UI
         * thread.
         */
        static class ShareTaskRunnable implements Runnable {
            final ShareTaskCallback callback;

            ShareTaskRunnable(ShareTaskCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.webShare.onResult(callback.obj);
            }
        }
    }
}
