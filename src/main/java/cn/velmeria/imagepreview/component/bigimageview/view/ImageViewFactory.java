package cn.velmeria.imagepreview.component.bigimageview.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import cn.velmeria.imagepreview.component.bigimageview.metadata.ImageInfoExtractor;

/**
 * Makes the views a BigImageView shows (the image, its thumbnail) and puts content into them.
 * Still images go to a zoomable view, animated ones to a view that plays them.
 */
public class ImageViewFactory {

    /** The view for an image of this type (an ImageInfoExtractor TYPE_*). */
    public final View createMainView(Context context, int imageType) {
        switch (imageType) {
            case ImageInfoExtractor.TYPE_GIF:
            case ImageInfoExtractor.TYPE_ANIMATED_WEBP: {
                View view = createAnimatedImageView(context, imageType);
                return view != null ? view : createStillImageView(context);
            }
            default:
                return createStillImageView(context);
        }
    }

    protected View createStillImageView(Context context) {
        return new ImageView(context);
    }

    /** A view that plays animated images; null means they are shown still. */
    protected View createAnimatedImageView(Context context, int imageType) {
        return null;
    }

    public View createThumbnailView(Context context, ImageView.ScaleType scaleType) {
        ImageView thumbnail = new ImageView(context);
        if (scaleType != null) {
            thumbnail.setScaleType(scaleType);
        }
        return thumbnail;
    }

    public void loadSillContent(View view, Uri uri) {
        if (view instanceof ImageView && uri != null) {
            ((ImageView) view).setImageURI(uri);
        }
    }

    public void loadAnimatedContent(View view, int imageType, File imageFile) {
        if (view instanceof ImageView && imageFile != null) {
            ((ImageView) view).setImageURI(Uri.fromFile(imageFile));
        }
    }

    public void loadThumbnailContent(View view, Uri thumbnail) {
        if (view instanceof ImageView && thumbnail != null) {
            ((ImageView) view).setImageURI(thumbnail);
        }
    }
}
