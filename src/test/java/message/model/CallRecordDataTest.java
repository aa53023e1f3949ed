/*
 * Builds a CallRecordBean in which the signed-in user is the caller and reads the text of the
 * CallRecordData made from it. A connected state must produce the same text as the constructor for
 * an outgoing connected call with the same 65 duration. A missed state must produce the other-side
 * no-answer string.
 */
package message.model;

import static org.junit.Assert.assertEquals;

import app.context.AppContext;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call record shown in the chat reads from the side of the user who placed the call. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordDataTest {

    /**
     * The caller is the master id and the callee is that id + 1, so the two ids always differ and
     * the bean is the master's own call. Only the state varies between calls.
     */
    private static String textOfOwnCall(int state) {
        CallRecordBean bean = new CallRecordBean();
        bean.setCallerId(MasterManager.getMasterId());
        bean.setCalledId(MasterManager.getMasterId() + 1);
        bean.setTalkDuration(65);
        bean.setState(state);
        return new CallRecordData(bean).getText();
    }

    @Test
    public void ownConnectedCallShowsConnectedAndOwnMissedCallShowsNoAnswer() {
        // The app is booted and the master id set to 1001 before either `textOfOwnCall` runs,
        // because the helper reads `getMasterId()`.
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        assertEquals(new CallRecordData(CallRecordData.STATE_OUT_CONNECTED, 65, false).getText(),
                textOfOwnCall(CallRecordBean.CONNECT));
        assertEquals(AppContext.getString2(R.string.vst_string_call_cell_other_no_answer),
                textOfOwnCall(CallRecordBean.MISSING));
    }
}
