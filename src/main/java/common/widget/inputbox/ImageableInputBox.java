/*
 * Extends the typical input box with two image tools inserted ahead of the configured ones. Tool 0
 * opens the built-in camera screen with a timestamped cache path, and tool 1 opens the gallery
 * picker. When the tools layer is shown, a popup offers the newest picture, and choosing it sends
 * the picture through OnSendImageListener with mode 0. The box registers itself as the parent's
 * tool listener and gives an externally set listener the first chance to handle a click.
 */
package common.widget.inputbox;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import chatroom.accompanyroom.actions.ChatRoomActions;
import chatroom.core.v2.ChatSettings;

import cn.velmeria.lmkit.ui.ViewHelper;

import com.vostic.android.R;

import common.gallery.GalleryLauncher;
import common.ui.CameraUI;
import common.widget.LatestPicturePopWindow;
import common.widget.inputbox.core.InputPanel;

import device.camera.state.CameraCapability;

import java.util.ArrayList;

import app.config.InputToolConfig;
import app.analytics.CachePaths;
import toast.ToastUtils;

public class ImageableInputBox extends TypicalInputBox implements TypicalInputBox.OnToolsClickListener {

    private String imagePath;

    private View   imageSendView;
    private OnSendImageListener   onSendImageListener;
    private OnToolsClickListener  toolsClickListener;
    private LatestPicturePopWindow latestPicturePopWindow;
    /**
     * Limits how many pictures the gallery picker allows; init sets it to 1.
     */
    private int maxImageCount;

    public ImageableInputBox(Context context) {
        super(context);

        // In the layout editor, init is skipped, so neither the popup nor the listener wiring is
        // created there.
        if (!isInEditMode()) {
            init();
        }
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    /**
     * onSendImageListener must be set before a picture can be chosen from the popup.
     */
    private LatestPicturePopWindow.PictureSelectListener pictureSelectListener = new LatestPicturePopWindow.PictureSelectListener() {
        @Override
        public void onPictureSelected(String imgPath) {
            onSendImageListener.onSendImage(imgPath, 0);
        }
    };

    /**
     * Click handler of the image-only send view; it opens the picker with an empty selection, no
     * cropping and no original option.
     */
    private void openGallery(View v) {
        GalleryLauncher.PickerBuilder builder = GalleryLauncher.builder();
        builder.setOriginalEnabled(false);
        builder.setSelectedList(new ArrayList<>());
        builder.setMaxCount(maxImageCount);
        builder.setCropEnabled(false);
        builder.start((Activity) getContext());
    }

    /**
     * The popup is refreshed first and shown only when it reports a new picture.
     */
    private void showLatestPicture() {
        latestPicturePopWindow.refresh(getContext());
        if (latestPicturePopWindow.hasNewPicture()) {
            latestPicturePopWindow.show(this, latestPicturePopWindow.getLatestPicture(), pictureSelectListener);
        }
    }

    /**
     * Calls the parent's setter directly, because the override would also store this box as the
     * external listener and make onToolClick call itself.
     */
    private void init() {
        this.maxImageCount = 1;
        latestPicturePopWindow = new LatestPicturePopWindow(getContext());
        super.setOnToolsClickListener(this);
    }

    @Override
    public void onToolsPanelChanged(InputPanel panel) {
        if (panel != null && panel.getView() instanceof InputToolsLayer) {
            // Deferred to a later message-loop turn, after the panel change below has run.
            post(() -> showLatestPicture());
        }
        super.onToolsPanelChanged(panel);
    }

    @Override
    public boolean onToolClick(ToolClickEvent e) {
        // An external listener that returns true consumes the click, and the built-in handling is
        // skipped.
        if (toolsClickListener != null && toolsClickListener.onToolClick(e)) {
            return true;
        }

        switch (e.getToolId()) {
            case 0:
                // When the camera is unavailable, only a toast is shown, but the panel is still
                // closed below.
                if (CameraCapability.isCameraUnavailable()) {
                    ToastUtils.showText(getContext().getString(R.string.common_camera_not_available));
                    break;
                }
                if (ChatSettings.isInRoom()) {
                    ChatRoomActions.pauseForMedia(1);
                }

                // 使用内置拍照界面
                imagePath = CachePaths.imageDir() + "/" + System.currentTimeMillis();
                // The request code goes to CameraUI, so the result comes back through the host
                // activity's onActivityResult.
                CameraUI.start((Activity) getContext(), imagePath, 32765);
                break;

            case 1:
                imagePath = CachePaths.imageDir() + "/" + System.currentTimeMillis();
                if (ChatSettings.isInRoom()) {
                    ChatRoomActions.pauseForMedia(1);
                }

                GalleryLauncher.PickerBuilder builder = GalleryLauncher.builder();
                builder.setCropEnabled(false);
                builder.setSelectedList(new ArrayList<>());
                builder.setMaxCount(maxImageCount);
                builder.setOriginalEnabled(false);
                builder.setHideCamera(CameraCapability.isCameraUnavailable());
                builder.start((Activity) getContext());
                break;
            default:
                break;
        }

        // Every click reaching this point closes the panel and is consumed, including unknown tool
        // ids.
        showPanel(null);
        return true;
    }

    public void setIsTraceless(boolean isTraceless) {

    }

    /**
     * The view is inflated once and reused at a fixed 52dp height, but each call wraps it in a new
     * InputPanel.
     */
    public InputPanel getSimpleImageSendView() {
        if (imageSendView == null) {
            imageSendView = View.inflate(getContext(), R.layout.view_only_image_send, null);
            imageSendView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewHelper.dp2px(getContext(),52.0F)));
            imageSendView.setOnClickListener(this::openGallery);
        }
        InputPanel panel = new InputPanel(imageSendView);
        panel.setFixedHeight(true);
        return panel;
    }

    @Override
    public void setConfig(InputConfig cfg) {
        // Both tools are inserted at index 0, so the first image tool ends up at index 0 and the
        // second at index 1.
        cfg.addTool(0, InputToolConfig.secondImageTool());
        cfg.addTool(0, InputToolConfig.firstImageTool());

        super.setConfig(cfg);
    }

    public void setOnSendImageListener(OnSendImageListener onSendImageListener) {
        this.onSendImageListener = onSendImageListener;
    }

    @Override
    public void setOnToolsClickListener(OnToolsClickListener onToolsClickListener) {
        super.setOnToolsClickListener(this);
        this.toolsClickListener = onToolsClickListener;
    }

    public interface OnSendImageListener {
        void onSendImage(String imagePath, int mode);
    }
}
