/*
 * Checks how sign-in replies are read by driving them through PpcpResponseMapper by function name,
 * the same way the listener registers them. Each test swaps a recording listener into the static
 * SignInResponse.sISignInResponse. It then lets dispatch run the reply on its own single-thread
 * pool and reads back the arguments the listener got. The recorder appends to one shared list in
 * call order, so the asserts index it by position. tearDown puts the earlier listener back.
 */
package api.cpp.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.velmeria.common.torvedor.utils.PpcpResponseMapper;
import cn.velmeria.signin.manager.ISignInResponse;
import cn.velmeria.signin.model.SignInInfo;
import cn.velmeria.signin.model.SignInRewardInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sign-in replies of the protocol bridge, dispatched by name as RemoteServiceProxyPpcpListener registers them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInResponseTest {

    /**
     * Arguments in the order the recorder's callbacks got them. The list is cleared between
     * dispatches inside a test, so index 0 is always the first argument of the latest reply.
     */
    private final List<Object> heard = new ArrayList<>();

    private final ISignInResponse recorder = new ISignInResponse() {
        @Override
        public void onDailySignIn(int reason, SignInInfo attendInfo) {
            heard.add(reason);
            heard.add(attendInfo);
        }

        @Override
        public void onGetAttendRemind(int reason, int openStatus) {
            // Only the open status is recorded, not the reason. This lets the remind test see
            // which value reached the listener.
            heard.add(openStatus);
        }

        @Override
        public void onNotifyAttendGift(int masterId, int dayCount, List<SignInRewardInfo> gifts) {
            // The first argument kept here is the one the reply fills from _gold.
            heard.add(dayCount);
            heard.add(gifts);
        }

        @Override
        public void onQuerySignIn(int reason, SignInInfo attendInfo) {
        }

        @Override
        public void onSetAttendRemind(int reason, int openStatus) {
        }
    };

    /**
     * Captured when the test instance is built, before any test swaps in the recorder.
     */
    private final ISignInResponse original = SignInResponse.sISignInResponse;

    @After
    public void tearDown() {
        // The listener field is static, so leaving the recorder in place would leak into later
        // tests.
        SignInResponse.sISignInResponse = original;
    }

    /**
     * Registers SignInResponse against a fresh pool, invokes the named reply, then shuts the pool
     * down and waits up to 5 s. The asserts read heard only after the pool has finished, and the
     * termination wait makes its writes visible to this thread.
     */
    private void dispatch(int result, String function, String json) throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        PpcpResponseMapper.register(SignInResponse.class, pool);
        PpcpResponseMapper.invoke(result, function, json);
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void aSignInReadsTheNestedAttendInfo() throws Exception {
        SignInResponse.sISignInResponse = recorder;
        // _attendInfo is itself a JSON string. Its short keys lst, ad and rc become the last sign
        // time 1700000000, 6 attend days and 2 rewards.
        dispatch(0, "onDailySignIn", "{\"_attendInfo\":\"{\\\"lst\\\":1700000000,\\\"ad\\\":6,\\\"rc\\\":2}\"}");
        assertEquals(0, heard.get(0));
        SignInInfo info = (SignInInfo) heard.get(1);
        assertEquals(1700000000, info.getLastSignDT());
        assertEquals(6, info.getAttendDays());
        assertEquals(2, info.getRewardCount());
        // The nested object has no replenish count, so it reads as 0.
        assertEquals(0, info.getReplenishSignCount());

        heard.clear();
        // A failing result of 5 with an empty body still reaches the listener with that reason and
        // an empty info whose attend days are 0.
        dispatch(5, "onDailySignIn", "");
        assertEquals(5, heard.get(0));
        assertEquals(0, ((SignInInfo) heard.get(1)).getAttendDays());
    }

    @Test
    public void giftsAndRemindersAreRead() throws Exception {
        SignInResponse.sISignInResponse = recorder;
        // _list is a JSON array inside a string. gift_id 7 and gift_cnt 3 become the reward id and
        // count, and _gold 30 arrives as the first recorded argument.
        dispatch(0, "onNotifyAttendGift", "{\"_gold\":30,\"_list\":\"[{\\\"gift_id\\\":7,\\\"type\\\":1,\\\"gift_cnt\\\":3}]\"}");
        assertEquals(30, heard.get(0));
        SignInRewardInfo gift = ((List<SignInRewardInfo>) heard.get(1)).get(0);
        assertEquals(7, gift.getRewardId());
        assertEquals(3, gift.getRewardCount());

        heard.clear();
        dispatch(2, "onGetAttendRemind", "{\"_attendRemind\":1}");
        // With result 2, the body's _attendRemind of 1 is not passed on. The listener hears
        // Integer.MAX_VALUE as the open status instead.
        assertEquals(Integer.MAX_VALUE, heard.get(0));
    }
}
