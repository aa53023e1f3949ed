/*
 * Singleton updater that copies the comment object and the latest-comment list from info onto src.
 * The holder class builds the single instance the first time getInstance runs.
 */
package moment.model.update;

import java.util.List;

import moment.model.MomentInfo;

public class MomentUpdateComment implements IMomentUpdate {

    public static MomentUpdateComment getInstance() {
        return SingletonHolder.getInstance2();
    }

    private MomentUpdateComment() {
    }

    @Override
    public void update(MomentInfo src, MomentInfo info) {
        src.getMomentComment().copy(info.getMomentComment());
        List<MomentInfo> commentInfos = src.getLatestComment();
        // Clearing before addAll makes src's list match info's list, not a merge of the two.
        commentInfos.clear();
        commentInfos.addAll(info.getLatestComment());
    }

    private static class SingletonHolder {
        private static final MomentUpdateComment INSTANCE = new MomentUpdateComment();

        static MomentUpdateComment getInstance2() {
            return MomentUpdateComment.SingletonHolder.INSTANCE;
        }
    }
}
