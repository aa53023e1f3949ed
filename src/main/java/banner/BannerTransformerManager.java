/*
 * Builds one CompositePageTransformer for a ViewPager2 banner from a page-margin transformer and a
 * single scale or overlap effect. It owns a BannerConfig and a loader bound to that same instance,
 * so initAttributes fills the values the add methods read at call time. Each add method removes
 * the transformer it added last before adding a new one, so repeated calls replace rather than
 * stack.
 */
package banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

public class BannerTransformerManager {

    private final CompositePageTransformer compositeTransformer;
    private final BannerAttrsLoader attrs;
    private ViewPager2.PageTransformer overlapTransformer;
    private MarginPageTransformer marginTransformer;
    /**
     * Initialised before the constructor body runs, which is why the loader created there receives
     * a non-null config.
     */
    private BannerConfig config = new BannerConfig();


    public BannerTransformerManager() {
        this.attrs = new BannerAttrsLoader(config);
        compositeTransformer = new CompositePageTransformer();
    }

    /**
     * The margin comes from the page width at call time, so call this after initAttributes or
     * setPageWidth for the new width to apply.
     */
    public void addMarginTransformer() {
        removeMarginTransformer();
        marginTransformer = new MarginPageTransformer(config.getPageWidth());
        compositeTransformer.addTransformer(marginTransformer);
    }

    public BannerConfig getConfig() {
        if (config == null) {
            config = new BannerConfig();
        }
        return config;
    }

    public CompositePageTransformer getCompositeTransformer() {
        return compositeTransformer;
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        this.attrs.loadAttributes(context, attrs);
    }

    public void removeOverlapTransformer() {
        if (overlapTransformer != null) {
            compositeTransformer.removeTransformer(overlapTransformer);
        }
    }

    public void removeMarginTransformer() {
        if (marginTransformer != null) {
            compositeTransformer.removeTransformer(marginTransformer);
        }
    }

    /**
     * overlay chooses an OverlapPageTransformer built with the configured page style; otherwise a
     * ScaleInTransformer is used. Either way the given scale applies, and the previous effect is
     * removed first.
     */
    public void addPageEffect(boolean overlay, float scale) {
        removeOverlapTransformer();
        if (overlay) {
            overlapTransformer = new OverlapPageTransformer(config.getPageStyle(), scale, 0.0f, 1.0f, 0.0f);
        } else {
            overlapTransformer = new ScaleInTransformer(scale);
        }
        compositeTransformer.addTransformer(overlapTransformer);
    }

}
