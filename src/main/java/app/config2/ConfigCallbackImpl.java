/*
 * Logs the result code of each configuration callback and keeps results only when the code is 0.
 * Web config is stored in AppCache, and GK configs are passed to GkDomainManager. Unreachable
 * notices are only logged.
 */
package app.config2;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.util.List;

import app.prefs.AppCache;
import net.obtedex.GkDomainManager;

public class ConfigCallbackImpl implements ConfigCallback {
    @Override
    public void onGetWebCfg(int ret, String webCfg) {
        GkDomainManager.logGk("onGetWebCfg result:" + ret);
        if (ret == 0) {
            AppCache.setWebConfig(webCfg);
        }
    }

    @Override
    public void onGetGKCfg(int ret, List gkConfigs) {
        GkDomainManager.logGk("onGetGKCfg result:" + ret + ", configs:" + gkConfigs);
        if (ret == 0) {
            // The GK list is applied on Dispatcher's common thread, not on the thread that
            // delivered the callback.
            Dispatcher.runOnCommonThread(() -> GkDomainManager.setGkConfigs(gkConfigs));
        }
    }

    @Override
    public void onGKUnreachable(int ret, String msg) {
        GkDomainManager.logGk("onGKUnreachable result:" + ret);
    }
}
