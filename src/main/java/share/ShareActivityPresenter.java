/*
 * Builds a share menu from a string map of options and fills the outgoing message from it. The
 * constructor copies optional keys into fields and parses the comma-separated types list. It also
 * caches the app icon as the default thumbnail and, when an image is given, downloads it on a
 * common thread to replace that thumbnail. One types list picks both the custom row and the share
 * row, with fixed defaults when it is absent or empty. shouldSendShare writes the stored values
 * into the message before each share.
 */
package share;

import android.text.TextUtils;

import analytics2.StatisticsReporter;

import api.web.CommonWebAPI;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.ui.BaseActivity;

import logging.Logger2;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareMenuBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import share.model.ShareMessage;
import share.model.ShareModel;

public class ShareActivityPresenter extends BaseSharePresenter {
    String id = "";
    String title = "";
    String content = "";
    String thumbPath = "";
    String url = "";
    String scene = "";
    String imageUrl = "";
    int activityTrace = 0;

    List shareTypes;

    /**
     * Each key is optional and a missing one keeps the empty default; present values are cast to
     * String.
     */
    public ShareActivityPresenter(BaseActivity activity, HashMap map) {
        super(activity);
        Logger2.debug("  data " + map);
        if (map.containsKey("id")) {
            id = (String) map.get("id");
        }

        if (map.containsKey("title")) {
            title = (String) map.get("title");
        }

        if (map.containsKey("content")) {
            content = (String) map.get("content");
        }

        String image = "";
        if (map.containsKey("image")) {
            image = (String) map.get("image");
        }

        if (map.containsKey("url")) {
            url = (String) map.get("url");
        }

        // Parsing is strict: "1,13,18" gives [1, 13, 18], but "1, 13" makes Integer.parseInt throw
        // from the constructor. An empty value leaves shareTypes null.
        if (map.containsKey("types")) {
            String types = (String) map.get("types");
            if (!TextUtils.isEmpty(types)) {
                shareTypes = new ArrayList();
                String[] typesString = types.split(",");
                for (String it : typesString) {
                    shareTypes.add(Integer.parseInt(it));
                }
            }
        }

        if (map.containsKey("scene")) {
            scene = (String) map.get("scene");
        }

        // The cached app icon stays the thumbnail until a download succeeds; it is null if caching
        // failed.
        thumbPath = ShareImageHelper.cacheAppIcon(getActivity(), ShareHelper.APP_ICON_RES, null);

        if (!TextUtils.isEmpty(image)) {
            imageUrl = image;
            String imagePath = image;
            // A share made before this download ends still uses the icon.
            Dispatcher.runOnCommonThread(() -> downloadThumbnail(imagePath));
        }
    }

    /**
     * downloadFile returns an empty string on failure, which keeps the previous thumbnail.
     */
    private void downloadThumbnail(String path) {
        String file = ShareImageHelper.downloadFile(path);
        if (!TextUtils.isEmpty(file)) {
            thumbPath = file;
        }
    }

    /**
     * Only types 11, 13 and 16 add custom items, in list order; others are skipped. For "1,13,18"
     * this row holds just the copy-link item.
     */
    @Override
    protected List createCustomModels(ShareMenuBuilder builder) {
        if (shareTypes != null && shareTypes.size() > 0) {
            for (Object item : shareTypes) {
                int type = (int) item;
                switch (type) {
                    case 11:
                        builder.addForward();
                        break;
                    case 13:
                        builder.addCopyLink();
                        break;
                    case 16:
                        builder.addScreenShot();
                        break;
                }
            }
            return builder.build();
        }
        return builder
                .addForward()
                .addCopyLink()
                .addScreenShot()
                .build();
    }

    /**
     * Reads the same list as the custom row but keeps only 1, 2, 17, 18, 21, 22 and 23. For
     * "1,13,18" this row holds friend and Facebook direct.
     */
    @Override
    protected List createShareModels(ShareMenuBuilder builder) {
        Logger2.info("initShareModels", "ShareActivityPresenter" + shareTypes);

        if (shareTypes != null && shareTypes.size() > 0) {
            for (Object item : shareTypes) {
                int type = (int) item;
                switch (type) {
                    case 1:
                        builder.addFriendShare();
                        break;

                    case 2:
                        builder.addGroupShare();
                        break;
                    case 18:
                        builder.addFacebookShareDirect();
                        break;
                    case 17:
                        builder.addLineShare();
                        break;
                    case 21:
                        builder.addWhatsappShare();
                        break;
                    case 22:
                        builder.addInsShare();
                        break;
                    case 23:
                        builder.addZaloShareDefault();
                        break;
                }
            }
            return builder.build();
        }

        return builder
                .addFriendShare()
                .addGroupShare()
                .addFacebookShareDirect()
                .addLineShare()
                .build();
    }

    public void setActivityTrace2(int activityTrace) {
        this.activityTrace = activityTrace;
    }

    @Override
    public void share(ShareModel shareModel) {
        // Only the mbti scene reports statistic 339 with the chosen type; every share then goes to
        // the base presenter.
        if (TextUtils.equals("mbti", scene)) {
            if (shareModel != null) {
                StatisticsReporter.report(339, shareModel.getShareType());
            }
        }
        super.share(shareModel);
    }

    @Override
    protected boolean shouldSendShare(ShareModel shareModel, ShareMessage message) {
        // Type 16 is not sent: the scene goes out as message 40600013 and false is returned.
        if (shareModel.getShareType() == 16) {
            MessageProxy.sendMessage(40600013, scene);
            return false;
        } else {
            // The image URL and activity trace are set after the branches for every handler, so
            // the branches differ only in thumbnail. The friend share gets null, and every other
            // handler keeps thumbPath.
            getShareMessage().setShareContent(title, content, url, thumbPath);//默认
            if (shareModel.getShareImpl() instanceof FriendSharePresenter2) {
                getShareMessage().setShareContent(title, content, url, null);
            } else if (shareModel.getShareImpl() instanceof MomentEditShare) {
                getShareMessage().setImageUrl(imageUrl);
            } else {
                getShareMessage().setThumbImage(thumbPath);
            }
            getShareMessage().setImageUrl(imageUrl);
            getShareMessage().setActivityTrace(activityTrace);
        }

        return true;
    }

    @Override
    public void handleComplete(int requestId, int resultCode, Object args) {
        super.handleComplete(requestId, resultCode, args);
        // Every completion is reported with its request id and the fixed type 3.
        int type = 3;
        CommonWebAPI.reportAppShare(requestId, type);
    }
}
