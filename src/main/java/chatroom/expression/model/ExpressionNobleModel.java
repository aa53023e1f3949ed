/*
 * Extends an expression with an exclusive flag and decides whether the expression is locked for a
 * given user, based on that flag and the user's noble level in the config table.
 */
package chatroom.expression.model;

import app.config.NobleLevelManager;
import app.configtable.ConfigTableManager;

import cn.velmeria.common.torvedor.base.model.UserHonor;

import common.configtable.model.NobleLevel;

public final class ExpressionNobleModel extends ExpressionModel {
    private final int isNobelExpression;//用于判断是否需要贵族特权
    private int isExclusive;

    public ExpressionNobleModel() {
        // Fixed at 3, the isExclusive value that marks an expression as lockable.
        isNobelExpression = 3;
    }

    public final int isExclusive() {
        return isExclusive;
    }

    /**
     * 判断是否需要贵族特权;
     *
     * @return 是否上锁
     */
    public final boolean isNobelExpressionLocked(UserHonor userHonor) {
        // With isExclusive 3, a null honor or a missing noble table gives locked, and otherwise
        // the lock applies only when the user's noble level lacks STEALTH; with any other
        // isExclusive it is never locked.
        boolean isLocked;
        if (userHonor == null) {
            isLocked = this.isExclusive == this.isNobelExpression;
            return isLocked;
        }
        NobleLevelManager nobleLevelManager = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);
        if (nobleLevelManager == null) {
            isLocked = this.isExclusive == this.isNobelExpression;
            return isLocked;
        }
        return !nobleLevelManager.hasPrivilege2(NobleLevel.NoblePrivilegeIndex.STEALTH, userHonor.getNoble()) &&
                this.isExclusive == this.isNobelExpression;
    }

    public final void setExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

}
