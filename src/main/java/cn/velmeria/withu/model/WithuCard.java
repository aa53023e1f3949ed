/*
 * A mutable holder: only accompanyID comes from the constructor. Every other counter starts at 0
 * and is filled through its setter, and each getter returns the stored int unchanged. Nothing
 * checks ranges or relates the fields to each other, so a card read before its setters run reports
 * zeros, and a 0 cannot be told apart from a value that was never set.
 */
package cn.velmeria.withu.model;

/**
 * What two users did together, as the server reports it for one accompany: when and where they
 * met, how long they were together, their rooms, messages, calls and the other counters (times in
 * seconds).
 */
public class WithuCard {

    /**
     * The only field the constructor sets; setAccompanyID can still change it later.
     */
    private int accompanyID;
    private int meetDT;
    /**
     * An int, not text; turning it into a place is left to the caller.
     */
    private int meetAddr;
    private int accompanyDur;
    private int roomTimes;
    private int smsTimes;
    private int beFocusedTimes;
    private int callDur;
    private int frequencyValue;
    private int lastInteractDT;
    /**
     * A plain int with no scaling applied in this class.
     */
    private int defeatNum;
    /**
     * Just another stored int; nothing here compares it with meetDT or lastInteractDT.
     */
    private int curDT;

    public WithuCard(int accompanyID) {
        this.accompanyID = accompanyID;
    }

    public int getAccompanyID() {
        return accompanyID;
    }

    /**
     * No validation here or in any setter: negative values are stored as given.
     */
    public void setAccompanyID(int accompanyID) {
        this.accompanyID = accompanyID;
    }

    public int getMeetDT() {
        return meetDT;
    }

    public void setMeetDT(int meetDT) {
        this.meetDT = meetDT;
    }

    public int getMeetAddr() {
        return meetAddr;
    }

    public void setMeetAddr(int meetAddr) {
        this.meetAddr = meetAddr;
    }

    public int getAccompanyDur() {
        return accompanyDur;
    }

    public void setAccompanyDur(int accompanyDur) {
        this.accompanyDur = accompanyDur;
    }

    public int getRoomTimes() {
        return roomTimes;
    }

    public void setRoomTimes(int roomTimes) {
        this.roomTimes = roomTimes;
    }

    public int getSmsTimes() {
        return smsTimes;
    }

    public void setSmsTimes(int smsTimes) {
        this.smsTimes = smsTimes;
    }

    public int getBeFocusedTimes() {
        return beFocusedTimes;
    }

    public void setBeFocusedTimes(int beFocusedTimes) {
        this.beFocusedTimes = beFocusedTimes;
    }

    public int getCallDur() {
        return callDur;
    }

    public void setCallDur(int callDur) {
        this.callDur = callDur;
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    public void setFrequencyValue(int frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    public int getLastInteractDT() {
        return lastInteractDT;
    }

    public void setLastInteractDT(int lastInteractDT) {
        this.lastInteractDT = lastInteractDT;
    }

    public int getDefeatNum() {
        return defeatNum;
    }

    public void setDefeatNum(int defeatNum) {
        this.defeatNum = defeatNum;
    }

    public int getCurDT() {
        return curDT;
    }

    public void setCurDT(int curDT) {
        this.curDT = curDT;
    }
}
