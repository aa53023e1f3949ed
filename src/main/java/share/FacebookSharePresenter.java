/*
 * Shares a link through the Facebook SDK share dialog. sendContent builds the ShareLinkContent
 * from the target URL and stores it, and onResult shows that stored content, so sendContent must
 * run before onResult.
 */
package share;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import common.ui.BaseActivity;

public class FacebookSharePresenter extends ShareHandler {

    private ShareLinkContent linkContent;

    public FacebookSharePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onResult(Object data) {
        new ShareDialog(getActivity()).show(linkContent, ShareDialog.Mode.AUTOMATIC);
    }

    @Override
    public void sendContent(String title, String content, String imagePath, String targetUrl) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentUrl(Uri.parse(targetUrl));
        // The title becomes the quote only when it is non-empty; content and image path are not
        // used.
        if (!TextUtils.isEmpty(title)) {
            builder.setQuote(title);
        }
        linkContent = builder.build();
    }
}
