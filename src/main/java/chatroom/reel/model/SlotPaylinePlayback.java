/*
 * Timing for drawing winning paylines one after another: each line owns a 1050 ms slot, 800 ms of
 * stroke and then a 250 ms hold, and the whole cycle repeats.
 */
package chatroom.reel.model;

import range.RangeBase;

public final class SlotPaylinePlayback {

    public static final SlotPaylinePlayback INSTANCE = new SlotPaylinePlayback();

    public static final long LINE_DURATION_MS = 800;
    public static final long HOLD_DURATION_MS = 250;
    public static final long FREE_HOLD_DURATION_MS = 500;
    private static final long LINE_CYCLE_MS = 1050;

    private SlotPaylinePlayback() {
    }

    /**
     * 返回第 [index] 条中奖线在毫秒 [time] 处的 0..1 描边进度（不在该线时段内为 0）。
     */
    public float progress(float time, int index, int count) {
        if (count <= 0 || index < 0 || index >= count) {
            return 0f;
        }
        // Example: count 3 and time 2500 give 2500 % 3150 = 2500; subtracting 2 × 1050 for index 2
        // leaves 400, so progress is 0.5.
        float local = RangeBase.coerceAtLeast(time, 0f) % duration(count) - index * LINE_CYCLE_MS;
        return local >= 0 && local < LINE_CYCLE_MS
                ? RangeBase.coerceAtMost(local / LINE_DURATION_MS, 1f)
                : 0f;
    }

    /**
     * 中奖线轮播循环总时长（毫秒）。
     */
    public long duration(int count) {
        return (long) count * LINE_CYCLE_MS;
    }

    /**
     * 全部中奖线逐条亮完一轮的时长（毫秒）。
     */
    public long revealDuration(int count) {
        // Ends when the last stroke finishes, without its hold, so count 3 gives 2900.
        return count <= 0 ? 0 : (long) (count - 1) * LINE_CYCLE_MS + LINE_DURATION_MS;
    }
}
