/*
 * Share presenter for invitations: it offers one Facebook entry and fills the share message with
 * the cached app icon, a title and content. shouldSendShare does not send anything itself; it
 * requests a share URL through the apprentice helper, passing extraData and shareTag. When the URL
 * arrives it is set on the message and sendShare runs on the UI thread; on an error code or a
 * timeout a download-failed toast is shown instead. requestPending blocks a second request while
 * one is outstanding, and extraData supplies the values reported in onBeforeShare.
 */
package app.invitation;

import api.web.MasterInviteApi;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import toast.ToastUtils;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareMenuBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import share.ShareImageHelper;
import share.ShareHelper;
import share.model.ShareMessage;
import share.model.ShareModel;

public class InvitationShareHelper extends BaseSharePresenter {
    HashMap extraData;
    String shareTag;
    /**
     * Set when a URL request starts; cleared when the URL arrives or when onUrlFailed runs after
     * an error or timeout.
     */
    private boolean requestPending = false;
    private int columns;

    public InvitationShareHelper(BaseActivity activity, int columns) {
        super(activity);
        this.columns = columns;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    @Override
    protected List createCustomModels(ShareMenuBuilder shareMenuBuilder) {
        return new ArrayList();
    }

    @Override
    protected List createShareModels(ShareMenuBuilder shareMenuBuilder) {
        return shareMenuBuilder
                .addFacebookShareDirect()
                .build();
    }

    @Override
    public void onShareStarted() {
        // The app icon is cached to a file, and that one path serves as both the image and the
        // thumbnail.
        String imagePath = ShareImageHelper.cacheAppIcon(getActivity(),
                ShareHelper.APP_ICON_RES, null);
        getShareMessage().setImagePath(imagePath);
        getShareMessage().setThumbImage(imagePath);
        getShareMessage().setExtendData(ShareHelper.buildLocationJson(5, ""));
        getShareMessage().setMessageType(1);
        getShareMessage().setTitle(String.format(getActivity().getString(R.string.vst_string_invitation_share_title)));
        getShareMessage().setContent(getActivity().getString(R.string.vst_string_new_invite_accompany_share_content));
    }

    @Override
    protected boolean shouldSendShare(ShareModel model, ShareMessage shareMessage) {
        // Taps that arrive while a URL request is outstanding are ignored.
        if (requestPending) {
            return false;
        }
        requestPending = true;
        apprentice.ornament.InvitationShareHelper.shareInvitation(model.getShareType(), new Callback() {
            private void sendWithUrl(ShareModel model) {
                sendShare(model);
            }

            private void onUrlFailed() {
                requestPending = false;
                ToastUtils.showResourceDefault(R.string.vst_string_common_toast_dowload_failed);
            }

            // A non-zero errCode is reported as a failure. Otherwise the URL is applied and the
            // share proceeds.
            public void onShareUrl(int errCode, int cmdId,  String shareUrl) {
                if (errCode != 0) {
                    Dispatcher.runOnUiThread(() -> onUrlFailed());
                    return;
                }
                // On success the flag is cleared on the callback's own thread before the send is
                // posted. Failures clear it only once onUrlFailed runs on the UI thread.
                requestPending = false;
                getShareMessage().setTargetUrl(shareUrl);
                Dispatcher.runOnUiThread(() -> sendWithUrl(model));
            }

            @Override
            public void onCallback(int errCode, int cmdId, Object o) {
                // The callback's object is cast to String and used as the share URL.
                onShareUrl(errCode, cmdId, (String) o);
            }

            @Override
            public void onTimeout(int cmdId) {
                Dispatcher.runOnUiThread(() -> onUrlFailed());
            }
        }, extraData, shareTag);

        // The send happens later through sendShare inside the callback, so false is returned here
        // whatever the outcome.
        return false;
    }

    @Override
    protected void onBeforeShare(ShareModel model) {
        if (extraData != null) {
            // With extraData null nothing is reported; otherwise share_type and share_entry must
            // both be present as Integer values to be unboxed.
            MasterInviteApi.reportShareInfo((Integer) extraData.get("share_type"),
                    (Integer) extraData.get("share_entry"),
                    model.getShareType(),
                    "", "");
        }
    }
}
