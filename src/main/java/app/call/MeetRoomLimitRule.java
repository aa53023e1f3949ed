/*
 * Acts as a permission rule of type 7 that limits only while CallSwitch is both enabled and
 * active, showing the same meet-room tip as MeetRoomLimitGuard.
 */
package app.call;

import toast.ToastUtils;

import permission.PermissionHelper;

import app.log.CallSwitch;

import cn.velmeria.pengpeng.R;

public final class MeetRoomLimitRule extends PermissionHelper.Rule {
    public static final MeetRoomLimitRule INSTANCE = new MeetRoomLimitRule();

    private MeetRoomLimitRule() {
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public boolean isLimited() {
        return (CallSwitch.isEnabled() && CallSwitch.isActive());
    }

    @Override
    public void showLimitTips() {
        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_room_limit_shudong_tips);
    }
}
