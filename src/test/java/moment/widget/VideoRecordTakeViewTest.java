/*
 * Checks that VideoRecordTakeView reports the start of a hold and its end when a parent cancels
 * the gesture instead of a lift. Touch events are sent to the view directly, and a listener
 * records each callback in order. The expected sequence is start then over, with no click.
 */
package moment.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import booter.BehindTheGuard;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The record button of the moment video recorder (MomentVideoRecordUI): held, it records until the press ends. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordTakeViewTest {

    @Test
    public void aHoldTakenOverByTheParentStillEndsTheRecording() throws Exception {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoRecordTakeView shutter = new VideoRecordTakeView(host);
        host.setContentView(shutter);
        List<String> heard = new ArrayList<>();
        // Each callback adds its own word to heard, so the assertion checks both which callbacks
        // ran and their order.
        shutter.setVideoRecordButtonListener(new VideoRecordTakeView.VideoRecordListener() {
            @Override
            public void onVideoBtnClick() {
                heard.add("click");
            }

            @Override
            public void onVideoBtnPressStart() {
                heard.add("start");
            }

            @Override
            public void onVideoBtnPressOver() {
                heard.add("over");
            }
        });

        long down = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Real time and the main looper's clock both move on by 700 ms, so a hold threshold timed
        // either way has passed before the move.
        Thread.sleep(700);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // The move is 2 px along x, a small shift within the hold.
        shutter.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_MOVE, 12, 10, 0));
        // a parent takes the gesture over: the button gets a cancel instead of the lift
        shutter.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_CANCEL, 12, 10, 0));
        // A further second of looper time runs any callbacks the cancel posted with a delay.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertEquals("[start, over]", heard.toString());
    }
}
