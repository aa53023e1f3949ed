/*
 * Caches task-screen data in static synchronized lists and rebuilds the visible task list whenever
 * task statuses change. Server statuses come in through updateTaskStatusList or addTaskStatuses
 * and are merged into taskStatusList. updateTaskList then walks the configured task groups in
 * taskOrder, keeps each valid TaskDetail that passes its status check, attaches progress info,
 * records group-start and finished indexes, sets the badge and posts a refresh message. Rookie
 * data flows through updateApprenticeTaskStatus, which builds a status for task 21 of type 111 and
 * feeds it back through the same merge. handleTaskClick sends a tapped task id to its screen or
 * request.
 */
package app.task2;

import android.app.Activity;
import android.content.Context;

import app.analytics.BadgeManager;
import app.analytics.OperationGuard;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import analytics2.StatisticsReporter;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomEntryManager;
import app.config.GradeLevelTable;
import app.config.UiTaskRegionTable;
import app.configtable.ConfigTableManager;
import app.context.AppContext;
import app.log.MatchGameManager;
import app.request.TaskRequest;
import toast.ToastUtils;

import api.web.TaskWebApi;

import booter.AppBootstrap;

import call.singlematch.ui.SingleMatchNewUI;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;
import chatroom.list.RoomListManager;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import common.configtable.model.GradeLevel;
import common.configtable.model.TaskDetail;
import common.configtable.model.TaskGroup;
import common.ui.BaseActivity;

import discovery.ui.AbtestMomentUI;

import friend.FriendHomeUI;

import apprentice.ornament.InvitationManager;

import config.ConfigManager2;

import singlematch.SingleMatchManager;

import invitation.ui.InvitationUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import account.AccountManager;

import logging.Logger2;

import task.model.RecommendApprenticeInfo;
import task.model.RookieInfo;
import task.model.TaskContentInfo;
import task.model.TaskSpecialInfo;
import task.model.TaskStatusInfo;

import wallet.model.GetRookieTaskListResult;

public abstract class TaskManager {

  /**
   * Log tag for every Logger2.info call in this class.
   */
  public static String tag = "TaskManager";

  /**
   * Replaced wholesale by each updateTaskList. The lists are synchronized wrappers, but compound
   * steps such as clear-then-addAll or iteration take the list's own monitor explicitly.
   */
  private static final List taskContentList = Collections.synchronizedList(new ArrayList<>());
  /**
   * Type-2 task details gathered from the region table and sent by querySpecialTaskList. They are
   * replaced only when the table yields at least one.
   */
  private static final List specialTaskDetails = Collections.synchronizedList(new ArrayList<>());
  /**
   * Only the first 9 entries are ever handed out, by getTopTaskList.
   */
  private static final List topTaskList = Collections.synchronizedList(new ArrayList<TaskStatusInfo>());
  /**
   * Merged server statuses. When the master status (type 111, id 21) is present, it is moved to
   * the end on each merge.
   */
  private static final List taskStatusList = Collections.synchronizedList(new ArrayList<TaskStatusInfo>());
  private static final List rookieList = Collections.synchronizedList(new ArrayList<RookieInfo>());
  /**
   * Filled only by setRookieUserIds and read by isRookieUserId; clearAllTaskLists does not reset
   * it.
   */
  private static final List rookieUserIds = Collections.synchronizedList(new ArrayList<Integer>());
  /**
   * Positions in taskContentList of finished (status 3) type-2 task 4 entries, recomputed at the
   * end of every updateTaskList.
   */
  private static final List finishedTaskIndexes = Collections.synchronizedList(new ArrayList<Integer>());
  /**
   * Position of the first entry of each run of equal group ids. For example, group ids [1,1,7,5,5]
   * give [0,2,3].
   */
  private static final List groupStartIndexes = Collections.synchronizedList(new ArrayList<Integer>());
  /**
   * Progress records for the master task (finished count out of 5), re-attached on every rebuild.
   */
  private static final List specialTaskInfoList = Collections.synchronizedList(new ArrayList<TaskSpecialInfo>());

  /**
   * Only stored and returned here; set by setRookieTaskResult.
   */
  private static GetRookieTaskListResult rookieTaskResult = null;
  /**
   * Set when a matched status is 2 or when unfetched invite coin is above 0. Cleared at the start
   * of each updateTaskList and by clearAllTaskLists. Its value after a rebuild drives the badge
   * and isTaskUpdating.
   */
  private static boolean needsRefresh = false;
  
  // Display order of task groups, by group id
  public static int[] taskOrder = new int[]{1, 111, 7, 5, 2, 6, 3, 4};

  /**
   * Passing an int autoboxes it, so contains compares Integer values rather than list positions.
   */
  public static boolean isRookieUserId(int userId) {
    return rookieUserIds.contains(userId);
  }

  /**
   * Iterates a copy so that a concurrent setRookieList cannot disturb the loop.
   */
  public static boolean isRookieAtStepOne(int userId) {
    List list = new ArrayList(rookieList);
    for (int i = 0; i < list.size(); i++) {
      if (((RookieInfo)list.get(i)).getUserId() == userId &&
          ((RookieInfo)list.get(i)).getStep() == 1) {
        return true;
      }
    }
    return false;
  }

  public static void openTaskPage(Context context, int userId) {
    openTaskPageAndFinish(context, userId, false);
  }

  /**
   * If version state contains 7, AbtestMomentUI opens with source 3 and nothing is finished.
   * Otherwise the activity is finished when requested, then message 40140051 is posted if state
   * contains 6, else 40140044. A userId of 0 sends the message with no payload.
   */
  public static void openTaskPageAndFinish(Context context, int userId, boolean finishActivity) {
    if (isTaskType7Enabled()) {
      AbtestMomentUI.Companion.start(context, 3, userId);
    } else {
      if (finishActivity && (context instanceof Activity)) {
        ((Activity)context).finish();
      }
      if (isTaskType6Enabled()) {
        if (userId != 0) {
          MessageProxy.sendMessage(40140051, userId);
        } else {
          MessageProxy.sendEmptyMessage(40140051);
        }
      } else if (userId != 0) {
        MessageProxy.sendMessage(40140044, userId);
      } else {
        MessageProxy.sendEmptyMessage(40140044);
      }
    }
  }

  /**
   * Both flag checks read restoreVersionState on every call; nothing is cached here.
   */
  private static boolean isTaskType7Enabled() {
    return AppBootstrap.getCachedManager().restoreVersionState().contains(7);
  }

  private static boolean isTaskType6Enabled() {
    return AppBootstrap.getCachedManager().restoreVersionState().contains(6);
  }

  /**
   * Logs only for type 111, the master apprentice task.
   */
  private static void logMasterTaskDebug(TaskDetail detail, String msg) {
    if (111 == detail.getType()) {
      Logger2.info(tag, msg);
    }
  }

  /**
   * The first status whose id and type both match the detail decides the result. Type-2 task 5 is
   * shown only when the gender check is false and map-find-person is open. Otherwise status 3
   * hides the task, except type-2 ids 1, 4, 6, 7, 8 and 11, which stay visible. For example, type
   * 2 id 3 with status 3 gives false, while type 2 id 4 with status 3 gives true. On success both
   * detail and status are stored into taskContentInfo.
   */
  private static boolean checkTaskStatus(List taskStatusList,TaskDetail taskDetail, TaskContentInfo taskContentInfo) {
    for (TaskStatusInfo taskStatusInfo : (List<TaskStatusInfo>) taskStatusList) {
      if (taskStatusInfo == null || taskStatusInfo.getTaskID() != taskDetail.getId()) {
        continue;
      }
      if (taskStatusInfo.getTaskType() != taskDetail.getType()) {
        continue;
      }
      // Set before the visibility decision, so a status of 2 raises needsRefresh even if the task
      // is then rejected.
      if (taskStatusInfo.getStatus() == 2) {
        needsRefresh = true;
      }
      if (taskStatusInfo.getTaskID() == 5 &&
          taskStatusInfo.getTaskType() == 2) {
        if (!GenderManager.isMail(UserCardManager.getMasterCard().getGenderType())
            && RoomListManager.isMapFindPersonOpen()) {
          taskContentInfo.setTaskDetail(taskDetail);
          taskContentInfo.setTaskStatusInfo(taskStatusInfo);
          return true;
        } else {
          return false;
        }
      } else if (((taskStatusInfo.getTaskID() != 4 &&
          taskStatusInfo.getTaskID() != 6 &&
          taskStatusInfo.getTaskID() != 7 &&
          taskStatusInfo.getTaskID() != 8 &&
          taskStatusInfo.getTaskID() != 1 &&
          taskStatusInfo.getTaskID() != 11) ||
          taskStatusInfo.getTaskType() != 2) &&
          taskStatusInfo.getStatus() == 3) {
        logMasterTaskDebug(taskDetail, "checkTaskStatus, check false 1");
        return false;
      } else {
        taskContentInfo.setTaskDetail(taskDetail);
        taskContentInfo.setTaskStatusInfo(taskStatusInfo);
        logMasterTaskDebug(taskDetail, "checkTaskStatus, check true 1");
        return true;
      }
    }
    // No status has a matching id and type, so the task is left out.
    logMasterTaskDebug(taskDetail, "checkTaskStatus, check false 2");
    return false;
  }

  public static void setRookieTaskResult(GetRookieTaskListResult result) {
    TaskManager.rookieTaskResult = result;
  }

  /**
   * Output follows taskOrder, not input order, and groups whose id is missing from taskOrder are
   * dropped. For example, input ids [3,1,9] give groups [1,3].
   */
  public static List getOrderedTaskGroups(List list) {
    List result = new ArrayList();
    for (int id : taskOrder) {
      TaskGroup taskGroup = findTaskGroupById(id, list);
      if (taskGroup != null) {
        result.add(taskGroup);
      }
    }
    return result;
  }

  /**
   * Returns the first group with the id, or null. Every element must be a TaskGroup because of the
   * cast.
   */
  private static TaskGroup findTaskGroupById(int id, List list) {
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      TaskGroup group = (TaskGroup) iterator.next();
      if (group.getId() == id) {
        return group;
      }
    }
    return null;
  }

  /**
   * Clears every cached list except rookieUserIds; rookieTaskResult is kept as well.
   */
  public static void clearAllTaskLists() {
    needsRefresh = false;
    taskContentList.clear();
    finishedTaskIndexes.clear();
    groupStartIndexes.clear();
    topTaskList.clear();
    specialTaskDetails.clear();
    taskStatusList.clear();
    rookieList.clear();
    specialTaskInfoList.clear();
  }

  /**
   * Refreshes specialTaskDetails from config first, so the request carries the current type-2
   * tasks. The listener callbacks do nothing. The request is sent only when newTransaction, keyed
   * "querySpecialTaskList" with a 2000 ms timeout, reports it is not repeated.
   */
  public static void querySpecialTaskList() {
    updateSpecialTaskDetails();
    ClientTransaction.TransactionListener specialTaskListener = new ClientTransaction.TransactionListener() {

      @Override
      public void onTransactionCreated(Object tag, boolean isAdd) {
      }

      @Override
      public void onTransactionCompleted(Object result, Object success) {
      }

      @Override
      public void onTransactionTimeout(Object timeout) {
      }
    };
    if (!TransactionManager.newTransaction("querySpecialTaskList", null, 2000L, specialTaskListener).isRepeated()) {
      // A copy is sent so later changes to specialTaskDetails do not alter the request argument.
      TaskRequest.querySpecialTaskList(new ArrayList(specialTaskDetails));
    }
  }

  /**
   * Holds the list's monitor across clear and refill, so contains in isRookieUserId waits instead
   * of seeing a half-filled list. A null input leaves the list empty.
   */
  public static void setRookieUserIds(List list) {
    synchronized (rookieUserIds) {
      rookieUserIds.clear();
      if (list != null) {
        for (RookieInfo rookieInfo : (List<RookieInfo>) list) {
          rookieUserIds.add(Integer.valueOf(rookieInfo.getUserId()));
        }
      }
    }
  }

  /**
   * When a refresh is pending, resets the invite reward type to 0, then always requests the user
   * task list again.
   */
  public static void cancelPendingTasks() {
    if (needsRefresh) {
      InviteRewardManager.getInstance().setRewardType(0);
    }
    TaskRequest.queryUserTaskList();
  }

  /**
   * Only requests the rookie list; no timer is touched here.
   */
  public static void cancelApprenticeTimer() {
    TaskRequest.getRookieList();
  }

  /**
   * Replaces the statuses with newList but carries over the locally built master status, moved to
   * the end. A null or empty newList leaves only that master status, if one existed. The rebuild
   * then runs on a snapshot taken outside the lock.
   */
  public static void updateTaskStatusList(List newList) {
    synchronized (taskStatusList) {
      TaskStatusInfo masterStatus = findMasterTaskStatus();
      taskStatusList.clear();
      if (newList != null && !newList.isEmpty()) {
        taskStatusList.addAll(newList);
      }
      if (masterStatus != null) {
        // Removing first keeps a single copy if newList already held an equal entry; this depends
        // on TaskStatusInfo.equals.
        taskStatusList.remove(masterStatus);
        taskStatusList.add(masterStatus);
      }
    }
    updateTaskList(new ArrayList(taskStatusList));
  }

  public static void addTaskStatuses(List brandList) {
    if (brandList != null && !brandList.isEmpty()) {
      updateTaskStatuses(brandList);
    }
  }

  /**
   * Works as an upsert: each incoming status replaces an equal entry and moves to the end. A full
   * updateTaskList rebuild follows.
   */
  private static void updateTaskStatuses(List list) {
    synchronized (taskStatusList) {
      for (TaskStatusInfo taskStatusInfo : (List<TaskStatusInfo>) list) {
        taskStatusList.remove(taskStatusInfo);
        taskStatusList.add(taskStatusInfo);
      }
    }
    updateTaskList(new ArrayList(taskStatusList));
  }

  public static void setNeedsRefresh(boolean needsRefresh) {
    TaskManager.needsRefresh = needsRefresh;
  }

  /**
   * True while a refresh is pending or invite coin can be fetched.
   */
  public static boolean isTaskUpdating() {
    return needsRefresh || InviteRewardManager.isCoinFetchable();
  }

  /**
   * Returns the live lists, not copies; their contents change on each updateTaskList.
   */
  public static List getFinishedTaskIndexes() {
    return finishedTaskIndexes;
  }

  public static List getGroupStartIndexes() {
    return groupStartIndexes;
  }

  /**
   * Shows a toast and returns true when the tutor task is blocked. A count of 0 or below gives the
   * level-title message. Counts 1 to 4 block once finished rookies reach the count; for example,
   * count 3 with 3 rookies past step 254 is blocked. Counts of 5 or more never block here.
   */
  public static boolean isTaskLimitReached() {
    int invitationCount = InvitationManager.invitationCount;
    if (invitationCount <= 0) {
      ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_tutor_task_limit,new Object[]{getRookieTaskLevelTitle()}));
      return true;
    } else if (invitationCount < 5 && countFinishedRookies(getRookieList()) >= InvitationManager.invitationCount) {
      ToastUtils.showResourceDefault(R.string.vst_string_tutor_task_limit2);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Builds the master status (task 21, type 111) from rookie data. A null list gives time 0 and
   * status 1 with no progress record. Five or more finished rookies give status 3. Otherwise
   * status is 4 if any rookie is unfinished, else 1, and becomes 5 with a userId when the
   * latest-started rookie is delayed or at step 2 to 254. A finishedCount-of-5 progress record is
   * also added.
   */
  public static void updateApprenticeTaskStatus(List list) {
    TaskStatusInfo taskStatusInfo = new TaskStatusInfo(21, 111);
    specialTaskInfoList.clear();
    if (list == null) {
      taskStatusInfo.setTime(0);
      taskStatusInfo.setStatus(1);
    } else {
      int finishedCount = countFinishedRookies(list);
      long leftDuration = 0L;
      // Each in-progress rookie (step 1 to 254) overwrites the value, so the last one in list
      // order wins.
      for (int j = 0; j < list.size(); j++) {
        if (((RookieInfo)list.get(j)).getStep() > 0 &&
            ((RookieInfo)list.get(j)).getStep() <= 254) {
          leftDuration = ((RookieInfo)list.get(j)).getLeftDuration();
        }
      }

      if (finishedCount >= 5) {
        taskStatusInfo.setTime(0);
        taskStatusInfo.setStatus(3);
        Logger2.info(tag, "updateApprenticeTaskStatus endCount >= 5, state finish");
      } else {
        taskStatusInfo.setTime((int)leftDuration);
        if (list.size() - finishedCount >= 1) {
          taskStatusInfo.setStatus(4);
        } else {
          taskStatusInfo.setStatus(1);
        }
        if (list.size() > 0) {
          // Sorts the caller's list in place by startDT ascending, so the last element is the most
          // recently started rookie.
          Collections.sort((List<RookieInfo>) list, (info1, info2) -> Long.compare(info1.getStartDT(), info2.getStartDT()));
          RookieInfo latestRookie = (RookieInfo)list.get(list.size() - 1);
          int step = latestRookie.getStep();
          int userId = latestRookie.getUserId();
          boolean isDelayed = isRookieTaskDelayed(latestRookie);
          // For example, a latest rookie at step 3 gives status 5; step 1 counts only when
          // isRookieTaskDelayed says so.
          if (isDelayed || (step > 1 && step <= 254)) {
            taskStatusInfo.setStatus(5);
            taskStatusInfo.setUserId(userId);
          }
        }
        TaskSpecialInfo taskSpecialInfo = new TaskSpecialInfo(21, 111, finishedCount, 5);
        specialTaskInfoList.add(taskSpecialInfo);
      }
    }
    // This local shadows the field of the same name; the field is read again explicitly below.
    List taskStatusList = new ArrayList();
    taskStatusList.add(taskStatusInfo);
    Logger2.info(tag, "updateApprenticeTaskStatus add master task to list");
    // Merging the status triggers a full updateTaskList rebuild before the progress record is
    // attached below.
    addTaskStatuses(taskStatusList);
    List specialTaskInfoList = TaskManager.specialTaskInfoList;
    if (specialTaskInfoList.size() > 0) {
      attachSpecialInfo(new ArrayList(specialTaskInfoList));
    }
  }

  /**
   * Returns a copy of at most the first 9 entries; an empty list gives an empty copy.
   */
  public static List getTopTaskList() {
    return new ArrayList(topTaskList.subList(0, Math.min(topTaskList.size(), 9)));
  }

  /**
   * newList must not be null, since addAll on null throws NullPointerException.
   */
  public static void setTopTaskList(List newList) {
    synchronized (topTaskList) {
      topTaskList.clear();
      topTaskList.addAll(newList);
    }
  }

  /**
   * Only rookies at step 1 qualify. The elapsed time is now in seconds minus startDT, and it must
   * exceed 600 and not exceed leftDuration. For example, started 900 s ago with leftDuration 1800
   * gives true, while started 300 s ago gives false.
   */
  public static boolean isRookieTaskDelayed(RookieInfo rookieInfo) {
    if (rookieInfo != null && rookieInfo.getStep() == 1) {
      long currentTime = System.currentTimeMillis() / 1000L;
      long leftTime = currentTime - rookieInfo.getStartDT();
      if (leftTime > 600L && leftTime <= rookieInfo.getLeftDuration()) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * A null input is ignored and keeps the previous list; an empty list clears it.
   */
  public static void setRookieList(List rookies) {
    if (rookies != null) {
      synchronized (rookieList) {
        rookieList.clear();
        rookieList.addAll(rookies);
      }
    }
  }

  /**
   * Steps above 254 count as finished, while 1 to 254 are treated as in progress elsewhere. A null
   * or empty list gives 0.
   */
  public static int countFinishedRookies(List list) {
    int count = 0;
    if (list != null && !list.isEmpty()) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        RookieInfo rookieInfo = (RookieInfo)iterator.next();
        if (rookieInfo.getStep() > 254) {
          count++;
        }
      }
    }
    return count;
  }

  /**
   * The level comes from config, defaulting to 10. If the table, the row or its title is missing,
   * the level number itself is used as text.
   */
  private static String getRookieTaskLevelTitle() {
    int rookieLevel;
    rookieLevel = ConfigManager2.getInt(ConfigManager2.ROOKIE_TASK_LEVEL, 10);
    GradeLevelTable table = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
    GradeLevel gradeLevel = null;
    if (table != null) {
      gradeLevel = table.findByLevel(rookieLevel);
    }
    return ((gradeLevel != null) && (gradeLevel.getTitle() != null)) ? gradeLevel.getTitle() : String.valueOf(rookieLevel);
  }
  
  /**
   * Inserts a gender-dependent fragment into one of two templates, chosen by the current hour.
   */
  public static String getNoDataTip(boolean isMale) {
    int hour = DateUtil.getHour(new Date());
    String genderTip = isMale ? AppContext.getApplication().getString(R.string.task_apprentice_no_data_tip_female) : AppContext.getApplication().getString(R.string.task_apprentice_no_data_tip_male);
    return (hour < 1 || hour >= 19) ? AppContext.getApplication().getString(R.string.task_apprentice_no_data, genderTip) : AppContext.getApplication().getString(R.string.task_apprentice_no_data_night, genderTip);
  }

  /**
   * Called from updateTaskStatusList while that method holds taskStatusList's monitor.
   */
  private static TaskStatusInfo findMasterTaskStatus() {
    for (TaskStatusInfo taskStatusInfo : (List<TaskStatusInfo>) taskStatusList) {
      if (taskStatusInfo.getTaskType() == 111 &&
          taskStatusInfo.getTaskID() == 21) {
        return taskStatusInfo;
      }
    }
    return null;
  }

  public static List getRookieList() {
    return new ArrayList(rookieList);
  }

  /**
   * Joins ids with a comma after each one, so ids 12 and 34 give "12,34,".
   */
  public static String getRookieUserIdsString() {
    StringBuilder stringBuilder = new StringBuilder();
    List array = new ArrayList(rookieList);
    for (int i = 0; i < array.size(); i++) {
      stringBuilder.append(((RookieInfo)array.get(i)).getUserId());
      stringBuilder.append(",");
    }
    return stringBuilder.toString();
  }

  public static GetRookieTaskListResult getRookieTaskResult() {
    return rookieTaskResult;
  }

  /**
   * Returns the first entry whose detail matches both id and type, or null. Every entry must have
   * a non-null detail.
   */
  public static TaskContentInfo findTaskContent(int taskId, int taskType) {
    synchronized (taskContentList) {
      Iterator taskContentListIterator = taskContentList.iterator();
      TaskContentInfo taskContentInfo;
      do {
        if (!taskContentListIterator.hasNext()) {
          return null;
        }
        taskContentInfo = (TaskContentInfo)taskContentListIterator.next();
      }
      while (taskContentInfo.getTaskDetail().getId() != taskId || taskContentInfo.getTaskDetail().getType() != taskType);
      return taskContentInfo;
    }
  }

  public static List getTaskContentList() {
    return new ArrayList(taskContentList);
  }

  /**
   * Collects up to 3 entries, skipping finished ones (status 3), the entry with the given id and
   * type, and type-3 details. It also skips status 0 or 1 entries whose progress has reached its
   * total.
   */
  public static List getDisplayTaskContents(int taskId, int taskType) {
    List list = new ArrayList();
    synchronized (taskContentList) {

      for (Iterator taskContentIterator = taskContentList.iterator(); taskContentIterator.hasNext(); ) {
        TaskContentInfo taskContent = (TaskContentInfo)taskContentIterator.next();
        if (taskContent.getTaskStatusInfo().getStatus() == 3) {
          continue;
        }
        if (taskContent.getTaskStatusInfo().getTaskID() != taskId || taskContent.getTaskStatusInfo().getTaskType() != taskType) {
          if ((taskContent.getTaskStatusInfo().getStatus() == 0 || taskContent.getTaskStatusInfo().getStatus() == 1) &&
              taskContent.getTaskSpecialInfo() != null &&
              taskContent.getTaskSpecialInfo().getCurrentNum() == taskContent.getTaskSpecialInfo().getTotalNum()) {
            continue;
          }

          if (taskContent.getTaskDetail().getType() != 3) {
            list.add(taskContent);
          }
        }
        // Checked after every entry, so the scan stops as soon as 3 are collected.
        if (list.size() >= 3) {
          break;
        }
      }

      return list;
    }
  }

  /**
   * Dispatches on task id only, ignoring type; unlisted ids do nothing.
   */
  public static void handleTaskClick(int taskId, Activity activity) {
    switch (taskId) {
      case 8:
        StatisticsReporter.report(78);
        openTaskPageAndFinish(activity, 0, true);
        break;
      case 4:
        Room room = new Room(2147000002L);
        RoomEntryManager.checkAndJoinRoom(activity, new JoinRoom(room, 35));
        break;
      case 5:
        // Requires a BaseActivity, because of the cast. The checks run in order: an ongoing call
        // reopens match mode 3, a started match game only toasts, ongoing matching shows mode 2,
        // and otherwise mode 1 starts unless blocked or an exit prompt is shown.
        if (!((BaseActivity) activity).showNetworkUnavailableIfNeed()) {
          if (SingleMatchManager.isCalling()) {
            SingleMatchNewUI.startActivity(activity, 3);
          } else if (MatchGameManager.isMatchStarted()) {
            ToastUtils.showResourceDefault(R.string.common_toast_random_match_not_operate);
          } else if (SingleMatchManager.isMatching()) {
            SingleMatchNewUI.startActivity(activity, 2);
          } else if (!OperationGuard.isCallingBlocked() && !ChatRoomManager.promptForceExitRoom(activity) && !OperationGuard.isMatchProcessing()) {
            SingleMatchNewUI.startActivity(activity, 1);
          }
        }
        break;
      case 7:
        StatisticsReporter.report(77);
        RoomEntryManager.joinRandomRoom(activity, 3, 35, 0);
        break;
      case 6:
        StatisticsReporter.report(76);
        RoomEntryManager.joinRandomRoom(activity, 2, 35, 0);
        break;
      case 21:
        if (!isTaskLimitReached()) {
          List invitationList = InvitationManager.getInvitationList().getInvitationListWithNoOrder();
          // This break leaves the switch, so no report or request is made when the list already
          // exceeds its maximum.
          if (invitationList.size() > InvitationManager.getInvitationList().getMaxCnt()) {
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_invite_has_enough));
            break;
          }

          if (!(activity instanceof InvitationUI)) {
            StatisticsReporter.report(73);
          }
          TaskWebApi.reportTutorTask();
          UserCard myself = UserCardManager.getMasterCard();
          // Only the first recommended user is set as rookie. An empty or failed result shows the
          // no-data toast through Dispatcher.runOnUiThread, skipped when no application is
          // available.
          TaskWebApi.fetchApprenticeUsers(getRookieUserIdsString(), myself.getGenderType(), (result) -> {
            if (result.isSuccess() && result.getObject() != null && ((List) result.getObject()).size() > 0) {
              RecommendApprenticeInfo info = (RecommendApprenticeInfo)((List) result.getObject()).get(0);
              int genderType = UserCardManager.getCard(info.getUserId()).getGenderType();
              TaskRequest.setRookie(info.getUserId(), genderType, myself.getGenderType(), VersionUtils.getVersionMinor());
            } else {
              Dispatcher.runOnUiThread(() -> {
                if (AppContext.getApplication() != null) {
                  ToastUtils.showTextDefault(TaskManager.getNoDataTip(GenderManager.isMail(myself.getGenderType())));
                }
              });
            }
          });
        }
        break;
        case 11:
            StatisticsReporter.report(75);
            // The result object is a user id, and 0 means nobody can be praised, which shows a
            // toast. A failed result is only logged.
            TaskWebApi.fetchPageLikeUser(result -> {
                if (result.isSuccess() && result.getObject() != null) {
                    int userId = (Integer) result.getObject();
                    if (userId != 0) {
                        FriendHomeUI.startActivity(activity, userId, 0, 16, activity.getClass().getSimpleName());
                    } else {
                        Dispatcher.runOnUiThread(() -> {
                            if (AppContext.getApplication() != null) {
                                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_no_user_can_praise_task));
                            }
                        });
                    }
                } else {
                    Logger2.error("getCardPraiseUser failed: " + result.getExtraData());
                }
            });
        break;
      default:
        break;
    }
  }

  /**
   * Rebuilds taskContentList from the region table and the given statuses. When the table is
   * missing the list becomes empty, but indexes, badge, special query and the refresh message
   * still run.
   */
  public static void updateTaskList(List list) {
    List regionGroups = null;

    UiTaskRegionTable configTable = ConfigTableManager.INSTANCE.getTable(UiTaskRegionTable.class);
    if (configTable != null) {
      List items = configTable.getItems();
      regionGroups = getOrderedTaskGroups(items);
    }

    ArrayList arrayList = new ArrayList();
    // Reset before the walk because checkTaskStatus and the unfetched-coin branch may set it
    // again. Its final value drives the badge.
    needsRefresh = false;

    if (regionGroups != null && regionGroups.size() > 0) {
      Iterator groupIterator = regionGroups.iterator();
      // The three nested while(true) loops act as a single loop over taskIterator. Once that
      // iterator is exhausted, continue label180 moves on to the next group.
      label180:
      while (groupIterator.hasNext()) {
        TaskGroup taskGroup = (TaskGroup) groupIterator.next();
        if (taskGroup == null) {
          continue;
        }
        List taskList = taskGroup.getTaskList();
        if (taskList != null && taskList.size() > 0) {
          Iterator taskIterator = taskList.iterator();
          while (true) {
            while (true) {
              while (true) {
                if (!taskIterator.hasNext()) {
                  continue label180;
                }
                TaskDetail taskDetail = (TaskDetail)taskIterator.next();
                if (taskDetail.isVaild()) {
                  TaskContentInfo taskContentInfo = new TaskContentInfo();
                  boolean checkTaskStatus = true;
                  int type = taskDetail.getType();
                  // Types 1, 2 and 111 need a matching status, and type 3 also needs
                  // canSingleMatch. Any other type is shown without a status: id 2 only when
                  // invite users exist, and unfetched coin above 0 sets needsRefresh.
                  if (type == 1 || type == 2) {
                    checkTaskStatus = checkTaskStatus(list, taskDetail, taskContentInfo);
                  } else if (type != 3) {
                    if (type != 111) {
                      if (taskDetail.getId() == 2) {
                        if (InviteRewardManager.getInstance().getInviteUsers().size() <= 0) {
                          continue;
                        }
                        taskContentInfo.setTaskDetail(taskDetail);                      } else if (InviteRewardManager.getInstance().getUnfetchedCoin() > 0) {
                        needsRefresh = true;
                        taskContentInfo.setTaskDetail(taskDetail);
                      } else  taskContentInfo.setTaskDetail(taskDetail);
                    } else {
                      checkTaskStatus = checkTaskStatus(list, taskDetail, taskContentInfo);
                    }
                  } else {
                    if (!AccountManager.getInstance().canSingleMatch()) {
                      continue;
                    }
                    checkTaskStatus = checkTaskStatus(list, taskDetail, taskContentInfo);
                  }

                  // Stays true for types shown without a status, so those are always added once
                  // reached.
                  if (checkTaskStatus) {
                    arrayList.add(taskContentInfo);
                  }
                  logMasterTaskDebug(taskDetail, "updateTaskList, master task isAddTask = " + checkTaskStatus);
                }
              }
            }
          }
        }
      }
    }

    synchronized (taskContentList) {
      taskContentList.clear();
      if (!arrayList.isEmpty()) {
        taskContentList.addAll(arrayList);
      }
    }
    groupStartIndexes.clear();
    finishedTaskIndexes.clear();
    int lastGroupId = -1;
    // Progress info is re-attached because every TaskContentInfo is newly created during the
    // rebuild.
    attachSpecialInfo(new ArrayList(specialTaskInfoList));
    List infoList = new ArrayList(taskContentList);
    int i = 0;
    while (i < infoList.size()) {
      TaskDetail detail = (((TaskContentInfo) infoList.get(i)).getTaskDetail());
      TaskStatusInfo statusInfo = ((TaskContentInfo) infoList.get(i)).getTaskStatusInfo();
      if (statusInfo != null && statusInfo.getTaskType() == 2 && statusInfo.getTaskID() == 4 && statusInfo.getStatus() == 3) {
        finishedTaskIndexes.add(Integer.valueOf(i));
      }
      // Entries of one group are contiguous because they were added group by group, so a change of
      // id marks a new group. Every detail must have a task group.
      if (lastGroupId != detail.getTaskGroup().getId()) {
        lastGroupId = detail.getTaskGroup().getId();
        groupStartIndexes.add(Integer.valueOf(i));
      }
      i++;
    }

    Logger2.info(tag, "updateTaskList, final contains master apprentice task = " + hasMasterTaskInList());
    // The badge is set from needsRefresh, then special tasks are queried again and message
    // 40140042 tells listeners the list changed.
    BadgeManager.setBadgeVisible(needsRefresh);
    querySpecialTaskList();
    MessageProxy.sendMessage(40140042, 0, (Object) null);
  }

  /**
   * Sets each content entry's special info from the record with the same type and id; when several
   * match, the last one wins. A null or empty input does nothing, and entries without a detail are
   * skipped.
   */
  public static void attachSpecialInfo(List specialInfoList) {
    if (specialInfoList == null || specialInfoList.size() <= 0) {
      return;
    }
    synchronized (taskContentList) {
      Iterator taskContentListIterator = taskContentList.iterator();
      while (taskContentListIterator.hasNext()) {
        TaskContentInfo taskContentInfo = (TaskContentInfo) taskContentListIterator.next();
        TaskDetail taskDetail = taskContentInfo.getTaskDetail();
        if (taskDetail == null) {
          continue;
        }
        Iterator taskSpecialInfoIterator = specialInfoList.iterator();
        while (taskSpecialInfoIterator.hasNext()) {
          TaskSpecialInfo taskSpecialInfo = (TaskSpecialInfo) taskSpecialInfoIterator.next();
          if (taskSpecialInfo != null && taskSpecialInfo.getTaskType() == taskDetail.getType() && taskSpecialInfo.getTaskID() == taskDetail.getId()) {
            taskContentInfo.setTaskSpecialInfo(taskSpecialInfo);
          }
        }
      }
    }
  }

  /**
   * True when the rebuilt list contains the master apprentice task (type 111, id 21).
   */
  public static boolean hasMasterTaskInList() {
    boolean found = false;
    synchronized (taskContentList) {
      Iterator taskContentListIterator = taskContentList.iterator();
      while (taskContentListIterator.hasNext()) {
        TaskDetail taskDetail = ((TaskContentInfo) taskContentListIterator.next()).getTaskDetail();
        if (taskDetail != null && taskDetail.getType() == 111 && taskDetail.getId() == 21) {
          found = true;
          break;
        }
      }
    }
    return found;
  }

  /**
   * Collects every type-2 detail from all groups, with no ordering or validity check. If the table
   * is missing or yields none, the previous set is kept.
   */
  private static void updateSpecialTaskDetails() {
    List regionGroups = null;
    UiTaskRegionTable configTable = ConfigTableManager.INSTANCE.getTable(UiTaskRegionTable.class);
    if (configTable != null) {
      regionGroups = configTable.getItems();
    }
    if (regionGroups != null && regionGroups.size() > 0) {
      ArrayList arrayList = new ArrayList();
      Iterator regionGroupIterator = regionGroups.iterator();
      while (regionGroupIterator.hasNext()) {
        TaskGroup taskGroup = (TaskGroup) regionGroupIterator.next();
        if (taskGroup == null) {
          continue;
        }
        List taskList = taskGroup.getTaskList();
        if (taskList != null && taskList.size() > 0) {
          Iterator taskIterator = taskList.iterator();
          while (taskIterator.hasNext()) {
            TaskDetail taskDetail = (TaskDetail) taskIterator.next();
            if (taskDetail.getType() == 2) {
              arrayList.add(taskDetail);
            }
          }
        }
      }
      if (!arrayList.isEmpty()) {
        synchronized (specialTaskDetails) {
          specialTaskDetails.clear();
          specialTaskDetails.addAll(arrayList);
        }
      }
    }
  }


}
