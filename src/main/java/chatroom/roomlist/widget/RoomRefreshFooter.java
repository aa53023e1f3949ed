/*
 * Provides a text-only load-more footer for SmartRefreshLayout. The label shows the end-refreshing
 * string when inflated and each time the load animator starts, and switches to the load-complete
 * string in onFinish. The footer moves with the content (SpinnerStyle.Translate) and returns
 * itself as its view. The drag, state and color callbacks are left empty.
 */
package chatroom.roomlist.widget;

import app.context.AppContext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RoomRefreshFooter extends LinearLayout implements RefreshFooter {
    private TextView footerText;

    public RoomRefreshFooter(Context context) {
        this(context, null);
    }

    public RoomRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        View.inflate(context, R.layout.load_more_default_footer, this);
        footerText = findViewById(R.id.load_more_default_footer_text_view);
        // Set at construction so the label has text before any load starts.
        footerText.setText(AppContext.getString2(cn.velmeria.pengpeng.R.string.ptr_end_refreshing_label));
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int fullSpinner, int maxDragHeight) {
        // Resets the label to end-refreshing each time the animator starts.
        footerText.setText(AppContext.getString2(cn.velmeria.pengpeng.R.string.ptr_end_refreshing_label));
    }

    @Override
    public boolean setNoMoreData(boolean isSupport) {
        // Returns false for any argument.
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false tells the refresh layout not to send horizontal drag events, and
        // onHorizontalDrag stays empty.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int fullSpinner, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide with the content instead of staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        // The footer is itself the view the refresh layout adds and measures.
        return this;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The same text is shown whether success is true or false.
        footerText.setText(AppContext.getString2(torvedor.base.R.string.load_more_complete));
        // SmartRefreshLayout treats this return value as the delay in milliseconds before the
        // finish animation, so 0 closes the footer without waiting.
        return 0;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
