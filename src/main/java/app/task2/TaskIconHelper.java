/*
 * Builds and queries an in-memory table that maps a task, identified by id together with type, to
 * a drawable resource id. loadTaskIcons reads the task groups from the UiTaskRegionTable config
 * table and creates one TaskIconInfo per task. It picks each drawable by type through the three
 * private setters. findTaskIcon then scans that static list, so loadTaskIcons has to run before
 * lookups return anything but 0.
 */
package app.task2;

import app.config.UiTaskRegionTable;

import cn.velmeria.pengpeng.R;

import common.configtable.model.TaskDetail;
import common.configtable.model.TaskGroup;

import app.configtable.ConfigTableManager;

import java.util.ArrayList;
import java.util.List;

import task.model.TaskIconInfo;

public abstract class TaskIconHelper {
    /**
     * Shared static cache, written only by loadTaskIcons and read by findTaskIcon, with entries
     * kept in config order.
     */
    private static List taskIcons = new ArrayList<>();

    /**
     * Icons for type-2 tasks. Ids 4 and 6 share one drawable, and an id with no case, such as 2 or
     * 3, gets 0.
     */
    private static void setLimitTaskIcon(int taskID, TaskIconInfo iconInfo) {
        int taskIcon;
        switch (taskID) {
            case 1:
                taskIcon = R.drawable.task_limit_time_task_title_icon;
                break;
            case 4:
            case 6:
                taskIcon = R.drawable.ic_limit_like_room;
                break;
            case 5:
                taskIcon = R.drawable.ic_growth_single_match;
                break;
            case 7:
                taskIcon = R.drawable.ic_limit_send_gift;
                break;
            case 8:
                taskIcon = R.drawable.ic_limit_like_moment;
                break;
            case 9:
                taskIcon = R.drawable.ic_limit_win_challenge;
                break;
            case 10:
                taskIcon = R.drawable.icon_share_task_web;
                break;
            case 11:
                taskIcon = R.drawable.ic_limit_profile_praise;
                break;
            case 21:
                taskIcon = R.drawable.icon_apprentice_task;
                break;
            default:
                taskIcon = 0;
        }
        iconInfo.setTaskIcon(taskIcon);
    }

    /**
     * Icons for type-1 tasks. Id 7 reuses the drawable of type-2 ids 4 and 6, and ids 5 and 6 fall
     * to 0.
     */
    private static void setGrowthTaskIcon(int taskID, TaskIconInfo iconInfo) {
        int taskIcon;
        switch (taskID) {
            case 1:
                taskIcon = R.drawable.ic_growth_signature;
                break;
            case 2:
                taskIcon = R.drawable.ic_growth_vedio_intro;
                break;
            case 3:
                taskIcon = R.drawable.ic_growth_album_task;
                break;
            case 4:
                taskIcon = R.drawable.ic_growth_bindphone_task;
                break;
            case 7:
                taskIcon = R.drawable.ic_limit_like_room;
                break;
            case 8:
                taskIcon = R.drawable.ic_growth_room_speak_task;
                break;
            case 9:
                taskIcon = R.drawable.ic_growth_upload_avatar_task;
                break;
            default:
                taskIcon = 0;
        }
        iconInfo.setTaskIcon(taskIcon);
    }

    /**
     * Icons for type-3 tasks; id 3 has no case, so it gets 0.
     */
    private static void setShareTaskIcon(int taskID, TaskIconInfo iconInfo) {
        int taskIcon;
        switch (taskID) {
            case 1:
                taskIcon = R.drawable.icon_wechat_zone;
                break;
            case 2:
                taskIcon = R.drawable.icon_sina_weibo;
                break;
            case 4:
                taskIcon = R.drawable.icon_qq_zone;
                break;
            case 5:
                taskIcon = R.drawable.icon_tencent_qq_friend;
                break;
            case 6:
                taskIcon = R.drawable.icon_wechat_friend_tip;
                break;
            default:
                taskIcon = 0;
                break;

        }
        iconInfo.setTaskIcon(taskIcon);
    }

    /**
     * Linear scan for the first entry matching both id and type, so if the config lists a pair
     * twice the earlier entry wins. It returns 0 when nothing matches or the cache is empty; for
     * example, findTaskIcon(7, 2) gives ic_limit_send_gift after loading but 0 before.
     */
    public static int findTaskIcon(int taskID, int taskType) {
        if (taskIcons.size() > 0) {
            for (TaskIconInfo iconInfo : (List<TaskIconInfo>) taskIcons) {
                if ((iconInfo.getTaskID() == taskID) && (iconInfo.getTaskType() == taskType)) {
                    return iconInfo.getTaskIcon();
                }
            }
        }

        return 0;
    }

    public static void loadTaskIcons() {
        UiTaskRegionTable uiTaskRegionTable = ConfigTableManager.INSTANCE.getTable(UiTaskRegionTable.class);
        // A missing table, or an empty group list below, returns without clearing, so icons from
        // an earlier load stay in place.
        if (uiTaskRegionTable == null) {
            return;
        }
        List<TaskGroup> taskGroups = uiTaskRegionTable.getItems();
        if (taskGroups != null && taskGroups.size() > 0) {
            taskIcons.clear();
            for (TaskGroup taskGroup : taskGroups) {
                // Null groups, empty task lists and null tasks are skipped rather than failing the
                // whole load.
                if (taskGroup == null) {
                    continue;
                }
                List<TaskDetail> taskList = taskGroup.getTaskList();
                if (taskList == null || taskList.size() <= 0) {
                    continue;
                }
                for (TaskDetail taskDetail : taskList) {
                    if (taskDetail == null) {
                        continue;
                    }
                    int taskType = taskDetail.getType();
                    TaskIconInfo iconInfo = new TaskIconInfo(taskDetail.getId(), taskDetail.getType());
                    switch (taskType) {
                        case 1:
                            setGrowthTaskIcon(taskDetail.getId(), iconInfo);
                            break;
                        case 2:
                            setLimitTaskIcon(taskDetail.getId(), iconInfo);
                            break;
                        case 3:
                            setShareTaskIcon(taskDetail.getId(), iconInfo);
                            break;
                        // Types other than 1 to 3 get an icon only for ids 1 and 2. Other ids keep
                        // whatever the TaskIconInfo constructor set, yet the entry is still added
                        // below.
                        default:
                            if (taskDetail.getId() == 1) {
                                iconInfo.setTaskIcon(R.drawable.ic_invite_task);
                            } else if (taskDetail.getId() == 2) {
                                iconInfo.setTaskIcon(R.drawable.ic_invite_friend_grow);
                            }
                            break;
                    }
                    taskIcons.add(iconInfo);
                }
            }

        }
    }
}
