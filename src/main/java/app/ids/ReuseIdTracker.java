package app.ids;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks user ids so that ids which have already been queried are filtered out of later queries.
 * The ids seen in the current frame are recorded separately.
 */
public abstract class ReuseIdTracker {
    // ids that have been queried so far
    private static Set<Integer> allIds = new HashSet<>();
    // ids that have been seen on the current screen
    private static Set<Integer> frameIds = new HashSet<>();
    // newly queried ids by current frame
    private static Set<Integer> newIds = new HashSet<>();

    /** Reset all recorded ids */
    public static void resetAll() {
        // Clears newIds through resetFrame and then the other two sets, so no id counts as seen
        // afterwards.
        resetFrame();
        allIds.clear();
        frameIds.clear();
    }

    /** Reset the ids recorded as newly queried */
    public static void resetFrame() {
        newIds.clear();
    }

    /** Returns the ids that have never been queried before */
    public static int[] filterNew(int[] ids) {
        List<Integer> filteredIds = new ArrayList<>();
        for (int id : ids) {
            // Set.add returns false for ids already seen, so duplicates are returned only once,
            // within a call and across calls. For example, {5,7,5} returns {5,7}, and a later
            // {7,9} returns {9}.
            if (allIds.add(id)) {
                // New, and has not been queried
                filteredIds.add(id);
            }
            // Whether new or duplicated id, you need to join the frameids to not be recycled
            // The person who owns this ID is still on the screen
            frameIds.add(id);
        }
        // Convert
        int[] rtn = new int[filteredIds.size()];
        for (int i = 0; i < filteredIds.size(); i++) {
            rtn[i] = filteredIds.get(i);
        }
        return rtn;
    }

    /** Filter those that have never been queried(to be queried), and record the new id that needs to be queried */
    public static int[] filterNewAndRecord(int[] ids, Set<Integer> toBeQueriedIds) {
        List<Integer> filteredIds = new ArrayList<>();
        for (int id : ids) {
            if (allIds.add(id)) {
                // 最新的，从未被查询过的
                filteredIds.add(id);
            }

            // Tracked apart from allIds. After resetFrame, an id queried before goes into
            // toBeQueriedIds again even though it is absent from the returned array.
            if (newIds.add(id)) {
                // 第一次被捕获到的id，则标记为这轮需要发起查询的ids
                toBeQueriedIds.add(id);
            }

            // 无论是新的或者重复的id，都需要计入 frameIds，不被回收掉
            // 无论这个人是新的或者旧的，但我们又查询到他了，就说明这个人还在画面里
            frameIds.add(id);
        }

        int[] rtn = new int[filteredIds.size()];
        for (int i = 0; i < filteredIds.size(); i++) {
            rtn[i] = filteredIds.get(i);
        }
        return rtn;
    }

    /** 返回当前帧查到的 id */
    public static Set<Integer> getFrameIds() {
        // Returns the live set, so callers see later changes and their own changes affect it.
        return frameIds;
    }

    /**
     * Nothing changes when the mode stays the same. Switching to mode 4 also replaces newIds with
     * a fresh set; every switch clears frameIds.
     */
    public static void onDisplayModeChanged(int from, int mode) {
        if (from == mode) {
            return;
        }

        if (mode == 4) {
            newIds = new HashSet<>();
        }

        frameIds.clear();
    }
}
