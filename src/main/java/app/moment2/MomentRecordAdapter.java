/*
 * Handles recording and news events: it forwards recording events to MomentRecordManager and adds
 * news from anyone except the master user to MomentManager.
 */
package app.moment2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import moment.model.MomentNews;

public class MomentRecordAdapter implements MomentRecordListener {

    @Override
    public void onRecordFinished(int type, int duration) {
        // The message carrying type and duration is sent before finishRecord changes the recording
        // state.
        MessageProxy.sendMessage(40200061, type, duration);
        MomentRecordManager.finishRecord(duration);
    }

    @Override
    public void onBgMusicReset() {
        MomentRecordManager.restartBgMusic();
    }

    @Override
    public void onNewsReceived(MomentNews news) {
        if (MasterManager.isMaster(news.getUserId())) {
            // 客户端不处理自己的回复
        } else {
            MomentManager.addMomentNews(news);
        }
    }
}
