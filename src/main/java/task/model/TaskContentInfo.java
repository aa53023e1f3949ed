package task.model;

import common.configtable.model.TaskDetail;

/**
 * Bundles three parts for one task (its config TaskDetail, its special info and its status info)
 * and declares constants for task types and task ids. Ids are numbered within each type, so the
 * same number means different tasks under different types. For example, id 1 is the signature task
 * under type 1 but the apply-friend task under type 2. A task is therefore identified by the pair
 * of type and id.
 */
public class TaskContentInfo {

    //成长任务
    public static final int TYPE_GROWTH_TASK = 1;
    /**
     * Growth task ids run from 1 to 9 with no gaps.
     */
    public static final int ID_GROWTH_TASK_SIGNATURE = 1;
    public static final int ID_GROWTH_TASK_AUDIO_INTRO = 2;
    public static final int ID_GROWTH_TASK_ALBUM = 3;

    public static final int ID_GROWTH_TASK_BIND_PHONE = 4;
    public static final int ID_GROWTH_TASK_SET_PASSWORD = 5;
    public static final int ID_GROWTH_TASK_SET_LABEL = 6;
    public static final int ID_GROWTH_TASK_ROOM_LIKE = 7;
    public static final int ID_GROWTH_TASK_ROOM_SPEAK = 8;
    public static final int ID_GROWTH_TASK_UPLOAD_AVATAR = 9;

    //限时任务
    public static final int TYPE_LIMIT_TASK = 2;
    /**
     * Limit task ids are not in order and not contiguous. The values used are 1, 4 to 11, and 21.
     */
    public static final int ID_LIMIT_TASK_APPLY_FRIEND = 1;
    public static final int ID_LIMIT_TASK_PROFILE_PRAISE = 11;
    public static final int ID_LIMIT_TASK_LIKE_NEWBIE = 4;
    public static final int ID_LIMIT_TASK_COMMENT_MOMENT = 8;
    public static final int ID_LIMIT_TASK_SINGLE_MATCH_GIRL = 5;
    public static final int ID_LIMIT_TASK_LIKE_ROOM = 6;
    public static final int ID_LIMIT_TASK_SEND_GIFT_IN_ROOM = 7;
    public static final int ID_LIMIT_TASK_WIN_CHANGE = 9;
    public static final int ID_LIMIT_TASK_SHARE_URL = 10;
    public static final int ID_LIMIT_TASK_APPRENTICE = 21;

    //邀请任务
    public static final int TYPE_MASTER_TASK = 111;
    public static final int ID_INVITE_FIREND = 1;
    public static final int ID_INVITE_FIREND_GRADE = 2;

    //分享任务
    public static final int TYPE_SHARE_TASK = 3;
    public static final int ID_SHARE_WEIXIN_ZONE = 1;
    public static final int ID_SHARE_SINA_BLOG = 2;
    public static final int ID_SHARE_TECENT_BLOG = 3;
    public static final int ID_SHARE_QQ_ZONE = 4;
    public static final int ID_SHARE_QQ_FRIEND = 5;
    public static final int ID_SHARE_WEIXIN_FRIEND = 6;

    //系统任务
    public static final int TYPE_SYS_TASK = 4;
    /**
     * System task ids are 1 and 3 only.
     */
    public static final int ID_SYS_FIRST_LOGIN = 1;
    public static final int ID_SYS_DAILY_SIGN_SHARE = 3;


    /**
     * Each part stays null until its setter runs, and toString then prints null for it.
     */
    private TaskDetail mTaskDetail;
    private TaskSpecialInfo mTaskSpecialInfo;
    private TaskStatusInfo mTaskStatusInfo;

    public TaskDetail getTaskDetail() {
        return mTaskDetail;
    }

    public TaskSpecialInfo getTaskSpecialInfo() {
        return mTaskSpecialInfo;
    }

    public TaskStatusInfo getTaskStatusInfo() {
        return mTaskStatusInfo;
    }

    public void setTaskDetail(TaskDetail taskDetail) {
        this.mTaskDetail = taskDetail;
    }

    public void setTaskSpecialInfo(TaskSpecialInfo taskSpecialInfo) {
        this.mTaskSpecialInfo = taskSpecialInfo;
    }

    public void setTaskStatusInfo(TaskStatusInfo taskStatusInfo) {
        this.mTaskStatusInfo = taskStatusInfo;
    }

    @Override
    public String toString() {
        return "TaskContentInfo{" +
                "mTaskDetail=" + mTaskDetail +
                ", mTaskSpecialInfo=" + mTaskSpecialInfo +
                ", mTaskStatusInfo=" + mTaskStatusInfo +
                '}';
    }
}
