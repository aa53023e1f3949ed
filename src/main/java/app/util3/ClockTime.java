/*
 * Pairs a wall-clock time and an elapsed-realtime time, both in microseconds and captured
 * together. Later wall times are derived by adding the elapsed-realtime difference to the stored
 * wall value, so they advance with the monotonic clock, not with later changes to the system
 * clock.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ClockTime implements Parcelable {
	public static final Parcelable.Creator<ClockTime> CREATOR = new Parcelable.Creator<ClockTime>() {
		@Override
		public ClockTime createFromParcel(Parcel parcel) {
			return new ClockTime(parcel);
		}

		@Override
		public ClockTime[] newArray(int size) {
			return new ClockTime[size];
		}
	};
	private long elapsedMicros;
	private long wallMicros;

	private static long elapsedRealtimeMicros() {
		return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
	}

	public static ClockTime ofMillis(long elapsedRealtimeMillis) {
		long micros = TimeUnit.MILLISECONDS.toMicros(elapsedRealtimeMillis);
		// Shifts wall time now by the gap between the argument and realtime now: with realtime at
		// 10 s and an argument of 8000 ms, the wall value is 2 s before now.
		return new ClockTime(wallClockMicros() + micros - elapsedRealtimeMicros(), micros);
	}

	private static long wallClockMicros() {
		return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
	}

	public long currentTimeMicros() {
		return this.wallMicros + this.elapsedSinceNow();
	}

	public long elapsedSinceNow() {
		return this.durationTo(new ClockTime());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public long durationTo(ClockTime other) {
		// Positive when other was captured later; only the realtime parts are compared.
		return other.elapsedMicros - this.elapsedMicros;
	}

	public long getWallMicros() {
		return this.wallMicros;
	}

	public void updateNow() {
		// Recaptures both clocks, which moves the base for currentTimeMicros and elapsedSinceNow.
		this.wallMicros = wallClockMicros();
		this.elapsedMicros = elapsedRealtimeMicros();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Order must match the Parcel constructor, whose first read goes to wallMicros.
		parcel.writeLong(this.wallMicros);
		parcel.writeLong(this.elapsedMicros);
	}

	public ClockTime() {
		this(wallClockMicros(), elapsedRealtimeMicros());
	}

	ClockTime(long wallMicros, long elapsedMicros) {
		this.wallMicros = wallMicros;
		this.elapsedMicros = elapsedMicros;
	}

	private ClockTime(Parcel parcel) {
		this(parcel.readLong(), parcel.readLong());
	}
}
