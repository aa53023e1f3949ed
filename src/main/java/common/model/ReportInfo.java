/*
 * Serializable report payload built with chained setters. The constructor fixes the report type
 * and sets the room fields and the reported user id to zero or empty strings; each fluent method
 * sets one field and returns this. All fields are also public, so code can read or write them
 * directly.
 */
package common.model;

import java.io.Serializable;

/**
 * 举报信息模型
 */
public class ReportInfo implements Serializable{

    /**
     * 举报类型
     */
    public static final int REPORT_TYPE_CHAT_ROOM = 0;

    public static final int REPORT_TYPE_RANDOM_MATCH_MORE = 1;

    public static final int REPORT_TYPE_SINGLE_MATCH = 2;

    public static final int REPORT_TYPE_ROOM_NOTE = 3;

    /**
     * 房间名称
     */
    public String roomName;

    /**
     * 房间ID
     */
    public long roomId;

    /**
     * 房间截图
     */
    public String roomCapturePath;

    /**
     * 房间上麦麦序限制情况
     */
    public int roomLimitType;

    /**
     * 举报类型
     * {@link #REPORT_TYPE_CHAT_ROOM} 聊天房举报
     * {@link #REPORT_TYPE_RANDOM_MATCH_MORE} 随机匹配多人
     * {@link #REPORT_TYPE_SINGLE_MATCH} 随机匹配单人
     * {@link #REPORT_TYPE_ROOM_NOTE} 房间举报
     */
    public int reportType;

    /**
     * 被举报人
     */
    public int userId;

    /**
     * 内容
     */
    public String content;


    /**
     * content is not set here and has no fluent setter, so it stays null unless the public field
     * is assigned.
     */
    public ReportInfo(int reportType){
        roomId = 0;
        roomName = "";
        roomCapturePath = "";
        roomLimitType = 0;
        userId = 0;
        this.reportType = reportType;
    }

    /**
     * Overwrites the type passed to the constructor, so a chain can change the report type.
     */
    public ReportInfo reportType(int reportType){
        this.reportType = reportType;
        return this;
    }

    public ReportInfo roomCapturePath(String roomCapturePath){
        this.roomCapturePath = roomCapturePath;
        return this;
    }

    /**
     * Example chain: new ReportInfo(REPORT_TYPE_CHAT_ROOM).roomId(42L).userId(7) leaves roomName
     * and roomCapturePath as empty strings and roomLimitType at 0.
     */
    public ReportInfo roomId(long roomId){
        this.roomId = roomId;
        return this;
    }

    public ReportInfo roomLimitType(int limitType){
        this.roomLimitType = limitType;
        return this;
    }

    public ReportInfo roomName(String roomName){
        this.roomName = roomName;
        return this;
    }

    public ReportInfo userId(int userId){
        this.userId = userId;
        return this;
    }
}
