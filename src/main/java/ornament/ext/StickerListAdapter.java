/*
 * Shows a list of stickers where tapping one enlarges its animated preview for a few seconds while
 * a layer view covers every row. getView binds each row, and a tap calls onStickerClick, which
 * loads the preview, scales it up, marks that sticker as shown and schedules the shrink on the
 * handler. playAnimation shrinks the preview and clears the shown state once the animation ends.
 * isShowing and the items' show flags are shared state, and every change calls
 * notifyDataSetChanged so rows rebind. setHandler must be called before any tap.
 */
package ornament.ext;

import app.gift.ImageLoader2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.common.torvedor.webimage.framework.presenter.SimpleDisplayListener;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.utils.ObjectAnimatorUtils;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import image.view.WebImageProxyView;

import java.util.List;

import ornament.model.StickerDetailsBean;

public class StickerListAdapter extends BaseListAdapter<StickerDetailsBean> {

    static class StickerViewHolder {
        private final WebImageProxyView stickerImage, gifImage;
        private final TextView nameText;
        private final View layerView;

        public StickerViewHolder(View itemView) {
            stickerImage = itemView.findViewById(R.id.iv_sticker);
            nameText = itemView.findViewById(R.id.tv_name);
            gifImage = itemView.findViewById(R.id.iv_sticker_gif);
            layerView = itemView.findViewById(R.id.view_layer);
        }
    }

    private Handler handler;
    private Runnable runnable;

    /**
     * True while a preview is enlarged; getView reads it to show the layer view on every row.
     */
    private boolean isShowing;

    public StickerListAdapter(Context context, List<StickerDetailsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(StickerDetailsBean item, final int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_ornament_texure, parent, false);
            holder = new StickerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }
        final StickerDetailsBean detailsBean;
        // The item is read again by position, and an out-of-range index returns the row with its
        // click cleared instead of throwing.
        try {
            detailsBean = getItems().get(position);
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
            if (holder != null && holder.stickerImage != null) {
                holder.stickerImage.setOnClickListener(null);
            }
            return convertView;
        }

        if (isShowing) {
            holder.layerView.setVisibility(View.VISIBLE);
        } else {
            holder.layerView.setVisibility(View.INVISIBLE);
        }

        // A sticker flagged as shown swaps its static image for the preview view.
        if (detailsBean.isShow()) {
            holder.gifImage.setVisibility(View.VISIBLE);
            holder.stickerImage.setVisibility(View.GONE);
        } else {
            holder.gifImage.setVisibility(View.GONE);
            holder.stickerImage.setVisibility(View.VISIBLE);
        }

        ImageLoader2.getInstance().displaySticker(detailsBean, holder.stickerImage,
                ImageLoader2.getInstance().getDefaultOptions());
        holder.nameText.setText(detailsBean.getStickerName());

        holder.stickerImage.setOnClickListener(v -> onStickerClick(holder, detailsBean, v));
        return convertView;
    }

    private void onStickerClick(StickerViewHolder holder, final StickerDetailsBean finalDetailsBean, View v) {
        holder.gifImage.setVisibility(View.VISIBLE);

        final AnimatorSet showAnimation = ObjectAnimatorUtils.scale(holder.gifImage, 200, 1.0f, 1.35f);
        final AnimatorSet hideAnimation = ObjectAnimatorUtils.scale(holder.gifImage, 200, 1.35f, 1.0f);
        // Removing the pending shrink lets a new tap restart the full 3200 ms window instead of
        // letting an earlier timer fire during it.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Type 1 waits for the image load to finish before scaling up and marking the sticker
        // shown; other types do both at once and then load the image.
        if (finalDetailsBean.getStickerType() == 1) {
            ImageLoader2.getInstance().displayStickerWithListener(finalDetailsBean, holder.gifImage, new SimpleDisplayListener() {

                @Override
                public void onCompleted(int width, int height, Animatable animatable) {

                    showAnimation.start();
                    setStickerShown(finalDetailsBean, true);
                }
            });
        } else {
            showAnimation.start();
            setStickerShown(finalDetailsBean, true);
            ImageLoader2.getInstance().displaySticker(finalDetailsBean, holder.gifImage, ImageLoader2.getInstance().getDefaultOptions());
        }

        runnable = () -> playAnimation(hideAnimation, finalDetailsBean);
        // The shrink runs after 3200 ms, and the runnable is kept so the next tap can remove it.
        handler.postDelayed(runnable, 3200);
    }

    private void playAnimation(AnimatorSet hideAnimation, StickerDetailsBean finalDetailsBean) {
        hideAnimation.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The shown state clears only after the shrink finishes, so rows rebind to the
                // static image at normal scale.
                hideAnimation.removeListener(this);
                setStickerShown(finalDetailsBean, false);
            }
        });
        hideAnimation.start();
    }

    /**
     * Showing one sticker clears the flag on every item with a different id, so only items sharing
     * its id stay flagged; hiding clears only this item's flag and isShowing.
     */
    private void setStickerShown(StickerDetailsBean finalDetailsBean, boolean b) {
        isShowing = b;
        finalDetailsBean.setShow(b);
        if (b) {
            for (StickerDetailsBean bean : getItems()) {
                if (finalDetailsBean.getStickerId() != bean.getStickerId()) bean.setShow(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setHandler(Handler mPicDressUpFrontHandler) {
        this.handler = mPicDressUpFrontHandler;
    }
}
