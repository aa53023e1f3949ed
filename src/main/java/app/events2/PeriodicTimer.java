/*
 * Delivers ticks to a TickListener on the main thread until a total duration has passed. start
 * checks its arguments, sets totalMillis to the delay plus period times count, and schedules the
 * first message. handleTick then adds the uptime passed since the previous tick to elapsedMillis,
 * reschedules itself and reports the elapsed time. A timer can be started once, and cancel stops
 * further delivery.
 */
package app.events2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class PeriodicTimer {
	private long elapsedMillis;
	private long endTime;
	private TickListener listener;
	private Handler handler;
	private boolean silent;
	private long lastUptime;
	private long periodMillis;
	private long totalMillis;
	private boolean started = false;
	private boolean cancelled = false;

	public PeriodicTimer() {
		final PeriodicTimer self = this;
		this.handler = new Handler(Looper.getMainLooper(), message -> self.handleTick(message));
	}

	private void checkNotStarted() {
		// started is never reset, not even by cancel, so each instance runs at most one schedule.
		if (this.started) {
			throw new IllegalStateException("Timer started, start another new Timer");
		}
	}

	private int messageWhat() {
		return this.hashCode() + 1;
	}

	private boolean handleTick(Message msg) {
		boolean consumed;
		// A message that arrives after cancel is swallowed without calling anyone.
		if (this.cancelled) {
			consumed = true;
		} else if (this.listener == null) {
			consumed = true;
		} else {
			long now = SystemClock.uptimeMillis();
			long startTime = now - lastUptime;
			elapsedMillis += startTime;
			if (elapsedMillis >= totalMillis) {
				// Final tick: nothing is rescheduled, so the timer ends here.
				this.listener.onTick(elapsedMillis);
			} else {
				// Capping at endTime keeps the last tick on the deadline even if earlier ticks ran
				// late.
				handler.sendEmptyMessageAtTime(this.messageWhat(), Math.min(endTime, now + periodMillis));
				lastUptime = now;
				if (!silent) {
					this.listener.onTick(elapsedMillis);
				}
			}

			consumed = true;
		}

		return consumed;
	}

	public synchronized void cancel() {
		cancelled = true;
		listener = null;
		// Drops every pending message and post, including the zero tick start may have posted.
		handler.removeCallbacksAndMessages(null);
	}

	public synchronized void start(final TickListener listener, long delayMillis, long period, int count) {
		this.checkNotStarted();
		if (count <= 0) {
			throw new IllegalArgumentException("count must be larger than 0");
		}

		if (period <= 0L) {
			throw new IllegalArgumentException("period must be larger than 0");
		}

		long now = SystemClock.uptimeMillis();
		if (delayMillis == 0L) {
			// Without a delay the first tick is delivered right away and counts as one of the ticks.
			--count;
			this.handler.post(new Runnable() {
				public void run() {
					listener.onTick(0L);
				}
			});
		}

		this.periodMillis = period;
		this.lastUptime = now;
		// Example: delay 500, period 1000, count 2 give total 2500; ticks come at about 500, 1500
		// and 2500, the last one taking the final branch.
		this.totalMillis = delayMillis + this.periodMillis * (long) count;
		this.endTime = now + this.totalMillis;
		this.silent = false;
		this.listener = listener;
		this.started = true;
		this.handler.sendEmptyMessageAtTime(1, now + delayMillis);
	}

	public interface TickListener {
		void onTick(long elapsedMillis);
	}
}
