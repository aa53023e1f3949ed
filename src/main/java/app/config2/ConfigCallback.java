/*
 * Receives web configuration, GK configuration lists and GK-unreachable notices, each with an
 * integer result code.
 */
package app.config2;

import java.util.List;

public interface ConfigCallback {
    /**
     * 获取服务器配置信息
     */
    void onGetWebCfg(int ret, String webCfg);

    /**
     * 获取GK相关信息
     */
    void onGetGKCfg(int ret, List gkConfigs);

    /**
     * GK不可达
     */
    void onGKUnreachable(int ret, String reason);
}
