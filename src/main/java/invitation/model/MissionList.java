/*
 * Holds a private list of MissionInfo entries.
 */
package invitation.model;

import invitation.model.bean.MissionInfo;

import java.util.List;

public class MissionList {
    private List<MissionInfo> mMissionInfos;
}
