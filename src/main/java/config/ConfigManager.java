/*
 * Holds the two static config stores and starts remote fetches whose results are written into
 * them. Each add method asks CommonWebAPI for the ALL key with a listener. An ALL reply copies
 * every map entry into local config. A TOKEN reply whose token differs from the stored one
 * triggers a fresh ALL request through the same listener, and then the token is saved.
 */
package config;

import api.web.CommonWebAPI;

import java.util.Map;
import java.util.Set;

public abstract class ConfigManager {
    public interface ConfigMapListener {
        void onChanged(boolean isSuccess, SwitchKey key, Map map);
    }

    public interface SwitchStateListener {
        void onChanged(boolean isSuccess, ConfigManager2 key, Map map);
    }

    public interface SwitchCallback {
        void onChanged(boolean isSuccess);
    }

    public interface ConfigStore {
        String getString(int key, String defValue);
        void setString(int key, String value);
    }

    /**
     * Both stores are created once when the class loads, so every getter call returns the same
     * instance.
     */
    private static final ConfigStore serverStore = new ServerConfigStore();
    private static final ConfigStore developStore = new DevelopConfigStore();

    public static ConfigStore getServerStore() {
        return serverStore;
    }

    public static ConfigStore getDevelopStore() {
        return developStore;
    }

    public static void addSwitchCallback(final SwitchCallback callback) {
        CommonWebAPI.getDevelopConfig(SwitchKey.ALL, new ConfigMapListener() {
            @Override
            public void onChanged(boolean isSuccess, SwitchKey key, Map map) {
                if (isSuccess) {
                    if (key.equals(SwitchKey.ALL)) {
                        // The raw map is cast unchecked, so keys must be SwitchKey and values
                        // String, or the loop throws ClassCastException.
                        for (SwitchKey switchKey : (Set<SwitchKey>) map.keySet()) {
                            SwitchKey.setConfig(switchKey, (String) map.get(switchKey));
                        }
                    } else if (key.equals(SwitchKey.TOKEN)) {
                        String tokenStored = SwitchKey.getStringConfig(key, "");
                        if (!tokenStored.equals(map.get(key))) {
                            // Passing this routes the full reply back into the ALL branch. The new
                            // token is stored right after the request is issued.
                            CommonWebAPI.getDevelopConfig(SwitchKey.ALL, this);
                            SwitchKey.setConfig(SwitchKey.TOKEN, map.get(key));
                        }
                    }
                }
                // This runs on failure too, with false, after any store writes.
                if (callback != null) {
                    callback.onChanged(isSuccess);
                }
            }
        });
    }

    public static void addSwitchStateCallback(final SwitchCallback callback) {
        CommonWebAPI.getServerConfig(ConfigManager2.ALL, new SwitchStateListener() {
            @Override
            public void onChanged(boolean isSuccess, ConfigManager2 key, Map map) {
                if (isSuccess) {
                    if (key.equals(ConfigManager2.ALL)) {
                        for (ConfigManager2 configKey : (Set<ConfigManager2>) map.keySet()) {
                            ConfigManager2.setConfig(configKey, (String) map.get(configKey));
                        }
                    } else if (key.equals(ConfigManager2.TOKEN)) {
                        String tokenStored = ConfigManager2.getString(key, "");
                        if (!tokenStored.equals(map.get(key))) {
                            CommonWebAPI.getServerConfig(ConfigManager2.ALL, this);
                            ConfigManager2.setConfig(ConfigManager2.TOKEN, map.get(key));
                        }
                    }
                    // Here the callback fires only on success, so a failed fetch never reaches it.
                    if (callback != null) {
                        callback.onChanged(true);
                    }
                }
            }
        });
    }
}
