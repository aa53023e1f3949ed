/*
 * Adds to a roulette bet the list of members who placed it, serialized under _userList; the
 * inherited same() still compares only type and value, so the list never affects that match.
 */
package chatroom.americanroulette.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouletteRaiseMember extends RouletteRaise {
    @SerializedName("_userList") private List<RouletteMember> userList;

    public RouletteRaiseMember(int numType, int num, List<RouletteMember> userList) {
        super(numType, num);
        this.userList = userList;
    }

    public List<RouletteMember> getUserList() {
        return userList;
    }

    public void setUserList(List<RouletteMember> userList) {
        this.userList = userList;
    }
}
