/*
 * Nine-grid of attachment images that also collects its gif cells for later playback. clearItems
 * resets the gif state and starts a new list. Each bindItemView then loads the still image and,
 * for a gif attachment, records the cell's proxy, gif, marker and progress views in a GifItemViews
 * entry. Callers read hasGif, getGifCount and getGifPlayViews after binding.
 */
package moment.widget;

import app.image.display.AttachImageLoader;

import app.gift.ImageLoader2;

import gif.loader.GifItemViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import moment.model.AttachInfo;

import pl.droidsonroids.gif.GifImageView;

public class MomentNineGridWraperGif extends NineGridWraper<AttachInfo, View> {

    /**
     * Created in clearItems, so it stays null until clearItems has run once; bindItemView adds to
     * it.
     */
    private ArrayList<GifItemViews> gifPlayViews;
    private int gifCount;
    private boolean hasGif;
    private boolean playing;

    public MomentNineGridWraperGif(Context context) {
        this(context, null);
    }

    public MomentNineGridWraperGif(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

    }

    @Override
    protected View createItemView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_nine_grid_img_layout, null, false);
        view.setClickable(true);
        return view;
    }

    @Override
    protected void clearItems() {
        hasGif = false;
        playing = false;
        gifCount = 0;
        // A new list is created instead of calling clear(), so a list handed out earlier by
        // getGifPlayViews keeps its old entries.
        gifPlayViews = new ArrayList<>();
    }

    public boolean hasGif() {
        return hasGif;
    }

    @Override
    protected void bindItemView(AttachInfo info, View view, String imageUrl) {
        view.setTag(R.id.moment_img_attach_size, Float.valueOf(info.getAttachSize()));
        final WebImageProxyView imgView = view.findViewById(R.id.item_nine_grid_img);
        final ImageView load = view.findViewById(R.id.item_nine_gif_img);
        final GifImageView gifImage = view.findViewById(R.id.item_nine_grid_gif_img);
        final ProgressBar progressBar = view.findViewById(R.id.item_nine_grid_gif_progress);
        // attach type 8 is a gif
        if(info.getAttachType() == 8) {
            load.setVisibility(VISIBLE);
            GifItemViews gifItemViews = new GifItemViews();
            gifItemViews.setAttachInfo(info);
            gifItemViews.setProxyView(imgView);
            gifItemViews.setGifView(gifImage);
            gifItemViews.setImageView(load);
            gifItemViews.setProgressBar(progressBar);
            gifPlayViews.add(gifItemViews);
            hasGif = true;
            gifCount ++;
        }else {
            // Non-gif cells hide the gif marker and gif view with INVISIBLE, which still keeps
            // their layout space.
            load.setVisibility(INVISIBLE);
            gifImage.setVisibility(INVISIBLE);
        }
        // Every cell, gif or not, loads its still image into the proxy view.
        ImageLoader2.getInstance().displayImage(info, imgView, AttachImageLoader.getDefaultOptions(), imageUrl);

    }

    public int getGifCount() {
        return gifCount;
    }

    public ArrayList<GifItemViews> getGifPlayViews() {
        // Returns the live list, not a copy.
        return gifPlayViews;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
