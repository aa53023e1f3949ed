/*
 * Holds the views of one grid cell, namely a proxy image, a progress bar, a GIF view and a static
 * image, together with the attachment the cell shows. GifPlayManager switches their visibility
 * while it plays the cell.
 */
package gif.loader;

import android.widget.ImageView;
import android.widget.ProgressBar;

import image.view.WebImageProxyView;

import moment.model.AttachInfo;

import pl.droidsonroids.gif.GifImageView;

public class GifItemViews {

    private WebImageProxyView proxyView;
    private ProgressBar progressBar;
    private GifImageView gifView;
    private ImageView imageView;
    /**
     * Passed to GifImageLoader.loadGif to find the cache file and the download URL. All four views
     * must be set before playback, since GifPlayManager calls them without null checks.
     */
    private AttachInfo attachInfo;

    public AttachInfo getAttachInfo() {
        return attachInfo;
    }

    public GifImageView getGifView() {
        return gifView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public WebImageProxyView getProxyView() {
        return proxyView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setAttachInfo(AttachInfo attachInfo) {
        this.attachInfo = attachInfo;
    }

    public void setGifView(GifImageView gifView) {
        this.gifView = gifView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setProxyView(WebImageProxyView proxyView) {
        this.proxyView = proxyView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
