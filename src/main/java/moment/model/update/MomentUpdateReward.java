/*
 * Singleton updater that copies the reward data from info onto src. Unlike its siblings, it
 * exposes a public holder whose INSTANCE field can also be read directly.
 */
package moment.model.update;

import moment.model.MomentInfo;

public class MomentUpdateReward implements IMomentUpdate{

    public static MomentUpdateReward getInstance() {
        return MomentUpdateReward.SingletonHolder.INSTANCE;
    }

    @Override
    public void update(MomentInfo src, MomentInfo info) {
        src.getMomentReward().copy(info.getMomentReward());
    }

    private MomentUpdateReward() {
    }

    public static final class SingletonHolder {
        public static final MomentUpdateReward INSTANCE = new MomentUpdateReward();
    }
}
