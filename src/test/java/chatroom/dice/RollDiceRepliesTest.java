/*
 * Feeds reply codes and JSON strings into RollDiceResponse's static handlers and checks what lands
 * in GameBoxManager, DiceRewardManager and a waiting transaction. Before each test, setUp starts
 * the app and resets both singleton managers, so stored state does not carry from one test to the
 * next. RollDiceBetManager is not reset, so its sequence counter keeps counting across tests. The
 * _seqID in a coupon reply picks one of two paths: a sequence that matches a waiting transaction
 * completes that transaction, while a sequence of 0 is stored in DiceRewardManager as a pushed
 * update.
 */
package chatroom.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import api.cpp.response.RollDiceResponse;
import api.web.ApiResult;
import booter.BehindTheGuard;
import chatroom.rolldice.model.BetRewardCouponState;
import cn.velmeria.common.support.transmgr.ClientTransaction.TransactionListener;
import cn.velmeria.common.support.transmgr.TransactionManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dice game's replies, fed in as the protocol bridge's response mapper hands them to RollDiceResponse. */
@RunWith(RobolectricTestRunner.class)
public class RollDiceRepliesTest {

    /**
     * Records each response that a completed transaction delivers, in arrival order. The created
     * and timeout callbacks do nothing, so a query that times out leaves replies empty.
     */
    static class Waiting implements TransactionListener {
        final List<Object> replies = new ArrayList<>();

        @Override
        public void onTransactionCompleted(Object key, Object response) {
            replies.add(response);
        }

        @Override
        public void onTransactionCreated(Object key, boolean isRepeated) {
        }

        @Override
        public void onTransactionTimeout(Object key) {
        }
    }

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        GameBoxManager.INSTANCE.reset();
        DiceRewardManager.INSTANCE.reset();
    }

    @Test
    public void boxStateRepliesSetAndClearTheLoadedBox() {
        // Reply code 0 with _state 1 must mark the box loaded and store its id as a long.
        RollDiceResponse.onNotifyGameConsumeBoxState(0, "{\"_boxID\":5,\"_state\":1,\"_duration\":30}");
        assertTrue(GameBoxManager.INSTANCE.isLoaded());
        assertEquals(5L, GameBoxManager.INSTANCE.getConsumeBoxState().getValue().getBoxID());

        // A successful reply with _state 0 clears the loaded flag but still replaces the stored
        // value, so getValue() returns the new state 0 rather than null.
        RollDiceResponse.onNotifyGameConsumeBoxState(0, "{\"_boxID\":5,\"_state\":0}");
        assertFalse(GameBoxManager.INSTANCE.isLoaded());
        assertEquals(0, GameBoxManager.INSTANCE.getConsumeBoxState().getValue().getState());

        // A failed reply leaves the stored state alone.
        RollDiceResponse.onNotifyGameConsumeBoxState(0, "{\"_boxID\":9,\"_state\":1}");
        // Nonzero code 3 with a null body must be ignored, so the box stays loaded with id 9 from
        // the line above.
        RollDiceResponse.onNotifyGameConsumeBoxState(3, null);
        assertTrue(GameBoxManager.INSTANCE.isLoaded());
        assertEquals(9L, GameBoxManager.INSTANCE.getConsumeBoxState().getValue().getBoxID());
    }

    @Test
    public void couponReplyEndsTheQueryThatWaitsUnderItsSequence() {
        int seq = RollDiceBetManager.INSTANCE.nextSeq();
        Waiting query = new Waiting();
        // The key is built from the same seq that the reply carries. The 5000 ms timeout only
        // matters if the reply fails to match, and then replies stays empty.
        TransactionManager.newTransaction(RollDiceBetManager.INSTANCE.buildQueryKey(seq), null, 5_000, query);

        RollDiceResponse.onQueryBetRewardCouponState(0, "{\"_seqID\":" + seq + ",\"_couponID\":77,\"_state\":1}");

        assertEquals(1, query.replies.size());
        ApiResult reply = (ApiResult) query.replies.get(0);
        assertTrue(reply.isSuccess());
        // getObject carries the parsed coupon, so the JSON's _couponID 77 comes back as 77L.
        assertEquals(77L, ((BetRewardCouponState) reply.getObject()).getCouponID());
        // A query's own answer is not a pushed update.
        assertNull(DiceRewardManager.INSTANCE.getCouponState().getValue().peekValue());
    }

    @Test
    public void pushedCouponWithoutQuerySequenceUpdatesTheCoupon() {
        // currentTimeMillis()/1000 gives epoch seconds, so _endDT lies 600 s, ten minutes, in the
        // future.
        long endInTenMinutes = System.currentTimeMillis() / 1000 + 600;
        RollDiceResponse.onQueryBetRewardCouponState(0, "{\"_seqID\":0,\"_couponID\":12,\"_state\":0,\"_endDT\":" + endInTenMinutes + "}");
        BetRewardCouponState pushed = DiceRewardManager.INSTANCE.getCouponState().getValue().peekValue();
        assertEquals(12L, pushed.getCouponID());
    }

    @Test
    public void querySequenceStaysWithinItsRange() {
        // 2000 draws are more than twice the 999 allowed values, so the counter must wrap at least
        // once. Every draw must still stay within 1..999 and never be 0, the value the coupon
        // handler treats as a push.
        for (int i = 0; i < 2_000; i++) {
            int seq = RollDiceBetManager.INSTANCE.nextSeq();
            assertTrue(seq >= 1 && seq <= 999);
        }
    }
}
