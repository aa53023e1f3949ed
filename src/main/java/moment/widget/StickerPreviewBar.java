/*
 * Controller, not a view, for the sticker preview attached to a comment input. It finds its views
 * inside a given root and shows or hides the preview from whether a sticker is held. It also keeps
 * the input box's force-send shortcut in step with the preview. setSticker and clearSticker both
 * funnel into refreshVisibility, and any missing view or input box simply skips its step.
 */
package moment.widget;

import app.gift.ImageLoader2;

import android.view.View;

import cn.velmeria.pengpeng.R;

import common.widget.inputbox.TypicalInputBox;

import image.view.WebImageProxyView;

import ornament.model.StickerDetailsBean;

public class StickerPreviewBar {

    private final TypicalInputBox inputBox;
    private final View previewRoot;
    private final WebImageProxyView previewImage;
    private StickerDetailsBean sticker;

    public StickerPreviewBar(View rootView, TypicalInputBox inputBox) {
        previewRoot = rootView.findViewById(R.id.comment_sticker_preview_root);
        previewImage = rootView.findViewById(R.id.comment_sticker_preview_image);
        this.inputBox = inputBox;
        View close = rootView.findViewById(R.id.comment_sticker_preview_close);
        if (close != null) {
            close.setOnClickListener(this::onCloseClick);
        }
        // Starts hidden with the shortcut off, since no sticker is held yet.
        refreshVisibility();
    }

    private void onCloseClick(View view) {
        clearSticker();
    }

    public boolean hasSticker() {
        return this.sticker != null;
    }

    public void setSticker(StickerDetailsBean sticker) {
        this.sticker = sticker;
        refreshVisibility();
        // Choosing a sticker also opens the keyboard; clearing does not.
        if (inputBox != null) {
            inputBox.showKeyboard();
        }
    }

    private void refreshVisibility() {
        boolean hasSticker = sticker != null;
        if (previewRoot != null) {
            previewRoot.setVisibility(hasSticker ? View.VISIBLE : View.GONE);
        }
        if (inputBox != null) {
            inputBox.setForceSendShortCutEnabled(hasSticker);
        }
        // The image is loaded only while a sticker is held; a cleared preview is hidden but keeps
        // its last image.
        if (hasSticker && previewImage != null) {
            ImageLoader2.getInstance().displaySticker(sticker, previewImage);
        }
    }

    public void clearSticker() {
        this.sticker = null;
        refreshVisibility();
    }

    public StickerDetailsBean getSticker() {
        return sticker;
    }
}
