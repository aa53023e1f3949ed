/*
 * Singleton updater that copies the power type value from info onto src through its setter.
 */
package moment.model.update;

import moment.model.MomentInfo;

public class MomentUpdatePower implements IMomentUpdate {

    /**
     * The nested SingleHolder creates the one instance on first access.
     */
    public static MomentUpdatePower getInstance() {
        return SingleHolder.getInstance5();
    }

    private MomentUpdatePower() {
    }

    @Override
    public void update(MomentInfo src, MomentInfo info) {
        src.setPowerType(info.getPowerType());
    }

    private static class SingleHolder {
        private static final MomentUpdatePower INSTANCE = new MomentUpdatePower();

        static MomentUpdatePower getInstance5() {
            return MomentUpdatePower.SingleHolder.INSTANCE;
        }
    }
}
