package call.singlematch.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rating by touch: the star under the finger, counting the gaps between the stars. */
@RunWith(RobolectricTestRunner.class)
public class CustomRatingBarTest {

    @Test
    public void touchingTheRightEndOfAStarRatesThatStar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.starFill, "@android:drawable/star_big_on")
                .addAttribute(R.attr.starDistance, "10px")
                .build();
        CustomRatingBar bar = new CustomRatingBar(activity, attrs);
        // 5 stars of (500 - 50 - 1) / 5 = 89 px with 10 px gaps: the second star spans 99 to 188.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());

        touch(bar, 185);
        assertEquals(2f, bar.getStarMark(), 0f);
        // A drag past the last star holds the rating at full marks.
        touch(bar, 500);
        assertEquals(5f, bar.getStarMark(), 0f);
    }

    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }
}
