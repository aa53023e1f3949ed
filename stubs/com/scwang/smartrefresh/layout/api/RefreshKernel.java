// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), not served by any reachable registry: what a header or footer may
// ask of the layout.
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    ValueAnimator animSpinner(int endSpinner);

    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);

    RefreshKernel requestNeedTouchEventFor(RefreshInternal internal, boolean request);

    RefreshKernel requestDefaultTranslationContentFor(RefreshInternal internal, boolean translation);

    RefreshKernel requestRemeasureHeightFor(RefreshInternal internal);

    RefreshKernel requestFloorDuration(int duration);
}
