/*
 * Public fields grouping a mission list with the last trade id.
 */
package invitation.model.bean;

import java.util.List;

public class MissionContent {
    public List<MissionInfo> mMissionList;
    public long mLastTradeID;
}
