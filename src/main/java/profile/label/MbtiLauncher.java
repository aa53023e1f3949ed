/*
 * Opens the MBTI web page in BrowserUI with the header hidden, after reporting a statistics event.
 */
package profile.label;

import analytics2.StatisticsReporter;

import android.content.Context;

import app.events2.ApiUrls;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import common.ui.BrowserUI;

public final class MbtiLauncher {
    /**
     * The private constructor makes this the only instance, although openMbti is static and needs
     * none.
     */
    public static final MbtiLauncher INSTANCE = new MbtiLauncher();

    /**
     * Does nothing for a null context or a userId of 0 or less. The owner's own id opens the plain
     * bootstrap page, and any other id adds target_id; a non-owner id of 42, for example, opens
     * root + "/mbti?page=bootstrap&target_id=42".
     */
    public static final void openMbti(Context context, int userId) {
        if(context != null && userId > 0) {
            StatisticsReporter.report(337);
            BrowserUI.BrowserLaunchOptions options = (new BrowserUI.BrowserLaunchOptions()).setHideHeader(true);
            BrowserUI.startActivity(context, MasterManager.isMaster(userId) ? ApiUrls.getRootUrl() + "/mbti?page=bootstrap" : ApiUrls.getRootUrl() + "/mbti?page=bootstrap&target_id=" + userId, options);
        }
    }
    private MbtiLauncher() {
    }
}
