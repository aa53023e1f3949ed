/*
 * Runs the share menu for a daily sign-in picture. The dialog shows the image, and the menu offers
 * forward, LineShare, Facebook direct and save-to-device items. For the four image-based handlers,
 * shouldSendShare returns false. It first resolves the picture's disk-cache path on a background
 * task and writes it into the shared message, then sends later from a callback. A moment share is
 * sent at once on the UI thread, and a save writes a watermarked copy on a common thread. A Line
 * or Facebook share is sent only after the sign-in URL arrives. inProgress keeps a second URL
 * request from starting while one is pending.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.CachePaths;
import app.context.AppContext;

import async.AsyncTasks;
import async.CallbackErrorHandler;
import async.CompletionCallback;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.manager.SignInManager;

import analytics2.StatisticsReporter;

import api.web.CommonWebAPI;

import common.ui.BaseActivity;

import moment.PictureMomentEditFragment;

import toast.ToastUtils;

import share.model.DailySignInfo;
import share.model.ShareMessage;
import share.model.ShareModel;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareDialog2;
import share.presenter.ShareMenuBuilder;

import java.util.List;

public class DailySignShare extends BaseSharePresenter implements DailySignShareDialog.OnResumeCallback {
    private String imagePath;

    private boolean pendingReset = false;
    private boolean inProgress = false;

    public DailySignShare(BaseActivity activity, String imagePath) {
        super(activity);
        this.imagePath = imagePath;
    }

    /**
     * Asks the Fresco disk cache for the file that holds imagePath; shouldSendShare runs this off
     * the UI thread.
     */
    private String getCachedImagePath() {
        return FrescoHelper.getDiskCacheFilePath(Uri.parse(imagePath));
    }

    private void clearPending() {
    }

    @Override
    public void onResumed(DailySignShareDialog dialog) {
        if (pendingReset) {
            clearPending();
            pendingReset = false;
        }
    }

    @Override
    protected ShareDialog2 createDialog() {
        DailySignShareDialog dialog = new DailySignShareDialog();
        dialog.setImagePath(imagePath);
        dialog.setOnResume(this);
        return dialog;
    }

    /**
     * Adds no custom models; returns null.
     */
    @Override
    protected List createCustomModels(ShareMenuBuilder builder) {
        return null;
    }

    @Override
    protected List createShareModels(ShareMenuBuilder builder) {
        // Named by the current time in milliseconds, so each menu build gets a new name such as
        // <millis>.jpg under the photos directory.
        String savePath = CachePaths.photosDir() + "/" + System.currentTimeMillis() + ".jpg";

        // Items come in this order: forward, LineShare, Facebook direct, save local; the 28dp icon
        // cap and 10sp text size are turned into pixels for this activity.
        return builder.addForwardAlt2()
                .setIconRes(R.drawable.share_to_forward_default)
                .setLastName(R.string.vst_string_common_home_moment)
                .addLineShare()
                .setIconRes(R.drawable.share_icon_line)
                .addFacebookShareDirect()
                .setIconRes(R.drawable.share_icon_facebook)
                .addSaveLocal(savePath)
                .setTextColor(0xffcccccc)
                .setItemWidth(62.5f)
                .setIconMaxSize(ViewHelper.dp2px(getActivity(), 28))
                .setTextSize(ViewHelper.sp2px(getActivity(), 10))
                .build();
    }

    @Override
    protected boolean shouldSendShare(ShareModel shareModel, ShareMessage message) {
        // With no image path every share is refused and nothing is sent.
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }

        // Each of these handlers needs the picture as a file, so it takes the asynchronous path;
        // any other handler falls through to true.
        if (shareModel.getShareImpl() instanceof SaveImageShare
            || shareModel.getShareImpl() instanceof LineShare
            || shareModel.getShareImpl() instanceof FacebookSharePresenter
            || shareModel.getShareImpl() instanceof MomentPictureShare) {

            // The lookup runs in the background; its result goes to onImagePathReady, and a
            // failure goes to CallbackErrorHandler with no share sent.
            AsyncTasks.runInBackground(this::getCachedImagePath, new CompletionCallback() {
                @Override
                public void onComplete(Object imagePath) {
                    onImagePathReady((String) imagePath);
                }

                @Override
                public void onError(Throwable error) {
                    CallbackErrorHandler.handleError(this, error);
                }

                private void sendShareModel(ShareModel shareModel) {
                    sendShare(shareModel);
                }

                // imagePath here is the presenter's field. The method reads the cached bitmap
                // again by that Uri and stamps the water_mark drawable at the bottom left with
                // offsets 5 and 5. It writes a full-quality JPEG to the photos directory and
                // broadcasts a media scan so galleries list the file. If the bitmap is not cached,
                // nothing happens, not even the toast.
                private void saveImageToAlbum(Context context) {
                    Uri uri = Uri.parse(imagePath);
                    Bitmap bitmap = FrescoHelper.getBitmapFormDiskCache(uri);
                    if (bitmap != null) {
                        Bitmap mark = BitmapFactory.decodeResource(context.getResources(), R.drawable.water_mark);
                        Bitmap target = ImageUtil.createWaterMaskLeftBottom(context, bitmap, mark, 5, 5);

                        String path = CachePaths.photosDir() + "/" + System.currentTimeMillis() + ".jpg";
                        ImageUtil.writeBitmapToFile(path, target, Bitmap.CompressFormat.JPEG, 100);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                        ToastUtils.showResourceDefault(R.string.vst_string_signin_daily_signin_save_pic_success);
                    }

                }

                // Each branch first points the message at the cached file and sets message type 2.
                // A moment share is sent and then matches no later branch. A save returns early
                // either way, so the URL fetch below serves only LineShare and
                // FacebookSharePresenter.
                private void onImagePathReady(String path) {
                    getShareMessage().setImagePath(path);
                    getShareMessage().setExtendData(path);
                    getShareMessage().setMessageType(2);
                    if (shareModel.getShareImpl() instanceof MomentPictureShare) {
                        ((MomentPictureShare) shareModel.getShareImpl()).setSourceType(PictureMomentEditFragment.FROM_DAILY_SIGN);
                        Dispatcher.runOnUiThread(() -> sendShareModel(shareModel));
                    } else if (shareModel.getShareImpl() instanceof SaveImageShare) {
                        // An empty path means the picture was not in the disk cache, so nothing is
                        // saved.
                        if (!TextUtils.isEmpty(path)) {
                            Context context = AppContext.getApplication();
                            Dispatcher.runOnCommonThread(() -> saveImageToAlbum(context));
                        }
                        return;
                    }

                    // While a URL request is pending, another Line or Facebook tap is dropped, not
                    // queued.
                    if ((shareModel.getShareImpl() instanceof LineShare || shareModel.getShareImpl() instanceof FacebookSharePresenter)
                            && !inProgress) {
                        inProgress = true;
                        DailySignInfo info = SignInManager.getDailySignInfo();
                        // Falls back to an empty title when no sign-in info is held.
                        getShareMessage().setTitle(info != null ? info.getShareTitle() : "");
                        // On reply the target URL is taken from the result and the share is sent
                        // on the UI thread. On timeout only the flag is cleared, so nothing is
                        // sent and the user can tap again.
                        SignInManager.getDailySignUrl(new Callback() {
                            @Override
                            public void onCallback(int requestId, int resultCode, Object ext) {
                                handleDailySignUrl(requestId, resultCode, (String) ext);
                            }

                            @Override
                            public void onTimeout(int requestId) {
                                inProgress = false;
                            }

                            private void handleDailySignUrl(int requestId, int resultCode, String ext) {
                                getShareMessage().setTargetUrl(ext);
                                Dispatcher.runOnUiThread(() -> sendShareModel(shareModel));
                                inProgress = false;
                            }
                        });
                    }
                }
            });
            // The actual send, if any, happens in the callbacks above.
            return false;
        }
        return true;
    }

    @Override
    public void handleComplete(int requestId, int resultCode, Object args) {
        super.handleComplete(requestId, resultCode, args);
        if (requestId == 17 || requestId == 18) {
            clearPending();
        }
    }

    @Override
    protected void onBeforeShare(ShareModel shareModel) {
        // Reports the share to the server, then maps the share type to a statistics code: 11 gives
        // 4, 12 gives 5, 17 gives 1, 18 gives 2, and any other type gives 3.
        CommonWebAPI.reportSignShare(shareModel.getShareType());
        switch (shareModel.getShareType()) {
            case 11:
                StatisticsReporter.reportShareType(4);
                break;
            case 12:
                StatisticsReporter.reportShareType(5);
                break;
            case 17:
                StatisticsReporter.reportShareType(1);
                break;
            case 18:
                StatisticsReporter.reportShareType(2);
                break;
            default:
                StatisticsReporter.reportShareType(3);
        }
    }
}
