package account;

import app.analytics.UserCardManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;

/**
 * What the signed-in account may do, from its card: enter the single (1-to-1) match, and enter
 * the chat hall rooms that ask for a grade.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The master's online level reaches the level the single match asks (config SINGLE_MATCH_GET_INTO). */
    public boolean canSingleMatch() {
        return UserCardManager.canEnterSingleMatch(MasterManager.getMasterId());
    }

    /** The master has no time left to wait before the graded rooms let them in. */
    public boolean isGradeQualified() {
        return UserCardManager.getRoomLimitGap(MasterManager.getMasterId()) <= 0;
    }
}
