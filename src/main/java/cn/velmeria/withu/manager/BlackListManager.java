/*
 * Keeps one app-wide, static blacklist of WithuInfo entries that reply handling fills a page at a
 * time; the isLoadMore flag decides whether a new page is appended or replaces what is stored.
 */
package cn.velmeria.withu.manager;

import cn.velmeria.withu.model.WithuInfo;

import java.util.ArrayList;
import java.util.List;

public class BlackListManager {
    private static List<WithuInfo> sWithuBlackList = new ArrayList<>();
    private static boolean isLoadMore = false;

    public static List<WithuInfo> getWithuBlackList() {
        return sWithuBlackList;
    }

    /**
     * Both branches copy into the same list object, so a list obtained earlier from
     * getWithuBlackList sees the change.
     */
    public static void setWithuBlackList(List<WithuInfo> blackList) {
        if (isLoadMore()) {
            sWithuBlackList.addAll(blackList);
        } else {
            sWithuBlackList.clear();
            sWithuBlackList.addAll(blackList);
        }
    }

    public static void addToBlackList(int uid) {
        for (int i = 0; i < sWithuBlackList.size(); i++) {
            if (sWithuBlackList.get(i).getUserId() == uid) {
                sWithuBlackList.remove(i);
                return;
            }
        }
    }

    public static boolean isLoadMore() {
        return isLoadMore;
    }

    public static void setIsLoadMore(boolean isLoadMore) {
        BlackListManager.isLoadMore = isLoadMore;
    }
}
