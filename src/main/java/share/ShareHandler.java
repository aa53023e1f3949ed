/*
 * Base class for share targets, with one fixed path. shareMessage marks the handler started once
 * and replaces the listener only when a new one is given. It then builds a payload with
 * buildPayload and passes it through deliver to onResult. The default buildPayload hands the
 * message fields to sendContent and returns null. Subclasses therefore either gather data in
 * sendContent and act in onResult, or override buildPayload to capture fields or return a payload.
 * ChooserShare sends plain text through the system chooser.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.velmeria.pengpeng.R;

import share.model.ShareMessage;

public abstract class ShareHandler {
    /**
     * Set by markStarted; shareMessage calls markStarted only while this is false.
     */
    protected boolean started = false;

    protected FragmentActivity activity;
    protected ShareListener listener;

    /**
     * Starts at -1 and changes only through setActivityTrace.
     */
    private int activityTrace = -1;

    /**
     * For handlers that need no activity; activity and listener stay null.
     */
    public ShareHandler() {

    }

    public ShareHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public ShareHandler(FragmentActivity activity, ShareListener listener) {
        this(activity);
        this.listener = listener;
    }

    protected abstract void onResult(Object payload);

    protected void deliver(Object data) {
        onResult(data);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public ShareListener getListener() {
        return listener;
    }

    public int getActivityTrace() {
        return activityTrace;
    }

    public void markStarted(Context context) {
        this.started = true;
    }

    public Object buildPayload(ShareMessage message) {
        sendContent(message.getTitle(), message.getContent(), message.getThumbImage(), message.getTargetUrl());
        return null;
    }

    public abstract void sendContent(String title, String content, String thumbImage, String targetUrl);

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }


    public void setActivityTrace(int activityTrace) {
        this.activityTrace = activityTrace;
    }

    /**
     * Wraps the four strings in a new ShareMessage and shares it with the current listener, which
     * may be null.
     */
    public void shareContent(String title, String content, String thumbImage, String targetUrl) {
        ShareMessage message = new ShareMessage();
        message.setContent(content);
        message.setTargetUrl(targetUrl);
        message.setThumbImage(thumbImage);
        message.setTitle(title);
        shareMessage(message, listener);
    }

    public void shareMessage(ShareMessage shareMessage, ShareListener listener) {
        if (!started) {
            markStarted(activity);
        }

        // A null argument keeps the listener already held rather than clearing it.
        if (listener != null) {
            this.listener = listener;
        }

        // The payload is built before delivery, so sendContent has filled a subclass's fields
        // before onResult reads them.
        deliver(buildPayload(shareMessage));
    }

    public static class ChooserShare extends ShareHandler {
        private Intent intent;

        public ChooserShare(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onResult(Object payload) {
            // The intent comes from sendContent, which the default buildPayload runs before this;
            // the chooser title is the share_selector string.
            getActivity().startActivity(Intent.createChooser(intent, activity.getString(R.string.share_selector)));
        }

        @Override
        public void sendContent(String title, String content, String thumbImage, String targetUrl) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            StringBuilder text = new StringBuilder();
            // A non-empty title is wrapped in # marks. For example, title "Hi", content "Join "
            // and URL "u" give "#Hi#Join u". A null or empty content or URL is left out.
            if (!TextUtils.isEmpty(title)) {
                text.append("#").append(title).append("#");
            }
            if (!TextUtils.isEmpty(content)) text.append(content);
            if (!TextUtils.isEmpty(targetUrl)) text.append(targetUrl);
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
    }
}
