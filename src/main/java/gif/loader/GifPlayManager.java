/*
 * Plays the GIFs of one MomentNineGridWraperGif one cell at a time, following its list of play
 * views. play() resets state when a different grid or view list arrives, registers the grid and
 * starts at index 0. showItem then loads that cell through GifImageLoader with a fresh callback.
 * The callback advances index when a load fails or playback ends, and findItem wraps the index, so
 * a multi-GIF grid cycles. The grid, view list and current item are held weakly, so a collected
 * grid ends playback quietly.
 */
package gif.loader;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import moment.model.AttachInfo;
import moment.widget.MomentNineGridWraperGif;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifPlayManager {
    private WeakReference currentGif;
    private WeakReference currentPlayViews;
    /**
     * Used as a set of grids marked playing: play() will not restart a grid that is present, and
     * showItem proceeds only while the current grid is present.
     */
    private Map playingGifs = new WeakHashMap<>();
    private WeakReference currentItem;
    private GifPlayCallback callback;
    /**
     * Position in the play views list; only the callbacks advance it.
     */
    private int index;



    private GifPlayManager() {}

    private GifItemViews findItem() {
        if (currentGif == null) {
            return null;
        }

        MomentNineGridWraperGif gif = getCurrentGif();

        if (gif != null && gif.hasGif()) {
            final ArrayList<GifItemViews> photoViews = getPlayViews();
            if (photoViews != null && photoViews.size() > 0) {
                // An index past the end restarts at 0: with 3 views, index 3 becomes 0 and returns
                // item 0. The recursion ends because the list is non-empty.
                if (index < photoViews.size()) {
                    return photoViews.get(index);
                } else {
                    index = 0;
                    return findItem();
                }
            }
        }
        return null;
    }


    public static GifPlayManager getInstance() {
        return sInstance;
    }

    private static GifPlayManager sInstance = new GifPlayManager();
    private void showItem(GifItemViews itemViews){
        if(itemViews == null){
            return;
        }

        MomentNineGridWraperGif gif = getCurrentGif();
        // After stop() clears playingGifs, callbacks still arriving from an earlier load end here.
        if(gif == null || !playingGifs.containsKey(gif) || !gif.hasGif()) {
            return;
        }

        currentItem = new WeakReference<>(itemViews);

        itemViews.getProgressBar().setVisibility(View.VISIBLE);
        callback = new GifPlayCallback(){


            @Override
            public void onNextItem() {
                //如果只有一张图片就不要继续播放了
                MomentNineGridWraperGif momentGif = getCurrentGif();
                if (momentGif != null && momentGif.getGifCount() <= 1) {
                    stop();
                    return;
                }

                GifItemViews item = getItemViews();
                if (item != null) {
                    index++;
                    item.getGifView().setVisibility(View.INVISIBLE);
                    item.getProgressBar().setVisibility(View.INVISIBLE);
                    item.getProxyView().setVisibility(View.VISIBLE);
                    item.getImageView().setVisibility(View.VISIBLE);
                    showItem(findItem());
                }
            }

            @Override
            public void onGifStopped(GifImageView gifView) {
                callback = null;
                GifItemViews item = getItemViews();
                if (item != null) {
                    item.getGifView().setVisibility(View.INVISIBLE);
                    item.getProxyView().setVisibility(View.VISIBLE);
                    item.getImageView().setVisibility(View.VISIBLE);
                    // A late stop from an older cell's view must not skip the current cell, so
                    // only a matching view advances.
                    if (item.getGifView() == gifView) {
                        index++;
                        showItem(findItem());
                    }
                }
            }

            @Override
            public void onGifReady(GifDrawable drawable) {
                GifItemViews item = getItemViews();
                if (item != null) {
                    item.getGifView().setVisibility(View.VISIBLE);
                    item.getProxyView().setVisibility(View.INVISIBLE);
                    item.getProgressBar().setVisibility(View.INVISIBLE);
                    item.getImageView().setVisibility(View.INVISIBLE);
                }
            }
        };

        boolean currentIsSingle = gif.getGifCount() == 1;


        // A single GIF loops endlessly (0); otherwise one loop, which the loader raises to three
        // for short GIFs.
        int loopCount = currentIsSingle ? 0 : 1;

        GifItemViews currentItem = getItemViews();

        if (currentItem != null) {
            AttachInfo attachInfo;
            attachInfo = currentItem.getAttachInfo();

            GifImageLoader.getInstance().loadGif(attachInfo, currentItem.getGifView(), loopCount, callback);
        }
    }

    private void startPlay(MomentNineGridWraperGif gif){
        if(gif != null && gif.hasGif()){
            currentPlayViews = new WeakReference<>(gif.getGifPlayViews());
            //开始播放图片
            final ArrayList<GifItemViews> list = gif.getGifPlayViews();
            if (list != null) {
                showItem(findItem());
            }

        }else {
            currentGif = null;
        }
    }

    public void clear(){
        playingGifs.clear();
        currentGif = null;
        currentPlayViews = null;
        currentItem = null;
        callback = null;
        index = 0;
    }

    public GifItemViews getItemViews(){
        return currentItem != null? (GifItemViews) currentItem.get(): null;
    }

    public MomentNineGridWraperGif getCurrentGif(){
        return currentGif != null? (MomentNineGridWraperGif) currentGif.get(): null;
    }

    public ArrayList getPlayViews(){
        return currentPlayViews != null? (ArrayList) currentPlayViews.get(): null;
    }

    public void play(MomentNineGridWraperGif gif) {

        if(gif == null) {
            return;
        }

        MomentNineGridWraperGif current = getCurrentGif();
        ArrayList viewss = getPlayViews();
        // Because && binds tighter than ||, a different grid, or the same grid with a different
        // view list, resets playback.
        if(current != null && current != gif
                || viewss != null && gif.getGifPlayViews() != viewss) {
            playingGifs.clear();
            stop();
        }

        // Repeated play calls for a grid already playing do nothing, so playback is not restarted.
        if (!playingGifs.containsKey(gif)) {
            currentGif = new WeakReference<>(gif);
            index = 0;
            if(gif.hasGif()) {
                playingGifs.put(gif, true );
                gif.setPlaying(true);
                startPlay(gif);
            }
        }
    }

    /**
     * currentItem and index survive stop; only clear() resets them.
     */
    public void stop(){

        currentGif = null;
        currentPlayViews = null;
        playingGifs.clear();
        if(callback != null){
            callback = null;
        }

        final GifItemViews itemViews = getItemViews();

        if(itemViews != null && itemViews.getGifView() != null){
            itemViews.getGifView().setVisibility(View.INVISIBLE);
            itemViews.getImageView().setVisibility(View.VISIBLE);
            itemViews.getProxyView().setVisibility(View.VISIBLE);
            itemViews.getProgressBar().setVisibility(View.INVISIBLE);
            GifDrawable drawable = (GifDrawable) itemViews.getGifView().getDrawable();

            if (drawable!=null) {
                drawable.stop();
                // Hiding the drawable makes its completion listener detach on the next loop.
                drawable.setVisible(false, false);
            }
        }
    }
}
