/*
 * Each VideoEditInfo passed to addItemVideoInfo becomes one cell at the end of the strip, shown as
 * an ImageView of the given width filling the strip's height. Binding reads the frame back from
 * its JPEG file by path, so the files must remain on disk while the strip shows them.
 */
package cn.teldatix.avsdk.aveditor.preview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of frame thumbnails under the video being trimmed: one fixed-width cell per frame,
 * added as the frames are extracted.
 */
public class VideoEditAdapter extends RecyclerView.Adapter<VideoEditAdapter.FrameViewHolder> {

    private final Context mContext;
    private final int mItemWidth;
    /**
     * Kept in the order frames were added; positions in the strip are indexes into this list.
     */
    private final List<VideoEditInfo> mFrames = new ArrayList<>();

    public VideoEditAdapter(Context context, int itemWidth) {
        mContext = context;
        mItemWidth = itemWidth;
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        mFrames.add(info);
        // Only the new last position is announced, so cells already shown are not rebound.
        notifyItemInserted(mFrames.size() - 1);
    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FrameViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        // The file is decoded again on each bind, on the thread that binds; an unreadable file
        // decodes to null and leaves the cell without an image.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(mFrames.get(position).path));
    }

    @Override
    public int getItemCount() {
        return mFrames.size();
    }

    static class FrameViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        FrameViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
