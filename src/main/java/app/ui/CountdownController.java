/*
 * Runs a repeating countdown: startCountdown asks SelvoVexManager.fetchRank for the remaining
 * seconds, and beginCountdown starts a TickTimer of that length. When the timer finishes while
 * running is still true, it calls refreshCountdown, which fetches again and restarts the timer.
 * The cycle continues until stopCountdown clears running and cancels the timer.
 */
package app.ui;

import android.os.CountDownTimer;

import kotlin.Unit;

public final class CountdownController {
    public static final CountdownController INSTANCE = new CountdownController();

    private static CountDownTimer timer;
    private static volatile boolean running;
    private static volatile int remainingSeconds;

    private CountdownController() {}

    public static final boolean isRunning() {
        return running;
    }

    public static final void refreshCountdown(CountdownController controller) {
        controller.syncRemaining();
    }

    private final void startTimer() {
        cancelTimer();
        // Multiplying by 1000L keeps the product in long, e.g. 90 seconds gives 90000 ms without
        // int overflow for large counts.
        long millis = remainingSeconds * 1000L;
        timer = new TickTimer(millis);
        timer.start();
    }

    private final void syncRemaining() {
        if (running) {
            SelvoVexManager.INSTANCE.fetchRank(
                    1,
                    totalCount -> handleStart(totalCount)
            );
        }
    }

    private final void cancelTimer() {
        CountDownTimer current = timer;
        if (current != null) {
            current.cancel();
        }
        timer = null;
    }

    public final void beginCountdown(int totalCount) {
        remainingSeconds = totalCount;
        running = true;
        startTimer();
    }

    public static final void startCountdown() {
        SelvoVexManager.INSTANCE.fetchRank(
                1,
                remaining -> handleRestart(remaining)
        );
    }

    public static final void stopCountdown() {
        // Cleared before the fetch so that a timer finishing in the meantime does not start
        // another fetch and restart.
        running = false;
        SelvoVexManager.INSTANCE.fetchRank(
                0,
                remaining -> handleStop(remaining)
        );
    }

    private static final Unit handleStart(Integer remaining) {
        // A null result leaves the current state unchanged, so no new timer starts.
        if (remaining != null) {
            CountdownController.INSTANCE.beginCountdown(remaining);
        }
        return Unit.INSTANCE;
    }

    private static final Unit handleRestart(Integer remaining) {
        if (remaining != null) {
            CountdownController.INSTANCE.beginCountdown(remaining);
        }
        return Unit.INSTANCE;
    }

    private static final Unit handleStop(Integer ignored) {
        CountdownController.INSTANCE.cancelTimer();
        return Unit.INSTANCE;
    }
}
