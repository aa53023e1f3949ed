/*
 * Customizes the classic load-more footer so that it shows no finish delay and takes every status
 * label from string resources.
 */
package ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import torvedor.base.R;

/**
 * 上拉刷新
 */
public class VstRefreshClassicsFooter extends ClassicsFooter {
    public VstRefreshClassicsFooter(Context context) {
        this(context, null);
    }

    public VstRefreshClassicsFooter(Context context, AttributeSet attrs ) {
        super(context, attrs);
        // A finish duration of 0 removes the time the footer would spend showing its finish state
        // before it closes.
        super.setFinishDuration(0);
        // These assignments run after super(), so they replace the default labels that the base
        // constructor set, one resource for each state.
        super.mTextPulling = context.getString(R.string.stringSeventh);
        super.mTextRelease = context.getString(R.string.stringNinth);
        super.mTextLoading = context.getString(R.string.stringSixth);
        super.mTextRefreshing = context.getString(R.string.stringEighth);
        super.mTextFinish = context.getString(R.string.stringFifth);
        super.mTextFailed = context.getString(R.string.stringFourth);
        super.mTextNothing = context.getString(R.string.stringEleventh);
    }
}
