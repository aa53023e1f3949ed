/*
 * Singleton updater that copies only the like data from info onto src, through the copy method of
 * the like object src already holds.
 */
package moment.model.update;

import moment.model.MomentInfo;

public class MomentUpdateLike implements IMomentUpdate {

    /**
     * The holder class is loaded, and the instance created, only on the first call.
     */
    public static MomentUpdateLike getInstance() {
        return MomentUpdateLike.SingletonHolder.getInstance3();
    }

    @Override
    public void update(MomentInfo src, MomentInfo info) {
        src.getMomentLike().copy(info.getMomentLike());
    }

    private MomentUpdateLike() {
    }

    private static class SingletonHolder {
        private static final MomentUpdateLike INSTANCE = new MomentUpdateLike();

        static MomentUpdateLike getInstance3() {
            return MomentUpdateLike.SingletonHolder.INSTANCE;
        }
    }
}
