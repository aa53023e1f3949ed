/*
 * Fixed slot settings: the bet ladder, a display-only cap on credit and the big-win test.
 */
package chatroom.reel.model;

import range.RangeBase;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * slot 全局规则配置。
 */
public final class SlotRules {

    public static final SlotRules INSTANCE = new SlotRules();

    /**
     * 客户端余额（credit）展示上限。
     */
    public static final long CREDIT_DISPLAY_MAX = 999_999_999_999L;

    /**
     * 下注档，严格递增。
     */
    private static final List<Long> bets = CollectionsKt.listOf(new Long[]{15L, 30L, 60L, 120L, 240L, 450L, 900L, 1500L});

    private SlotRules() {
    }

    /**
     * 把展示用 credit 裁剪到 0..[CREDIT_DISPLAY_MAX]（只作用于展示层）。
     */
    public long displayCredit(long credit) {
        return RangeBase.coerceIn(credit, 0L, CREDIT_DISPLAY_MAX);
    }

    public List<Long> getBets() {
        return bets;
    }

    /**
     * 这手是否达到大奖：赢分 ÷ 下注额 ≥ 10。
     */
    public boolean isBigWin(long win, long bet) {
        if (bet <= 0L) {
            // A zero or negative bet never counts as a big win, which also avoids dividing by
            // zero.
            return false;
        }
        // Integer division rounds down: a win of 149 on a 15 bet gives 9, so it is not big; a win
        // of 150 gives 10.
        return win / bet >= 10L;
    }
}
