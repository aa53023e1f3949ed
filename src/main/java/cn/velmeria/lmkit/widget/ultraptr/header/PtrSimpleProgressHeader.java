/*
 * Pull-to-refresh header whose only content is a progress bar, hidden right after inflation. Of
 * the PtrUIHandler callbacks, only refresh prepare and reset act. Prepare makes the bar visible
 * and reset hides it again, so the bar stays shown through refresh begin and complete until reset
 * arrives.
 */
package cn.velmeria.lmkit.widget.ultraptr.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrUIHandler;
import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

public class PtrSimpleProgressHeader extends FrameLayout implements PtrUIHandler {

    private ProgressBar mProgressBar;

    public PtrSimpleProgressHeader(Context context) {
        super(context);
        init();
    }

    public PtrSimpleProgressHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrSimpleProgressHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View header = inflater.inflate(R.layout.ptr_simple_progress_header, this);
        mProgressBar = (ProgressBar) header.findViewById(R.id.ptr_simple_progress_header_view);
        // INVISIBLE rather than GONE keeps the bar's space in the layout before the first prepare.
        mProgressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Left empty; visibility is handled by prepare and reset alone.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
