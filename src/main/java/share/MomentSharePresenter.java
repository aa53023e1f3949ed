/*
 * Supplies the share menu and share message for one moment. `createCustomModels` picks the menu
 * entries from the moment's state and ownership. `onShareStarted` fills the message with a
 * thumbnail, title, link, audio URL and the moment itself. `onBeforeShare` reports each share, and
 * `handleComplete` records a successful share or shows a failure toast, then unregisters the
 * handler.
 */
package share;

import android.text.TextUtils;

import app.context.FileUtils;
import app.gift.ImageLoader2;
import app.moment2.MomentHelper;
import app.moment2.MomentManager;

import api.web.MomentApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareMenuBuilder;

import toast.ToastUtils;

import logging.Logger2;

import java.util.List;

import moment.model.AttachInfo;
import moment.model.MomentInfo;

import share.model.ShareMessage;
import share.model.ShareModel;

public class MomentSharePresenter extends BaseSharePresenter {

    private MomentInfo moment;

    public MomentSharePresenter(BaseActivity activity, MomentInfo info) {
        super(activity);
        this.moment = info;
    }

    @Override
    protected List<ShareModel> createShareModels(ShareMenuBuilder builder) {
        // No standard share entries are built for a moment; only custom entries are offered.
        return null;
    }

    @Override
    protected boolean shouldSendShare(ShareModel model, ShareMessage message) {
        return true;
    }

    @Override
    protected List<ShareModel> createCustomModels(ShareMenuBuilder builder) {
        List<ShareModel> result = null;
        // States -4 and -1 get a menu with delete as the only entry.
        if (moment.getState() == -4 || moment.getState() == -1) {
            result = builder.addDelete().build();
        } else {
            builder.addFriendShareAlt();
            builder.addGroupShareAlt();
            builder.addForwardAlt();
            // Delete is added only when the moment belongs to the current user.
            if (moment.getUserId() == MasterManager.getMasterId()) {
                builder.addDelete();
            }

            result = builder.build();
        }


        return result;
    }

    @Override
    public void onShareStarted() {
        ShareMessage message = getShareMessage();
        List<AttachInfo> attachList = moment.getMomentAttach().getAttachList();
        try {
            AttachInfo audioAttach = null;
            AttachInfo mediaAttach = null;
            // Types 3 and 8 count as media and 4 as audio, while 6 is skipped; if several
            // attachments match, the last one wins.
            for (AttachInfo attach : attachList) {
                if (attach.getAttachType() == 3 || attach.getAttachType() == 8) {
                    mediaAttach = attach;
                } else if (attach.getAttachType() == 6) {
                } else if (attach.getAttachType() == 4) {
                    audioAttach = attach;
                }
            }

            String id = audioAttach != null ? audioAttach.getAssist() : null;
            if (!TextUtils.isEmpty(id)) {
                // The parsed value is discarded; a non-numeric assist throws here and falls to the
                // outer catch, which calls onError.
                Long.parseLong(id);
            }

            String shareUrl = ShareHelper.getMomentShareUrl(moment);
            String title = moment.getContent();
            String img;
            try {
                // Type 8 uses the "l" image path and type 3 the "s" path, each falling back to the
                // cached app icon when the file is not on disk; a null mediaAttach throws and also
                // falls back to the icon.
                if (mediaAttach.getAttachType() == 8) {
                    if (FileUtils.exists(ImageLoader2.getInstance().getAttachImagePath(mediaAttach, "l"))) {
                        img = ImageLoader2.getInstance().getAttachImagePath(mediaAttach, "l");
                    } else {
                        img = ShareImageHelper.cacheAppIcon(getActivity(), ShareHelper.APP_ICON_RES, null);
                    }
                } else if (mediaAttach.getAttachType() == 3) {
                    if (FileUtils.exists(ImageLoader2.getInstance().getAttachImagePath(mediaAttach, "s"))) {
                        img = ImageLoader2.getInstance().getAttachImagePath(mediaAttach, "s");
                    } else {
                        img = ShareImageHelper.cacheAppIcon(getActivity(), ShareHelper.APP_ICON_RES, null);
                    }
                } else {
                    img = null;
                }
            } catch (NullPointerException e) {
                img = ShareImageHelper.cacheAppIcon(getActivity(), ShareHelper.APP_ICON_RES, null);
            }
            message.setThumbImage(img);


            String momentShareTitle;
            if (MomentHelper.isSpecialMoment(moment)) {
                momentShareTitle = getActivity().getString( R.string.vst_string_chat_room_record_name_format_an, moment.getUserName());
            } else {
                momentShareTitle = getActivity().getString( R.string.moment_share_moment_name_format, moment.getUserName());
            }
            message.setShareContent(momentShareTitle, title, shareUrl, img);
            // Runs after setShareContent, so it works on the link and text already set on the
            // message.
            resolveTargetUrl(message);
            if (MomentHelper.isSpecialMoment(moment)) {
                // Special moments are marked as message type 4 after the content is set.
                message.setMessageType(4);
            }
            String audio = null;
            if (audioAttach != null) {
                audio = MomentApi.getAudioUrl(audioAttach);
            }
            message.setExtendData(audio);
            // The moment becomes the extra data that the friend and group presenters return from
            // buildPayload and receive in onResult.
            message.setExtraData(moment);

        } catch (Exception ex) {
            // Any failure while building the message reports through onError.
            ex.printStackTrace();
            onError();
        }
    }

    @Override
    protected void onBeforeShare(ShareModel model) {
        MomentApi.reportMomentShare(model.getShareType(), moment.getUserId(), moment.getMomentId(), moment.getType() );
    }

    @Override
    public void handleComplete(int shareType, int status, Object extra) {
        // Status 0 means success; share type 11 skips MomentManager.shareMoment, and any other
        // status shows the failure toast. The handler is unregistered in every case.
        if (status == 0) {
            if (shareType != 11) {
                MomentManager.shareMoment(moment);
            }
        } else {
                ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed);
        }
        Logger2.log("devtag", "share onComplete");
        unregisterHandler();
    }
}
