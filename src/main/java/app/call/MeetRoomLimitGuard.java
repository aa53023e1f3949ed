/*
 * Acts as a permission rule of type 4 that blocks while a single match is calling or matching, and
 * shows the meet-room limit tip when it does.
 */
package app.call;

import toast.ToastUtils;

import permission.PermissionHelper;

import singlematch.SingleMatchManager;

import cn.velmeria.pengpeng.R;

public final class MeetRoomLimitGuard extends PermissionHelper.Rule {
    public static final MeetRoomLimitGuard INSTANCE = new MeetRoomLimitGuard();

    private MeetRoomLimitGuard() {
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public boolean isLimited() {
        return SingleMatchManager.isCalling() || SingleMatchManager.isMatching();
    }

    @Override
    public void showLimitTips() {
        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_room_limit_shudong_tips);
    }
}
