/*
 * Process-wide holder of one integer MutableStateFlow that starts at 0. getState exposes it for
 * collecting or setting, and reset writes 0 back.
 */
package app.chatroom.room;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {

    public static final StateHolder INSTANCE = new StateHolder();

    private static final MutableStateFlow<Integer> state = StateFlowKt.MutableStateFlow(0);

    private StateHolder() {
    }

    public final MutableStateFlow<Integer> getState() {
        return state;
    }

    public final void reset() {
        state.setValue(0);
    }

}
