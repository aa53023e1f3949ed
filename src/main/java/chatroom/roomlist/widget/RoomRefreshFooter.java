package chatroom.roomlist.widget;

import app.context.AppContext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.R;

import x7.e_2;
import x7.h_2;
import x7.i_2;

import y7.b_2;
import y7.c_2;

/**
 * Load-more footer that only swaps its label text. The remaining callbacks do nothing.
 */
public class RoomRefreshFooter extends LinearLayout implements e_2 {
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
        // Starts on the end-refreshing label.
        footerText.setText(AppContext.getString2(cn.velmeria.pengpeng.R.string.ptr_end_refreshing_label));
    }

    @Override
    public void a(i_2 refreshLayout, int fullSpinner, int maxDragHeight) {
        // a resets the label to end-refreshing each time it is called.
        footerText.setText(AppContext.getString2(cn.velmeria.pengpeng.R.string.ptr_end_refreshing_label));
    }

    @Override
    public boolean b(boolean isSupport) {
        // b returns false for any argument.
        return false;
    }

    @Override
    public void c(h_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void d(float percent, int offset, int height) {

    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public void f(i_2 refreshLayout, b_2 oldState, b_2 newState) {

    }

    @Override
    public void g(i_2 refreshLayout, int fullSpinner, int maxDragHeight) {

    }

    @NonNull
    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    @NonNull
    @Override
    public View getView() {
        // The footer is its own view.
        return this;
    }

    @Override
    public int h(i_2 refreshLayout, boolean success) {
        // h switches to the load-complete label and returns 0 whatever the success flag.
        footerText.setText(AppContext.getString2(torvedor.base.R.string.load_more_complete));
        return 0;
    }

    @Override
    public void i(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
