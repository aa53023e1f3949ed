package app.device;

public final class DayTimeCalculator {
    public final static DayTimeCalculator INSTANCE = new DayTimeCalculator();

    private DayTimeCalculator() {
    }

    // start of the day in UTC+8, in seconds
    public final long dayStart(long time) {
        // Example: 100000 gives 57600, and 57600 + 28800 is a multiple of 86400.
        return time - (28800L + time) % 86400L;
    }
}
