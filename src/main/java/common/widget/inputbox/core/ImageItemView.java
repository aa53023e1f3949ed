/*
 * Pairs an ImageSpec with the ImageView that draws it, so a state change reaches both the model
 * and the view; InputBoxObserver.notifyImageSend hands this pair to each image send listener.
 */
package common.widget.inputbox.core;

import android.widget.ImageView;

/**
 * combine the spec with image item
 */
public class ImageItemView {
    private ImageSpec spec;
    private ImageView imageView;

    public ImageItemView(ImageSpec imageSpec, ImageView imageView2) {
        this.spec = imageSpec;
        this.imageView = imageView2;
    }

    /**
     * Keeps the spec's enabled flag and the view's enabled state in step, so neither can disagree
     * after this call.
     */
    public void setItemEnabled(boolean enabled) {
        this.spec.setEnabled(enabled);
        this.imageView.setEnabled(enabled);
    }

    public ImageSpec getSpec() {
        return spec;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setItemVisibility(int visibility) {
        this.spec.setBadgeCount(visibility);
        this.imageView.setVisibility(visibility);
    }
}
