/*
 * Wraps a family notification, deserialized from JSON into a FamilyMsg, together with its numeric
 * notification type, and turns some of those types into display text. Messages arrive either
 * through createMessage, which parses the extension JSON and stamps the type onto the bean, or
 * through parseData, which reads the type back from the bean. buildData serializes the same bean,
 * and getDescription switches on type to build text from bean fields and string resources.
 */
package message.model;

import app.context.AppContext;

import android.text.TextUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import family.model.FamilyMsg;

import app.apiurl.GsonUtils;

/**
 * 家族消息相关
 */
public class FamilyMessage extends MessageData {

    public static final int TYPE_CHAT_NOTIFY_FAMILY_INVITE = 500;    // 群组邀请通知
    public static final int TYPE_CHAT_NOTIFY_FAMILY_INVITE_DEL = 501;    // 群组邀请被撤销
    public static final int TYPE_GROUP_NOTIFY_FAMILY_IGNORE = 0;                    // 家族忽略（历史）
    public static final int TYPE_GROUP_NOTIFY_FAMILY_NEW_MEMBER = 1;                    // 家族新增成员
    public static final int TYPE_GROUP_NOTIFY_FAMILY_LEVEL_UP = 2;                    // 家族升级
    public static final int TYPE_GROUP_NOTIFY_FAMILY_LEVEL_KP = 3;                    // 家族提升人数
    public static final int TYPE_GROUP_NOTIFY_FAMILY_LEVEL_W = 4;                    // 家族达到W人数
    public static final int TYPE_GROUP_NOTIFY_FAMILY_MEMBER_KICK_OUT = 5;                    // 家族踢人
    public static final int TYPE_GROUP_NOTIFY_FAMILY_DISMISSED = 6;                    // 家族解散
    public static final int TYPE_GROUP_NOTIFY_FAMILY_OWNER_CHANGED = 7;                    // 家族会长变更
    public static final int TYPE_GROUP_NOTIFY_FAMILY_BOX_OPENABLE = 8;                    // 家族宝箱可开启
    public static final int TYPE_GROUP_NOTIFY_FAMILY_OPEN_RESULT = 9;                    // 家族宝箱开启结果

    /**
     * Holds the notification type, one of the TYPE_ constants; it is copied from the bean so
     * getDescription can switch on it.
     */
    public int type;

    private FamilyMsg mData;

    public FamilyMessage(FamilyMsg bean) {
        super(49);
        this.type = bean.getFamilyMessageType();
        mData = bean;
    }

    public FamilyMessage() {
        super(49);
    }

    /**
     * Returns null for empty input, or when parsing or stamping the type throws any exception; the
     * type is set on the bean before construction so the constructor can copy it into type.
     */
    public static FamilyMessage createMessage(String extInfo, int type) {
        try {
            if (TextUtils.isEmpty(extInfo)) {
                return null;
            }

            FamilyMsg bean = GsonUtils.INSTANCE.getGson().fromJson(extInfo, FamilyMsg.class);
            bean.setFamilyMessageType(type);
            return new FamilyMessage(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String buildData() {
        try {
            if (mData != null) {
                return GsonUtils.INSTANCE.getGson().toJson(mData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when there is no bean or when serialization fails.
        return "";
    }

    @Override
    public void parseData(String msgData) {
        try {
            // Empty input leaves both the bean and type unchanged.
            if (!TextUtils.isEmpty(msgData)) {
                mData = GsonUtils.INSTANCE.getGson().fromJson(msgData, FamilyMsg.class);
                type = mData.getFamilyMessageType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FamilyMsg metadata() {
        return mData;
    }

    public CharSequence getDescription() {
        String des = "";
        // Types other than these three yield an empty string; the invite and owner-change branches
        // read mData, so it must be set beforehand.
        switch (type) {
            case TYPE_GROUP_NOTIFY_FAMILY_DISMISSED:
                des = AppContext.getString2(R.string.vst_string_family_diss);
                break;
            case TYPE_CHAT_NOTIFY_FAMILY_INVITE:
                des = mData.getInviteName() + AppContext.getString2(R.string.vst_string_family_invite) + (mData.getFamilyName());
                break;
            case TYPE_GROUP_NOTIFY_FAMILY_OWNER_CHANGED:
                // Compares the new owner with the ID from MasterManager.getMasterId(), which picks
                // between the "to you" wording using the old owner's name and the general wording
                // using the new owner's name.
                if (mData.getNewMasterID() == MasterManager.getMasterId()) {
                    des = AppContext.getApplication().getResources().getString(R.string.vst_string_family_transfer_master_to_you_message_tip_an, mData.getOldMasterName());
                } else {
                    des = AppContext.getApplication().getResources().getString(R.string.vst_string_family_transfer_master_message_tip, mData.getNewMasterName());
                }
                break;
        }
        return des;
    }
}
