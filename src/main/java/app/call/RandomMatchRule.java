/*
 * Acts as a permission rule of type 5 that limits random matching while MatchGameManager reports
 * it blocked, showing the not-operate toast.
 */
package app.call;

import toast.ToastUtils;

import permission.PermissionHelper;

import app.log.MatchGameManager;

import cn.velmeria.pengpeng.R;

public final class RandomMatchRule extends PermissionHelper.Rule {
    public static final RandomMatchRule INSTANCE = new RandomMatchRule();

    private RandomMatchRule() {
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public boolean isLimited() {
        return MatchGameManager.isMatchBlocked();
    }

    @Override
    public void showLimitTips() {
        ToastUtils.showResourceIfNotEmpty(R.string.common_toast_random_match_not_operate);
    }
}
