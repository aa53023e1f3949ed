/*
 * Hands a share to the friend selector screen. buildPayload copies the message's title, content,
 * image path, target URL, image URL and activity trace into fields, and returns null. onResult
 * later puts those fields into Intent extras and starts FriendSelectorUI, so buildPayload must run
 * before onResult.
 */
package share;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import friend.FriendSelectorUI;

import share.model.ShareMessage;

/**
 * 好友分享
 */
public class FriendSharePresenter2 extends ShareHandler {
    public FriendSharePresenter2(FragmentActivity activity) {
        super(activity);
    }

    private String shareText;
    private String sharePath;
    private String shareImageUrl;
    private int activityTrace2;

    @Override
    protected void onResult(Object payload) {
        Intent intent = new Intent(activity, FriendSelectorUI.class);
        intent.putExtra("extra_share_text", shareText);
        intent.putExtra("extra_share_path", sharePath);
        intent.putExtra("extra_share_image_url", shareImageUrl);
        intent.putExtra("extra_activity_trace", activityTrace2);
        activity.startActivity(intent);
    }

    @Override
    public void sendContent(String titleContent, String shareText, String sharePath, String sharePageUrl) {
        // The title, when non-empty, is wrapped in # marks and followed by the text and then the
        // URL, with no separator added. For example, title "Party", text "Join " and URL "u" give
        // "#Party#Join u".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(titleContent)) {
            sb.append("#").append(titleContent).append("#");
        }
        sb.append(shareText).append(sharePageUrl);
        this.shareText = sb.toString();
        this.sharePath = sharePath;
    }

    @Override
    public Object buildPayload(ShareMessage message) {
        activityTrace2 = message.getActivityTrace();
        setShareData(message.getTitle(),
                message.getContent(),
                message.getImagePath(),
                message.getTargetUrl(), message.getImageUrl());

        return null;
    }

    /**
     * Sets the same text fields as sendContent and also records the image URL, which the
     * sendContent signature cannot carry.
     */
    public void setShareData(String titleContent, String shareText, String sharePath, String sharePageUrl, String imageUrl) {
        sendContent(titleContent, shareText, sharePath, sharePageUrl);
        this.shareImageUrl = imageUrl;
    }
}
