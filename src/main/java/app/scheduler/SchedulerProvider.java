package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers bound to Android threads.
 */
public final class SchedulerProvider {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Every task is posted to the main looper, so it runs after the current main-thread work.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN_HANDLER::post);

    private SchedulerProvider() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
