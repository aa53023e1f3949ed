/*
 * Hands a share to the group selector screen. buildPayload stores the message's title, content,
 * paths, image URL and activity trace in fields and returns null. onResult then passes them to
 * GroupSelectorUI.startActivityForResult with request code 3.
 */
package share;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import group.chat.GroupSelectorUI;

import share.model.ShareMessage;

/**
 * 群分享
 */
public class GroupSharePresenter2 extends ShareHandler {
    public GroupSharePresenter2(FragmentActivity activity) {
        super(activity);
    }

    private String shareText;
    private String sharePath;
    private String shareImageUrl;
    private int activityTrace3;

    @Override
    protected void onResult(Object payload) {
        // Without an image URL the overload that takes no image is used; otherwise the URL is
        // passed along.
        if (TextUtils.isEmpty(shareImageUrl)) {
            GroupSelectorUI.startActivityForResult(getActivity(), 3, shareText, activityTrace3);
        } else {
            GroupSelectorUI.startActivityForResult(getActivity(), 3, shareText, shareImageUrl, activityTrace3);
        }
    }

    @Override
    public void sendContent(String titleContent, String shareText, String sharePath, String sharePageUrl) {
        // Same format as the friend share: an optional #title#, then the text, then the URL, with
        // no spaces added.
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
        activityTrace3 = message.getActivityTrace();
        setShareData(message.getTitle(),
                message.getContent(),
                message.getImagePath(),
                message.getTargetUrl(),
                message.getImageUrl());

        return null;
    }

    /**
     * Fills the text fields through sendContent and keeps the image URL that onResult checks.
     */
    public void setShareData(String titleContent, String shareText, String sharePath, String sharePageUrl, String imageUrl) {
        sendContent(titleContent, shareText, sharePath, sharePageUrl);
        this.shareImageUrl = imageUrl;
    }

}
