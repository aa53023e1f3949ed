/*
 * Keeps one process-wide ordered list of master ids, a rejoin countdown, and a flag recording
 * whether the current master was in the list at the last check. List changes go through
 * class-level locks, and getOrderList hands out copies. Server requests go through
 * ChatRoomRequest, and checkUpSeatTip compares the flag with the current list to show a toast when
 * the current master has left it.
 */
package app.chatroom.room;

import scheduling.TaskScheduler;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import app.context.AppContext;

import app.request.ChatRoomRequest;

import toast.ToastUtils;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class SeatOrderManager {
    /**
     * Boxed Integer ids; addToOrder removes an id before inserting it, so it never duplicates that
     * id, while replaceOrderList copies its argument as given.
     */
    private static List orderMasterIds = new ArrayList(0);
    private static int countdownSeconds = 0;
    private static TaskScheduler countdownTimer;

    static int getCountdown() {
        return countdownSeconds;
    }

    static TaskScheduler getCountdownTimer() {
        return countdownTimer;
    }

    static void setCountdown(int seconds) {
        countdownSeconds = seconds;
    }

    /**
     * Converts a 1-based position to a list index: position 1 inserts at index 0, while position 0
     * gives -1, which only removes the master.
     */
    public static void insertMasterInOrder(int position) {
        addToOrder(position - 1, MasterManager.getMasterId());
    }

    /**
     * Positions outside 0..99 only remove the id. A position past the end makes add throw, and the
     * id is appended instead: with two ids, position 5 puts it at index 2.
     */
    public static synchronized void addToOrder(int position, int masterId) {
        try {
            removeMaster(masterId);
            if (position >= 0 && position < 100) {
                orderMasterIds.add(position, masterId);
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            orderMasterIds.add(masterId);
        }
    }

    public static synchronized void clearOrder() {
        orderMasterIds.clear();
    }

    /**
     * Returns the last matching index, and 0 when the id is absent, which looks the same as first
     * place; containsMaster tells the two apart.
     */
    public static synchronized int findOrderIndex(int masterId) {

        int idx = 0;
        for (int i = 0; i < orderMasterIds.size(); i++) {
            if ((Integer) orderMasterIds.get(i) == masterId) {
                idx = i;
            }
        }
        return idx;
    }

    public static int getRemainingSeconds() {
        return countdownSeconds;
    }


    /**
     * Returns a copy, so callers can iterate or modify it without holding the lock.
     */
    public static synchronized List getOrderList() {
        List newList = new ArrayList();
        newList.addAll(orderMasterIds);
        return newList;
    }

    /**
     * Only sends a speak-order list query, through sendExitOrder.
     */
    public static void exitOrder() {
        sendExitOrder();
    }

    public static synchronized boolean containsMaster(int masterId) {
        for(Object orderId:orderMasterIds){
            if ((Integer)orderId==masterId){
                return true;
            }
        }

        return false;
    }
    public static boolean isMySelfInOrder() {

        boolean hasInMic = false;
        for (int i = 0; i < orderMasterIds.size(); i++) {
            if ((Integer) orderMasterIds.get(i) == MasterManager.getMasterId()) {
                hasInMic = true;
            }
        }
        return hasInMic;
    }


    public static void requestOrder(int first, int second, int third) {
        ChatRoomRequest.operateSpeakOrder(first, second, third);
    }

    public static void addMasterToFront(int masterId) {
        addToOrder(0, masterId);
    }


    public static void sendExitOrder() {
        ChatRoomRequest.querySpeakOrderList();
    }

    /**
     * orderId is an Object, so remove(Object) removes by value rather than by index. The loop
     * stops right after removing, so the for-each never steps through the changed list.
     */
    public static synchronized void removeMaster(int masterId) {
        for (Object orderId : orderMasterIds) {
            if ((Integer) orderId == masterId) {
                MasterManager.getMasterId();
                orderMasterIds.remove(orderId);
                break;
            }
        }
    }

    public static boolean mySelfWasInOrder = false;

    public static void setPreMySelfInOrder(boolean preMySelfInOrder) {
        mySelfWasInOrder = preMySelfInOrder;
    }

    public static synchronized void replaceOrderList(List orderList) {
        orderMasterIds.clear();
        orderMasterIds.addAll(orderList);
    }

    /**
     * Shows the toast only on a change from in the list to out of it, then stores the current
     * state. Example: with the flag true and the master now absent, the toast shows and the flag
     * becomes false; a second call shows nothing.
     */
    public static void checkUpSeatTip() {
        Logger2.info("showUpSeatToast preMySelfInOrder=" + mySelfWasInOrder + ",isMySelfInOrderList()=" + isMySelfInOrder());
        if (mySelfWasInOrder) {
            if (!isMySelfInOrder()) {
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.chat_room_up_seat_tip));
            }
        }

        mySelfWasInOrder = isMySelfInOrder();
    }


    public static void startJoinChatAgainCountdown() {
        Logger2.info("startJoinChatAgainTimer");
        // Stops any running countdown before starting a new one, so only one scheduler ticks.
        if (countdownTimer != null) {
            countdownTimer.shutdownExecutor();
            countdownTimer = null;
        }
        final TaskScheduler timer = new TaskScheduler();
        countdownTimer = timer;
        countdownSeconds = 15;
        // Each tick lowers the count by one; after 15 ticks it reaches 0 and the task shuts down
        // the scheduler it captured as timer, not whatever countdownTimer holds by then. The field
        // still points at the stopped scheduler afterwards.
        countdownTimer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                setCountdown(getCountdown() - 1);
                if (getCountdown() <= 0) {
                    timer.shutdownExecutor();
                }
            }
        }, 1000, 1000);
    }

    /**
     * Clears the list, timer, countdown and flag, so the next checkUpSeatTip shows no toast.
     */
    public static void resetOrderState() {
        orderMasterIds.clear();
        if (countdownTimer != null) {
            countdownTimer.shutdownExecutor();
            countdownTimer = null;
        }
        countdownSeconds = 0;
        mySelfWasInOrder = false;
    }

}
