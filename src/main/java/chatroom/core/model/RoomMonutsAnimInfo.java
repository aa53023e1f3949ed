/*
 * Bundles what a mount animation in a room needs: the ornament shown, a wealth info record and a
 * user name. It is Serializable, but serializing an instance also needs the held Ornament and
 * MemberWealthInfo objects to be serializable.
 */
package chatroom.core.model;

import java.io.Serializable;

import ornament.model.beans.Ornament;

/**
 * 房间内上坐骑动画model
 */
public class RoomMonutsAnimInfo implements Serializable {
    private Ornament mOrnament;
    private MemberWealthInfo mWealthInfo;
    private String mUserName;

    public RoomMonutsAnimInfo() {
        super();
    }

    public Ornament getOrnament() {
        return mOrnament;
    }

    public MemberWealthInfo getWealthInfo() {
        return mWealthInfo;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setOrnament(Ornament ornament) {
        this.mOrnament = ornament;
    }

    public void setWealthInfo(MemberWealthInfo wealthInfo) {
        this.mWealthInfo = wealthInfo;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    /**
     * Leaves the user name null until setmUserName is called.
     */
    public RoomMonutsAnimInfo(Ornament ornament, MemberWealthInfo wealthInfo) {
        super();
        this.mOrnament = ornament;
        this.mWealthInfo = wealthInfo;
    }
}
