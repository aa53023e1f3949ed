/*
 * Plain JUnit checks of SlotRules.INSTANCE: the big-win threshold is ten times the bet, and the
 * credit shown is kept within its range.
 */
package chatroom.reel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SlotRulesTest {

    @Test
    public void bigWinIsTenTimesTheBet() {
        // With a bet of 15 the threshold is 150, so 149 misses and 150 hits; a bet of 0 never
        // counts as a big win.
        assertFalse(SlotRules.INSTANCE.isBigWin(149, 15));
        assertTrue(SlotRules.INSTANCE.isBigWin(150, 15));
        assertFalse(SlotRules.INSTANCE.isBigWin(1_000, 0));
    }

    @Test
    public void shownCreditStaysInItsRange() {
        assertEquals(0, SlotRules.INSTANCE.displayCredit(-40));
        assertEquals(1_234, SlotRules.INSTANCE.displayCredit(1_234));
        // Long.MAX_VALUE is capped at CREDIT_DISPLAY_MAX, and negative credit shows as 0.
        assertEquals(SlotRules.CREDIT_DISPLAY_MAX, SlotRules.INSTANCE.displayCredit(Long.MAX_VALUE));
    }
}
