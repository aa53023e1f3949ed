/*
 * A view holding a background image and a progress ring that, once started, fills over a fixed
 * span and then resets. ProgressCounter keeps both views through weak references. On start it
 * marks the image selected and shows the ring, then adds stepSize on each scheduler tick off the
 * UI thread. When the maximum is reached or the ring is collected, it shuts the scheduler down and
 * posts a reset to the UI thread. Detaching the view cancels the counter.
 */
package call.singlematch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.widget.CircleProgressBar;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import scheduling.TaskScheduler;

public class SingleMatchSincereTalkView extends RelativeLayout {
    private CircleProgressBar progressBar;
    /**
     * Used both as the progress increment and as the scheduling period. With a maximum of 10000, a
     * run lasts 50 ticks.
     */
    private int stepSize = 200;
    private ProgressCounter counter;
    private ImageView bgView;

    public SingleMatchSincereTalkView(Context context) {
        super(context);
        init(context);
    }

    public SingleMatchSincereTalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_single_match_sincere_talk, this);
        this.progressBar = (CircleProgressBar)this.findViewById(R.id.single_match_sincere_talk_progress);
        this.bgView = (ImageView) this.findViewById(R.id.single_match_sincere_talk_bg);
        this.counter = new ProgressCounter(this.progressBar, this.bgView, this.stepSize, 10000);
    }

    /**
     * Passes the call to counter.start(), which is ignored while a run is active.
     */
    public void stop(){
        if (this.counter != null) {
            this.counter.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.counter != null) {
            this.counter.cancel();
        }
    }

    public static class ProgressCounter {
        private final int stepSize;
        private final int maxProgress;
        private int progress;
        private boolean running;
        private WeakReference progressBarRef;
        private WeakReference viewRef;
        private TaskScheduler timer;

        public ProgressCounter(CircleProgressBar progressBar, ImageView view, int stepSize, int maxProgress) {
            this.progressBarRef = new WeakReference(progressBar);
            this.stepSize = stepSize;
            this.maxProgress = maxProgress;
            this.viewRef = new WeakReference(view);
        }


        /**
         * Runs on the UI thread through onFinished. When the ring is still reachable, it zeroes
         * and hides the ring and clears the image's selected state.
         */
        private void resetView() {
            if (this.progressBarRef.get() != null) {
                ((CircleProgressBar)this.progressBarRef.get()).setProgress(0);
                ((CircleProgressBar)this.progressBarRef.get()).setVisibility(INVISIBLE);
                ((ImageView)this.viewRef.get()).setSelected(false);
            }

        }

        private void onFinished() {
            this.running = false;
            Dispatcher.runOnUiThread(() -> {
                this.resetView();
            });
        }

        /**
         * Shuts the scheduler down and clears running so a later start can begin again. No reset
         * is posted, so the ring and image stay as they are.
         */
        public void cancel() {
            if (this.timer != null) {
                this.timer.shutdownExecutor();
                this.timer = null;
            }
            this.running = false;

        }

        public void start() {
            if (!this.running) {
                this.running = true;
                this.timer = new TaskScheduler();
                // Progress restarts at 0 for each run. The ring is shown and the image selected
                // before the first tick, which runs with no delay.
                this.progress = 0;
                ((CircleProgressBar)this.progressBarRef.get()).setVisibility(VISIBLE);
                ((CircleProgressBar)this.progressBarRef.get()).setMaxProgress(this.maxProgress);
                ((ImageView)this.viewRef.get()).setSelected(true);
                this.timer.schedulePeriodic(new TimerTask() {
                    public void run() {
                        running = true;
                        CircleProgressBar progressBar = (CircleProgressBar)progressBarRef.get();
                        progress += stepSize;
                        // With step 200, ticks 1 to 49 draw up to 9800 and tick 50 ends the run.
                        // The timer field is read into a local and checked because cancel can
                        // already have shut it down and set it to null.
                        if (progress >= maxProgress || progressBar == null) {
                            TaskScheduler current = timer;
                            if (current != null) {
                                current.shutdownExecutor();
                                timer = null;
                            }
                            onFinished();

                            return;
                        }

                        // The tick runs off the UI thread, so the value goes through the
                        // non-UI-thread setter.
                        progressBar.setProgressNotInUiThread(progress);
                    }
                }, 0L, (long)this.stepSize);
            }

        }
    }
}
