package cn.velmeria.withu.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a user's accompany black list; latedtUserId is where the next page starts (0 when
 * there is none).
 */
public class BlackListInfo {

    private int userId;
    private int latedtUserId;
    private List<WithuInfo> blackList = new ArrayList<>();

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLatedtUserId() {
        return latedtUserId;
    }

    public void setLatedtUserId(int latedtUserId) {
        this.latedtUserId = latedtUserId;
    }

    public List<WithuInfo> getBlackList() {
        return blackList;
    }

    public void setBlackList(List<WithuInfo> blackList) {
        this.blackList = blackList;
    }
}
