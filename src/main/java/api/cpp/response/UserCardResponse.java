/*
 * Static callbacks that each take a result code and a JSON string, read fields from the JSON, and
 * pass them on to one shared listener held in a static field. Most handlers build model objects
 * (user cards, follower lists, praise records, honor info) or plain ints and pass them to one
 * listener method. A few also change shared state: the cached UserCard, the follower-id collection
 * or the label group list, or they post a message through MessageProxy. JSON errors are caught
 * inside each handler and printed, so a failing required read ends that handler before its
 * listener call. Some handlers check the listener for null and others call it directly.
 */
package api.cpp.response;

import avatar.OrnamentAvatarHelper;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.model.StealthState;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import app.friend.manager.FollowerManager;

import friend.model.FocusInfo;
import friend.model.FollowerInfo;

import app.apiurl.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import jsonutil.JsonUtils;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import profile.guard.model.UserGuardResponse;
import profile.label.LabelManager;
import profile.label.model.Label;
import profile.model.ProfileAccompanyInfo;
import profile.model.ProfilePraiseInfo;
import profile.model.ProfilePraiseMessage;
import profile.property.model.UserBondCard;

import app.analytics.ProfileEventListener;
import app.analytics.ServerResponseListener;
import app.analytics.UserCardManager;

public class UserCardResponse {
    /**
     * Shared sink for every parsed result. It starts as a ServerResponseListener, but it is public
     * and non-final, so other code can replace it or set it to null; handlers that check for null
     * then skip their callback.
     */
    public static ProfileEventListener sIUserCardResponse = new ServerResponseListener();

    /**
     * Updates the cached UserCard for the queried user in place instead of building a new one. The
     * id is read with getInt, so a missing "_beQueryID" aborts the handler with no callback. On
     * success the listener is called only when a card is cached. On a non-zero result it is called
     * with whatever getCard returned, which may be null.
     */
    public static void onQueryUserCard(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int queryUserId = jsonObject.getInt("_beQueryID");
            UserCard card = UserCardManager.getCard(queryUserId);
            if (result == 0) {
                if (card != null) {
                    // Captured before the setters overwrite it, so the avatar cache refresh below
                    // runs only on a real change: for example 1 to 2 refreshes, while 2 to 2 does
                    // not.
                    int originalAvatarState = card.getAvatarState();
                    card.setUserName(jsonObject.optString("_name"));
                    card.setAvatarFileName(jsonObject.optString("_avatarFileName"));
                    card.setAvatarState(jsonObject.optInt("_avatar"));
                    card.setBirthday(jsonObject.optInt("_birthday"));
                    card.setArea(jsonObject.optString("_area"));
                    card.setGenderType(jsonObject.optInt("_gender"));
                    card.setSignature(jsonObject.optString("_signature"));
                    // Unlike the optional fields around it, token and voice intro are required. If
                    // either is missing, the exception fires after the earlier setters have
                    // already changed the card, and neither the listener nor the message below
                    // runs.
                    card.setToken(jsonObject.getInt("_propertyToken"));
                    card.setVoiceIntroState(jsonObject.getInt("_voiceIntro"));
                    card.setBgUrl(jsonObject.optString("_backgroundUrl"));
                    // optDouble yields NaN when the key is absent, so a response without
                    // coordinates stores NaN rather than 0.
                    card.setLatitude(jsonObject.optDouble("_latitude"));
                    card.setLongitude(jsonObject.optDouble("_longitude"));
                    card.setCountryCode(jsonObject.optString("_showCountry"));

                    if (originalAvatarState != card.getAvatarState()) {
                        // Keyed by the card's own user id, which is the id that getCard was looked
                        // up with.
                        OrnamentAvatarHelper.refreshAvatarCache(card.getUserId());
                    }
                    if (sIUserCardResponse != null) {
                        sIUserCardResponse.onUserCardLoaded(result, card);
                    }
                    // Posted after the listener call and carries the voice intro state that was
                    // just stored on the card.
                    MessageProxy.sendMessage(40030059, card.getVoiceIntroState());
                }
            } else {
                if (sIUserCardResponse != null) {
                    sIUserCardResponse.onUserCardLoaded(result, card);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects bond cards from "_list". The listener call sits outside the try, so it always runs
     * (if a listener is set): a parse failure partway through the array still delivers the cards
     * built so far, and a missing or unparsable payload delivers an empty list.
     */
    public static void onQueryUserBondCard(int result, String data) {
        List<UserBondCard> userBondCards = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optJSONArray gives null when "_list" is absent or not an array; the empty list is
            // then reported.
            JSONArray array = jsonObject.optJSONArray("_list");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    UserBondCard bondCard = UserBondCard.getUserBondCardFromJson(object);
                    userBondCards.add(bondCard);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sIUserCardResponse != null) {
            sIUserCardResponse.onAlbumLoaded(result, userBondCards);
        }
    }


    /**
     * The payload is parsed only when a listener exists. Missing "_module" or "_peerID" values
     * arrive as 0.
     */
    public static void onOperationFollower(int result, String data) {
        try {
            if (sIUserCardResponse != null) {
                JSONObject jsonObject = new JSONObject(data);
                int operationType = jsonObject.optInt("_module");
                int userId = jsonObject.optInt("_peerID");
                sIUserCardResponse.onCoverChanged(result, operationType, userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the two parsed values reach onPraiseCountChanged; the result code is not passed on.
     * Missing fields default to 0.
     */
    public static void onUserNobleValueChanged(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int nobleLevel = jsonObject.optInt("_nobleValue");
            int nobleExpiredDt = jsonObject.optInt("_expiredDT");
            sIUserCardResponse.onPraiseCountChanged(nobleLevel, nobleExpiredDt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the paging fields (last user id, total count, max count) and the owner id together
     * with the parsed followers. Every numeric field defaults to 0, and a missing list gives an
     * empty one.
     */
    public static void onGetFollowerList(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int lastUserId = jsonObject.optInt("_lastUserID");
            int userId = jsonObject.optInt("_userID");
            int count = jsonObject.optInt("_totalCount");
            int maxCount = jsonObject.optInt("_maxCount");
            JSONArray array = jsonObject.optJSONArray("_list");
            List<FollowerInfo> followerInfos = new ArrayList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Each element must be a JSON object; a non-object element throws and drops
                    // the whole callback.
                    FollowerInfo followerInfo = FollowerInfo.getFollowerFromJson(object);
                    followerInfos.add(followerInfo);
                }
            }
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onGiftRankLoaded(result, userId, lastUserId, maxCount, count, followerInfos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the list the same way as onGetFollowerList but without "_userID". It also adds each
     * parsed entry's user id to the shared collection from FollowerManager.getFollowerIds().
     * Nothing here clears that collection, so ids from successive responses build up.
     */
    public static void onGetFocusList(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int lastUserId = jsonObject.optInt("_lastUserID");
            int count = jsonObject.optInt("_totalCount");
            int maxCount = jsonObject.optInt("_maxCount");
            JSONArray array = jsonObject.optJSONArray("_list");
            List<FollowerInfo> followerInfos = new ArrayList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    FollowerInfo followerInfo = FollowerInfo.getFollowerFromJson(object);
                    followerInfos.add(followerInfo);
                    // Added entry by entry, so if a later element fails to parse, the ids added
                    // before it stay in the shared collection even though the listener is never
                    // called.
                    FollowerManager.getFollowerIds().add(followerInfo.getUserId());
                }
            }
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onRankListLoaded(result, lastUserId, maxCount, count, followerInfos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a zero result is parsed and reported. On any other result the listener hears nothing,
     * and both fields are required.
     */
    public static void onQueryMatchingDegree(int result, String data) {
        try {
            if (result == 0) {
                JSONObject jsonObject = new JSONObject(data);
                int peerId = jsonObject.getInt("_peerID");
                int degree = jsonObject.getInt("_matchingDegree");
                if (sIUserCardResponse != null) {
                    sIUserCardResponse.onBackgroundChanged(result, peerId, degree);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same success-only pattern. Each of the three fields is required, so one missing key drops
     * the callback.
     */
    public static void onQueryAccountInfo(int result, String data) {
        try {
            if (result == 0) {
                JSONObject jsonObject = new JSONObject(data);
                int userId = jsonObject.getInt("_userID");
                String bindPhone = jsonObject.getString("_bindPhone");
                int accountType = jsonObject.getInt("_accountType");
                if (sIUserCardResponse != null) {
                    sIUserCardResponse.onTagChanged(result, userId, bindPhone, accountType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes peer id and op type straight through; either one defaults to 0 when absent.
     */
    public static void onOperationFocus(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int peerId = jsonObject.optInt("_peerID");
            int opType = jsonObject.optInt("_opType");
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onVisitCountChanged(result, peerId, opType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as onOperationFocus but reports through onVipStatusChanged.
     */
    public static void onOperationFocusRemind(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int peerId = jsonObject.optInt("_peerID");
            int opType = jsonObject.optInt("_opType");
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onVipStatusChanged(result, peerId, opType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a non-zero result the listener receives the defaults, authorId 0 and roomId -1. On
     * success a missing "_roomID" gives 0, so "no room" (0) can be told apart from "query failed"
     * (-1).
     */
    public static void onQueryUserRoom(int result, String data) {
        int authorId = 0;
        int roomId = -1;
        try {
            if (result == 0) {
                JSONObject jsonObject = new JSONObject(data);
                authorId = jsonObject.getInt("_queryUserID");
                roomId = jsonObject.optInt("_roomID", 0);
            }
            // Called for both success and failure; a parse error on success skips it.
            sIUserCardResponse.onFocusStatusChanged(result, authorId, roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success only; both the queried id and the duration are required.
     */
    public static void onQueryAccompanyDuration(int result, String data) {
        try {
            if (result == 0) {
                JSONObject jsonObject = new JSONObject(data);
                int queryUserId = jsonObject.getInt("_beQueryID");
                int accompanyDuration = jsonObject.getInt("_accompanyDur");
                if (sIUserCardResponse != null) {
                    sIUserCardResponse.onMedalChanged(result, queryUserId, accompanyDuration);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every field with opt (default 0) except "_approachCnt". That field is required, so its
     * absence throws after the object is filled, and no callback follows.
     */
    public static void onQueryAccompanyApproachID(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            ProfileAccompanyInfo accompanyInfo = new ProfileAccompanyInfo();
            accompanyInfo.setAccompanyDuration(jsonObject.optInt("_accompanyDuration"));
            accompanyInfo.setAccompanyID(jsonObject.optInt("_accompanyID"));
            accompanyInfo.setApproachDT(jsonObject.optInt("_approachDT"));
            accompanyInfo.setQueryID(jsonObject.optInt("_queryID"));
            accompanyInfo.setApproachCnt(jsonObject.getInt("_approachCnt"));

            if (sIUserCardResponse != null) {
                sIUserCardResponse.onAccompanyInfoLoaded(result, accompanyInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Accepts the callback but does nothing with either argument.
     */
    public static void onInfoViewStat(int result, String data) {

    }

    /**
     * "_beQueryID" is read whatever the result, so failure callbacks still name the user. The two
     * timestamps stay 0 unless the result is 0, and they are passed register first, then the value
     * read from "_lastLoginDT".
     */
    public static void onQueryUserAccountState(int result, String data) {
        int authorId = 0;
        int logoutTimestamp = 0;
        int registerTimestamp = 0;
        try {
            JSONObject jsonObject = new JSONObject(data);
            authorId = jsonObject.optInt("_beQueryID", 0);
            if (result == 0) {
                logoutTimestamp = jsonObject.optInt("_lastLoginDT");
                registerTimestamp = jsonObject.optInt("_regDT");
            }
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onRoomStatsChanged(result, authorId, registerTimestamp, logoutTimestamp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the global label groups with the entries of "_list" and logs the raw payload first.
     * The listener's onProfileCleared gets only the result, whether or not labels were present.
     */
    public static void onQueryUserOfficialLabel(int result, String data) {
        Logger2.log("user_label", data);
        try {
            JSONObject object = new JSONObject(data);
            JSONArray list = object.optJSONArray("_list");
            if (list != null) {
                // Cleared only when "_list" exists, so a response without it leaves the previous
                // labels untouched. After clearing, the loop uses only opt reads, so no JSON
                // exception can leave the list half built.
                LabelManager.INSTANCE.getLabelGroups().clear();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject label = list.optJSONObject(i);
                    // Elements that are not JSON objects are skipped rather than failing the whole
                    // list.
                    if (label != null) {
                        String value = label.optString("label");
                        int level = label.optInt("level");
                        String filename = label.optString("filename");
                        int filename_width = label.optInt("filename_width");
                        int filename_height = label.optInt("filename_height");
                        // Only label text, level, filename and its two dimensions come from the
                        // response. Every other constructor argument is the same constant for each
                        // label, including the colour "#FFE248" and Integer.MAX_VALUE.
                        LabelManager.INSTANCE.getLabelGroups().add(
                                new Label(0, value, "#FFE248",
                                        Integer.MAX_VALUE, false, -1,
                                        2, level, filename,
                                        filename_width, filename_height));
                    }
                }
            }
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onProfileCleared(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "_list" is read with optString, so if it is an array its JSON text is passed along as a
     * single string in the signature argument. A missing key gives an empty string.
     */
    public static void onQueryUserLabel(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int userId = jsonObject.optInt("_queryID");
            String signature = jsonObject.optString("_list");
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onSignatureUpdated(result, userId, signature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fields are required. The message is posted only when a listener exists, and only after
     * its callback has run.
     */
    public static void onSetProperty(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int propertyToken = jsonObject.getInt("_propertyToken");
            int forbidDt = jsonObject.getInt("_forbidDuration");
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onFansCountChanged(result, propertyToken, forbidDt);
                MessageProxy.sendEmptyMessage(40030058);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getJSONArray throws when either key is missing or not an array, so both lists must be
     * present for anything to be reported.
     */
    public static void onQueryCardPraiseList(int result, String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONArray praiseList = object.getJSONArray("_praiselist");
            JSONArray bePraiseList = object.getJSONArray("_bePraisedlist");

            List<ProfilePraiseInfo> praiseInfos = new ArrayList<>();
            List<ProfilePraiseInfo> bePraisedInfos = new ArrayList<>();

            if (praiseList != null) {
                for (int i = 0; i < praiseList.length(); i++) {
                    // One bad element in either list aborts the handler, and neither list is
                    // delivered.
                    JSONObject o = praiseList.getJSONObject(i);
                    ProfilePraiseInfo praiseInfo = ProfilePraiseInfo.getProfilePraiseFromJson(o);
                    praiseInfos.add(praiseInfo);
                }
            }

            if (bePraiseList != null) {
                for (int i = 0; i < bePraiseList.length(); i++) {
                    JSONObject o = bePraiseList.getJSONObject(i);
                    ProfilePraiseInfo praiseInfo = ProfilePraiseInfo.getProfilePraiseFromJson(o);
                    bePraisedInfos.add(praiseInfo);
                }
            }

            sIUserCardResponse.onListsLoaded(result, praiseInfos, bePraisedInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a non-zero result the listener receives four zeros. On success "_chatSetting" holds JSON
     * text that is parsed a second time; "open" and "callState" are required there, while
     * "game_state" defaults to 0.
     */
    public static void onQueryUserChatSetting(int result, String data) {
        try {
            int userId = 0;
            int open = 0;
            int callState = 0;
            int gameState = 0;
            if (result == 0) {
                JSONObject jsonObject = new JSONObject(data);
                userId = jsonObject.getInt("_queryUserID");
                String chatSetting = jsonObject.getString("_chatSetting");
                JSONObject jo2 = new JSONObject(chatSetting);
                open = jo2.getInt("open");
                callState = jo2.getInt("callState");
                gameState = jo2.optInt("game_state");
            }
            sIUserCardResponse.onLevelInfoLoaded(result, userId, open, callState, gameState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a ProfilePraiseMessage from four optional fields, each defaulting to 0, and forwards
     * it.
     */
    public static void onQueryCardPraiseCnt(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            ProfilePraiseMessage praiseMessage = new ProfilePraiseMessage();

            praiseMessage.setPeerID(jsonObject.optInt("_peerID"));
            praiseMessage.setPraiseCnt(jsonObject.optInt("_praiseCnt"));
            praiseMessage.setBePraisedCnt(jsonObject.optInt("_bePraisedCnt"));
            praiseMessage.setCanPraise(jsonObject.optInt("_canPraise"));
            sIUserCardResponse.onPraiseReceived(result, praiseMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "_honorInfo" holds JSON text that is parsed a second time. Its short keys are copied onto a
     * new UserHonor. The queried id and the honor string are required; every other key is
     * optional.
     */
    public static void onQueryUserHonorInfo(int result, String data) {
        try {
            UserHonor info = new UserHonor();

            JSONObject jsonObject = new JSONObject(data);
            JSONObject honorInfo = new JSONObject(jsonObject.getString("_honorInfo"));

            info.setUserId(jsonObject.getInt("_beQueryID"));
            // Wealth is read through JsonUtils.optNumber, unlike the plain optInt reads below.
            info.setWealth(JsonUtils.optNumber(honorInfo, "uw"));
            info.setOnlineMinutes(honorInfo.optInt("ug"));
            info.setSuperAccount(honorInfo.optInt("ip"));
            info.setmCharmGift(honorInfo.optInt("chm"));
            // Charm is always set to 0 and is not read from the response.
            info.setCharm(0);
            info.setContribute(honorInfo.optInt("ctrb"));
            info.setGender(honorInfo.optInt("gd"));
            info.setNoble(honorInfo.optInt("nv"));
            info.setNobleExpiredDt(honorInfo.optInt("nv_ed"));
            info.setForceShowLiang(honorInfo.optInt("fsl"));
            info.setColorNameShow(honorInfo.optInt("sn"));

            if (sIUserCardResponse != null) {
                sIUserCardResponse.onHonorLoaded(result, info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards total and remaining counts, each 0 when absent.
     */
    public static void onSelfGlobalBroadcastCntNotify(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int total = jsonObject.optInt("_totalFreeCnt");
            int left = jsonObject.optInt("_leftFreeCnt");
            sIUserCardResponse.onTitleChanged(result, total, left);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like onQueryUserLabel, but without a user id; the "_list" text goes to onNicknameChanged.
     */
    public static void onSetUserLabel(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String signature = jsonObject.optString("_list");
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onNicknameChanged(result, signature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "_praisedDT" is the one required field. Peer id, praised count and can-praise default to 0,
     * and no praise count is set here.
     */
    public static void onCardPraise(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            ProfilePraiseMessage message = new ProfilePraiseMessage();
            message.setPeerID(jsonObject.optInt("_peerID"));
            message.setBePraisedCnt(jsonObject.optInt("_bePraisedCnt"));
            message.setCanPraise(jsonObject.optInt("_canPraise"));
            message.setPraiseTD(jsonObject.getInt("_praisedDT"));

            sIUserCardResponse.onPraiseMessageUpdated(result, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onQueryFocusInfo(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int userId = jsonObject.optInt("_peerID");
            // The flag is true only for exactly 1: a value of 0, 2 or an absent key all give
            // false.
            boolean isRemind = jsonObject.optInt("_isRemind") == 1;
            int focusDt = jsonObject.optInt("_focusDT");
            boolean isFocus = jsonObject.optInt("_isFocus") == 1;

            FocusInfo info = new FocusInfo(userId, isRemind, focusDt, isFocus);
            if (sIUserCardResponse != null) {
                sIUserCardResponse.onFocusInfoLoaded(result, info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When "_state" is absent, the native int of StealthState.Stealth is reported instead of 0.
     */
    public static void onSetStealthState(int result, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int state = jsonObject.optInt("_state", StealthState.Stealth.getNativeInt());
            sIUserCardResponse.onPrivacyChanged(result, state);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Ignores the payload and forwards only the result code.
     */
    public static void onChatSetting(int result, String data) {
        sIUserCardResponse.onProfileLoaded(result);
    }


    /**
     * -1 marks a value that was not received. On failure all four are -1. On success "echat_open"
     * is required and the other three stay -1 when absent, so {"echat_open":1} reports 1, -1, -1,
     * -1.
     */
    public static void onChatSettingEx(int result, String data) {
        try {
            int echatOpen = -1;
            int echatCharge = -1;
            int echatExpire = -1;
            int echatDuration = -1;
            if (result == 0) {
                JSONObject object = new JSONObject(data);
                String chatSetting = object.getString("_chatSetting");
                JSONObject jo2 = new JSONObject(chatSetting);
                echatOpen = jo2.getInt("echat_open");
                if (jo2.has("echat_charge")) echatCharge = jo2.getInt("echat_charge");
                if (jo2.has("echat_expire")) echatExpire = jo2.getInt("echat_expire");
                if (jo2.has("echat_duration")) echatDuration = jo2.getInt("echat_duration");
            }
            sIUserCardResponse.onStatsLoaded(result, echatOpen, echatCharge, echatExpire, echatDuration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetTopUserGuard(int result, String data) {
        try {
            // Gson maps the whole payload onto UserGuardResponse instead of reading fields by
            // hand. The "queryTopUserGuard" transaction is ended with that response before the
            // listener is told. The catch takes any Exception, so failures from Gson, the
            // transaction manager or the listener are all printed and swallowed.
            UserGuardResponse response = GsonUtils.Companion.getGson().fromJson(data, UserGuardResponse.class);
            TransactionManager.endTransaction("queryTopUserGuard", response);
            sIUserCardResponse.onGuardInfoLoaded(result, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
