package ui.refresh;

import B7.c_2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import y7.b_2;

public class VstSmartRefreshLayout extends SmartRefreshLayout {
    public VstSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public VstSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //编程触发刷新
    public boolean triggerRefresh() {
        c_2 refreshListener = this.e0;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
            return true;
        }
        return false;
    }

    @Override
    protected ValueAnimator w(int endSpinner, int duration, Interpolator interpolator, int delay) {
        // The caller's delay is always replaced: 300 ms after release, finish or cancel, otherwise
        // 0.
        b_2 refreshState = getState();
        if (refreshState == b_2.RefreshReleased || refreshState == b_2.RefreshFinish || refreshState == b_2.PullDownCanceled) {
            return super.w(endSpinner, duration, interpolator, 300);
        } else {
            return super.w(endSpinner, duration, interpolator, 0);
        }
    }
}
