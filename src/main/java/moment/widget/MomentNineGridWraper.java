/*
 * Nine-grid of moment attachment images. Each cell is a clickable WebImageProxyView that fills its
 * cell, is rounded with ImageLoader2's shared round parameters and is loaded from the given URL.
 */
package moment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.gift.ImageLoader2;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import moment.model.AttachInfo;

public class MomentNineGridWraper extends NineGridWraper<AttachInfo, WebImageProxyView> {

    public MomentNineGridWraper(Context context) {
        this(context, null);
    }

    public MomentNineGridWraper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

    }

    @Override
    protected void clearItems() {

    }

    @Override
    protected WebImageProxyView createItemView() {
        WebImageProxyView imageProxyView = new WebImageProxyView(getContext());
        imageProxyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageProxyView.setClickable(true);
        return imageProxyView;
    }

    @Override
    protected void bindItemView(AttachInfo info, WebImageProxyView itemView, String imageUrl) {
        // Stores the attachment size as a Float tag under moment_img_attach_size, where other code
        // can read it from the view.
        itemView.setTag(R.id.moment_img_attach_size, Float.valueOf(info.getAttachSize()));
        itemView.setRoundParams(ImageLoader2.getInstance().getRoundParams());
        ImageLoader2.getInstance().displayImage(info, itemView,
                ImageLoader2.getInstance().getDefaultOptions(),
                imageUrl);
    }

}
