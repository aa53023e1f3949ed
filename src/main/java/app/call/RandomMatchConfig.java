/*
 * Holds static random-match settings: a waiting time read from configuration when the class loads,
 * a match mode of 1 and an enabled flag.
 */
package app.call;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.audio.AudioSingletonProvider;

import config.ConfigManager2;

import app.prefs.UserSettings;

public abstract class RandomMatchConfig {
    /**
     * 随机匹配超时时间
     */
    public static int waitingTime = 60 * 3;
    private static int matchMode = 1;
    private static boolean enabled = false;

    static {
        // The configured value replaces the field's initializer. When no value is configured it
        // falls back to 3 * 60 = 180.
        waitingTime = ConfigManager2.getInt(ConfigManager2.RANDOM_MATCH_WAITING_TIME, 3 * 60);
    }

    public static int getMatchMode() {
        return matchMode;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void sendMatchStatus(int status) {
        MessageProxy.sendMessage(0, status);
    }

    /**
     * Writes the setting and toggles the random-call audio, but leaves the enabled field
     * untouched, so isEnabled() keeps returning its current value.
     */
    public static void setMatchEnabled(boolean enabled) {
        UserSettings.setRandomMatchSingleSpeaker(enabled);
        AudioSingletonProvider.getRandomCallAudio().setEnabled(enabled);
    }
}
