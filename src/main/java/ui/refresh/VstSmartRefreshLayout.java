/*
 * A SmartRefreshLayout that can fire its refresh listener from code, and that fixes the spinner
 * animation duration according to the current state.
 */
package ui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class VstSmartRefreshLayout extends SmartRefreshLayout {
    public VstSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public VstSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //编程触发刷新
    public boolean triggerRefresh() {
        // Calls the listener directly, without changing the layout state or running the header
        // animation. Returns false when no listener is set.
        OnRefreshListener refreshListener = this.mRefreshListener;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
            return true;
        }
        return false;
    }

    @Override
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        // The caller's duration is always replaced: 300 ms after release, finish or cancel,
        // otherwise 0.
        RefreshState refreshState = getState();
        if (refreshState == RefreshState.RefreshReleased || refreshState == RefreshState.RefreshFinish || refreshState == RefreshState.PullDownCanceled) {
            return super.animSpinner(endSpinner, startDelay, interpolator, 300);
        } else {
            return super.animSpinner(endSpinner, startDelay, interpolator, 0);
        }
    }
}
