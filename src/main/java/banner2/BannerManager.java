/*
 * Ties together one BannerConfig, a parser that writes into that same config, and a
 * CompositePageTransformer for a ViewPager2. Each apply method first removes the transformer it
 * added on an earlier call and then adds a fresh one, so repeated calls swap transformers instead
 * of stacking them. The composite runs its transformers in the order they were added, so calling
 * the margin step before or after the overlap/scale step changes their order.
 */
package banner2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

public class BannerManager {

    /**
     * The constructor hands this same instance to the parser, so parsed attributes show up here.
     */
    private BannerConfig config;
    private final BannerAttrParser attrParser;

    private final CompositePageTransformer compositeTransformer;

    private MarginPageTransformer marginTransformer;
    private ViewPager2.PageTransformer pageTransformer;

    /**
     * The margin is read from the config at call time. A later setPageMargin has no effect until
     * this is called again.
     */
    public void applyMarginTransformer() {
        removeMarginTransformer(); // 避免重复

        marginTransformer = new MarginPageTransformer(config.getPageMargin());
        compositeTransformer.addTransformer(marginTransformer);
    }

    /**
     * The constructor always sets config, so this normally returns the instance the parser fills.
     */
    public BannerConfig getConfig() {
        if (config == null) {
            this.config = new BannerConfig();
        }
        return config;
    }

    public CompositePageTransformer getCompositeTransformer() {
        return compositeTransformer;
    }

    public BannerManager() {
        config = new BannerConfig();
        attrParser = new BannerAttrParser(config);
        compositeTransformer = new CompositePageTransformer();
    }

    public void parseAttributes(Context context, AttributeSet attrs) {
        attrParser.parse(context, attrs);
    }


    /**
     * The field is not cleared here, so a second removal just asks the composite to remove a
     * transformer it no longer holds.
     */
    public void removeOverlapTransformer() {
        if (pageTransformer != null) {
            compositeTransformer.removeTransformer(pageTransformer);
        }
    }

    public void removeMarginTransformer() {
        if (marginTransformer != null) {
            compositeTransformer.removeTransformer(marginTransformer);
        }
    }

    /**
     * When isOverlap is true, the overlap transformer uses the config's overlap mode together with
     * scaleValue. Otherwise a ScaleInTransformer uses scaleValue alone. Either way it is added
     * after any margin transformer that is already present.
     */
    public void applyOverlapOrScale(boolean isOverlap, float scaleValue) {
        removeOverlapTransformer(); // 先移除旧的

        if (isOverlap) {
            pageTransformer = new OverlapPageTransformer(
                    config.getOverlapMode(),
                    scaleValue,
                    0.0F,
                    1.0F,
                    0.0F
            );
        } else {
            pageTransformer = new ScaleInTransformer(scaleValue);
        }

        compositeTransformer.addTransformer(pageTransformer);
    }


    /**
     * Changes only the stored value. applyMarginTransformer must run again for the composite to
     * use it.
     */
    public void setPageMargin(int margin) {
        config.setPageMargin(margin);
    }
}
