/*
 * A checkable tile that centres one child, either an ImageView or a TextView, chosen from the
 * imageMode attribute when the view is built. A click flips the checked flag, and that flag is
 * copied into the view's selected state. The child copies its parent's drawable state, so
 * selectors on the icon or text follow the check. setNone and setText only change fields that
 * initView reads.
 */
package chatroom.stickers.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

public class BeautyView extends RelativeLayout implements Checkable   {
    private boolean checked = false;
    private boolean imageMode = false;
    private Drawable icon;
    private String text = "";
    private ColorStateList textColor;
    /**
     * Text size in sp, used when the textSize attribute is absent.
     */
    private int textSize = 17;
    TextView textView;

    public BeautyView(Context context) {
        this(context, null);
    }



    private void initView(Context context) {
        setClickable(true);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Only one child is ever added, so textView stays null in image mode.
        if(imageMode) {
            ImageView iv = new ImageView(context);
            iv.setImageDrawable(icon);
            // Copying the parent's drawable state lets a selector set on the icon follow the
            // parent's selected flag.
            iv.setDuplicateParentStateEnabled(true);
            addView(iv, params);
        } else {
            textView = new TextView(context);
            textView.setDuplicateParentStateEnabled(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Without a textColor attribute the TextView keeps its default colour.
            if (textColor != null) {
                textView.setTextColor(textColor);
            }
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            addView(textView, params);
        }
        // Starts the selected state from the checked attribute, so the child's drawables are right
        // before the first click.
        setSelected(checked);
    }



    public BeautyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index from the BeautyView styleable. A missing attribute keeps
        // the field's default, except text, which becomes null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BeautyView);
        imageMode = ta.getBoolean(2, imageMode);
        checked = ta.getBoolean(1, checked);
        text = ta.getString(3);
        textColor = ta.getColorStateList(4);
        textSize = ta.getInt(5, textSize);
        icon = ta.getDrawable(0);
        ta.recycle();
        // Runs after all attributes are read, because initView branches on imageMode and uses
        // icon, text, textColor and textSize.
        initView(context);
    }


    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any click listener already sees the new checked
        // value.
        toggle();
        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(android.view.SoundEffectConstants.CLICK);
        }
        return handled;
    }




    @Override
    public void setChecked(boolean check) {
        // Setting the same value returns early, so there is no needless state refresh.
        if (checked != check) {
            checked = check;
            setSelected(checked);
            // Makes the drawables of this view and of its child, which copies the parent's state,
            // show the new selected state.
            refreshDrawableState();
        }
    }

    public void setNone(boolean isNone){
        this.imageMode = isNone;
    }

    public void setText(String text){
        this.text = text;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

}
