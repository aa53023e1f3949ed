/*
 * Draws a single string at a position that can be moved, with the horizontal coordinate exposed as
 * a viewX getter and setter pair that fits the property naming an ObjectAnimator uses. Each
 * setViewX call schedules a redraw, and onDraw paints only the text field at (viewX, viewY),
 * without calling the TextView's own drawing. viewX survives state saving through ScrollState, and
 * the animator, if one is set, is cancelled when the view leaves the window.
 */
package common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoScrollTextView extends AppCompatTextView {

    public static final String TAG = AutoScrollTextView.class.getSimpleName();


    public AutoScrollTextView(Context context) {
        super(context);
    }

    private float startX = 0;   //滑动的起始横坐标
    private float startY = 0;   //滑动起始纵坐标
    private float viewX = 0;    //滑动处理的View的当前横坐标
    private float viewY = 0;    //滑动处理的View的当前纵坐标
    private long costTime = 10000;    //滑动完成所需的时间

    /**
     * Field initializers run after the superclass constructor, so this holds the TextView's own
     * Paint, and the text drawn here uses its size and color.
     */
    private Paint paint = getPaint();

    private ObjectAnimator animator; //属性动画

    private String text = "";

    public float getViewX() {
        return viewX;
    }

    public void setViewX(float viewX) {
        this.viewX = viewX;

        invalidate(); //重新绘制界面，回调ondraw()函数
    }

    @Override
    protected void onDetachedFromWindow() { //重写此函数，将动画取消，避免内存泄漏

        if (animator != null) {
            animator.cancel();
        }
        clearAnimation();

        super.onDetachedFromWindow();
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    @Override
    public void onDraw(Canvas canvas) {

        canvas.drawText(text, viewX, viewY, paint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        ScrollState ss = new ScrollState(superState);

        ss.viewX = viewX;

        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        if (!(state instanceof ScrollState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        ScrollState ss = (ScrollState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Only viewX is restored; viewY and the other fields keep whatever values they hold now.
        viewX = ss.viewX;
    }

    public static class ScrollState extends BaseSavedState {

        public static final Creator<ScrollState> CREATOR = new Creator<ScrollState>() {
            public ScrollState createFromParcel(Parcel in) {
                return new ScrollState(in);
            }

            public ScrollState[] newArray(int size) {
                return new ScrollState[size];
            }
        };
        public float viewX = 0;

        ScrollState(Parcelable superState) {
            super(superState);
        }

        private ScrollState(Parcel in) {
            super(in);
            // The float is read after the superclass state, in the same order that writeToParcel
            // writes it. Changing one order without the other would restore a wrong viewX.
            viewX = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(viewX);
        }
    }

}
