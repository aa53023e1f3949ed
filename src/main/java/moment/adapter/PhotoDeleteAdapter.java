/*
 * Pages through local photo files in a ViewPager, one page per path, with each page showing a
 * gesture-enabled image view. The path list is held by reference and returned unchanged by
 * getPhotoPaths. Because getItemPosition returns POSITION_NONE, changing that list and calling
 * notifyDataSetChanged rebuilds every page rather than keeping old ones. instantiateItem builds
 * and attaches a page, and destroyItem removes it.
 */
package moment.adapter;

import app.gift.WebImageManager;

import build.BuildTypeHelper;

import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayListener;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.utils.UriUtils;
import cn.velmeria.pengpeng.R;

import image.view.GestureWebImageProxyView;

import java.util.List;

public class PhotoDeleteAdapter extends PagerAdapter {
    /**
     * Same list object the caller passed in; changes made through getPhotoPaths are seen by
     * getCount and instantiateItem.
     */
    private final List<String> photoPaths;


    public PhotoDeleteAdapter(List<String> photoPaths) {
        this.photoPaths = photoPaths;
    }

    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, and then added to the container explicitly on the following
        // lines.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_large_photo_picture, container, false);
        GestureWebImageProxyView imageView = view.findViewById(R.id.item_large_picture);
        container.addView(view);
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setAutoPlayAnimation(true);
        displayOptions.setScaleType(DisplayScaleType.FIT_CENTER);
        // Decoding is requested at half the screen size, so a 1080 x 2340 screen asks for 540 x
        // 1170.
        displayOptions.setResizeOptions(new DisplayResizeOptions(BuildTypeHelper.getScreenWidth() / 2, BuildTypeHelper.getScreenHeight() / 2));
        // Tells the gesture view the decoded size on success. On failure it is given 0 x 0.
        displayOptions.setListener(new DisplayListener() {
            @Override
            public void onCompleted(int width, int height, Animatable animatable) {
                imageView.update(width, height);
            }

            @Override
            public void onFailure(Throwable cause) {
                imageView.update(0, 0);
            }
        });
        // The stored path is turned into a file URI before loading.
        WebImageManager.instance.getPresenter().display(UriUtils.fromFilePath(photoPaths.get(position)), imageView, displayOptions);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells ViewPager that no existing page keeps its position, so every page is destroyed and
        // recreated after a data change.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, matching what instantiateItem returns.
        return view == object;
    }
}
