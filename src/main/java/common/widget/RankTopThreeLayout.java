/*
 * Abstract base that inflates the three-slot rank layout into itself and keeps its first, second
 * and third RankTopView children for subclasses. During construction it sets the background from
 * getBackgroundDrawable().
 */
package common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

public abstract class RankTopThreeLayout<T> extends RelativeLayout {
    protected RankTopView firstView;
    protected RankTopView secondView;
    protected RankTopView thirdView;

    public RankTopThreeLayout(Context context) {
        this(context, null);
    }

    public RankTopThreeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankTopThreeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_rank_top_three, this);
        firstView = findViewById(R.id.rank_top_first);
        secondView = findViewById(R.id.rank_top_second);
        thirdView = findViewById(R.id.rank_top_third);
        setBackground(getBackgroundDrawable());
    }

    /**
     * Called from the constructor, so an override runs before the subclass's field initializers
     * and must not depend on them.
     */
    protected Drawable getBackgroundDrawable() {
        return getResources().getDrawable(R.drawable.rank_top_three_bg);
    }

}
