/*
 * Sends pet actions and queries through PpcpBridge.requestWithMap; each static method fills a new
 * HashMap with underscore-prefixed keys and names the request. Some calls add context the caller
 * does not pass: usePetSkill, openPetBox and givePet read the current user name from
 * MasterManager, and hitPet adds the minor client version from VersionUtils. usePetFlirt turns a
 * list of peer ids into a JSON array of objects before sending. Every method returns void.
 */
package app.request;

import app.analytics.VersionUtils;
import app.bridge.PpcpBridge;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PetRequest {

    /***
     *
     * @param petId 宠物在库中ID
     * @param userId 主人ID
     * @param userName 主人昵称
     */
    public static void feedPet(int petId, int userId, String userName) {
        // The map is sent as built, and userName is stored even when null because HashMap accepts
        // null values.
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        params.put("_userID", userId);
        params.put("_userName", userName);
        PpcpBridge.requestWithMap("feedPet", params);
    }

    /***
     *
     * @param petId 宠物在库中ID
     * @param roomId 房间ID
     */
    public static void beckonPet(int petId, int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        params.put("_roomID", roomId);
        PpcpBridge.requestWithMap("beckonPet", params);
    }

    /***
     *
     * @param petId 宠物在库中ID
     * @param skillId 技能ID
     */
    public static void usePetSkill(int petId, int skillId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        params.put("_skillID", skillId);
        // The user name is not an argument here; it is read from MasterManager at call time, so it
        // reflects whoever is the current user when the skill is used.
        params.put("_userName", MasterManager.getMasterName());
        PpcpBridge.requestWithMap("usePetSkill", params);
    }

    /***
     *
     * @param petId 宠物在库中ID
     * @param level 等级
     * @param peerList 幸运对象列表
     */
    public static void usePetFlirt(int petId, int level, List<Integer> peerList) {
        Map<String, Object> params = new HashMap<>();
        // Each peer id becomes its own object, so peers [7, 9] give [{"_userID":7},{"_userID":9}].
        // An empty list yields an empty array, and a null list throws NullPointerException before
        // anything is sent.
        JSONArray jsonArray = new JSONArray();
        try {
            for (Integer peerId : peerList) {
                JSONObject item = new JSONObject();
                item.put("_userID", peerId);
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("_petID", petId);
        params.put("_petLevel", level);
        // The JSONArray object itself is stored, not its string form.
        params.put("_peerList", jsonArray);
        PpcpBridge.requestWithMap("usePetFlirt", params);
    }

    public static void openPetBox(int petId, int sum) {
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        // The sum argument is sent under the key _weekGiftValue.
        params.put("_weekGiftValue", sum);
        params.put("_userName", MasterManager.getMasterName());
        PpcpBridge.requestWithMap("openPetBox", params);
    }

    /***
     *
     * @param petId 宠物在库中ID
     * @param masterName 主人昵称
     */
    public static void hitPet(int petId, String masterName) {
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        params.put("_userName", masterName);
        // The minor version from VersionUtils is added, so this request carries the client version
        // alongside the pet id and master name.
        params.put("_clientVersion", VersionUtils.getVersionMinor());
        PpcpBridge.requestWithMap("hitPet", params);
    }

    /***
     *
     * @param petId 宠物在库中ID
     * @param content 内容
     * @param masterName 主人昵称
     */
    public static void sendPetMsg(int petId, String content, String masterName) {
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        params.put("_userName", masterName);
        params.put("_content", content);
        PpcpBridge.requestWithMap("sendPetMsg", params);
    }

    /***
     *
     * @param petType 宠物类型
     * @param peerId 赠送目标ID
     * @param peerName 赠送目标名字
     * @param petName 宠物名
     */
    public static void givePet(int petType, int peerId, String peerName, String petName) {
        Map<String, Object> params = new HashMap<>();
        // The giver's name comes from MasterManager, while the recipient's id and name come from
        // the arguments.
        params.put("_userName", MasterManager.getMasterName());
        params.put("_peerID", peerId);
        params.put("_peerName", peerName);
        params.put("_petType", petType);
        params.put("_petName", petName);
        PpcpBridge.requestWithMap("givePet", params);
    }


    /***
     *
     * @param userId 用户ID
     */
    public static void queryPetState(long userId) {
        Map<String, Object> params = new HashMap<>();
        // userId is a long here, unlike the int ids elsewhere in this class, so the _peerID value
        // is boxed as a Long.
        params.put("_peerID", userId);
        PpcpBridge.requestWithMap("queryPetState", params);
    }

    /***
     *  查询可召回宠物数量
     * @param userId 用户ID
     * @param roomId 房间ID
     */
    public static void queryBeckonPetCount(int userId, int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", userId);
        params.put("_roomID", roomId);
        // The request string is queryBeckonPetCnt, not the method name, so renaming the method
        // does not change what is sent.
        PpcpBridge.requestWithMap("queryBeckonPetCnt", params);
    }

    /***
     *
     * @param petId 宠物在库中ID
     */
    public static void queryPetInfo(int petId) {
        // This query and the two below share one shape: only _petID is sent, and only the request
        // name differs.
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        PpcpBridge.requestWithMap("queryPetInfo", params);
    }

    /***
     *
     * @param petId 宠物在库中ID
     */
    public static void queryPetSkillInfo(int petId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        PpcpBridge.requestWithMap("queryPetSkillInfo", params);
    }

    /***
     *
     * @param petId 宠物在库中ID
     */
    public static void queryPetBoxInfo(int petId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_petID", petId);
        PpcpBridge.requestWithMap("queryPetBoxInfo", params);
    }
}
