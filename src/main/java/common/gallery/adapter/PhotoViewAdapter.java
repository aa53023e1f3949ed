/*
 * Backs a RecyclerView strip of thumbnails for a list of ImageFiles, with one position marked as
 * selected. onBindViewHolder loads each thumbnail at 200x200, sets the gif and video badges from
 * the file type, and sets the background's selected state. A tap calls setSelectedPosition, which
 * redraws every row, and then passes the tapped file to the SelectionListener. An owner can also
 * call setSelectedPosition directly, for example to follow another view, and the listener is not
 * called in that case.
 */
package common.gallery.adapter;

import app.gift.WebImageManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions;
import cn.velmeria.lmkit.utils.UriUtils;
import cn.velmeria.pengpeng.R;

import common.gallery.model.ImageFile;
import common.widget.SquareLayout;

import image.view.WebImageProxyView;

import java.util.List;

public class PhotoViewAdapter extends RecyclerView.Adapter<PhotoViewAdapter.MyViewHold> {
    private final List<ImageFile> images;
    private final DisplayOptions displayOptions;
    private SelectionListener selectionListener;
    /**
     * Index into images; a value that matches no row leaves nothing highlighted.
     */
    private int selectedPosition;

    public PhotoViewAdapter(List<ImageFile> data, int currentPosition) {
        images = data;
        selectedPosition = currentPosition;
        displayOptions = new DisplayOptions();
        // One options object is shared by every thumbnail and asks for a 200x200 decode.
        displayOptions.setResizeOptions(new DisplayResizeOptions(200, 200));
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHold holder, int position) {
        // The tag stores the path last loaded into this recycled view, so rebinding the same file
        // skips a reload; a null tag or a different path starts a new display.
        if (holder.image.getTag() == null || !holder.image.getTag().equals(images.get(position).getPath())) {
            WebImageManager.INSTANCE.getPresenter().display(UriUtils.fromFilePath(images.get(position).getPath()), holder.image, displayOptions);
            holder.image.setTag(images.get(position).getPath());
        }
        // 1: image, 2: gif, 3: video
        switch (images.get(position).getFileType()) {
            case 1: {
                holder.videoBg.setVisibility(View.INVISIBLE);
                holder.gifImage.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                holder.videoBg.setVisibility(View.INVISIBLE);
                holder.gifImage.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                holder.videoBg.setVisibility(View.VISIBLE);
                holder.gifImage.setVisibility(View.INVISIBLE);
                break;
            }
        }
        holder.background.setSelected(position == selectedPosition);
        // The lambda captures the position as it was at bind time.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    private void onItemClick(int position, View v) {
        setSelectedPosition(position);
        // The bounds check stops a stale captured position from indexing past a list that has
        // since shrunk.
        if (selectionListener != null && position < images.size()) {
            selectionListener.OnPictureSelect(images.get(position));
        }
    }

    @NonNull
    @Override
    public MyViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_view_bottom, parent, false));
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectedPosition(int position) {
        // Returning early for the same position avoids a full list refresh on repeated taps.
        if (this.selectedPosition == position) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 底部RecyclerView被选择的监听
     */
    public interface SelectionListener {
        void OnPictureSelect(ImageFile imageFile);
    }

    /**
     * Looks up the four child views once so each rebind can reuse them.
     */
    public static class MyViewHold extends RecyclerView.ViewHolder {
        private final WebImageProxyView image;
        private final RelativeLayout videoBg;
        private final ImageView gifImage;
        private final SquareLayout background;

        public MyViewHold(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_photo_view_image);
            videoBg = itemView.findViewById(R.id.item_photo_view_video_bg);
            gifImage = itemView.findViewById(R.id.item_photo_view_gif_img);
            background = itemView.findViewById(R.id.item_photo_view_bg);
        }

    }
}
