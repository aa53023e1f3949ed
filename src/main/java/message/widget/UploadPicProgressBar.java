/*
 * A picture upload overlay: a translucent dark rounded background that pulls back toward the top
 * as bytes are sent, plus a percentage label, hidden when the response arrives. Upload callbacks
 * post their view work to the view's handler, so they may arrive on any thread. While the view is
 * detached, getHandler returns null and the update is dropped.
 */
package message.widget;

import upload.UploadListener;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class UploadPicProgressBar extends LinearLayout implements UploadListener {

    private TextView progressText;

    /**
     * Wraps the dark rounded shape; its level, from 0 to 10000, sets how much of the shape is
     * drawn.
     */
    private ClipDrawable progressDrawable;

    public UploadPicProgressBar(Context context) {
        super(context);
        initView();
    }

    public UploadPicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_upload_pic_progress, this);
        progressText = (TextView) findViewById(R.id.upload_pic_text_view);
        float corner = ViewHelper.dp2px(getContext(), 10f);
        float[] outerCorner = {corner, corner, corner, corner, corner, corner, corner, corner};
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerCorner, null, null));
        shapeDrawable.getPaint().setColor(0x66000000);
        // A vertical clip anchored at the top: lowering the level shrinks the drawn part upward
        // from the bottom.
        progressDrawable = new ClipDrawable(shapeDrawable, Gravity.TOP, ClipDrawable.VERTICAL);
        // Level 10000 draws the whole cover before any progress arrives.
        progressDrawable.setLevel(10000);
        setBackground(progressDrawable);
        setGravity(Gravity.CENTER);
    }

    private void hideBar() {
        setVisibility(GONE);
    }

    private void updateProgressText(long cur, long total) {
        // total must be positive. Example: cur 30, total 120 gives 3000 / 120 = 25, so the text
        // shows 25% and the level is (100 - 25) * 100 = 7500, leaving three quarters covered.
        int level = (int) ((100 * cur) / total);
        progressText.setText(level + "%");
        progressText.setVisibility(VISIBLE);
        progressDrawable.setLevel((100 - level) * 100);
    }

    /**
     * Percent callbacks are ignored; only byte counts from onProgress drive this bar.
     */
    @Override
    public void onPercentChanged(int percent) {

    }

    @Override
    public void onResponseReceived() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(this::hideBar);
        }
    }

    @Override
    public void onProgress(long now, long total) {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(() -> updateProgressText(now, total));
        }
    }
}
