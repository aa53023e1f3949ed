/*
 * Stores develop switch values through ServerSettings under keys built from the numeric switch id.
 */
package config;

import cn.velmeria.common.torvedor.config.sharedprefs.ServerSettings;

import java.util.Locale;

/**
 * 开关服务器端更新开关存储
 */
public class DevelopConfigStore implements ConfigManager.ConfigStore {
    @Override
    public String getString(int key, String defValue) {
        // Locale.ENGLISH keeps the digits ASCII, so key 3 maps to develop_config_3.
        return ServerSettings.getString(String.format(Locale.ENGLISH, "develop_config_%d", key), defValue);
    }

    @Override
    public void setString(int key, String value) {
        ServerSettings.setString(String.format(Locale.ENGLISH, "develop_config_%d", key), value);
    }
}
