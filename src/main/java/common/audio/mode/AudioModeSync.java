/*
 * Sends alarm-log reports based on the elapsed time kept by TimingManager and the heartbeat-report
 * flags in PrefsStore; syncAll runs the idle check, then the in-call check. Each report is sent on
 * the HTTP thread, rechecks there that elapsed time is still nonzero, and clears its flag only
 * when the report succeeds. The mode flag is 1 when the shared adapter's config has alarm type 0,
 * otherwise 0.
 */
package common.audio.mode;

import api.web.ReportApi;

import booter.TimingManager;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import app.prefs.AppCache;
import app.prefs.PrefsStore;

public abstract class AudioModeSync {

    private static int getModeFlag() {
        return AudioModeHelper.getAdapter().getConfig().getAlarmType() == 0 ?
                1 :
                0;
    }

    private static void syncLongIdle() {
        if (!PrefsStore.isSendHeartbeatErrReport()) {
            return;
        }

        // Reports only when elapsed time lies strictly between 190 seconds and 48 hours; for
        // example, 200 passes while 190 returns.
        if (TimingManager.getElapsedSeconds() <= 190) { // 超过3分钟10秒
            return;
        }

        if (TimingManager.getElapsedSeconds() >= 48 * 60 * 60) { // 超过48小时
            return;
        }

        Dispatcher.runOnHttpThread(() -> {
            if (TimingManager.getElapsedSeconds() != 0L) {
                if (ReportApi.saveAlarmLog(false, 0)) {
                    PrefsStore.setSendHeartbeatErrReportTest(false);
                }
                // Timing restarts with the mode flag and the elapsed count is cleared whether or
                // not the report succeeded.
                TimingManager.restart(getModeFlag());
                TimingManager.resetElapsed();
            }
        });
    }

    private static void syncInCall() {
        if (!TimingManager.isManual()) {
            return;
        }

        // Elapsed time from 1 to 169 seconds counts as a passing hold test, recorded in AppCache
        // with the current mode flag.
        if (TimingManager.getElapsedSeconds() > 0 && TimingManager.getElapsedSeconds() < 10 * 17) {
            if (PrefsStore.isSendHeartbeatErrReportNormal()) {
                Dispatcher.runOnHttpThread(() -> {
                    if (TimingManager.getElapsedSeconds() != 0) {

                        if (ReportApi.saveAlarmLog(false, 0)) {
                            PrefsStore.setSendHeartbeatErrReportNormal(false);
                        }
                    }
                });
            }

            AppCache.setAlarmTestHoldOk(true);
            AppCache.setAlarmTestType(getModeFlag());
        }

        // Needs elapsed time above 190 seconds and below 48 hours, so values from 170 to 190
        // trigger neither branch.
        if (PrefsStore.isSendHeartbeatErrReportTest() &&
                TimingManager.getElapsedSeconds() > 10 * 19 &&
                TimingManager.getElapsedSeconds() < 60 * 60 * 48) {
            Dispatcher.runOnHttpThread(() -> {
                if (TimingManager.getElapsedSeconds() != 0) {

                    if (ReportApi.saveAlarmLog(true, getModeFlag())) {
                        PrefsStore.setHeartbeatErrReportTestEnabled(false);
                    }
                }
            });
        }
    }


    public static void syncAll() {
        syncLongIdle();
        syncInCall();
    }
}
