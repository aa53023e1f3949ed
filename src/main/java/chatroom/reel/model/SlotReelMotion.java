/*
 * Gives each reel column's scroll offset, in symbol steps, for a time since the spin began. Each
 * column speeds up quadratically over 180 ms and then runs at constant speed. It then slows to
 * zero over 460 ms and eases back over 180 ms from an overshoot to its exact step count at
 * stopTime. Each later column stops 130 ms later and travels 3 more steps, and edgeFadeStrength
 * uses the same stop times.
 */
package chatroom.reel.model;

import range.RangeBase;

/**
 * 五列转轴同时开始滚动，随后交错减速和弹性回弹锁定（运动模型）。
 */
public final class SlotReelMotion {

    public static final SlotReelMotion INSTANCE = new SlotReelMotion();

    public static final int COLUMN_COUNT = 5;
    public static final int ROW_COUNT = 3;
    // 固定总时长与各段时长。
    public static final long TOTAL_DURATION_MS = 2_000L;
    public static final float ACCELERATION_MS = 180f;
    public static final float DECELERATION_MS = 460f;
    public static final float SETTLE_MS = 180f;
    public static final float OVERSHOOT = 0.12f;
    public static final float EDGE_FADE_HEIGHT_RATIO = 0.18f;

    private static final int BASE_STEPS = 18;
    private static final int EXTRA_STEPS_PER_COLUMN = 3;
    private static final long FIRST_COLUMN_STOP_MS = 1_480L;
    private static final long COLUMN_STOP_INTERVAL_MS = 130L;

    private SlotReelMotion() {
    }

    public float offset(float elapsedMs, int column) {
        float distance = steps(column);
        float lockStart = stopTime(column) - SETTLE_MS;
        float slowStart = lockStart - DECELERATION_MS;
        float carryStart = slowStart - ACCELERATION_MS + ACCELERATION_MS / 2f;
        // Chosen so the three moving phases together cover distance + OVERSHOOT by lockStart; for
        // column 0 this is 18.12 / 980 ≈ 0.0185 steps per ms.
        float velocity = (distance + OVERSHOOT) / (carryStart + DECELERATION_MS / 2f);
        float elapsed = RangeBase.coerceAtLeast(elapsedMs, 0f);
        if (elapsed < ACCELERATION_MS) {
            return velocity * elapsed * elapsed / (2f * ACCELERATION_MS);
        }
        if (elapsed < slowStart) {
            return velocity * (elapsed - ACCELERATION_MS / 2f);
        }
        if (elapsed < lockStart) {
            float slow = elapsed - slowStart;
            return velocity * (carryStart + slow - slow * slow / (2f * DECELERATION_MS));
        }
        if (elapsed >= stopTime(column)) {
            return distance;
        }
        float progress = (elapsed - lockStart) / SETTLE_MS;
        // Smoothstep curve: back runs from 1 to 0, pulling the overshoot back to the exact step
        // count.
        float back = 1f - progress * progress * (3f - 2f * progress);
        return distance + OVERSHOOT * back;
    }

    public float edgeFadeStrength(float elapsedMs, int column) {
        // Fades in over the first 180 ms and out over the last 180 ms before the stop; column 0 at
        // 1390 ms gives 0.5.
        float toLock = RangeBase.coerceIn((stopTime(column) - elapsedMs) / SETTLE_MS, 0f, 1f);
        float fromStart = RangeBase.coerceIn(elapsedMs / SETTLE_MS, 0f, 1f);
        return Math.min(fromStart, toLock);
    }

    public long stopTime(int column) {
        // Column 4 stops at 2000 ms, which equals TOTAL_DURATION_MS.
        return FIRST_COLUMN_STOP_MS + COLUMN_STOP_INTERVAL_MS * column;
    }

    public int steps(int column) {
        return BASE_STEPS + column * EXTRA_STEPS_PER_COLUMN;
    }
}
