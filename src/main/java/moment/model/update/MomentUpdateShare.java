/*
 * Singleton updater that copies share data from info onto src by calling copy on the share object
 * src already holds.
 */
package moment.model.update;

import moment.model.MomentInfo;

public class MomentUpdateShare implements IMomentUpdate {

    public static MomentUpdateShare getInstance() {
        return MomentUpdateShare.SingletonHolder.getInstance6();
    }

    private MomentUpdateShare() {
    }

    @Override
    public void update(MomentInfo src, MomentInfo info) {
        // Calls copy on src's existing object rather than replacing the reference.
        src.getMomentShare().copy(info.getMomentShare());
    }

    private static class SingletonHolder {
        private static final MomentUpdateShare INSTANCE = new MomentUpdateShare();

        static MomentUpdateShare getInstance6() {
            return MomentUpdateShare.SingletonHolder.INSTANCE;
        }
    }
}
