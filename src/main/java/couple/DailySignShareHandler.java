/*
 * Shares one local sign-in image through a menu with four entries: forward as a moment, Line,
 * Facebook and save to the album. shouldSendShare is the gate for every tap and fills the shared
 * message with the image path first. Saving runs on a background thread and never goes on to the
 * normal send. Line and Facebook first fetch a share URL and then call sendShare themselves on the
 * UI thread, with the requesting flag blocking overlapping fetches. A moment share is tagged with
 * a source type and passed through. onBeforeShare reports each share to the stats services.
 */
package couple;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import api.web.CommonWebAPI;

import analytics2.StatisticsReporter;

import app.analytics.CachePaths;
import app.context.AppContext;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.manager.SignInManager;

import common.ui.BaseActivity;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareMenuBuilder;

import toast.ToastUtils;

import java.util.List;

import moment.PictureMomentEditFragment;

import share.DailySignShareDialog;
import share.DefaultShareDialog;
import share.presenter.ShareDialog2;
import share.FacebookSharePresenter;
import share.LineShare;
import share.MomentPictureShare;
import share.SaveImageShare;
import share.model.DailySignInfo;
import share.model.ShareMessage;
import share.model.ShareModel;

public class DailySignShareHandler extends BaseSharePresenter implements DailySignShareDialog.OnResumeCallback {
    /**
     * Chooses the couple event code that onBeforeShare reports: 11 when true, 5 when false.
     */
    private boolean isCoupleShare;
    /**
     * When this is empty, shouldSendShare refuses every entry, so nothing is shared or saved.
     */
    private String imagePath;
    private long userId;
    private boolean dailySignPending = false;
    /**
     * True while a share URL is being fetched for Line or Facebook. It is cleared on the URL
     * callback or on timeout.
     */
    private boolean requesting = false;

    public DailySignShareHandler(BaseActivity activity, String localPath, long userId, boolean isCoupleShare) {
        super(activity);
        this.imagePath = localPath;
        this.userId = userId;
        this.isCoupleShare = isCoupleShare;
    }

    private void clearPending() {

    }

    /**
     * Called on a background thread. If the file cannot be decoded, the bitmap is null and nothing
     * is written or shown. Otherwise a watermark is drawn at the bottom left, offset by 5 and 5.
     * The result is saved as photosDir/<current millis>.jpg at JPEG quality 100, and a media scan
     * broadcast is sent so that the gallery lists the new file.
     */
    private void saveImageToAlbum(Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            Bitmap water = ImageUtil.createWaterMaskLeftBottom(context, bitmap, BitmapFactory.decodeResource(context.getResources(), R.drawable.water_mark), 5, 5);
            String path = CachePaths.photosDir() + "/" + System.currentTimeMillis() + ".jpg";
            ImageUtil.writeBitmapToFile(path, water, Bitmap.CompressFormat.JPEG, 100);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            ToastUtils.showResourceDefault(R.string.vst_string_signin_daily_signin_save_pic_success);
        }
    }

    @Override
    public void onResumed(DailySignShareDialog dialog) {
        if (dailySignPending) {
            clearPending();
            dailySignPending = false;
        }
    }

    @Override
    protected ShareDialog2 createDialog() {
        return new DefaultShareDialog();
    }

    @Override
    protected List createCustomModels(ShareMenuBuilder builder) {
        return null;
    }

    @Override
    protected List createShareModels(ShareMenuBuilder builder) {
        // The save entry gets a path named from the current millisecond, in the same form that
        // saveImageToAlbum uses.
        String path = CachePaths.photosDir() + "/" + System.currentTimeMillis() + ".jpg";
        // Entries appear in the order added: forward, Line, Facebook, save. Each has light grey
        // text, item width 62.5, icons at most 35dp and 11sp labels.
        return builder
                .addForwardAlt2().setIconRes(R.drawable.share_to_forward).setLastName(R.string.vst_string_common_home_moment)
                .addLineShare().setIconRes(R.drawable.share_icon_line)
                .addFacebookShareDirect().setIconRes(R.drawable.share_icon_facebook)
                .addSaveLocal(path)
                .setTextColor(Color.LTGRAY).setItemWidth(62.5f)
                .setIconMaxSize(ViewHelper.dp2px(getActivity(), 35.0F))
                .setTextSize(ViewHelper.sp2px(getActivity(), 11.0F))
                .build();
    }

    @Override
    protected boolean shouldSendShare(ShareModel model, ShareMessage shareMessage) {
        // Returning false here stops the base class from sending. Returning true lets it send with
        // the message prepared below.
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }

        // The image path goes into both the image and the extra data, and the message type is set
        // to 2, before any branch runs. So every share path, including the deferred Line or
        // Facebook one, sees a filled message.
        getShareMessage().setImagePath(imagePath);
        getShareMessage().setExtendData(imagePath);
        getShareMessage().setMessageType(2);

        if (model.getShareImpl() instanceof SaveImageShare) {
            //处理保存图片到本地
            if (!TextUtils.isEmpty(imagePath)) {
                // The application context is captured so the background save does not hold a
                // reference to the activity.
                final Context context = AppContext.getApplication();
                Dispatcher.runOnCommonThread(() -> saveImageToAlbum(context));
            }
            return false;
        } else if (model.getShareImpl() instanceof LineShare || model.getShareImpl() instanceof FacebookSharePresenter) {
            // A second Line or Facebook tap while a URL request is still running is dropped.
            if (requesting) {
                return false;
            }
            requesting = true;
            DailySignInfo dailySignInfo = SignInManager.getDailySignInfo();
            // If no sign-in info is cached, the title becomes an empty string rather than null.
            getShareMessage().setTitle(dailySignInfo != null ? dailySignInfo.getShareTitle() : "");
            SignInManager.getDailySignUrl(new Callback() {
                @Override
                public void onCallback(int requestId, int reserved, Object extra) {
                    // extra carries the share URL and is cast straight to String.
                    onUrlReceived(requestId, reserved, (String) extra);
                }

                private void onUrlReceived(int requestId, int reserved, String extra) {
                    getShareMessage().setTargetUrl(extra);
                    // The share is posted to the UI thread, and requesting is cleared right away,
                    // before the posted share has run.
                    Dispatcher.runOnUiThread(() -> dispatchShare(model));
                    requesting = false;
                }

                private void dispatchShare(ShareModel model) {
                    sendShare(model);
                }

                @Override
                public void onTimeout(int reserved) {
                    requesting = false;
                }
            });
            // Returns false because the share is sent later from the URL callback, not by the base
            // class now.
            return false;
        } else if (model.getShareImpl() instanceof MomentPictureShare) {
            ((MomentPictureShare) model.getShareImpl()).setSourceType(PictureMomentEditFragment.FROM_CP_HOUSE_PHOTO);
            return true;
        }
        // Any other entry, such as forward, is sent by the base class as it is.
        return true;
    }

    @Override
    public void handleComplete(int result, int call, Object reserved) {
        super.handleComplete(result, call, reserved);
        // Only result codes 17 and 18 call clearPending; both cases fall through to the same call.
        switch (result) {
            case 17:
            case 18:
                clearPending();
        }
    }

    @Override
    protected void onBeforeShare(ShareModel model) {
        // Reports the share type to the web API with code 5, then a couple event for this user.
        CommonWebAPI.reportAppShare(model.getShareType(), 5);
        StatisticsReporter.reportCoupleEvent(userId, isCoupleShare ? 11 : 5);
    }
}
