package app.chatroom.room;

import android.text.TextUtils;

import app.analytics.UserHonorCache;
import app.apiurl.GsonUtils;
import app.prefs.UserSettings;
import chatroom.core.model.GameLabelLimitConfig;
import chatroom.core.model.GameLimitConfig;
import chatroom.core.model.GameLimitConfigData;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import game.web.GameLimitWebApi;
import logging.Logger2;

/**
 * Room game and room label limits (config/limit_activity_info_cfg). A limited item is hidden from
 * a user who is below both the online-minutes and the wealth threshold; meeting either one lifts
 * the limit, as for the splash and activity limits.
 */
public class GameLimitManager {

    private static final String TAG = "GameLimitManager";

    private static volatile GameLimitConfigData config;

    private GameLimitManager() {
    }

    /**
     * Reads the config cached by the last fetch, then fetches the current one.
     */
    public static void loadCachedConfig() {
        String cache = UserSettings.getGameLimitConfigCache();
        if (!TextUtils.isEmpty(cache)) {
            try {
                config = GsonUtils.getGson().fromJson(cache, GameLimitConfigData.class);
            } catch (Exception e) {
                Logger2.log(TAG, "parse cached config failed: " + e.getMessage());
            }
        }
        GameLimitWebApi.INSTANCE.fetchLimitActivityConfig(result -> {
            if (result.isSuccess() && result.getObject() instanceof GameLimitConfigData) {
                config = (GameLimitConfigData) result.getObject();
            }
        });
    }

    /**
     * Whether room games (roulette, dice, horse race...) may be shown to the current user.
     */
    public static boolean isRoomGameAllowed() {
        GameLimitConfigData data = config;
        if (data == null) {
            return true;
        }
        GameLimitConfig roomGame = data.getRoomGame();
        if (roomGame == null || roomGame.isLimit() != 1) {
            return true;
        }
        return passesUserLimit(roomGame.getOnlineGradeLimit(), roomGame.getWealthValueLimit());
    }

    /**
     * Whether a room label may be shown to the current user: only the labels named in the config
     * are limited.
     */
    public static boolean isLabelAllowed(String labelName) {
        GameLimitConfigData data = config;
        if (data == null) {
            return true;
        }
        GameLabelLimitConfig labelLimit = data.getRoomGameLabel();
        if (labelLimit == null || labelLimit.isLimit() != 1 || labelLimit.getLabels() == null
                || !labelLimit.getLabels().contains(labelName)) {
            return true;
        }
        return passesUserLimit(labelLimit.getOnlineGradeLimit(), labelLimit.getWealthValueLimit());
    }

    private static boolean passesUserLimit(long onlineGradeLimit, long wealthValueLimit) {
        UserHonor honor = UserHonorCache.getHonor(MasterManager.getMasterId());
        return honor.getOnlineMinutes() >= onlineGradeLimit || honor.getWealth() >= wealthValueLimit;
    }
}
