/*
 * Backs the chat background picker list, where each row is a ChatBackgroundModel: type 1 opens the
 * gallery, type 2 is a downloadable image, type 3 is a color from its data string, and type 4
 * shows a placeholder icon. onBindViewHolder sends each row to one bind method per type. A tap
 * goes through onItemClick, which may first show a confirmation dialog, and then to selectItem.
 * selectItem either finishes the hosting ChatBackgroundUI with the chosen Background, opens the
 * gallery, or starts a download whose progress comes back through a WeakDownloadCallback into the
 * model and the row. The Context is cast to ChatBackgroundUI and Activity, so it must be that
 * activity, and sceneId should be set before any tap.
 */
package message.adapter;

import app.context.AppContext;
import app.chat.message.ChatBackgroundManager;
import app.chat.message.ChatSceneManager;
import app.download.DownloadInfo;
import app.download.DownloadObserver;
import common.ui.ResultCallback;
import app.image.ImageCacheManager;
import app.image.ImagePickHelper;
import logging.Logger2;
import io.reactivex.disposables.Disposable;
import app.request.ChatRequests;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ShapeDrawableUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import message.ChatBackgroundUI;
import message.model.Background;
import message.model.ChatBackgroundBean;
import message.model.ChatBackgroundModel;

public class ChatBackgroundAdapter extends RecyclerView.Adapter<ChatBackgroundAdapter.BackgroundViewHolder> {
    /**
     * Scene whose background is being chosen. A value of 0 or below skips the peer-state lookup in
     * onItemClick. It is also the key passed to ChatRequests.setChatscene and
     * ImageCacheManager.saveBackground.
     */
    private int sceneId;

    private int itemWidth;
    private Context context;
    /**
     * Raw list whose entries every access casts to ChatBackgroundModel, so only that type may be
     * passed to setItems.
     */
    private List items;

    private DownloadObserver downloadListener;
    private final List<DownloadObserver> activeListeners = new ArrayList<>();
    /**
     * Built once in createDrawables and shared by every bound row, so a bind never allocates these
     * shapes.
     */
    private Drawable gradientBackground;
    private Drawable plainBackground;
    private Drawable downloadingBackground;
    private Drawable selectedFrame;

    /**
     * Sizes items and builds the drawables immediately, so the Context must already have resources
     * and a screen. The list stays empty until setItems.
     */
    public ChatBackgroundAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        computeItemWidth();
        createDrawables();
    }

    /**
     * Two columns share the screen width less 30dp. For example, on a 1080 px screen where 30dp is
     * 90 px, 990 / 2 gives 495 px per item.
     */
    private void computeItemWidth() {
        int margin = ViewHelper.dp2px(context, 30);
        int availableWidth = ScreenHelper.getWidth(context) - margin;
        itemWidth = availableWidth / 2;
    }

    /**
     * Builds the four shared shapes from resource colors, all with 6dp corners; the selection
     * frame is also given 4dp.
     */
    private void createDrawables() {
        int radius = ViewHelper.dp2px(context, 6);
        gradientBackground = ShapeDrawableUtils.getRoundCornerGradualchangeDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {AppContext.getApplication().getResources().getColor(R.color.common_yellow_start),
                        AppContext.getApplication().getResources().getColor(R.color.common_yellow_end)},
                0, 0, radius, radius);

        plainBackground = ShapeDrawableUtils.getRoundCornerDrawable(context.getResources().getColor(R.color.vst_background_1),
                ViewHelper.dp2px(context, 6));

        downloadingBackground = ShapeDrawableUtils.getRoundCornerDrawable(context.getResources().getColor(R.color.scene_downloading_transparent)
                , ViewHelper.dp2px(context, 6));

        selectedFrame = ShapeDrawableUtils.getRoundCornerFrameDrawable(0,
                AppContext.getApplication().getResources().getColor(R.color.common_text_yellow), ViewHelper.dp2px(context, 4),
                ViewHelper.dp2px(context, 6));

    }

    /**
     * Type 1 row: the gallery icon on the plain tile. onBindViewHolder has already made the image
     * view invisible.
     */
    private void bindCustomizeItem(ChatBackgroundModel item, BackgroundViewHolder holder) {
        holder.background.setBackground(plainBackground);
        holder.placeholderImage.setImageResource(R.drawable.chat_background_customize);
        holder.placeholderImage.setVisibility(View.VISIBLE);
        holder.titleText.setText(item.getBackground().getTitle());
    }

    /**
     * Type 4 row: same layout as the gallery row but showing icon_scene_no.
     */
    private void bindNoneItem(ChatBackgroundModel item, BackgroundViewHolder holder) {
        holder.background.setBackground(plainBackground);
        holder.placeholderImage.setImageResource(R.drawable.icon_scene_no);
        holder.placeholderImage.setVisibility(View.VISIBLE);
        holder.titleText.setText(item.getBackground().getTitle());
    }

    /**
     * Type 3 row: the Background data string is parsed as a color and painted as the tile. A null
     * Background returns early, so title and tile keep whatever the recycled holder last showed.
     */
    private void bindColorItem(ChatBackgroundModel item, BackgroundViewHolder holder) {
        Background bg = item.getBackground();
        if (bg == null) {
            return;
        }

        holder.titleText.setText(bg.getTitle());
        Drawable background = ShapeDrawableUtils.getRoundCornerDrawable(Color.parseColor(bg.getData())
                , ViewHelper.dp2px(context, 6));
        holder.background.setBackground(background);
    }

    /**
     * Type 2 row, keyed by download state. State 3 hides the progress layer and leaves the tip
     * hidden. State 1 shows the tip with the download text. State 2 shows the tip plus the
     * progress bar and percent.
     */
    private void bindDownloadItem(ChatBackgroundModel item, BackgroundViewHolder holder) {

        if(item.getDownloadState() == 3){
            holder.downloadLayout.setVisibility(View.GONE);
        }else{
            holder.tipLayout.setVisibility(View.VISIBLE);

            if (item.getDownloadState() == 1) {
                holder.downloadLayout.setVisibility(View.GONE);
                holder.tipText.setText(holder.itemView.getContext().getResources().getString(R.string.vst_string_common_download));

            } else if (item.getDownloadState() == 2) {
                holder.downloadLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(item.getProgress());
                holder.progressText.setText(item.getProgress() + "%");
            }
        }

        // The title comes from the system bean rather than from getBackground, so type 2 items
        // need a non-null getSystemBean.
        ChatBackgroundBean bean = item.getSystemBean();
        holder.titleText.setText(bean.getBackground_name());

        holder.image.setVisibility(View.VISIBLE);
        // During a download, every progress refresh rebinds this row. Once progress is above 0 the
        // image request is skipped, so the tile is not reloaded on each update; at progress 0 it
        // still loads once.
        if(item.getDownloadState() == 2 && item.getProgress() > 0){
            return;
        }
        loadImage(holder.image, item.getImgUrl());
    }

    /**
     * Decides whether a tap needs confirmation first. peerStatus is read from
     * ChatSceneManager.getPeerStates() for sceneId, and stays 0 when sceneId is not positive or
     * has no entry.
     */
    private void onItemClick(ChatBackgroundModel item, int position, View v) {
        int peerStatus = 0;
        if (sceneId > 0 && ChatSceneManager.getPeerStates().containsKey(sceneId)) {
            peerStatus = (int) ChatSceneManager.getPeerStates().get(sceneId);
        }

        // While a chat scene is active, ask before replacing it; downloads start without asking
        if (peerStatus > 0) {
            // Example: with peerStatus 1, tapping an undownloaded type 2 item starts its download
            // at once. A downloaded type 2, a color, a none or a gallery item opens the dialog
            // instead, and its OK calls selectItem with forceUpdate true.
            if (item.getType() == 2 && item.getDownloadState() != 3) {
                selectItem(position, false);
            } else {
                showDownloadDialog(position);
            }
            return;
        }

        // No active peer state, so the action runs directly and the scene is not cleared or muted.
        selectItem(position, false);
    }

    /**
     * OK handler of showDownloadDialog. forceUpdate true makes selectItem clear the scene or mute
     * it before acting.
     */
    private void onDownloadConfirmed(int position, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        selectItem(position, true);
    }

    /**
     * Asks Fresco to decode at itemWidth by 1.33 times that height; 495 px wide gives 495 x 658
     * after the int cast. Passing the old controller lets a recycled holder reuse it.
     */
    private void loadImage(final SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }

        float height = itemWidth * 1.33f;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(itemWidth, (int) height))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();

        view.setController(controller);
    }

    /**
     * Runs the action for the item at position. forceUpdate is true only when called from the
     * confirmation dialog.
     */
    private void selectItem(int position, boolean forceUpdate) {
        ChatBackgroundModel item = (ChatBackgroundModel) items.get(position);
        switch (item.getType()) {
            case 2:
                // Downloaded: marks the row selected, refreshes it, and finishes with a style 2
                // Background named by ChatBackgroundManager.getBackgroundLocalName for this item's
                // id.
                ChatBackgroundModel downloadItem = (ChatBackgroundModel) items.get(position);
                if(downloadItem.getDownloadState() == 3){
                    if(forceUpdate){
                        clearSelection();
                    }
                    downloadItem.setSelected(true);
                    notifyItemChanged(position);
                    finishWithBackground(new Background(2, ChatBackgroundManager.getBackgroundLocalName(downloadItem.getId())));
                }else{
                    // Not yet downloaded: without network a toast is shown and nothing starts. The
                    // activity is captured so the listener can later tell whether rows can still
                    // be refreshed.
                    ChatBackgroundUI activity = (ChatBackgroundUI) context;
                    if (!NetworkHelper.isAvailable(context)) {
                        ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
                        return;
                    }

                    // This is kept in a field and in activeListeners because the download only
                    // reaches it through WeakDownloadCallback. The list keeps earlier listeners
                    // reachable when this field is replaced.
                    downloadListener = new DownloadObserver() {
                        @Override public void onNext(Object o) {
                            setDownloadInfo((DownloadInfo) o);
                        }

                        @Override public void setDownloadInfo(DownloadInfo info) {
                            super.setDownloadInfo(info);
                            long current = System.currentTimeMillis();
                            long downloaded = info.getDownloadedLength();
                            long total = info.getTotalLength();

                            // Throttle progress updates to one per 100 ms, always passing the final one
                            if (current - info.getLastModified() > 100 || downloaded == total) {
                                // The publish time is stored on the DownloadInfo itself, so the
                                // throttle is kept per download.
                                info.setLastModified(current);
                                // This is the percent for the progress bar, truncated by the int
                                // cast. For example, downloaded 512 and total 2048 give 25.0, shown as 25%.
                                float per = downloaded * 100.0f / total;
                                Logger2.log("chat bg download p:" + downloaded + ",t:" + total + ",per:" + per);
                                downloadItem.setProgress((int) per);
                                // The row is refreshed on the UI thread only while the activity
                                // runs; the position is the one captured when the download
                                // started. Otherwise the model goes to the ResultCallback
                                // registered in ChatBackgroundManager's url map under the
                                // ChatBackgroundUI simple name, if there is one.
                                if (ActivityHelper.isActivityRunning(activity)) {
                                    Dispatcher.runOnUiThread(() -> notifyItemChanged(position));
                                }else {
                                    if(ChatBackgroundManager.getUrlMap().containsKey(ChatBackgroundUI.class.getSimpleName())){
                                        ((ResultCallback<ChatBackgroundModel>) ChatBackgroundManager.getUrlMap().get(ChatBackgroundUI.class.getSimpleName())).onResult(downloadItem);
                                    }

                                }
                            }
                        }

                        // With the activity finishing or destroyed, the model is handed to that
                        // same registered callback; otherwise the row is refreshed on the UI
                        // thread.
                        @Override public void onComplete() {
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                if(ChatBackgroundManager.getUrlMap().containsKey(ChatBackgroundUI.class.getSimpleName())){
                                    ((ResultCallback<ChatBackgroundModel>) ChatBackgroundManager.getUrlMap().get(ChatBackgroundUI.class.getSimpleName())).onResult(downloadItem);
                                }
                            } else {
                                Dispatcher.runOnUiThread(() -> notifyItemChanged(position));
                            }
                        }

                        // The running check is made inside the posted task, so it reflects the
                        // activity's state when the UI thread runs it.
                        @Override public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Dispatcher.runOnUiThread(() -> {
                                if (ActivityHelper.isActivityRunning(activity)) {
                                    notifyItemChanged(position);
                                }
                            });
                        }
                    };
                    // Added before wrapping, so a strong reference exists before
                    // WeakDownloadCallback holds it weakly.
                    activeListeners.add(downloadListener);
                    // A true return refreshes the row at once, showing its new state before any
                    // progress arrives; a false return leaves the row as it was.
                    if(ChatBackgroundManager.downloadBackground(downloadItem, new WeakDownloadCallback(downloadListener))){
                        notifyItemChanged(position);
                    }
                }
                break;
            // Gallery item: with forceUpdate the chat scene is muted first. The picked image goes
            // back to the activity through the gallery result, not through finishWithBackground.
            case 1:
                if (forceUpdate) {
                    ChatSceneManager.setMuted(true);
                }
                ImagePickHelper.openGallery((Activity) context);
                break;
            // Color and none items carry their own Background, so they finish right away; with
            // forceUpdate the scene is cleared first.
            case 4:
            case 3:
                if (forceUpdate) {
                    clearSelection();
                }
                item.setSelected(true);
                notifyItemChanged(position);

                finishWithBackground(item.getBackground());
                break;
        }
    }

    /**
     * Cancel has a null listener, so it only closes the dialog and nothing is selected.
     */
    private void showDownloadDialog(int position) {
        new AlertDialogEx.Builder(context)
                .setMessage(R.string.vst_string_message_chat_scene_tip_set_pic)
                .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> onDownloadConfirmed(position, dialog, which))
                .setNegativeButton(R.string.common_cancel, null)
                .create()
                .show();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Calls ChatRequests.setChatscene with sceneId and 0; the rows' selected flags are left as
     * they are.
     */
    public void clearSelection() {
        ChatRequests.setChatscene(sceneId, 0);
    }

    /**
     * Holders are recycled, so the tip, placeholder, frame and layer backgrounds are reset before
     * the type-specific bind. A type outside 1 to 4 gets only this reset.
     */
    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        ChatBackgroundModel item = (ChatBackgroundModel) items.get(position);
        holder.tipLayout.setBackground(gradientBackground);
        holder.downloadLayout.setBackground(downloadingBackground);
        holder.placeholderImage.setVisibility(View.GONE);
        holder.tipLayout.setVisibility(View.GONE);

        if (item.isSelected()) {
            holder.selectFrame.setBackground(selectedFrame);
        } else {
            holder.selectFrame.setBackground(null);
        }

        switch (item.getType()) {
            case 2:
                bindDownloadItem(item, holder);
                break;
            case 3:
                holder.downloadLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.INVISIBLE);
                bindColorItem(item, holder);
                break;
            case 4:
                holder.downloadLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.INVISIBLE);
                bindNoneItem(item, holder);
                break;
            case 1:
                holder.downloadLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.INVISIBLE);
                bindCustomizeItem(item, holder);
                break;
        }

        // The lambda captures this item and position and is replaced on each rebind, so a tap acts
        // on the latest binding.
        holder.itemView.setOnClickListener(v -> onItemClick(item, position, v));
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_background, parent, false);
        return new BackgroundViewHolder(view);
    }

    /**
     * A non-null Background is put in the result intent as extra_background, sent through
     * MessageProxy and saved under sceneId. A null one skips all of that, so the activity finishes
     * with no result set; the empty message is still sent first.
     */
    public void finishWithBackground(Background bg) {
        ChatBackgroundUI activity = (ChatBackgroundUI) context;
        if (bg != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_background", bg);
            activity.setResult(Activity.RESULT_OK, intent);
            MessageProxy.sendMessage(40500007, bg);
            ImageCacheManager.saveBackground(sceneId, bg);
        }
        MessageProxy.sendEmptyMessage(40500003);
        activity.finish();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. null clears the rows and returns before notifyDataSetChanged; an empty list clears
     * and notifies.
     */
    public void setItems(List items) {
        this.items.clear();

        if (items == null) {
            return;
        }

        if (items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Unselects every row, then selects each non-gallery row whose Background has the same style
     * and equal data. For example, a selected style 3 with data D marks each row whose Background
     * is style 3 with data D. selected.getData() must be non-null, because equals is called on it.
     */
    public void updateSelection(Background selected) {
        if (selected == null) {
            return;
        }
        for (Object obj : items) {
            ChatBackgroundModel item = (ChatBackgroundModel) obj;
            item.setSelected(false);

            Background itemBackground = item.getBackground();
            if (itemBackground == null) {
                continue;
            }
            if (itemBackground.getStyle() == selected.getStyle() && item.getType() != 1
                    && selected.getData().equals(itemBackground.getData())) {
                item.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Must be set before taps, because onItemClick, clearSelection and finishWithBackground all
     * read it.
     */
    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Looks up each row view once by id, so binds never repeat findViewById.
     */
    static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public View background;
        public View selectFrame;
        public SimpleDraweeView image;
        public TextView tipText;
        public View tipLayout;
        public TextView titleText;
        public SimpleDraweeView placeholderImage;
        public View downloadLayout;
        public ProgressBar progressBar;
        public TextView progressText;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.item_bg);
            selectFrame = itemView.findViewById(R.id.item_bg_select);
            image = itemView.findViewById(R.id.item_img);
            tipText = itemView.findViewById(R.id.item_img_tip_lay_text);
            tipLayout = itemView.findViewById(R.id.item_img_tip_lay);
            titleText = itemView.findViewById(R.id.item_title);
            downloadLayout = itemView.findViewById(R.id.item_downloadIng_lay);
            progressBar = itemView.findViewById(R.id.item_downloadIng_progress);
            progressText = itemView.findViewById(R.id.item_downloadIng_progress_txt);
            placeholderImage = itemView.findViewById(R.id.item_img_placeholder);
        }
    }

    // Forwards download events through a weak reference so the listener is not kept alive by the download
    private static class WeakDownloadCallback extends DownloadObserver {

        /**
         * Raw WeakReference to the adapter's listener. Once that listener is collected, every
         * event is dropped silently.
         */
        WeakReference ref;

        public WeakDownloadCallback(DownloadObserver callback) {
            ref = new WeakReference(callback);
        }

        /**
         * Each forward reads the referent once into a local, so a collection between the null
         * check and the call cannot null it.
         */
        @Override public void onSubscribe(Disposable d) {
            DownloadObserver callback = (DownloadObserver) ref.get();
            if (callback != null) {
                callback.onSubscribe(d);
            }
        }

        /**
         * Routed to setDownloadInfo, which forwards only while the listener is still reachable.
         */
        @Override public void onNext(Object o) {
            setDownloadInfo((DownloadInfo) o);
        }

        @Override public void setDownloadInfo(DownloadInfo info) {
            DownloadObserver callback = (DownloadObserver) ref.get();
            if (callback != null) {
                callback.setDownloadInfo(info);
            }
        }

        @Override public void onComplete() {
            DownloadObserver callback = (DownloadObserver) ref.get();
            if (callback != null) {
                callback.onComplete();
            }
        }

        @Override public void onError(Throwable e) {
            DownloadObserver callback = (DownloadObserver) ref.get();
            if (callback != null) {
                callback.onError(e);
            }
        }

    }


}
