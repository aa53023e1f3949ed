/*
 * Friend apply record whose remark is a JSON string holding the module under "md" and the apply
 * message under "apply_msg". Both values are parsed when setRemark is called. The constructors do
 * not call it, so until then the module is 0 and the message is null. State lists the values used
 * for the apply state.
 */
package friend.model;

import org.json.JSONObject;

public class FriendApplyInfo extends BaseApplyInfo {

    public final static String MODULE = "md";
    public final static String APPLY_MSG = "apply_msg";

    private int mModule;
    private String mApplyMsg;

    public FriendApplyInfo() {

    }

    public FriendApplyInfo(int userId) {
        super(userId);
    }

    public FriendApplyInfo(FriendApplyInfo info) {
        super(info);
    }

    public String getApplyMsg() {
        return mApplyMsg;
    }

    public int getModule() {
        return mModule;
    }

    /**
     * Given {"md":3,"apply_msg":"hi"}, the module is 3 and the message "hi". A missing key gives 0
     * or "". Text that fails to parse, or any other exception, gives 0 and "". The raw remark is
     * stored either way.
     */
    @Override
    public void setRemark(String remark) {
        super.setRemark(remark);
        try {
            JSONObject json = new JSONObject(getRemark());
            mModule = json.optInt(MODULE);
            mApplyMsg = json.optString(APPLY_MSG);
        } catch (Exception ex) {
            mModule = 0;
            mApplyMsg = "";
        }
    }

    public static class State {
        public final static int FAILED = 0;
        public final static int MY_REQUEST = 1;
        public final static int OTHER_REQUEST = 2;
        public final static int MY_AGREE = 3;
        public final static int OTHER_AGREE = 4;
    }
}
