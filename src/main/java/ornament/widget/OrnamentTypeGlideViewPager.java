package ornament.widget;

import android.content.Context;
import android.util.AttributeSet;

import common.widget.glidemenu.YWGlideMenuViewPager;

/**
 * The pager of OrnamentTypeGlideView (layout ornament_type_glide_view): the glide menu's pager, as
 * tall as its fullest page of ornament-type items.
 */
public class OrnamentTypeGlideViewPager extends YWGlideMenuViewPager {

    public OrnamentTypeGlideViewPager(Context context) {
        super(context);
    }

    public OrnamentTypeGlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
