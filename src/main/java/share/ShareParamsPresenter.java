/*
 * Drives a share whose text comes from a HashMap with the keys id, title, content, image and url,
 * offering share-target items but no custom items. When a target is picked, it records the share
 * with the server. It then prepares an image path on the common thread and fills the ShareMessage
 * before sending. A completed share also requests a task reward.
 */
package share;

import android.text.TextUtils;

import api.web.TaskWebApi;

import app.request.TaskRequest;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import common.ui.BaseActivity;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareMenuBuilder;

import java.util.HashMap;
import java.util.List;

import share.model.ShareMessage;
import share.model.ShareModel;

public class ShareParamsPresenter extends BaseSharePresenter {

    String shareId = "";
    String shareTitle= "";
    String shareContent= "";
    String shareImage= "";
    String shareUrl = "";

    /**
     * Missing keys keep the empty-string defaults. Values are cast to String, so any other type
     * throws ClassCastException, and a null map throws NullPointerException.
     */
    public ShareParamsPresenter(BaseActivity activity, HashMap map) {
        super(activity);
        if (map.containsKey("id")) {
            shareId = (String) map.get("id");
        }
        if (map.containsKey("title")) {
            shareTitle = (String) map.get("title");
        }
        if (map.containsKey("content")) {
            shareContent = (String) map.get("content");
        }
        if (map.containsKey("image")) {
            shareImage = (String) map.get("image");
        }
        if (map.containsKey("url")) {
            shareUrl = (String) map.get("url");
        }
    }
    private void sendShareMessage(ShareMessage shareMessage, ShareModel model) {
        // The cached app icon is the fallback image; a downloaded image replaces it only when the
        // download returns a non-empty path.
        String path = ShareImageHelper.cacheAppIcon(getActivity(), ShareHelper.APP_ICON_RES, null);
        if (!TextUtils.isEmpty(shareImage)) {
            String extraImgPath = ShareImageHelper.downloadFile(shareImage);
            if (!TextUtils.isEmpty(extraImgPath)) {
                path = extraImgPath;
            }
        }
        shareMessage.setShareContent(shareTitle, shareContent, shareUrl + "", path);
        sendShare(model);
    }

    @Override
    protected List createCustomModels(ShareMenuBuilder builder) {
        return null;
    }

    @Override
    protected List createShareModels(ShareMenuBuilder builder) {
        return builder.addSpacer()
                .addSpacerAlt()
                .addSpacerTwo()
                .addDivider()
                .build();
    }


    @Override
    protected boolean shouldSendShare(ShareModel model, ShareMessage shareMessage) {
        // Returns false right away; the send happens later in sendShareMessage, once the image
        // path is ready.
        Dispatcher.runOnCommonThread(() -> sendShareMessage(shareMessage, model));
        return false;
    }


    @Override
    public void handleComplete(int shareCode, int platform, Object data) {
        super.handleComplete(shareCode, platform, data);
        //获取分享奖励
        TaskRequest.getTaskReward(2, 10);
    }

    @Override
    protected void onBeforeShare(ShareModel model) {
        // The result callback is empty, so the server record does not affect the share flow.
        TaskWebApi.shareTask(shareUrl, model.getShareType(), result -> {
        });
    }
}
