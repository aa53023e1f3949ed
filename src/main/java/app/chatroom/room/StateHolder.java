package app.chatroom.room;

import Ne.I_2;
import Ne.u_2;

public final class StateHolder {

    public static final StateHolder INSTANCE = new StateHolder();

    /**
     * Created with 0 and shared by all callers; reset() writes 0 back.
     */
    private static final u_2 state = I_2.a(0);

    private StateHolder() {
    }

    public final u_2 getState() {
        return state;
    }

    public final void reset() {
        state.setValue(0);
    }

}
