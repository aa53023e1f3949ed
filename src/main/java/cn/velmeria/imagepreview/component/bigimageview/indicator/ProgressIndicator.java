package cn.velmeria.imagepreview.component.bigimageview.indicator;

import android.view.View;

import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView;

/**
 * The view a BigImageView shows while its image downloads, and the progress it is told.
 */
public interface ProgressIndicator {

    View getView(BigImageView parent);

    void onStart();

    /** @param progress 0 to 100 */
    void onProgress(int progress);

    void onFinish();
}
