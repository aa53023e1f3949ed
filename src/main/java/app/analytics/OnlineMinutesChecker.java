/*
 * Reports asynchronously whether the current user's level reaches a required level. The level is
 * looked up in GradeLevelTable from the user's online minutes, which come from an honor-only
 * query.
 */
package app.analytics;

import app.config.GradeLevelTable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;

import common.ui.UserDisplayUtils;

import app.configtable.ConfigTableManager;

public abstract class OnlineMinutesChecker {
    public interface OnlineCheckCallback { 
        void onResult(boolean ok);
    }

    public static void checkOnlineMinutes(int requirement, OnlineCheckCallback callback) {
        int uid = MasterManager.getMasterId();
        UserDisplayUtils.queryHonorOnly(uid, (card, honor) -> {
            // A null honor is replaced by a fresh UserHonor, so the check uses its default minutes
            // rather than failing.
            UserHonor resolved = honor != null ? honor : new UserHonor();
            int minutes = resolved.getOnlineMinutes();
            int level = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class).getLevelNumber(minutes);
            // The requirement is inclusive: a level equal to it passes.
            if (level >= requirement) {
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        }, false);
    }
}
