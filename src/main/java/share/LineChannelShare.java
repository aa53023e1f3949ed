package share;

import toast.ToastUtils;

import account.AccountService;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import analytics2.StatisticsReporter;

import api.web.GuardWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.ShareWebApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import java.net.URLEncoder;

public class LineChannelShare extends ShareHandler {
    private String text;
    private String url;
    private boolean fromRoom;
    private int shareType;

    public LineChannelShare(BaseActivity activity, boolean fromRoom, int shareType) {
        super(activity);
        this.fromRoom = fromRoom;
        this.shareType = shareType;
    }

    public LineChannelShare(BaseActivity activity, int shareType) {
        super(activity);
        this.shareType = shareType;
    }

    @Override
    protected void onResult(Object payload) {
        String shareUrl = AccountService.INSTANCE.getInviteLink() + "&channel=17";
        // Empty means no link is available yet; after the fetch succeeds, onResult runs again with
        // the same payload.
        if (TextUtils.isEmpty(AccountService.INSTANCE.getInviteLink())) {
            GuardWebApi.shareInvite(new Callback2(this, payload));
            return;
        }
        if (fromRoom) {
            StatisticsReporter.report(242);
        } else {
            StatisticsReporter.report(237);
        }
        // Only share types 6 and 7 record a guard invite; every other type skips this step.
        switch (shareType) {
            case 6:
                ShareWebApi.shareGuardInvite(17, 0);
                break;
            case 7:
                ShareWebApi.shareGuardInvite(17, 1);
                break;
        }
        // The whole message is encoded as one string, so "Hi" plus a link L becomes
        // "Hi%0AL%26channel%3D17" after the prefix.
        StringBuilder builder = new StringBuilder();
        builder.append("line://msg/");
        builder.append("text/");
        try {
            if (!TextUtils.isEmpty(text)) {
                builder.append(URLEncoder.encode(text + "\n" + shareUrl, "UTF-8"));
            } else {
                builder.append(URLEncoder.encode(shareUrl, "UTF-8"));
            }
            Uri uri = Uri.parse(builder.toString());
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showResourceDefault(R.string.vst_string_line_not_installed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendContent(String title, String content, String imagePath, String url) {
        // The title becomes the first line of the LINE message; an empty or null title leaves only
        // the link.
        text = title;
        this.url = url;
    }


    class Callback2 implements ResultCallback {
        final LineChannelShare host;
        final Object payload;

        Callback2(LineChannelShare lineChannelShare, Object obj) {
            host = lineChannelShare;
            payload = obj;
        }

        @Override
        public void onCompleted(HttpResult httpresult) {
            // A failed request or a null result object drops the share silently.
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
                // Runs on the UI thread, where startActivity and toasts belong.
                callback.host.onResult(callback.payload);
            }
        }
    }
}
