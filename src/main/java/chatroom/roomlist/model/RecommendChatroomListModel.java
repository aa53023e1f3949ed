/*
 * Holds one page of recommended chat rooms with its paging fields, and provides a static parser
 * that turns a JSON array of room objects into Room instances. json2List reads each element's keys
 * with the org.json opt* getters, so a missing key yields a default (0, "" or NaN) instead of an
 * error. It fills one Room per object and drops any room whose owner id
 * FriendManager.isSecondaryFriend accepts. The instance fields are plain getters and setters, and
 * json2List neither reads nor writes them.
 */
package chatroom.roomlist.model;

import app.friend.manager.FriendManager;

import android.text.TextUtils;

import chatroom.core.model.Room;
import chatroom.roomtopic.model.RoomTopicLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

public class RecommendChatroomListModel {
    private int lasterRoomID;
    private int isEnd;
    private String lasterSeqID;
    private int listType;
    private int userId;
    private List<Room> roomList;

    /**
     * Always returns a new list, never null: a null array gives an empty list, and elements that
     * are not JSON objects are skipped because optJSONObject returns null for them. Output order
     * follows the array, minus filtered rooms.
     */
    public static List<Room> json2List(JSONArray jsonArray) {
        List<Room> roomList2;
        roomList2 = new ArrayList<>();
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (null != jsonObject) {
                    int giftPraiseLevel;
                    Room room = new Room();
                    room.setId(jsonObject.optLong("_roomID"));
                    // The owner id is the room id narrowed to int, so the owner filter below works
                    // on this value. An id above Integer.MAX_VALUE would wrap to a negative owner
                    // id.
                    room.setOwnerId((int) room.getId());
                    // Exact comparison against the long id; only a room with exactly this id is
                    // flagged, and every other room keeps the flag unset.
                    if (room.getId() == 2147000001L)
                        room.setRandomRoom(true);
                    // 倾听列表
                    try {
                        // A missing or empty "_listenList" leaves listen users unset. A non-object
                        // element makes optJSONObject return null and optInt throw; the catch
                        // swallows this, so setListenUsers is not called and parsing moves on to
                        // the next field.
                        JSONArray listenList = jsonObject.optJSONArray("_listenList");
                        if (listenList != null && listenList.length() > 0) {
                            List<Integer> listenUsers = new ArrayList<Integer>(listenList.length());
                            for (int j = 0; j < listenList.length(); j++) {
                                JSONObject optJSONObject = listenList.optJSONObject(j);
                                int listen = optJSONObject.optInt("_listener");
                                listenUsers.add(listen);
                            }
                            room.setListenUsers(listenUsers);
                        }
                    } catch (Exception e) {
                    }

                    // 发言列表
                    try {
                        // Same pattern as the listen list, reading "_speaker" from each element;
                        // the local is named listenUsers but holds the speaker values passed to
                        // setSpeakerList.
                        JSONArray speakerList = jsonObject.optJSONArray("_speakerList");
                        if (speakerList != null && speakerList.length() > 0) {
                            List<Integer> listenUsers = new ArrayList<Integer>(speakerList.length());
                            for (int j = 0; j < speakerList.length(); j++) {
                                JSONObject optJSONObject = speakerList.optJSONObject(j);
                                int listen = optJSONObject.optInt("_speaker");
                                listenUsers.add(listen);
                            }
                            room.setSpeakerList(listenUsers);
                        }
                    } catch (Exception e) {
                    }
                    room.setRoomType(jsonObject.optInt("_roomType"));
                    // 房间名称
                    room.setName(jsonObject.optString("_roomName"));
                    // 房主头像
                    room.setToken(jsonObject.optInt("_avatar"));
                    // 房间背景图
                    room.setBackGroundUrl(jsonObject.optString("_backgroundUrl"));
                    // 房间背景ID
                    room.setBackGroundId(jsonObject.optInt("_backgroundID"));
                    // 房间状态
                    room.setState(jsonObject.optInt("_roomState"));
                    // 进入房间权限
                    room.setLimitType(jsonObject.optInt("_enterLimitType"));
                    // 房主性别
                    room.setMasterGender(jsonObject.optInt("_masterGender"));
                    // 房主国家，地区
                    room.setMasterCountry(jsonObject.optString("_showCountry"));
                    String masterProvince = jsonObject.optString("_masterProvince");//省
                    String masterCity = jsonObject.optString("_masterCity");  //市
                    giftPraiseLevel = jsonObject.optInt("_giftPraiseLevel");//收到的礼物值的等级
                    // City is preferred over province, and setArea is skipped when both are empty.
                    // Example: city "" and province "P" gives area "P"; city "C" and province "P"
                    // gives "C".
                    if (!TextUtils.isEmpty(masterCity))
                        room.setArea(masterCity);
                    else if (!TextUtils.isEmpty(masterProvince))
                        room.setArea(masterProvince);
                    room.setMasterClientVersion(jsonObject
                            .optInt("_masterClientVersion"));
                    // 房主在线时长
                    room.setOwnerOnlineMinutes(jsonObject.optInt("_masterGrade"));

                    room.setCategory(jsonObject.optInt("_tagValue"));
                    //房间主题标签
                    int type = jsonObject.optInt("_tagType");
                    String tagColour = jsonObject.optString("_tagColour");
                    String tagName = jsonObject.optString("_tagName");
                    String tagTopic = jsonObject.optString("_topic");
                    // A topic label is built for every room, even when all four tag keys are
                    // absent, in which case it holds 0 and empty strings.
                    RoomTopicLabel roomTopicLabel = new RoomTopicLabel(tagTopic, type, tagName, tagColour);
                    room.setRoomTopicLabel(roomTopicLabel);
                    // 在线人数
                    room.setOnlineNum(jsonObject.optInt("_currUsers"));
                    // 在麦人数
                    room.setCurrentSpeakerNum(jsonObject
                            .optInt("_currSpeakers"));
                    room.setNumMale(jsonObject.optInt("_maleUsers"));
                    room.setNumFemale(jsonObject.optInt("_femaleUsers"));
                    // 房间点赞量
                    room.setLikeNum(jsonObject.optInt("_praiseNum"));
                    // 房间热度
                    room.setHeatNum(jsonObject.optInt("_heat"));

                    room.setPrisePowerLevel(jsonObject.optInt("_powerLevel"));
                    // 房间正在播放的音乐名称
                    room.setMusicName(jsonObject.optString("_musicName"));
                    // 视频类型
                    room.setVideoType(jsonObject.optInt("_videoType"));

                    // 房间是否允许涂鸦
                    room.setGraffiti(jsonObject.optInt("_graffiti") == 1);
                    int praiseGiftID = jsonObject.optInt("_praiseGiftID");
                    // Only a positive "_praiseGiftID" marks a flower room and stores the gift id.
                    // Zero, a negative value or a missing key gives false, and setGiftId is not
                    // called.
                    if (praiseGiftID > 0) {
                        room.setFlowerRoom(true);
                        room.setGiftId(praiseGiftID);
                    } else {
                        room.setFlowerRoom(false);
                    }
                    room.setPraiseGiftCount(jsonObject.optInt("_praiseGiftCnt"));
                    room.setPraiseOnceGiftCnt(jsonObject.optInt("_onceGiftCnt"));
                    room.setRoomIcon(jsonObject.optInt("_roomIcon"));
                    room.setPraiseRank(jsonObject.optInt("_praiseRank"));
                    room.setWealthRank(jsonObject.optInt("_wealthRank"));
                    room.setMonsterType(jsonObject.optInt("_monsterType"));
                    // Set to true for every parsed room; the payload has no key that controls it.
                    room.setOpen(true);
                    room.setGameState(jsonObject.optInt("_gameState"));
                    // 房主位置信息
                    room.setLatitude(jsonObject.optDouble("_latitude"));
                    room.setLongitude(jsonObject.optDouble("_longitude"));
                    room.setCpPrivilegeID(jsonObject.optInt("_cpPrivilegeID"));
                    room.setNobleLevel(jsonObject.optInt("_nobleLevel"));
                    room.setNorveRia(jsonObject.optInt("_norveRia"));
                    room.setSceneId(jsonObject.optInt("_roomScene"));
                    room.setGiftPraiseLevel(giftPraiseLevel);
                    //过滤黑名单用户房间
                    if (FriendManager.isSecondaryFriend(room.getOwnerId())) {
                        Logger2.log("RecommendChatroomListModel is black :" + room.getOwnerId());
                        continue;
                    }
                    roomList2.add(room);
                }
            }
        }
        return roomList2;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getLasterRoomID() {
        return lasterRoomID;
    }

    public String getLasterSeqID() {
        return lasterSeqID;
    }

    public int getListType() {
        return listType;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public int getUserId() {
        return userId;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setLasterRoomID(int lasterRoomID) {
        this.lasterRoomID = lasterRoomID;
    }

    public void setLasterSeqID(String lasterSeqID) {
        this.lasterSeqID = lasterSeqID;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Stores the list reference as given; later changes to that list show through getRoomList.
     */
    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
