/*
 * Calls CpHouseLeaveMsgRemote.dealMessage, then ends its transaction under the key with result
 * code 1020001 and a full result. The callback must get onFail with that code and must not get
 * onSuccess.
 */
package couple.cphouse.leavemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import booter.BehindTheGuard;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback;
import cn.velmeria.lmkit.utils.Combo2;
import couple.model.DealCoupleMessageResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Deleting a note on the couple house board: the server's answer arrives as dealCoupleMessage's result code and result.
 */
@RunWith(RobolectricTestRunner.class)
public class CpHouseLeaveMsgRemoteTest {

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
    }

    @Test
    public void refusedDeleteIsReportedAsAFailure() {
        // One-element arrays let the anonymous callback record what it received, since the locals
        // it captures must be effectively final.
        DealCoupleMessageResult[] done = {null};
        int[] failed = {0};
        new CpHouseLeaveMsgRemote().dealMessage(7001L, 42L, 0, new SimpleCPPRequestCallback<DealCoupleMessageResult>() {
            @Override
            public void onSuccess(DealCoupleMessageResult result) {
                done[0] = result;
            }

            @Override
            public void onFail(int code) {
                failed[0] = code;
            }
        });
        // Idled so the request is under way before its transaction is ended.
        ShadowLooper.idleMainLooper();

        // The result code is non-zero while the result object is complete, so the test shows that
        // the code alone decides failure.
        TransactionManager.endTransaction("TRANSACTION_KEY_DEAL_COUPLE_MESSAGE",
                new Combo2<>(1020001, new DealCoupleMessageResult(7001L, 42L, 0)));
        ShadowLooper.idleMainLooper();

        assertNull(done[0]);
        assertEquals(1020001, failed[0]);
    }
}
