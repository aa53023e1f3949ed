/*
 * Singleton updater that copies just the playing flag from info onto src.
 */
package moment.model.update;

import moment.model.MomentInfo;

public class MomentUpdatePlayState implements IMomentUpdate {


    /**
     * Returns the same instance on every call; it is built lazily when the holder class is first
     * initialized.
     */
    public static MomentUpdatePlayState getInstance() {
        return MomentUpdatePlayState.SingletonHolder.getInstance4();
    }

    @Override
    public void update(MomentInfo src, MomentInfo info) {
        src.setPlaying(info.isPlaying());
    }

    private MomentUpdatePlayState() {
    }

    private static class SingletonHolder {
        private static final MomentUpdatePlayState INSTANCE = new MomentUpdatePlayState();

        static MomentUpdatePlayState getInstance4() {
            return MomentUpdatePlayState.SingletonHolder.INSTANCE;
        }
    }
}
