/*
 * Lists chat scenes as image tiles and forwards taps to an OnSceneClickListener. onBindViewHolder
 * resets each recycled holder and frames the tile whose id equals ChatSceneManager.getPeerState().
 * It then shows a placeholder, a download tip or progress, based on the scene's type, id and
 * downloaded fields. Drawables that are the same for every scene are made once per holder in
 * onCreateViewHolder. setImageWidth sets the decode size and should be called before binding,
 * because imageWidth starts at 0.
 */
package message.adapter;

import app.context.AppContext;
import app.chat.message.ChatSceneManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ShapeDrawableUtils;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import message.model.chatscene.ChatSceneInfo;

public class ChatSceneAdapter extends RecyclerView.Adapter<ChatSceneAdapter.SceneViewHolder> {
    /**
     * Held by reference: setScenes stores the caller's list and getScenes returns it. Changes made
     * through either show at the next bind, with no notify.
     */
    private List<ChatSceneInfo> scenes;
    private OnSceneClickListener clickListener;
    private int imageWidth;

    public ChatSceneAdapter() {
        scenes = new ArrayList<>();
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void onItemClick(int position, ChatSceneInfo item, View v) {
        if (clickListener != null) {
            clickListener.onSceneClick(position, item);
        }
    }

    /**
     * Decodes at imageWidth wide and 1.33 times that tall, truncated; a width of 300 gives 300 x
     * 399.
     */
    private void loadImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }

        float height = imageWidth * 1.33f;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(imageWidth, (int) height))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();

        view.setController(controller);
    }

    public List<ChatSceneInfo> getScenes() {
        return scenes;
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    @Override
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        ChatSceneInfo scene = scenes.get(position);
        Context context = holder.itemView.getContext();

        // Selection follows the manager's current state rather than a stored flag, so a change
        // there appears only after a rebind. The frame drawable is rebuilt on every bind of the
        // selected tile.
        int selectSceneId = ChatSceneManager.getPeerState();
        if (scene.getId() == selectSceneId) {
            Drawable frameBackground = ShapeDrawableUtils.getRoundCornerFrameDrawable(0,
                    AppContext.getApplication().getResources().getColor(R.color.common_text_yellow), ViewHelper.dp2px(context, 4),
                    ViewHelper.dp2px(context, 6));
            holder.selectFrame.setBackground(frameBackground);
        }else{
            holder.selectFrame.setBackground(null);
        }

        // Clears the previous scene's bitmap and hides every optional element before deciding what
        // this scene shows.
        holder.image.setImageBitmap(null);
        holder.titleText.setText(scene.getText());
        holder.flagText.setVisibility(View.GONE);
        holder.tipLayout.setVisibility(View.GONE);
        holder.downloadLayout.setVisibility(View.GONE);
        holder.musicIcon.setVisibility(scene.getHaveBgMusic() == 1 ? View.VISIBLE : View.GONE);
        holder.placeholderImage.setVisibility(View.GONE);

        // Type 0 with id 0 shows only the placeholder icon and loads no image.
        if (scene.getType() == 0 && scene.getId() == 0) {
            holder.placeholderImage.setVisibility(View.VISIBLE);
        } else {
            // downloaded 1 shows no tip. 0 shows the tip with the download text. 2 shows the tip
            // with the progress bar and percent.
            if (scene.getDownloaded() != 1) {
                holder.tipLayout.setVisibility(View.VISIBLE);

                if (scene.getDownloaded() == 0) {
                    holder.tipText.setText(holder.itemView.getContext().getResources().getString(R.string.vst_string_common_download));
                } else if (scene.getDownloaded() == 2) {
                    holder.downloadLayout.setVisibility(View.VISIBLE);

                    holder.progressBar.setProgress(scene.getProgress());
                    holder.progressText.setText(scene.getProgress() + "%");
                }
            }

            holder.image.setVisibility(View.VISIBLE);

            loadImage(holder.image, scene.getImgUrl());
            // Only type 2 scenes show the flag label.
            if (scene.getType() == 2) {
                holder.flagText.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(v -> onItemClick(position, scene, v));
    }

    /**
     * The tip gradient, flag gradient, tile and download-layer backgrounds and the placeholder
     * icon are the same for every scene, so they are set here once per holder instead of on each
     * bind.
     */
    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SceneViewHolder holder = new SceneViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_scene, parent, false));

        int radius = ViewHelper.dp2px(holder.itemView.getContext(), 6);
        Drawable tipBackground = ShapeDrawableUtils.getRoundCornerGradualchangeDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {AppContext.getApplication().getResources().getColor(R.color.common_yellow_start),
                        AppContext.getApplication().getResources().getColor(R.color.common_yellow_end)},
                0, 0, radius, radius);
        holder.tipLayout.setBackground(tipBackground);

        Drawable flagBackground = ShapeDrawableUtils.getRoundGradualchangeDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {Color.parseColor("#fff110"), Color.parseColor("#ffc600")},
                ViewHelper.dp2px(parent.getContext(), 4));
        holder.flagText.setBackground(flagBackground);

        holder.background.setBackground(ShapeDrawableUtils.getRoundCornerDrawable(parent.getContext().getResources().getColor(R.color.vst_background_1)
                , ViewHelper.dp2px(parent.getContext(), 6)));

        holder.downloadLayout.setBackground(ShapeDrawableUtils.getRoundCornerDrawable(parent.getContext().getResources().getColor(R.color.scene_downloading_transparent)
                , ViewHelper.dp2px(parent.getContext(), 6)));

        holder.placeholderImage.setImageResource(R.drawable.icon_scene_no);
        return holder;
    }

    /**
     * null is ignored and the current list is kept; any other list replaces it and every row is
     * rebound.
     */
    public void setScenes(List<ChatSceneInfo> scenes) {
        if (scenes == null) {
            return;
        }
        this.scenes = scenes;
        notifyDataSetChanged();
    }

    public void setClickListener(OnSceneClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Decode width in pixels for tile images; a change affects only rows bound afterwards.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public interface OnSceneClickListener {
        void onSceneClick(int position, ChatSceneInfo item);
    }

    public static class SceneViewHolder extends RecyclerView.ViewHolder {
        public View background;
        public View selectFrame;
        public SimpleDraweeView image;
        public TextView flagText;
        public TextView tipText;
        public View tipLayout;
        public TextView titleText;
        public SimpleDraweeView placeholderImage;
        public View downloadLayout;
        public ProgressBar progressBar;
        public TextView progressText;
        public ImageView musicIcon;

        public SceneViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.item_bg);
            selectFrame = itemView.findViewById(R.id.item_bg_select);
            image = itemView.findViewById(R.id.item_img);
            flagText = itemView.findViewById(R.id.item_img_flag);
            tipText = itemView.findViewById(R.id.item_img_tip_lay_text);
            tipLayout = itemView.findViewById(R.id.item_img_tip_lay);
            titleText = itemView.findViewById(R.id.item_title);
            placeholderImage = itemView.findViewById(R.id.item_img_placeholder);
            downloadLayout = itemView.findViewById(R.id.item_downloadIng_lay);
            progressBar = itemView.findViewById(R.id.item_downloadIng_progress);
            progressText = itemView.findViewById(R.id.item_downloadIng_progress_txt);
            musicIcon = itemView.findViewById(R.id.item_music);
        }
    }
}
