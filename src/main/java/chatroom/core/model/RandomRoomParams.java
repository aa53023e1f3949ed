/*
 * Carries the parameters for a random-room request: user id, room id, a source code, the last join
 * type, the last room's name and a game id. All six fields are plain values with getters and
 * setters. The full constructor sets them in declaration order.
 */
package chatroom.core.model;

public class RandomRoomParams {
    /**
     * 用户id  userId	number	是	-
     */
    private int userId;
    /**
     * 房间id	 roomId	number	是	-
     */
    private int roomId;
    /**
     * 扩展字段 getFrom number 是 4:点赞升级弹框提示
     */
    private int getFrom;
    /**
     * 上次跳转类型：0-直接开语音房，1-PK房，2-跳转对方房间，3-看TA
     */
    private int joinType;
    /**
     * 上次跳转房间
     */
    private String roomName;

    /**
     * 主动拉这个字段就传，会根据房间类型显示对应的文案
     */
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    /**
     * The name repeats "get" because the field itself is named getFrom.
     */
    public int getGetFrom() {
        return getFrom;
    }

    public int getJoinType() {
        return joinType;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getUserId() {
        return userId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGetFrom(int getFrom) {
        this.getFrom = getFrom;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Leaves every int at 0 and roomName null.
     */
    public RandomRoomParams(){}

    /**
     * Parameter order is userId, roomId, getFrom, joinType, roomName, gameId. Swapping two ints
     * compiles without error.
     */
    public RandomRoomParams(int userId, int roomId, int getFrom, int joinType, String roomName, int gameId) {
        this.userId = userId;
        this.roomId = roomId;
        this.getFrom = getFrom;
        this.joinType = joinType;
        this.roomName = roomName;
        this.gameId = gameId;
    }


}
