/*
 * Waits the given milliseconds, ticking each second without action, then asks CountdownController
 * to fetch again and restart if it is still running.
 */
package app.ui;

import android.os.CountDownTimer;

public final class TickTimer extends CountDownTimer {
    TickTimer(long total) {
        super(total, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        if (CountdownController.isRunning()) {
            CountdownController.refreshCountdown(CountdownController.INSTANCE);
        }
    }
}
