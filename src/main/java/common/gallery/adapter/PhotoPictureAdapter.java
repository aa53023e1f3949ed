/*
 * Supplies the full-screen pages of a ViewPager, one for each ImageFile in a list shared with the
 * owner. instantiateItem builds either a zoomable picture page or a video player page, adds it to
 * the container and returns that same view as the page key, which isViewFromObject checks by
 * identity. Taps on either kind of page reach the optional PageClickListener, and video taps also
 * toggle playback. destroyItem releases a page's player before removing its view. Because
 * getItemPosition returns POSITION_NONE, the pager rebuilds its live pages on
 * notifyDataSetChanged.
 */
package common.gallery.adapter;

import app.gift.WebImageManager;

import build.BuildTypeHelper;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayListener;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.utils.UriUtils;
import cn.velmeria.pengpeng.R;

import common.gallery.PhotoViewController;
import common.gallery.model.ImageFile;

import image.view.GestureWebImageProxyView;
import image.view.WebImageProxyView;

import java.util.List;

import moment.video.YwVideoPlayer;

public class PhotoPictureAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The adapter keeps the caller's list reference, and getCount reads its size on each call, so
     * the owner's edits show up after notifyDataSetChanged.
     */
    private final List<ImageFile> images;
    private PageClickListener pageClickListener;

    public PhotoPictureAdapter(Context context, List<ImageFile> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Flips between pause and start on each tap, then reports the tap as a page click, so the
     * listener gets the same signal as for a photo tap.
     */
    private void onVideoClick(YwVideoPlayer player, View v) {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        if (pageClickListener != null) {
            pageClickListener.onPageClick();
        }
    }

    public void setPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only video pages are YwVideoPlayer instances; releasing the player before the view
        // leaves the container frees its playback, while picture pages are simply removed.
        if (object instanceof YwVideoPlayer) {
            ((YwVideoPlayer) object).release();
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
        // Each page is keyed by its own root view, because instantiateItem returns the view it
        // added.
        return v == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String path = images.get(position).getPath();
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setAutoPlayAnimation(true);
        displayOptions.setScaleType(DisplayScaleType.FIT_CENTER);
        // Decoding is capped at half the screen in each direction; for example, a 1080x2340 screen
        // requests at most 540x1170.
        displayOptions.setResizeOptions(new DisplayResizeOptions(BuildTypeHelper.getScreenWidth() / 2, BuildTypeHelper.getScreenHeight() / 2));
        // File type 3 is a video; everything else is shown as a picture
        if (images.get(position).getFileType() != 3) {
            // The layout is inflated without attaching and then added explicitly, so the view that
            // is returned is the one placed in the container.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_large_photo_picture, container, false);
            GestureWebImageProxyView proxyView = itemView.findViewById(R.id.item_large_picture);
            container.addView(itemView);
            // Calls proxyView.update in both outcomes: with the loaded width and height on
            // success, or with 0 by 0 on failure.
            displayOptions.setListener(new DisplayListener() {
                @Override
                public void onCompleted(int width, int height, Animatable animatable) {
                    proxyView.update(width, height);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    proxyView.update(0, 0);
                }
            });
            WebImageManager.INSTANCE.getPresenter().display(UriUtils.fromFilePath(path), proxyView, displayOptions);
            proxyView.setOnPhotoTapListener(this::onPhotoTap);
            return itemView;
        } else {
            YwVideoPlayer player = new YwVideoPlayer(context);
            PhotoViewController controller = new PhotoViewController(context);
            // A video page uses the same options to load an image from the file path into the
            // controller's image view, which is cast to the type the presenter accepts.
            WebImageManager.INSTANCE.getPresenter().display(UriUtils.fromFilePath(path), (WebImageProxyView) controller.getImageView(), displayOptions);
            player.setController(controller);
            player.setDataSource(path, null, true);
            container.addView(player);
            // Taps land on the controller and toggle only this page's own player.
            controller.setOnClickListener(view -> onVideoClick(player, view));
            return player;
        }
    }

    private void onPhotoTap(View view, float x, float y) {
        if (pageClickListener != null) {
            pageClickListener.onPageClick();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public interface PageClickListener {
        void onPageClick();
    }
}
