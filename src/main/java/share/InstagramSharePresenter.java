/*
 * Sends share text to a single app through an ACTION_SEND intent limited by package name. The link
 * is the target URL set by sendContent; for invite channel types without one, it is the account's
 * invite link tagged with channel 22. When that invite link is missing, an
 * InstagramLinkReadyCallback requests it and onResult runs again later on the UI thread. Invite
 * channel types also report a statistics event and a server share record before the intent is
 * sent.
 */
package share;

import toast.ToastUtils;

import account.AccountService;

import analytics2.StatisticsReporter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import api.web.GuardWebApi;
import api.web.ShareWebApi;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public class InstagramSharePresenter extends ShareHandler {

    private boolean isAlternate;

    /**
     * 0 means no invite channel, so there is no fallback to the invite link and no reporting.
     */
    private int channelType = 0;

    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";

    public InstagramSharePresenter(BaseActivity activity) {
        super(activity);
    }

    public InstagramSharePresenter(BaseActivity activity, boolean isAlternate, int channelType) {
        super(activity);
        this.isAlternate = isAlternate;
        this.channelType = channelType;
    }

    public InstagramSharePresenter(BaseActivity activity, int channelType) {
        super(activity);
        this.channelType = channelType;
    }

    /**
     * Skips null or empty lines and adds a newline only between lines.
     */
    private void appendLine(StringBuilder sb, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(line);
    }

    /**
     * Title "Hi", empty content and link "L" give "Hi", a newline, then "L"; if all three are
     * empty the result is an empty string.
     */
    private String buildShareText(String shareLink) {
        StringBuilder sb = new StringBuilder();
        appendLine(sb, shareTitle);
        appendLine(sb, shareContent);
        appendLine(sb, shareLink);
        return sb.toString();
    }

    // Returns null while the invite link is still being fetched
    private String resolveShareLink(Object data) {
        // An explicit target URL takes priority over the invite link, even for invite channel
        // types.
        if (!TextUtils.isEmpty(shareUrl)) {
            return shareUrl;
        }

        // Type 0 returns an empty string rather than null, so onResult continues and shares
        // whatever title and content exist.
        if (channelType == 0) {
            return "";
        }

        int channelId = 22;
        String shareLink = AccountService.INSTANCE.getInviteLink();
        if (TextUtils.isEmpty(shareLink)) {
            GuardWebApi.shareInvite(new InstagramLinkReadyCallback(this, data));
            return null;
        }
        // For a stored link L the result is L followed by "&channel=22".
        return shareLink + "&channel=" + channelId;
    }

    /**
     * Same event mapping as the Facebook invite share: type 8 reports 252, and other types report
     * 242 or 237 depending on isAlternate. Types 6, 7 and 8 record indexes 0, 1 and 2 with channel
     * 22.
     */
    private void reportShareSource() {
        if (channelType == 8) {
            StatisticsReporter.report(252);
        } else {
            if (isAlternate) {
                StatisticsReporter.report(242);
            } else {
                StatisticsReporter.report(237);
            }
        }

        int channelId = 22;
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
    }

    @Override
    protected void onResult(Object data) {
        String shareLink = resolveShareLink(data);
        // null means a link request is in flight and the callback will repeat this call, so
        // nothing is shown now.
        if (shareLink == null) {
            return;
        }

        // Fails with a toast only when the link, title and content are all empty.
        if (TextUtils.isEmpty(shareLink)
                && TextUtils.isEmpty(shareTitle)
                && TextUtils.isEmpty(shareContent)) {
            ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed);
            return;
        }

        if (channelType != 0) {
            reportShareSource();
        }

        Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
        targetedShareIntent.setType("text/plain");
        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText(shareLink));
        targetedShareIntent.setPackage("com.instagram.android");
        targetedShareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getActivity().startActivity(targetedShareIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showResourceDefault(R.string.vst_string_ins_not_installed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the values, and imagePath is not used; nulls are handled because every check
     * goes through TextUtils.isEmpty.
     */
    @Override
    public void sendContent(String title, String content, String imagePath, String targetUrl) {
        this.shareTitle = title;
        this.shareContent = content;
        this.shareUrl = targetUrl;
    }
}
