/*
 * Compound view inflated from one layout that holds a background image, an accept button and a
 * SingleMatchLineView. Of these, only the button gets behaviour from outside: setClickListener
 * gives it a click listener. setAnimListener only stores an animator listener in a field.
 */
package call.singlematch.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

public class SingleMatchButtonView extends RelativeLayout {

    private ImageView bgImage;
    private Button accButton;
    private SingleMatchLineView lineView;
    private Animator.AnimatorListener animListener;

    public SingleMatchButtonView(Context context) {
        this(context, null);
    }

    public SingleMatchButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleMatchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_single_match_button, this, true);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        accButton = (Button) findViewById(R.id.bt_single_match_acc);
        lineView = (SingleMatchLineView) findViewById(R.id.lineView);
    }


    public void setAnimListener(Animator.AnimatorListener animListener) {
        this.animListener = animListener;
    }

    /**
     * The listener goes to the inner button only, so taps elsewhere on this view do not call it.
     */
    public void setClickListener(OnClickListener clickListener) {
        accButton.setOnClickListener(clickListener);
    }
}
