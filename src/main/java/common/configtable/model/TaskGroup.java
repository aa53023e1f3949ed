/*
 * Groups tasks under one id and name and serves them per registration region. Tasks added with a
 * region go into a concurrent map from region key to list. getTaskList(), getTask and sortTask()
 * look up the current master's region through MasterManager, so they see only that map. The
 * single-argument addTask fills a separate flat list that only toString prints. When the group id
 * is MASTER, a read list runs through a gender filter; other groups get the stored list itself.
 */
package common.configtable.model;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.UserCardManager;

/**
 * 任务组
 */
public class TaskGroup {
    private int                         mId;
    private String                      mName;
    /**
     * Filled only by addTask(TaskDetail) and read only by toString.
     */
    private List<TaskDetail>            mTaskList;
    /**
     * Keyed by region string; a task added to several regions sits in several lists.
     */
    private Map<String, List<TaskDetail>>  mRegionTaskMap;

    public TaskGroup(int id, String name) {
        mId = id;
        mName = name;
        mTaskList = new ArrayList<>();
        mRegionTaskMap = new ConcurrentHashMap<>();
    }

    /**
     * 过滤用户不匹配的师徒任务
     *
     * @param taskList 任务列表
     * @return 过滤后的任务列表
     */
    private List<TaskDetail> filterMasterTaskByGender(final List<TaskDetail> taskList) {
        // A genderType of 1 or 2 keeps tasks with the same gender, and any other value keeps only
        // tasks with gender 2. Null entries are dropped here, and the result is always a new list.
        if (mId == TypeValue.MASTER) {
            int genderType = UserCardManager.getMasterCard().getGenderType();
            List<TaskDetail> tmpTaskList = new ArrayList<>();

            for (TaskDetail task : taskList) {
                if (task == null) {
                    continue;
                }

                if (genderType == 2 || genderType ==1) {
                    if (task.getGender() == genderType) {
                        tmpTaskList.add(task);
                    }
                } else {
                    if (task.getGender() == 2) {
                        tmpTaskList.add(task);
                    }
                }
            }
            return tmpTaskList;
        } else {
            // Not copied, so callers reading another group's tasks hold the stored region list and
            // can change it.
            return taskList;
        }
    }

    public void addTask(TaskDetail task) {
        mTaskList.add(task);
        // Also points the task back at this group, which TaskDetail.toString reads.
        task.setTaskGroup(this);
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public TaskDetail getTask(int id, int type) {
        List<TaskDetail> taskList = getTaskList();
        for (TaskDetail task : taskList) {
            // The first task matching both id and type wins. For the MASTER group the list is
            // already gender-filtered, so a task of the other gender is not found.
            if (task.getId() == id && task.getType() == type) {
                return task;
            }
        }

        return null;
    }

    public synchronized List<TaskDetail> getTaskList() {
        // The region becomes a string key, so addTask must use the same String.valueOf form for
        // its tasks to be found here.
        List<TaskDetail> taskList = mRegionTaskMap.get(String.valueOf(MasterManager.getMaster().getRegRegion()));
        // A region with no tasks gives a fresh empty list, never null.
        return taskList == null
                ? new ArrayList<>()
                : filterMasterTaskByGender(taskList);
    }

    public synchronized void sortTask() {
        sortTask(String.valueOf(MasterManager.getMaster().getRegRegion()));
    }

    @Override
    public String toString() {
        return "TaskGroup{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mTaskList=" + mTaskList +
                '}';
    }

    public synchronized void addTask(String region, TaskDetail task) {
        if (task == null) {
            return;
        }

        // The get-then-put runs under the object lock, so two callers adding to a new region don't
        // each create a list.
        List<TaskDetail> taskList = mRegionTaskMap.get(region);
        if (taskList == null) {
            taskList = new ArrayList<>();
            mRegionTaskMap.put(region, taskList);
        }
        task.setTaskGroup(this);
        taskList.add(task);
    }

    public void sortTask(String region) {
        List<TaskDetail> taskList = mRegionTaskMap.get(region);
        if (taskList != null && !taskList.isEmpty()) {
            // Sorts in place by ascending order; Collections.sort is stable, so tasks with equal
            // order keep their insertion order.
            Collections.sort(taskList, (o1, o2) -> {
                if (o1 == null || o2 == null) {
                    return -1;
                }

                if (o1.getOrder() > o2.getOrder()) {
                    return 1;
                } else if (o1.getOrder() < o2.getOrder()) {
                    return -1;
                }

                return 0;
            });
        }
    }

    public List<TaskDetail> getTaskList(String region) {
        List<TaskDetail> taskList = mRegionTaskMap.get(region);
        return taskList == null
                ? new ArrayList<>()
                : filterMasterTaskByGender(taskList);
    }

    /**
     * Group ids compared against mId; inside this class, only MASTER changes behavior.
     */
    public static final class TypeValue {
        public static final int ROOKIE = 1;         // 升级任务
        public static final int DAILY = 2;          // 每日任务
        public static final int INVITE = 3;         // 邀请任务
        public static final int SHARE = 4;          // 分享任务
        public static final int GROW = 5;           // 成长任务
        public static final int PRAISE = 6;         // 点赞任务
        public static final int SINGLE_MATCH = 7;   // 匹配任务
        public static final int MASTER = 111;       // 师徒任务
    }
}
