/*
 * Per-user bookkeeping for a gift message on screen: start, update and dismiss times, the
 * GiftMessageBulletinBO being shown, and the Runnable meant to dismiss it. The class only stores
 * these values and never schedules, runs or cancels the task itself.
 */
package chatroom.core.model;

public class GiftBulletinTag {

    /** 每个用户显示在屏幕上的开始时间 */
    private long mStarteTime;

    /** 更新显示消息的时间 */
    private long mUpdateTime;

    /** 每个用户显示在屏幕上的消失时间 */
    private long mDismissTime;

    /** 当前对应的礼物消息 */
    private GiftMessageBulletinBO mGiftMessageBulletinBO;

    /** 每个用户显示在屏幕上的消失的任务 */
    private Runnable mDismissTask;

    public Runnable getDismissTask() {
        return mDismissTask;
    }

    public long getDismissTime() {
        return mDismissTime;
    }

    public GiftMessageBulletinBO getGiftMessageBulletinBO() {
        return mGiftMessageBulletinBO;
    }

    public long getStarteTime() {
        return mStarteTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * Only replaces the reference; an earlier task is neither run nor cancelled here.
     */
    public void setDismissTask(Runnable dismissTask) {
        mDismissTask = dismissTask;
    }

    public void setDismissTime(long dismissTime) {
        mDismissTime = dismissTime;
    }

    public void setGiftMessageBulletinBO(GiftMessageBulletinBO giftMessageBulletinBO) {
        mGiftMessageBulletinBO = giftMessageBulletinBO;
    }

    public void setStarteTime(long starteTime) {
        mStarteTime = starteTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }
}
