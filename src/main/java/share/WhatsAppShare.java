/*
 * Shares text to WhatsApp through an ACTION_SEND intent bound to its package. onResult first
 * resolves a link: the URL from sendContent, else nothing for shareType 0, else the account invite
 * link tagged with channel 21. It then joins title, content and link with newlines, reports
 * statistics for non-zero share types and starts the intent. When the invite link is empty,
 * GuardWebApi.shareInvite is called, and Callback2 re-runs onResult on the UI thread after a
 * successful reply.
 */
package share;

import toast.ToastUtils;

import account.AccountService;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import analytics2.StatisticsReporter;

import api.web.GuardWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.ShareWebApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public class WhatsAppShare extends ShareHandler {
    private String text1 = "", text2 = "", directUrl = "";//text1 文本1，text2 文本2
    private boolean fromChat;
    private int shareType;

    public WhatsAppShare(BaseActivity activity, boolean fromChat, int shareType) {
        super(activity);
        this.fromChat = fromChat;
        this.shareType = shareType;
    }

    /**
     * Shares the content it is given (shareType 0: no invite link is added).
     */
    public WhatsAppShare(BaseActivity activity) {
        super(activity);
    }

    public WhatsAppShare(BaseActivity activity, int shareType) {
        super(activity);
        this.shareType = shareType;
    }

    /**
     * Skips empty or null parts and puts a newline only between the kept parts, so title "A",
     * empty content and link "u" give "A\nu".
     */
    private void appendLine(StringBuilder sb, String txt) {
        if (TextUtils.isEmpty(txt)) return;
        if (sb.length() > 0) sb.append('\n');
        sb.append(txt);
    }

    private String buildText(String url) {
        StringBuilder sb = new StringBuilder();
        appendLine(sb, text1);
        appendLine(sb, text2);
        appendLine(sb, url);
        return sb.toString();
    }

    /**
     * Returns null only while an invite link is being fetched; the empty string means there is no
     * link.
     */
    private String resolveUrl(Object payload) {
        if (!TextUtils.isEmpty(directUrl)) {
            return directUrl;
        }
        if (shareType == 0) return "";

        String base = AccountService.INSTANCE.getInviteLink();
        if (TextUtils.isEmpty(base)) {
            GuardWebApi.shareInvite(new Callback2(this, payload));
            return null;
        } else {
            return base + "&channel=21";
        }
    }

    private void reportShareStat() {
        // Type 8 takes precedence over fromChat, which is set only by the three-argument
        // constructor.
        if (shareType == 8) {
            StatisticsReporter.report(252);
        } else if (fromChat) {
            StatisticsReporter.report(242);
        } else {
            StatisticsReporter.report(237);
        }

        // Types 6, 7 and 8 each also record a guard invite, with 0, 1 or 2 as the second argument.
        switch (shareType) {
            case 6:
                ShareWebApi.shareGuardInvite(21, 0);
                break;
            case 7:
                ShareWebApi.shareGuardInvite(21, 1);
                break;
            case 8:
                ShareWebApi.shareGuardInvite(21, 2);
                break;
        }
    }

    @Override
    protected void onResult(Object payload) {
        String url = resolveUrl(payload);
        if (url == null) return;// callback 延迟回来时，会再次走 onResult

        // 文本和链接都为空时提示分享失败
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2)) {
            ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed);
            return;
        }

        // Shares of type 0 send no statistics and no guard-invite record.
        if (shareType != 0) {
            reportShareStat();
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Binding the package makes startActivity throw ActivityNotFoundException when WhatsApp is
        // absent, which the toast below reports.
        intent.putExtra(Intent.EXTRA_TEXT, buildText(url));
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showResourceDefault(R.string.vst_string_whatsapp_not_installed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendContent(String title, String content, String imagePath, String url) {
        // A non-empty url here overrides the invite link for every share type.
        text1 = title;
        text2 = content;
        directUrl = url;
    }


    class Callback2 implements ResultCallback {
        final WhatsAppShare host;
        final Object payload;

        Callback2(WhatsAppShare wa, Object obj) {
            host = wa;
            payload = obj;
        }

        @Override
        public void onCompleted(HttpResult httpresult) {
            // A failed request or a null result object ends the share without feedback.
            if (httpresult.isSuccess() && httpresult.getObject() != null) {
                Dispatcher.runOnUiThread(new UiRunnable(this));
            }
        }

        class UiRunnable implements Runnable {
            final Callback2 callback;

            UiRunnable(Callback2 callback2) {
                callback = callback2;
            }

            @Override
            public void run() {
                // Back on the UI thread, onResult resolves the URL again with the same payload.
                callback.host.onResult(callback.payload);
            }
        }
    }
}
