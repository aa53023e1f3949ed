/*
 * Shows the local image paths picked for a moment being edited as a RecyclerView grid. A trailing
 * add tile follows the pictures unless mode forbids editing and at least one picture exists;
 * getItemViewType and getItemCount apply the same rule, so the add tile is always at index
 * pictures.size(). Tapping a picture opens PictureDeleteUI at that path's index in MomentHelper's
 * selected paths, and the delete icon removes the path from both lists. movePicture reorders both
 * lists the same way, so they are expected to hold the same paths in the same order.
 */
package moment.adapter;

import app.gift.WebImageManager;

import app.moment2.MomentHelper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.utils.UriUtils;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import moment.PictureDeleteUI;
import moment.PictureMomentEditFragment;

public class MomentEditPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set when a preview opens; isClickTooFrequent compares against it, so a delete tap within 500
     * ms of opening a preview is ignored.
     */
    private long lastClickTime = 0;
    private Context context;
    /**
     * Holds path strings and is the caller's own list object, so removeItem, setPictures and
     * movePicture change the caller's list in place.
     */
    private List pictures;
    /**
     * Compared only against PictureMomentEditFragment.IS_FORBID_EDIT_PIC, which drops the add tile
     * while pictures exist.
     */
    private int mode;
    /**
     * Shared by every picture tile: center-crop, the default moment placeholder, and decoding
     * resized to 200 by 200.
     */
    private final DisplayOptions displayOptions;

    public MomentEditPictureAdapter(Context context, List pictures, int mode) {
        this.context = context;
        this.pictures = pictures;
        this.mode = mode;

        displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setPlaceholderImageResID(R.drawable.moment_default_pic);
        displayOptions.setPlaceholderImageResID(R.drawable.moment_default_pic);
        displayOptions.setResizeOptions(new DisplayResizeOptions(200, 200));
    }

    public static class DisplayPicViewHolder extends RecyclerView.ViewHolder {

        /**
         * Last path loaded into pictureView; a rebind with the same path skips reloading the
         * image.
         */
        String currentPath = "";
        RelativeLayout itemLayout;
        WebImageProxyView pictureView;
        ImageView deleteIcon;
        ImageView gifIcon;

        DisplayPicViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_moment_edit_picture_rl);
            pictureView = itemView.findViewById(R.id.item_moment_edit_picture_display);
            deleteIcon = itemView.findViewById(R.id.item_moment_edit_picture_delete);
            gifIcon = itemView.findViewById(R.id.item_moment_edit_gif_img);
        }
    }

    private static class AddPictureHolder extends RecyclerView.ViewHolder {

        WebImageProxyView addPicture;
        TextView tvImage;

        AddPictureHolder(View itemView) {
            super(itemView);
            addPicture = itemView.findViewById(R.id.item_moment_edit_picture_add);
            tvImage = itemView.findViewById(R.id.tv_image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int size = pictures.size();
        if (mode == PictureMomentEditFragment.IS_FORBID_EDIT_PIC && size > 0) {
            return 1;
        }
        if (position == size) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 builds the add tile; any other type builds a picture tile.
        if (viewType == 0) {
            holder = new AddPictureHolder(LayoutInflater.from(context).inflate(R.layout.item_moment_edit_add_picture, null));
        } else {
            holder = new DisplayPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_moment_edit_display_picture, null));
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddPictureHolder) {
            bindAddPicture(position, (AddPictureHolder) holder);
        } else if (holder instanceof DisplayPicViewHolder) {
            bindDisplayPicture(position, (DisplayPicViewHolder) holder);
        }
    }

    private void bindAddPicture(int position, AddPictureHolder holder) {
        // 已选满9张时隐藏添加按钮
        if (position == 9) {
            holder.itemView.setTag(true);
            holder.addPicture.setVisibility(View.GONE);
            holder.tvImage.setVisibility(View.GONE);
        } else {
            holder.itemView.setTag(false);
            holder.addPicture.setVisibility(View.VISIBLE);
            holder.tvImage.setVisibility(View.VISIBLE);
            // A separate FIT_XY option set stretches the add icon instead of using the shared
            // center-crop options.
            DisplayOptions displayOptions = new DisplayOptions();
            displayOptions.setScaleType(DisplayScaleType.FIT_XY);
            WebImageManager.instance.getPresenter().displayResource(R.drawable.moment_add_picture_new, holder.addPicture, displayOptions);
            holder.addPicture.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The cast needs the adapter to have been built with an Activity context; any
                    // other Context throws ClassCastException here.
                    MomentHelper.pickNineImages((Activity) context
                    );
                }
            });
        }
    }

    private void bindDisplayPicture(int position, DisplayPicViewHolder holder) {
        holder.itemView.setTag(true);
        // The delete listener resolves its position at tap time inside onDeleteClick, not from the
        // bound position.
        holder.deleteIcon.setOnClickListener(v -> onDeleteClick(holder, v));
        if (pictures.size() > 0) {
            if (ImageUtil.isGif((String) pictures.get(position))) {
                holder.gifIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the tile layout.
                holder.gifIcon.setVisibility(View.INVISIBLE);
            }

            if (!holder.currentPath.equals(pictures.get(position))) {
                WebImageManager.instance.getPresenter().display(UriUtils.fromFilePath((String) pictures.get(position)), holder.pictureView, displayOptions);

                holder.currentPath = (String) pictures.get(position);
            }

            // getAbsoluteAdapterPosition is read at tap time, so a tile moved after binding
            // reports its current index.
            holder.pictureView.setOnClickListener(v -> onPictureClick(holder.getAbsoluteAdapterPosition(), v));
        }
    }

    /**
     * Removes by index without notifying the adapter; returns false only for an empty list, and an
     * out-of-range index on a non-empty list throws.
     */
    public boolean removeItem(int position) {
        if (pictures.size() > 0) {
            pictures.remove(position);
            return true;
        }
        return false;
    }

    public void setPictures(List pictures) {
        // The contents are copied into the existing list, so the constructor's list stays the
        // backing store.
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Pictures only in forbidden mode with pictures; otherwise one extra slot for the add
        // tile.
        return (mode == PictureMomentEditFragment.IS_FORBID_EDIT_PIC && pictures.size() > 0) ? pictures.size() : pictures.size() + 1;
    }

    public void movePicture(int fromPosition, int toPosition) {
        // Rejects the add tile's index, e.g. with 3 pictures a move to or from position 3 does
        // nothing.
        if (fromPosition >= pictures.size() || toPosition >= pictures.size()) {
            return;
        }
        pictures.add(toPosition, (String) pictures.remove(fromPosition));
        // The same move on the selected paths keeps preview indexes matching the grid order.
        MomentHelper.getSelectedPaths().add(toPosition, (String) MomentHelper.getSelectedPaths().remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    private void onPictureClick(int position, View view) {
        List picturesTmp = new ArrayList(pictures);
        if (position >= 0 && position < picturesTmp.size()) {
            String imagePath = (String) picturesTmp.get(position);
            // PictureDeleteUI receives the index in the selected paths, not the grid position; a
            // path missing there gives -1 and nothing opens.
            int imageCurrentPosition = MomentHelper.getSelectedPaths().indexOf(imagePath);
            if (imagePath != null && imageCurrentPosition != -1) {
                recordClickTime();
                PictureDeleteUI.startActivity(context, imageCurrentPosition);
            }
        }
    }

    private void onDeleteClick(DisplayPicViewHolder holder, View view) {
        if (isClickTooFrequent()) {
            return;
        }
        int currentPosition = holder.getAbsoluteAdapterPosition();
        // The holder may already be detached or stale, giving -1 or an index past the end.
        if (pictures == null || pictures.size() <= 0 || currentPosition >= pictures.size() || currentPosition < 0) {
            return;
        }

        String imagePath = (String) pictures.get(currentPosition);
        if (removeItem(currentPosition)) {
            // The selected paths are cleared by value, since their index may differ from the grid
            // position.
            MomentHelper.getSelectedPaths().remove(imagePath);
            // The removed path is broadcast under message id 40200005.
            MessageProxy.sendMessage(40200005, imagePath);
        }
    }

    public boolean isClickTooFrequent() {
        return System.currentTimeMillis() - lastClickTime < 500L;
    }

    private void recordClickTime() {
        lastClickTime = System.currentTimeMillis();
    }
}
