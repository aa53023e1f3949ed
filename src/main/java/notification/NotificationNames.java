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

    public String getTitle1() {
        return loadString(R.string.vst_string_notification_name_title1);
    }

    public String getTitle4() {
        return loadString(R.string.vst_string_notification_name_title4);
    }

    public String getTitle6() {
        return loadString(R.string.vst_string_notification_name_title6);
    }

    public String getTitle5() {
        return loadString(R.string.vst_string_notification_name_title5);
    }

    public String getTitle2() {
        return loadString(R.string.vst_string_notification_name_title2);
    }

    public String getTitle3() {
        return loadString(R.string.vst_string_notification_name_title3);
    }
}
