/*
 * Feeds a ViewPager from two parallel lists, with the page count following the view list. Each
 * page object handed back to the pager is the view itself, so isViewFromObject is an identity
 * check. instantiateItem gives the matching bitmap only to a view that has no image yet, detaches
 * the view from any earlier parent, then adds it. destroyItem only removes the view, so a view
 * keeps its image when its page comes back.
 */
package com.torvedor.imageeditelib.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per picture: the page is the picture's IMGView, which gets its bitmap the first time it
 * is shown. Views and bitmaps are matched by index.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final List<IMGView> views;
    private final List<Bitmap> bitmaps;

    public ImagePagerAdapter(List<IMGView> views, List<Bitmap> bitmaps) {
        this.views = views;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        // A null view list gives an empty pager, while the bitmap list may be null or shorter.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IMGView view = views.get(position);
        // A view gets its bitmap at most once, and only when the bitmap list reaches this index
        // with a non-null entry; with 3 views and 2 bitmaps, page 2 stays without an image.
        if (!view.hasImage() && bitmaps != null && position < bitmaps.size() && bitmaps.get(position) != null) {
            view.setImageBitmap(bitmaps.get(position));
        }
        // addView throws for a child that already has a parent, so the view is first taken out of
        // its old container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
