/*
 * Singleton updater that copies viewer data from info onto src through the viewer object src
 * already holds.
 */
package moment.model.update;

import moment.model.MomentInfo;

public class MomentUpdateViewer implements IMomentUpdate {

    /**
     * Lazy holder idiom: the instance exists once the first call initializes SingletonHolder.
     */
    public static MomentUpdateViewer getInstance() {
        return MomentUpdateViewer.SingletonHolder.getInstance7();
    }

    private MomentUpdateViewer() {
    }

    @Override
    public void update(MomentInfo src, MomentInfo info) {
        src.getMomentViewer().copy(info.getMomentViewer());
    }

    private static class SingletonHolder {
        private static final MomentUpdateViewer INSTANCE = new MomentUpdateViewer();

        static MomentUpdateViewer getInstance7() {
            return MomentUpdateViewer.SingletonHolder.INSTANCE;
        }
    }
}
