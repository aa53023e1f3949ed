package ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import torvedor.base.R;

/**
 * 上拉刷新
 */
public class VstRefreshClassicsFooter extends ClassicsFooter {
    /**
     * Passing null attrs routes both constructors through the same setup below.
     */
    public VstRefreshClassicsFooter(Context context) {
        this(context, null);
    }

    public VstRefreshClassicsFooter(Context context, AttributeSet attrs ) {
        super(context, attrs);
        super.l(0);
        // These are assigned after super(), so they replace whatever text the parent constructor
        // set.
        super.t = context.getString(R.string.stringSeventh);
        super.u = context.getString(R.string.stringNinth);
        super.v = context.getString(R.string.stringSixth);
        super.w = context.getString(R.string.stringEighth);
        super.x = context.getString(R.string.stringFifth);
        super.y = context.getString(R.string.stringFourth);
        super.z = context.getString(R.string.stringEleventh);
    }
}
