package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chatroom.core.model.IRoomSeat;

import cn.velmeria.common.torvedor.base.model.UserCard;

/**
 * 座位锁抽象类
 */

public abstract class ASeatLock<T> implements IRoomSeat {
    /**
     * Optional per-lock payload, null until set. Subclasses that extend the raw type see it as
     * Object, so readers must cast it.
     */
    private T mExtraData=null;

    @Nullable
    public T getExtraData() {
        return mExtraData;
    }

    /**
     * No validation is done here; passing null clears the payload.
     */
    public void setExtraData(T extraData) {
        this.mExtraData = extraData;
    }

    /**
     * 获取枚举类型
     * @return LockState枚举类型
     */
    public abstract @NonNull  LockState getLockState();

    /**
     * 获取资源
     * @return 资源文件ID
     */
    public abstract int getResID();

    /**
     * 判断是否可通过该限制进入座位
     * @param seatIndex 座位下标
     * @param userCard 用户信息
     * @return true可以进入，false不能
     */
    public abstract  boolean matchCondition(int seatIndex, UserCard userCard);



    /**
     * 座位锁枚举
     */
    public enum LockState {
        /**
         * The number passed in is the lock code. Read it through getType rather than ordinal().
         */
        UNLOCK(0),//解锁
        USE_PASSWORD(1),//带密码上麦
        ONLY_MALE(2),//仅男性
        ONLY_FEMALE(3), //仅女性
        SPECIFIED_ID(4),//指定ID
        ONLY_FRIEND(5),
        ALL_FRIENDS(6),//仅好友
        CHANGE_PASSWORD(7),
        ONLY_CP(8),//仅cp
        ONLY_BEST_FRIEND(9),//仅关系
        ONLY_FAMILY(10),//仅家族
        ONLY_ADMINISTRATOR(11);//仅管理员

        int type;

        LockState(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }




}
