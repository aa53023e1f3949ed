/*
 * Caches two lists of recent praise entries for the profile card, with every read and write done
 * under a single lock. setPraiseLists seeds both lists, and the add methods put a new entry at the
 * front only when its list already holds entries. When a list holds exactly 100 entries, the last
 * one is dropped first. getPraiseList hands out copies, so callers cannot change the cached lists.
 */
package app.profile;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import profile.model.ProfilePraiseInfo;

/**
 * 资料卡---最近点赞列表缓存
 */
public abstract class PraiseListCache {
    private final static List firstPraiseList = new ArrayList<>();
    private final static List secondPraiseList = new ArrayList<>();
    private final static Object lock = new Object();

    /**
     * An empty list, whether never seeded or cleared, ignores the add; at exactly 100 entries,
     * index 99 is removed before the new entry goes in at index 0.
     */
    public static void addSecondPraise(ProfilePraiseInfo praiseInfo) {
        synchronized (lock) {
            if (secondPraiseList.size() > 0) {
                if (secondPraiseList.size() == 100) {
                    secondPraiseList.remove(99);
                }
                secondPraiseList.add(0, praiseInfo);
            }
        }
    }

    public static void addFirstPraise(ProfilePraiseInfo praiseInfo) {
        synchronized (lock) {
            if (firstPraiseList.size() > 0) {
                if (firstPraiseList.size() == 100) {
                    firstPraiseList.remove(99);
                }
                firstPraiseList.add(0, praiseInfo);
            }
        }
        Log.e("addPraiseList","11111111");
    }

    /**
     * 缓存第一个点赞列表.第二个点赞列表
     *
     * @param firstPraiseList  第一个点赞列表
     * @param secondPraiseList 第二个点赞列表
     */
    public static void setPraiseLists(List firstPraiseList, List secondPraiseList) {
        // Both lists are cleared and refilled with the given elements, so later changes to the
        // argument lists do not reach the cache.
        synchronized (lock) {
            PraiseListCache.firstPraiseList.clear();
            PraiseListCache.secondPraiseList.clear();
            PraiseListCache.firstPraiseList.addAll(firstPraiseList);
            PraiseListCache.secondPraiseList.addAll(secondPraiseList);
        }
    }

    /**
     * 清空缓存数据
     */
    public static void clearPraiseLists() {
        synchronized (lock) {
            firstPraiseList.clear();
            secondPraiseList.clear();
        }
    }

    /**
     * @param type 1:第一个点赞用户列表  2：第二个点赞用户列表
     * @return 点赞用户列表
     */
    public static List getPraiseList(int type) {
        // Returns a copy of list 1 or list 2; any other type returns null.
        synchronized (lock) {
            switch (type) {
                case 1:
                    return new ArrayList<>(firstPraiseList);
                case 2:
                    return new ArrayList<>(secondPraiseList);
            }
        }
        return null;
    }

    /**
     * True only when both lists hold at least one entry.
     */
    public static boolean hasPraiseData() {
        synchronized (lock) {
            return firstPraiseList.size() != 0 && secondPraiseList.size() != 0;
        }
    }
}
