/*
 * Builds a fixed-size selector tab that shows an icon and a red-dot badge for one emoji category
 * or sticker package. Each constructor first picks the icon URI and then calls initViews.
 * initViews inflates the layout, sizes, pads and styles the tab, and hands that URI to
 * DynamicEmojiHelper for display. The sticker constructor uses a non-empty cached icon file when
 * one exists. Otherwise it passes its task to DynamicEmojiHelper.sendStickerResult and falls back
 * to a remote package URL. setHighlighted swaps the background, and the held TransferTask can be
 * read or replaced.
 */
package app.emoji2;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import api.web.StickerRepository;

import app.analytics.CachePaths;

import app.webimage.DynamicEmojiHelper;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

import image.view.WebImageProxyView;

import java.io.File;

import ornament.cache.StickerCache;

import ornament.model.GetStickerBean;

/**
 * Description : 图标and状态显示
 */

public class EmojiTypeView extends RelativeLayout {
    /**
     * Task that stands for this tab. Replacing it through setEmojiTypeBean does not reload the
     * icon already shown.
     */
    private TransferTask emojiType;
    private WebImageProxyView iconView;
    private RedDotView redDot;
    private Uri iconUri;

    public EmojiTypeView(Context context, int drawableId, TransferTask emojiTypeBean) {
        super(context);
        this.emojiType = emojiTypeBean;
        // Resource URI built from the app's package name and the drawable id passed in.
        iconUri = Uri.parse("res://" + context.getPackageName() + "/" + drawableId);
        initViews();
    }

    /**
     * Must run after iconUri is assigned, because its last step displays that URI; both
     * constructors call it last.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_face_type, this);
        setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.input_box_face_selection_width), getResources().getDimensionPixelSize(R.dimen.input_box_face_selection_height)));
        int padding = getResources().getDimensionPixelSize(R.dimen.input_box_face_selection_pindding);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.emoji_selection_bottom_selector);

        iconView = (WebImageProxyView)findViewById(R.id.icon);
        redDot = (RedDotView)findViewById(R.id.red_dot);

        DynamicEmojiHelper.showDynamicEmoji(iconView, iconUri);
    }

    public EmojiTypeView(Context context, GetStickerBean getStickerBean) {
        super(context);

        this.emojiType = new TransferTask(getStickerBean.getStickerId(),
                StickerCache.getPkgName(getStickerBean.getStickerId()));

        String path = CachePaths.getStickerIconPath(emojiType);
        File file = new File(path);
        // The cached icon is used only if it exists, is a regular file and has a length above
        // zero, so a zero-length file takes the network branch.
        if (file.exists() && file.isFile() && file.length() > 0) {
            iconUri = Uri.parse("file://" + path);

        } else {
            DynamicEmojiHelper.sendStickerResult(emojiType);

            // Remote icon URL built from the sticker id with the fixed arguments 1 and 0.
            iconUri = Uri.parse(StickerRepository.buildPackageUrl(getStickerBean.getStickerId(), 1, 0));
        }

        initViews();
    }

    private void setRedDotState(boolean isVisible) {
        redDot.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The non-highlighted background is the same selector that initViews applies, so passing false
     * restores the initial look.
     */
    public void setHighlighted(boolean highlighted){
        if(highlighted)
            setBackgroundResource(R.drawable.emoji_selection_bottom_light_selector);
        else
            setBackgroundResource(R.drawable.emoji_selection_bottom_selector);
    }

    public TransferTask getEmojiTypeBean() {
        return emojiType;
    }

    public void setEmojiTypeBean(TransferTask emojiTypeBean) {
        this.emojiType = emojiTypeBean;
    }
}
