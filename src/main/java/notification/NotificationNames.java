package notification;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

public final class NotificationNames {

    public static final NotificationNames INSTANCE = new NotificationNames();

    private NotificationNames() {
    }

    private String loadString(int resourceId) {
        try {
            return AppContext.getString(resourceId);
        } catch (Exception e) {
            return "notification";
        }
    }

    /**
     * Channel of incoming calls ("0x001").
     */
    public String getCallChannelName() {
        return loadString(R.string.vst_string_notification_name_title1);
    }

    /**
     * Channel of system notices ("0x004").
     */
    public String getNoticeChannelName() {
        return loadString(R.string.vst_string_notification_name_title4);
    }

    public String getTitle6() {
        return loadString(R.string.vst_string_notification_name_title6);
    }

    public String getTitle5() {
        return loadString(R.string.vst_string_notification_name_title5);
    }

    /**
     * Channel of the room the user is in ("0x002").
     */
    public String getRoomChannelName() {
        return loadString(R.string.vst_string_notification_name_title2);
    }

    /**
     * Channel of chat and official messages ("0x003").
     */
    public String getMessageChannelName() {
        return loadString(R.string.vst_string_notification_name_title3);
    }
}
