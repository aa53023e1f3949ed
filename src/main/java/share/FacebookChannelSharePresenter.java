/*
 * Shares an invite link through the Facebook SDK share dialog for an invite channel type, logging
 * a statistics event and a server-side share record first. The link comes from AccountService.
 * When it is missing, a FacebookLinkReadyCallback requests it and later re-enters onResult on the
 * UI thread with the same data. sendContent is empty, so any title or content passed in is
 * ignored.
 */
package share;

import account.AccountService;

import analytics2.StatisticsReporter;

import android.net.Uri;
import android.text.TextUtils;

import api.web.GuardWebApi;
import api.web.ShareWebApi;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import common.ui.BaseActivity;

public class FacebookChannelSharePresenter extends  ShareHandler   {
    private boolean isAlternate;
    /**
     * Chooses the statistics event and the shareGuardInvite index; values other than 6, 7 and 8
     * create no server record.
     */
    private int channelType = 0;

    private ShareLinkContent linkContent;

    public FacebookChannelSharePresenter(BaseActivity activity, int channelType) {
        super(activity);
        this.channelType  = channelType;
    }

    public FacebookChannelSharePresenter(BaseActivity activity, boolean isAlternate, int channelType) {
        super(activity);
        this.isAlternate = isAlternate;
        this.channelType  = channelType;
    }

    @Override
    protected void onResult(Object data) {
        int channelId = 18;
        // Built before the emptiness check; for a stored link L the result is L followed by
        // "&channel=18".
        String shareUrl = AccountService.INSTANCE.getInviteLink() + "&channel="+channelId;
        if (TextUtils.isEmpty(AccountService.INSTANCE.getInviteLink())) {
                // Fetch the invite link first, then share again once it is ready
                GuardWebApi.shareInvite(new FacebookLinkReadyCallback(this,data));
            return;
        }
            // Type 8 reports event 252 whatever isAlternate holds, and other types report 242 or
            // 237 depending on isAlternate.
            if (channelType == 8) {
                StatisticsReporter.report(252);
            } else {
                if (isAlternate) {
                    StatisticsReporter.report(242);
                } else {
                    StatisticsReporter.report(237);
                }
            }
            // Types 6, 7 and 8 send index 0, 1 and 2 with channel 18.
            switch (channelType) {
                case 6:
                    ShareWebApi.shareGuardInvite(channelId, 0);
                    break;
                case 7:
                    ShareWebApi.shareGuardInvite(channelId, 1);
                    break;
                case 8:
                    ShareWebApi.shareGuardInvite(channelId, 2);
                    break;
            }
            linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build();
            new ShareDialog(getActivity()).show(linkContent, ShareDialog.Mode.AUTOMATIC);
    }

    @Override
    public void sendContent(String title, String content, String imagePath, String targetUrl) {

    }
}
