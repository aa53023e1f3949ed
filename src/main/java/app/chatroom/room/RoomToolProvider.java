/*
 * Builds the lists of RoomTool entries and view ids that the chat room screens use. Most methods
 * create a new ArrayList and fill it from live state read through ChatRoomManager,
 * RoomManagerHub's ZenlaRio manager, MasterManager, FriendManager, ConfigManager2 and PrefsStore.
 * Entries are appended in a fixed order, so a caller gets list position as display order. Branches
 * on room type, seat status, friendship and sharing state decide which ids appear and which icon
 * or label variant each one gets. Several builders repeat the same steps (dice entry, the
 * seated-plus-waiting count, the speak-role toggle on id 9, the music timer state on id 23), and
 * they share one private helper, addVideoLookTool. The class has no fields, so each result
 * reflects state at call time only.
 */
package app.chatroom.room;

import app.friend.manager.FriendManager;

import android.content.Context;

import app.pet.PetInfoCache;

import app.context.AppContext;

import chatroom.core.model.MemberInfo;
import chatroom.core.model.RoomTool;
import chatroom.manager.model.RoomVoteInfo;

import app.zalvonor.ZalvonorConfigManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import app.couple.RangeInfo;
import couple.model.CpRingConfigData;
import couple.model.QueryCoupleBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import flicker.AudioRouteController;

import app.chat.util.CpRingConfigManager;

import logging.Logger2;

import app.prefs.PrefsStore;

import config.ConfigManager2;

/**
 * 聊天室工具栏信息提供者
 */
public abstract class RoomToolProvider {
    /**
     * Passes msg to Logger2.debug under the fixed tag "RoomTool", with false as the third
     * argument; it returns nothing and reads or changes no room state.
     */
    public static void logRoomTool(String msg) {
        Logger2.debug("RoomTool", msg, false);
    }

    /**
     * Returns ids 157, 153 and 168 in that order, each built with the six-argument RoomTool
     * constructor and all three flags false; no room state is read, so every call yields the same
     * contents in a new list.
     */
    public static List<RoomTool> getDefaultUserTools(int userId) {
        List<RoomTool> data = new ArrayList<>();
        data.add(new RoomTool(157, R.drawable.icon_chat_room_user_magic, R.string.vst_string_chat_room_magic_send_button, false, false, false));
        data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support, R.string.vst_string_chat_room_vote, false, false, false));
        data.add(new RoomTool(168, R.drawable.icon_chat_room_edit_nameplate, R.string.vst_string_chat_room_nameplate, false, false, false));
        return data;
    }

    /**
     * Toolbar for the local user (MasterManager.getMasterId()), with zero to two entries: id 13
     * first, then at most one of 163 or 164.
     */
    public static List<RoomTool> getMasterOnSeatTools() {
        List<RoomTool> data = new ArrayList<>();

        // Id 13 needs the DYNAMIC_BG_OPEN flag (true when unset) and the local user seated. Its
        // activated state is copied from the room owner's video sharing, and the owner may be a
        // different member than the local user; with no owner member it keeps its constructor
        // default.
        if (ConfigManager2.getBoolean(ConfigManager2.DYNAMIC_BG_OPEN, true)
                && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
            RoomTool roomTool = new RoomTool(13, R.drawable.icon_chat_room_tools_live_video_selector, R.string.vst_string_chat_room_live_video);
            if (ChatRoomManager.getOwnerMember() != null) {
                roomTool.setActivated(ChatRoomManager.getOwnerMember().isSharingVideo());
            }
            data.add(roomTool);
        }
        // Screen share is offered only in room type two, and only when the local user is found as
        // a member and is seated; 164 replaces 163 while that member is already sharing, so
        // exactly one of them appears.
        if (ChatRoomManager.isRoomTypeTwo()) {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
            if (memberInfo != null && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                if (memberInfo.isSharingScreen()) {
                    data.add(new RoomTool(164, R.drawable.icon_chat_room_user_close_share_screen_white, R.string.vst_string_chat_room_share_close_owner_screen));
                } else {
                    data.add(new RoomTool(163, R.drawable.icon_chat_room_tools_user_share_screen_white, R.string.chat_room_share_owner_screen));
                }
            }
        }
        return data;
    }

    /**
     * Three fixed view ids in display order, in a new modifiable list on each call.
     */
    public static List<Integer> getSimpleViewIds() {
        List<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.chat_room_main_hands_free_pa);
        viewIds.add(R.id.chat_room_main_task_invite);
        viewIds.add(R.id.chat_room_main_danmaku);
        return viewIds;
    }

    /**
     * Three outcomes. If the room is not type two or the target is seated, the full path runs, but
     * type three cuts it short with at most the add-friend entry. Otherwise (type two, target
     * standing) only add-friend can appear. Example: type two, standing target who is neither a
     * friend nor the local user gives [160].
     */
    public static List<RoomTool> getMemberTools(int userId) {
        List<RoomTool> data = new ArrayList<>();

        if (!ChatRoomManager.isRoomTypeTwo() || RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
            // Type three returns here, so no magic, pet, vote or look entry is ever built for it.
            if (ChatRoomManager.isRoomTypeThree()) {
                if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
                    data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
                }
                return data;
            }
            // MAGIC_OPEN defaults to false, so id 157 is missing unless the config sets it
            // explicitly.
            if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
                data.add(new RoomTool(157, R.drawable.icon_chat_room_user_magic, R.string.vst_string_chat_room_magic_send_button));
            }
            // The pet entry needs both the target in the room and PetInfoCache reporting an own
            // group pet.
            if (ChatRoomManager.isMemberInRoom(userId) && PetInfoCache.isOwnGroupPet()) {
                data.add(new RoomTool(172, R.drawable.icon_chat_room_user_flirt, R.string.vst_string_pet_magic));
            }
            // Id 153 stays the same in both branches; only icon and label change. The cancel
            // variant needs vote info that exists and reports isSelfVote(), so null vote info
            // gives the plain variant.
            if (ChatRoomManager.isMemberInRoom(userId)) {
                RoomVoteInfo voteInfo = AudioRouteController.getVoteInfo(userId);
                if (voteInfo != null && voteInfo.isSelfVote()) {
                    data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support_cancel, R.string.vst_string_chat_room_vote_cancel));
                } else {
                    data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support, R.string.vst_string_chat_room_vote));
                }
            }
            // Add-friend (160) is withheld for the local user and for existing friends; every
            // builder here guards 160 with this same test.
            if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
                data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
            }
            // Called last, so a look/don't-look entry, when one is added, ends the list.
            addVideoLookTool(userId, data);
            return data;
        }
        if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
            data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
        }
        return data;
    }

    /**
     * bean must be non-null because its privilege id is read first. Every path returns exactly one
     * id 171 entry, varying only label, boolean and final int. No config for the privilege, or a
     * follow mode other than 1, gives the follow_cp label with true and 0.
     */
    public static List<RoomTool> getCpFollowTools(QueryCoupleBean bean) {
        List<RoomTool> data = new ArrayList<>();
        CpRingConfigData configData = CpRingConfigManager.getConfigByPrivilegeId(bean.getCpPrivilegeID());
        if (configData != null) {
            if (configData.getFollowMode() == 1) {
                // Read up front but used only in the second check; the follower check runs first,
                // so when the local user is both follower and target the follow_remove label wins.
                int followedId = RoomFollowManager.getFollowTargetId();
                // 自己正在跟随对方
                if (RoomFollowManager.getFollowerId() == MasterManager.getMasterId()) {
                    // Both removal variants pass false and 2; the plain follow variant in mode 1
                    // passes false and 0.
                    data.add(new RoomTool(171, R.drawable.icon_chat_room_tools_cp_follow, R.string.vst_string_chat_room_follow_remove, false, 2));
                    return data;
                }
                // 自己正被对方跟随
                if (followedId == MasterManager.getMasterId()) {
                    data.add(new RoomTool(171, R.drawable.icon_chat_room_tools_cp_follow, R.string.vst_string_chat_room_followed_remove, false, 2));
                    return data;
                }
                data.add(new RoomTool(171, R.drawable.icon_chat_room_tools_cp_follow, R.string.vst_string_chat_room_follow_cp, false, 0));
                return data;
            }
            data.add(new RoomTool(171, R.drawable.icon_chat_room_tools_cp_follow, R.string.vst_string_chat_room_follow_cp, true, 0));
            return data;
        }
        data.add(new RoomTool(171, R.drawable.icon_chat_room_tools_cp_follow, R.string.vst_string_chat_room_follow_cp, true, 0));
        return data;
    }

    /**
     * Ids 1, 9 and 19 in that order, with id 9 reflecting the current speak role.
     */
    public static List<RoomTool> getManagerLimitTools() {
        List<RoomTool> data = new ArrayList<>();

        data.add(new RoomTool(1, R.drawable.icon_chat_room_tools_limit, R.string.vst_string_chat_room_tools_limit));

        RoomTool roomTool = new RoomTool(9, R.drawable.icon_chat_room_tools_limit_speak_off_normal, R.string.vst_string_chat_room_time_limit_speak);
        // Speak role 1 makes id 9 selected, activated and pressed-icon. Any other role clears
        // selected and sets the normal icon, but leaves activated at its constructor value. The
        // same block appears in several builders, so a change to this rule must be repeated in
        // each.
        if (ChatRoomManager.getSpeakRole() == 1) {
            roomTool.setSelected(true);
            roomTool.setActivated(true);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_pressed);
        } else {
            roomTool.setSelected(false);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_normal);
        }
        data.add(roomTool);

        data.add(new RoomTool(19, R.drawable.icon_chat_room_delivery, R.string.chat_room_delivery));
        return data;
    }

    /**
     * Dice entry first, then id 6 when the room is busy enough, then the speak-role entry 9.
     */
    public static List<RoomTool> getDiceAndOrderTools() {
        List<RoomTool> data = new ArrayList<>();

        // Enabled dice uses the six-argument constructor with true, true, false and the stop-dice
        // label; otherwise the three-argument form with the play label.
        if (ChatRoomManager.isDiceEnabled()) {
            data.add(new RoomTool(3, R.drawable.icon_chat_room_tools_dice_selector, R.string.vst_string_chat_room_tools_stop_dice, true, true, false));
        } else {
            data.add(new RoomTool(3, R.drawable.icon_chat_room_tools_dice_selector, R.string.vst_string_chat_room_paly_a_dice));
        }
        // Adds seated and waiting counts; at 9 or more (for example 6 seated plus 3 waiting) id 6
        // is added, at 8 it is not. Meeting the threshold also calls
        // SeatOrderManager.sendExitOrder on every build, so building this list has an effect
        // beyond returning it.
        if (RoomManagerHub.getZenlaRioManager().getSeatMembers().size() + RoomManagerHub.getZenlaRioManager().getWaitingMembers().size() >= 9) {
            data.add(new RoomTool(6, R.drawable.icon_chat_room_tools_speak_order_selector, R.string.vst_string_chat_room_speak_order_manage_name));
            SeatOrderManager.sendExitOrder();
        }

        // Same speak-role toggle as in getManagerLimitTools.
        RoomTool roomTool = new RoomTool(9, R.drawable.icon_chat_room_tools_limit_speak_off_normal, R.string.vst_string_chat_room_time_limit_speak);
        if (ChatRoomManager.getSpeakRole() == 1) {
            roomTool.setSelected(true);
            roomTool.setActivated(true);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_pressed);
        } else {
            roomTool.setSelected(false);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_normal);
        }
        data.add(roomTool);
        return data;
    }

    /**
     * Returns the shared raw Collections.EMPTY_LIST, which is immutable: add or remove on it
     * throws UnsupportedOperationException, unlike the ArrayLists from the other builders.
     */
    public static List getEmptyViewIds() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Optional 160, optional magic, optional pet, then kick 162, always last. The magic entry uses
     * id 111 here rather than 157, with the same icon and label, so code keyed on id sees 111 from
     * this menu.
     */
    public static List<RoomTool> getGuestManageTools(int userId) {
        List<RoomTool> data = new ArrayList<>();
        if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
            data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
        }
        if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
            data.add(new RoomTool(111, R.drawable.icon_chat_room_user_magic, R.string.vst_string_chat_room_magic_send_button));
        }
        // Pet needs the target seated here, not merely in the room as in getMemberTools.
        if (RoomManagerHub.getZenlaRioManager().isOnSeat(userId) && PetInfoCache.isOwnGroupPet()) {
            data.add(new RoomTool(172, R.drawable.icon_chat_room_user_flirt, R.string.vst_string_pet_magic));
        }
        data.add(new RoomTool(162, R.drawable.icon_chat_room_kick_out_member, R.string.vst_string_chat_room_daodao_kick));
        return data;
    }

    /**
     * Same outline as getMemberTools, plus 169 and 105. Full-path order: 157, 169, 172, 153, 160,
     * 105, then the look entry; type three and type-two standing targets get at most 160.
     */
    public static List<RoomTool> getMemberInteractTools(int userId) {
        List<RoomTool> data = new ArrayList<>();

        if (!ChatRoomManager.isRoomTypeTwo() || RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
            if (ChatRoomManager.isRoomTypeThree()) {
                if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
                    data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
                }
                return data;
            }
            if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
                data.add(new RoomTool(157, R.drawable.icon_chat_room_user_magic, R.string.vst_string_chat_room_magic_send_button));
            }
            // The inner check is on the local user, so 169 needs both the target and the local
            // user present; pet and vote need only the target's membership.
            if (ChatRoomManager.isMemberInRoom(userId)) {
                if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
                    data.add(new RoomTool(169, R.drawable.icon_chat_room_user_action_expression, R.string.vstvst_string_chat_room_interact_emoji));
                }
                if (PetInfoCache.isOwnGroupPet()) {
                    data.add(new RoomTool(172, R.drawable.icon_chat_room_user_flirt, R.string.vst_string_pet_magic));
                }
                RoomVoteInfo voteInfo = AudioRouteController.getVoteInfo(userId);
                if (voteInfo != null && voteInfo.isSelfVote()) {
                    data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support_cancel, R.string.vst_string_chat_room_vote_cancel));
                } else {
                    data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support, R.string.vst_string_chat_room_vote));
                }
            }
            if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
                data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
            }
            // 105 is offered only when isRoomTypeZeroOrFour() holds and is placed after
            // add-friend.
            if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                data.add(new RoomTool(105, R.drawable.icon_chat_room_user_notice, R.string.vst_string_chat_room_tools_notice));
            }
            addVideoLookTool(userId, data);
            return data;
        }
        if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
            data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
        }
        return data;
    }

    /**
     * Ids 22 then 1, independent of room state.
     */
    public static List<RoomTool> getChangeRoomTools() {
        List<RoomTool> data = new ArrayList<>();
        data.add(new RoomTool(22, R.drawable.icon_chat_room_tools_change_room, R.string.vst_string_chat_room_change_room_type));
        data.add(new RoomTool(1, R.drawable.icon_chat_room_tools_limit, R.string.vst_string_chat_room_tools_limit));
        return data;
    }

    /**
     * Same as getChangeRoomTools with 16 appended.
     */
    public static List<RoomTool> getChangeRoomThemeTools() {
        List<RoomTool> data = new ArrayList<>();
        data.add(new RoomTool(22, R.drawable.icon_chat_room_tools_change_room, R.string.vst_string_chat_room_change_room_type));
        data.add(new RoomTool(1, R.drawable.icon_chat_room_tools_limit, R.string.vst_string_chat_room_tools_limit));
        data.add(new RoomTool(16, R.drawable.icon_chat_room_tools_bg_biu, R.string.vst_string_commmon_room_theme));
        return data;
    }

    /**
     * Three exclusive paths, tried in order: type two with a standing target, then type three,
     * then all other cases, each ending in its own return. Example: a type-two room with the
     * target seated skips the first path and, not being type three, takes the general one.
     */
    public static List<RoomTool> getMemberManageTools(int userId) {
        List<RoomTool> data = new ArrayList<>();
        // Type-two standing target: optional 160, admin toggle 161, kick 162, nameplate 168.
        if (ChatRoomManager.isRoomTypeTwo() && !RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
            if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
                data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
            }
            // 161 keeps its id; a target who is already a room manager gets the cancel icon and
            // label, anyone else the set-admin variant.
            if (ChatRoomManager.isRoomManager(userId)) {
                data.add(new RoomTool(161, R.drawable.icon_chat_room_cancel_admin, R.string.vst_string_chat_room_daodao_cancel_admin));
            } else {
                data.add(new RoomTool(161, R.drawable.icon_chat_room_set_admin, R.string.vst_string_group_add_manager));
            }
            data.add(new RoomTool(162, R.drawable.icon_chat_room_kick_out_member, R.string.vst_string_chat_room_daodao_kick));
            data.add(new RoomTool(168, R.drawable.icon_chat_room_edit_nameplate, R.string.vst_string_chat_room_nameplate));
            return data;
        }
        // Type three: optional 160, 107 if seated, 161, 112 if seated, 162, then the forbid toggle
        // 170.
        if (ChatRoomManager.isRoomTypeThree()) {
            if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
                data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
            }

            if (RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
                data.add(new RoomTool(107, R.drawable.icon_chat_room_user_side, R.string.vst_string_chat_room_set_to_audience));
            }

            if (ChatRoomManager.isRoomManager(userId)) {
                data.add(new RoomTool(161, R.drawable.icon_chat_room_cancel_admin, R.string.vst_string_chat_room_daodao_cancel_admin));
            } else {
                data.add(new RoomTool(161, R.drawable.icon_chat_room_set_admin, R.string.vst_string_group_add_manager));
            }
            if (ChatRoomManager.isRoomTypeThree() && RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
                data.add(new RoomTool(112, R.drawable.icon_chat_room_user_owner_switch, R.string.vst_string_chat_room_owner_switch));
            }
            data.add(new RoomTool(162, R.drawable.icon_chat_room_kick_out_member, R.string.vst_string_chat_room_daodao_kick));

            // Forbid state comes only from the seat list; a target without a seat gives null and
            // so the prohibition variant, the same as forbidSpeak values other than 1.
            MemberInfo memberInfo =
                    RoomManagerHub.getZenlaRioManager().findSeatMember(userId);
            if (memberInfo != null && memberInfo.getForbidSpeak() == 1) {
                data.add(new RoomTool(170, R.drawable.icon_chat_room_tools_cancle_forbid_speak, R.string.vst_string_chat_room_set_cancel_the_ban));
            } else {
                data.add(new RoomTool(170, R.drawable.icon_chat_room_tools_forbid_speak, R.string.vst_string_chat_room_set_prohibition));
            }
            return data;
        }
        // General path for all room types except three, and for type two only with a seated
        // target.
        if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
            data.add(new RoomTool(111, R.drawable.icon_chat_room_user_magic, R.string.vst_string_chat_room_magic_send_button));
        }

        // Here 169 needs only the target in the room, unlike getMemberInteractTools, which also
        // checks the local user.
        if (ChatRoomManager.isMemberInRoom(userId)) {
            data.add(new RoomTool(169, R.drawable.icon_chat_room_user_action_expression, R.string.vstvst_string_chat_room_interact_emoji));
            if (PetInfoCache.isOwnGroupPet()) {
                data.add(new RoomTool(172, R.drawable.icon_chat_room_user_flirt, R.string.vst_string_pet_magic));
            }
        }
        // Same vote rule as getMemberTools: null or non-self vote info gives the plain variant.
        if (ChatRoomManager.isMemberInRoom(userId)) {
            RoomVoteInfo voteInfo = AudioRouteController.getVoteInfo(userId);
            if (voteInfo != null && voteInfo.isSelfVote()) {
                data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support_cancel, R.string.vst_string_chat_room_vote_cancel));
            } else {
                data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support, R.string.vst_string_chat_room_vote));
            }
        }

        if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
            data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
        }

        // Video invite 110 has three states: sharing gives stop-invite with the close-video icon,
        // invited but not sharing gives cancel-invite, neither gives invite. It is skipped for
        // room type one, scene rooms, a null member, or DYNAMIC_BG_OPEN off.
        if (!ChatRoomManager.isRoomTypeOne() && !ChatRoomManager.isSceneRoom()) {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(userId);
            if (ConfigManager2.getBoolean(ConfigManager2.DYNAMIC_BG_OPEN, true)
                    && memberInfo != null) {
                if (memberInfo.isSharingVideo()) {
                    data.add(new RoomTool(110, R.drawable.icon_chat_room_user_close_video, R.string.vst_string_chat_room_live_video_stop_invite_member));
                } else if (memberInfo.isVideoInvited()) {
                    data.add(new RoomTool(110, R.drawable.icon_chat_room_user_invite_video, R.string.vst_string_chat_room_live_video_cancel_invite_member));
                } else {
                    data.add(new RoomTool(110, R.drawable.icon_chat_room_user_invite_video, R.string.vst_string_chat_room_live_video_invite_member));
                }
            }
        }
        // Scene rooms get no look entry on this path.
        if (!ChatRoomManager.isSceneRoom()) {
            addVideoLookTool(userId, data);
        }
        // Screen share for room type four and targets other than the local user: sharing gives
        // 164, waiting to agree gives 165, otherwise 163; a null member adds nothing.
        if (ChatRoomManager.isRoomTypeFour()
                && !MasterManager.isMaster(userId)) {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(userId);
            if (memberInfo != null) {
                if (memberInfo.isSharingScreen()) {
                    data.add(new RoomTool(164, R.drawable.icon_chat_room_user_close_share_screen, R.string.vst_string_chat_room_share_close_owner_screen));
                } else if (memberInfo.isWaitingAgreeShareScreen()) {
                    data.add(new RoomTool(165, R.drawable.icon_chat_room_user_close_share_screen, R.string.vst_string_chat_room_live_video_cancel_invite_member));
                } else {
                    data.add(new RoomTool(163, R.drawable.icon_chat_room_user_share_screen_white, R.string.chat_room_share_owner_screen));
                }
            }
        }

        // 107 appears only for a seated target.
        if (RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
            data.add(new RoomTool(107, R.drawable.icon_chat_room_user_side, R.string.vst_string_chat_room_set_to_audience));
        }
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            data.add(new RoomTool(105, R.drawable.icon_chat_room_user_notice, R.string.vst_string_chat_room_tools_notice));
        }
        // The admin toggle is always present on the general path, in one of its two variants.
        if (ChatRoomManager.isRoomManager(userId)) {
            data.add(new RoomTool(161, R.drawable.icon_chat_room_cancel_admin, R.string.vst_string_chat_room_daodao_cancel_admin));
        } else {
            data.add(new RoomTool(161, R.drawable.icon_chat_room_set_admin, R.string.vst_string_group_add_manager));
        }
        // Owner switch needs all four conditions together: room type zero or four, not scene type 4,
        // not a scene room, and the target on a seat.
        if (ChatRoomManager.isRoomTypeZeroOrFour() &&
                !ChatRoomManager.isSceneFour() &&
                !ChatRoomManager.isSceneRoom() &&
                RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
            data.add(new RoomTool(112, R.drawable.icon_chat_room_user_owner_switch, R.string.vst_string_chat_room_owner_switch));
        }
        // Kick and nameplate always close the general path.
        data.add(new RoomTool(162, R.drawable.icon_chat_room_kick_out_member, R.string.vst_string_chat_room_daodao_kick));
        data.add(new RoomTool(168, R.drawable.icon_chat_room_edit_nameplate, R.string.vst_string_chat_room_nameplate));
        return data;
    }

    /**
     * Like the general path of getMemberManageTools but without admin, owner-switch or nameplate
     * entries. Type three returns 160 if allowed, 107 if seated, 162, and the forbid toggle 170.
     */
    public static List<RoomTool> getMemberActionTools(int userId) {
        List<RoomTool> data = new ArrayList<>();
        if (ChatRoomManager.isRoomTypeThree()) {
            if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
                data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
            }

            if (RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
                data.add(new RoomTool(107, R.drawable.icon_chat_room_user_side, R.string.vst_string_chat_room_set_to_audience));
            }

            data.add(new RoomTool(162, R.drawable.icon_chat_room_kick_out_member, R.string.vst_string_chat_room_daodao_kick));
            MemberInfo memberInfo =
                    RoomManagerHub.getZenlaRioManager().findSeatMember(userId);
            // A target missing from the seat list gets the prohibition variant, as in
            // getMemberManageTools.
            if (memberInfo != null && memberInfo.getForbidSpeak() == 1) {
                data.add(new RoomTool(170, R.drawable.icon_chat_room_tools_cancle_forbid_speak, R.string.vst_string_chat_room_set_cancel_the_ban));
            } else {
                data.add(new RoomTool(170, R.drawable.icon_chat_room_tools_forbid_speak, R.string.vst_string_chat_room_set_prohibition));
            }
            return data;
        }
        if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
            data.add(new RoomTool(111, R.drawable.icon_chat_room_user_magic, R.string.vst_string_chat_room_magic_send_button));
        }

        // Keyed only on the local user's presence, not the target's.
        if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            data.add(new RoomTool(169, R.drawable.icon_chat_room_user_action_expression, R.string.vstvst_string_chat_room_interact_emoji));
        }

        if (ChatRoomManager.isMemberInRoom(userId) && PetInfoCache.isOwnGroupPet()) {
            data.add(new RoomTool(172, R.drawable.icon_chat_room_user_flirt, R.string.vst_string_pet_magic));
        }

        // The vote entry has no membership check here, so one variant of 153 is added for every
        // target outside type three.
        RoomVoteInfo voteInfo = AudioRouteController.getVoteInfo(userId);
        if (voteInfo != null && voteInfo.isSelfVote()) {
            data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support_cancel, R.string.vst_string_chat_room_vote_cancel));
        } else {
            data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support, R.string.vst_string_chat_room_vote));
        }

        if (!MasterManager.isMaster(userId) && !FriendManager.isFriend(userId)) {
            data.add(new RoomTool(160, R.drawable.icon_chat_room_user_add_friend, R.string.vst_string_match_game_friend_add));
        }
        if (ChatRoomManager.isRoomTypeFour()
                && !MasterManager.isMaster(userId)) {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(userId);
            if (memberInfo != null) {
                if (memberInfo.isSharingScreen()) {
                    data.add(new RoomTool(164, R.drawable.icon_chat_room_user_close_share_screen, R.string.vst_string_chat_room_share_close_owner_screen));
                } else if (memberInfo.isWaitingAgreeShareScreen()) {
                    data.add(new RoomTool(165, R.drawable.icon_chat_room_user_close_share_screen, R.string.vst_string_chat_room_live_video_cancel_invite_member));
                } else {
                    data.add(new RoomTool(163, R.drawable.icon_chat_room_user_share_screen_white, R.string.chat_room_share_owner_screen));
                }
            }
        }
        // Video invite here is gated by isSceneLessRoom(), a different test from
        // getMemberManageTools' "not type one and not a scene room".
        if (ChatRoomManager.isSceneLessRoom()) {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(userId);
            if (ConfigManager2.getBoolean(ConfigManager2.DYNAMIC_BG_OPEN, true)
                    && memberInfo != null) {
                if (memberInfo.isSharingVideo()) {
                    data.add(new RoomTool(110, R.drawable.icon_chat_room_user_close_video, R.string.vst_string_chat_room_live_video_stop_invite_member));
                } else if (memberInfo.isVideoInvited()) {
                    data.add(new RoomTool(110, R.drawable.icon_chat_room_user_invite_video, R.string.vst_string_chat_room_live_video_cancel_invite_member));
                } else {
                    data.add(new RoomTool(110, R.drawable.icon_chat_room_user_invite_video, R.string.vst_string_chat_room_live_video_invite_member));
                }
            }
        }
        // No scene-room check around the look entry, unlike getMemberManageTools.
        addVideoLookTool(userId, data);
        if (RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
            data.add(new RoomTool(107, R.drawable.icon_chat_room_user_side, R.string.vst_string_chat_room_set_to_audience));
        }
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            data.add(new RoomTool(105, R.drawable.icon_chat_room_user_notice, R.string.vst_string_chat_room_tools_notice));
        }
        // Kick 162 is always the last entry on the non-type-three path.
        data.add(new RoomTool(162, R.drawable.icon_chat_room_kick_out_member, R.string.vst_string_chat_room_daodao_kick));
        return data;
    }

    /**
     * Owner's video and screen-share entries, then dice, optional order entry and speak-role
     * entry. Screen share here needs a scene-less room but no seat, unlike getMasterOnSeatTools.
     */
    public static List<RoomTool> getOwnerQuickTools() {
        List<RoomTool> data = new ArrayList<>();

        if (ConfigManager2.getBoolean(ConfigManager2.DYNAMIC_BG_OPEN, true)
                && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
            RoomTool roomTool = new RoomTool(13, R.drawable.icon_chat_room_tools_live_video_selector, R.string.vst_string_chat_room_live_video);
            if (ChatRoomManager.getOwnerMember() != null) {
                roomTool.setActivated(ChatRoomManager.getOwnerMember().isSharingVideo());
            }
            data.add(roomTool);
        }
        if (ChatRoomManager.isSceneLessRoom()) {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
            if (memberInfo != null) {
                if (memberInfo.isSharingScreen()) {
                    data.add(new RoomTool(164, R.drawable.icon_chat_room_user_close_share_screen_white, R.string.vst_string_chat_room_share_close_owner_screen));
                } else {
                    data.add(new RoomTool(163, R.drawable.icon_chat_room_tools_user_share_screen_white, R.string.chat_room_share_owner_screen));
                }
            }
        }
        if (ChatRoomManager.isDiceEnabled()) {
            data.add(new RoomTool(3, R.drawable.icon_chat_room_tools_dice_selector, R.string.vst_string_chat_room_tools_stop_dice, true, true, false));
        } else {
            data.add(new RoomTool(3, R.drawable.icon_chat_room_tools_dice_selector, R.string.vst_string_chat_room_paly_a_dice));
        }
        // Same seated-plus-waiting threshold of 9, with the same sendExitOrder call when it is
        // met.
        if (RoomManagerHub.getZenlaRioManager().getSeatMembers().size() + RoomManagerHub.getZenlaRioManager().getWaitingMembers().size() >= 9) {
            data.add(new RoomTool(6, R.drawable.icon_chat_room_tools_speak_order_selector, R.string.vst_string_chat_room_speak_order_manage_name));
            SeatOrderManager.sendExitOrder();
        }

        // Same speak-role toggle as in the other builders.
        RoomTool roomTool = new RoomTool(9, R.drawable.icon_chat_room_tools_limit_speak_off_normal, R.string.vst_string_chat_room_time_limit_speak);
        if (ChatRoomManager.getSpeakRole() == 1) {
            roomTool.setSelected(true);
            roomTool.setActivated(true);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_pressed);
        } else {
            roomTool.setSelected(false);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_normal);
        }
        data.add(roomTool);
        return data;
    }

    /**
     * Type three gives only leave-seat 159, and only for a seated target who is not the owner.
     * Otherwise 157 comes first and 173 last, with optional 174, 172, one variant of 153, 159 and
     * 168 between them.
     */
    public static List<RoomTool> getSeatTools(int userId) {
        List<RoomTool> data = new ArrayList<>();

        if (ChatRoomManager.isRoomTypeThree()) {
            if (!ChatRoomManager.isOwnerId(userId) && RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
                data.add(new RoomTool(159, R.drawable.icon_chat_room_leave_seat, R.string.vst_string_group_voice_self_leave_seat));
            }
            return data;
        }
        data.add(new RoomTool(157, R.drawable.icon_chat_room_user_magic, R.string.vst_string_chat_room_magic_send_button));

        // 174 follows ZalvonorConfigManager.isZalvonorUnlocked() and does not depend on the
        // target.
        if (ZalvonorConfigManager.isZalvonorUnlocked()) {
            data.add(new RoomTool(174, R.drawable.icon_chat_room_zalvonor, R.string.vst_string_cp_zalvonor));
        }
        // Pet here needs the target seated, matching getGuestManageTools.
        if (RoomManagerHub.getZenlaRioManager().isOnSeat(userId) && PetInfoCache.isOwnGroupPet()) {
            data.add(new RoomTool(172, R.drawable.icon_chat_room_user_flirt, R.string.vst_string_pet_magic));
        }
        RoomVoteInfo voteInfo = AudioRouteController.getVoteInfo(userId);
        if (voteInfo != null && voteInfo.isSelfVote()) {
            data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support_cancel, R.string.vst_string_chat_room_vote_cancel));
        } else {
            data.add(new RoomTool(153, R.drawable.icon_chat_room_user_support, R.string.vst_string_chat_room_vote));
        }
        // The owner never gets leave-seat, and any other target must also be seated.
        if (!ChatRoomManager.isOwnerId(userId) && RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
            data.add(new RoomTool(159, R.drawable.icon_chat_room_leave_seat, R.string.vst_string_group_voice_self_leave_seat));
        }
        // Checks whether the local user, not userId, owns the room, so 168 appears for every
        // target while the local user is owner.
        if(ChatRoomManager.isOwnerId(MasterManager.getMasterId())){
            data.add(new RoomTool(168,R.drawable.icon_chat_room_edit_nameplate,R.string.vst_string_chat_room_nameplate));
        }
        data.add(new RoomTool(173,R.drawable.tool_icon_me_to_me_gift,R.string.vst_string_chat_input_func_gift));
        return data;
    }

    /**
     * Four RangeInfo items in fixed order, with first arguments 4, 1, 2, 5 (not sorted) and 10 as
     * the third argument for each. Labels are resolved through the application context at call
     * time, so AppContext.getApplication() must return non-null.
     */
    public static List<RangeInfo> getCalteZaItems() {
        List<RangeInfo> data = new ArrayList<>();
        Context context = AppContext.getApplication();
        data.add(new RangeInfo(4, R.drawable.accompany_mozhi_a, 10, context.getString(R.string.vst_string_magic_finger_dream)));
        data.add(new RangeInfo(1, R.drawable.accompany_mozhi_b, 10, context.getString(R.string.vst_string_magic_finger_heart)));
        data.add(new RangeInfo(2, R.drawable.accompany_mozhi_c, 10, context.getString(R.string.vst_string_magic_finger_snow)));
        data.add(new RangeInfo(5, R.drawable.magic_finger_fire, 10, context.getString(R.string.vst_string_magic_finger_fire)));
        return data;
    }

    // 成员正在共享视频或屏幕时，添加“看/不看”切换项
    private static void addVideoLookTool(int userId, List<RoomTool> data) {
        // Looks the member up through the ZenlaRio manager's getMember, not
        // ChatRoomManager.findMemberInfo as most builders do. Appends at most one entry to the
        // caller's list in place and returns nothing; a null member, or one sharing neither video
        // nor screen, adds nothing.
        MemberInfo memberInfo =
                RoomManagerHub.getZenlaRioManager().getMember(userId);
        if (memberInfo == null || (!memberInfo.isSharingVideo()
                && !memberInfo.isSharingScreen())) {
            return;
        }
        // isVideoHidden() true gives 167 with the look label, false gives 166 with the don't-look
        // label, so a sharing member always yields exactly one of the two.
        if (memberInfo.isVideoHidden()) {
            data.add(new RoomTool(167, R.drawable.icon_chat_room_look, R.string.vst_string_video_look));
        } else {
            data.add(new RoomTool(166, R.drawable.icon_chat_room_dont_look, R.string.vst_string_video_dont_look));
        }
    }

    /**
     * Order: 22, 1, optional 13, optional 163 or 164, 16, 23. Unlike getMasterOnSeatTools, neither
     * 13 nor screen share needs the local user seated.
     */
    public static List<RoomTool> getFullOwnerTools() {
        List<RoomTool> data = new ArrayList<>();

        data.add(new RoomTool(22, R.drawable.icon_chat_room_tools_change_room, R.string.vst_string_chat_room_change_room_type));

        data.add(new RoomTool(1, R.drawable.icon_chat_room_tools_limit, R.string.vst_string_chat_room_tools_limit));
        if (ConfigManager2.getBoolean(ConfigManager2.DYNAMIC_BG_OPEN, true)) {
            RoomTool roomTool = new RoomTool(13, R.drawable.icon_chat_room_tools_live_video_selector, R.string.vst_string_chat_room_live_video);
            if (ChatRoomManager.getOwnerMember() != null) {
                roomTool.setActivated(ChatRoomManager.getOwnerMember().isSharingVideo());
            }
            data.add(roomTool);
        }
        if (ChatRoomManager.isRoomTypeTwo()) {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
            if (memberInfo != null) {
                if (memberInfo.isSharingScreen()) {
                    data.add(new RoomTool(164, R.drawable.icon_chat_room_user_close_share_screen_white, R.string.vst_string_chat_room_share_close_owner_screen));
                } else {
                    data.add(new RoomTool(163, R.drawable.icon_chat_room_tools_user_share_screen_white, R.string.chat_room_share_owner_screen));
                }
            }
        }

        data.add(new RoomTool(16, R.drawable.icon_chat_room_tools_bg_biu, R.string.vst_string_commmon_room_theme));

        // Started only for strictly positive remaining millis: 1500 gives state 1, while 0 or a
        // negative value gives 0. The five-argument constructor receives true and that state.
        boolean isStart = RoomMusicTimer.getRemainingMillis() > 0;
        data.add(new RoomTool(23, R.drawable.icon_chat_room_tools_music_time, R.string.vst_string_room_music_timer, true, isStart ? 1 : 0));
        return data;
    }

    /**
     * Order: 22, 1, 3, optional 6, 7, 9, 19, 23; no video or screen-share entries, and reaching
     * the member threshold triggers sendExitOrder as in getDiceAndOrderTools.
     */
    public static List<RoomTool> getAllOwnerTools() {
        List<RoomTool> data = new ArrayList<>();

        data.add(new RoomTool(22, R.drawable.icon_chat_room_tools_change_room, R.string.vst_string_chat_room_change_room_type));

        data.add(new RoomTool(1, R.drawable.icon_chat_room_tools_limit, R.string.vst_string_chat_room_tools_limit));

        if (ChatRoomManager.isDiceEnabled()) {
            data.add(new RoomTool(3, R.drawable.icon_chat_room_tools_dice_selector, R.string.vst_string_chat_room_tools_stop_dice, true, true, false));
        } else {
            data.add(new RoomTool(3, R.drawable.icon_chat_room_tools_dice_selector, R.string.vst_string_chat_room_paly_a_dice));
        }
        // Threshold of 9 seated plus waiting, with the same side effect.
        if (RoomManagerHub.getZenlaRioManager().getSeatMembers().size() + RoomManagerHub.getZenlaRioManager().getWaitingMembers().size() >= 9) {
            data.add(new RoomTool(6, R.drawable.icon_chat_room_tools_speak_order_selector, R.string.vst_string_chat_room_speak_order_manage_name));
            SeatOrderManager.sendExitOrder();
        }
        data.add(new RoomTool(7, R.drawable.icon_chat_room_tools_notice_selector, R.string.vst_string_chat_room_tools_notice));

        RoomTool roomTool = new RoomTool(9, R.drawable.icon_chat_room_tools_limit_speak_off_normal, R.string.vst_string_chat_room_time_limit_speak);
        if (ChatRoomManager.getSpeakRole() == 1) {
            roomTool.setSelected(true);
            roomTool.setActivated(true);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_pressed);
        } else {
            roomTool.setSelected(false);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_normal);
        }
        data.add(roomTool);

        data.add(new RoomTool(19, R.drawable.icon_chat_room_delivery, R.string.chat_room_delivery));

        boolean isStart = RoomMusicTimer.getRemainingMillis() > 0;
        data.add(new RoomTool(23, R.drawable.icon_chat_room_tools_music_time, R.string.vst_string_room_music_timer, true, isStart ? 1 : 0));
        return data;
    }

    /**
     * Order: 22, 1, 9, 19, 16. No dice, order, notice or timer entries, so no seat counts are read
     * and SeatOrderManager is not called.
     */
    public static List<RoomTool> getModeratorTools() {
        List<RoomTool> data = new ArrayList<>();

        data.add(new RoomTool(22, R.drawable.icon_chat_room_tools_change_room, R.string.vst_string_chat_room_change_room_type));

        data.add(new RoomTool(1, R.drawable.icon_chat_room_tools_limit, R.string.vst_string_chat_room_tools_limit));

        RoomTool roomTool = new RoomTool(9, R.drawable.icon_chat_room_tools_limit_speak_off_normal, R.string.vst_string_chat_room_time_limit_speak);
        if (ChatRoomManager.getSpeakRole() == 1) {
            roomTool.setSelected(true);
            roomTool.setActivated(true);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_pressed);
        } else {
            roomTool.setSelected(false);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_normal);
        }
        data.add(roomTool);

        data.add(new RoomTool(19, R.drawable.icon_chat_room_delivery, R.string.chat_room_delivery));

        data.add(new RoomTool(16, R.drawable.icon_chat_room_tools_bg_biu, R.string.vst_string_commmon_room_theme));
        return data;
    }

    /**
     * Largest owner list: 22, 1, optional 13, optional 163 or 164, 3, optional 6, 7, 9, 16, 19,
     * 23. Here 16 comes before 19, while getModeratorTools puts 16 after 19.
     */
    public static List<RoomTool> getOwnerToolsExtended() {
        List<RoomTool> data = new ArrayList<>();

        data.add(new RoomTool(22, R.drawable.icon_chat_room_tools_change_room, R.string.vst_string_chat_room_change_room_type));

        data.add(new RoomTool(1, R.drawable.icon_chat_room_tools_limit, R.string.vst_string_chat_room_tools_limit));

        if (ConfigManager2.getBoolean(ConfigManager2.DYNAMIC_BG_OPEN, true)) {
            RoomTool roomTool = new RoomTool(13, R.drawable.icon_chat_room_tools_live_video_selector, R.string.vst_string_chat_room_live_video);
            if (ChatRoomManager.getOwnerMember() != null) {
                roomTool.setActivated(ChatRoomManager.getOwnerMember().isSharingVideo());
            }
            data.add(roomTool);
        }
        // Screen share needs a scene-less room and a known local member, but no seat.
        if (ChatRoomManager.isSceneLessRoom()) {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
            if (memberInfo != null) {
                if (memberInfo.isSharingScreen()) {
                    data.add(new RoomTool(164, R.drawable.icon_chat_room_user_close_share_screen_white, R.string.vst_string_chat_room_share_close_owner_screen));
                } else {
                    data.add(new RoomTool(163, R.drawable.icon_chat_room_tools_user_share_screen_white, R.string.chat_room_share_owner_screen));
                }
            }
        }

        if (ChatRoomManager.isDiceEnabled()) {
            data.add(new RoomTool(3, R.drawable.icon_chat_room_tools_dice_selector, R.string.vst_string_chat_room_tools_stop_dice, true, true, false));
        } else {
            data.add(new RoomTool(3, R.drawable.icon_chat_room_tools_dice_selector, R.string.vst_string_chat_room_paly_a_dice));
        }
        // Same threshold and sendExitOrder side effect as the other dice-and-order builders.
        if (RoomManagerHub.getZenlaRioManager().getSeatMembers().size() + RoomManagerHub.getZenlaRioManager().getWaitingMembers().size() >= 9) {
            data.add(new RoomTool(6, R.drawable.icon_chat_room_tools_speak_order_selector, R.string.vst_string_chat_room_speak_order_manage_name));
            SeatOrderManager.sendExitOrder();
        }
        data.add(new RoomTool(7, R.drawable.icon_chat_room_tools_notice_selector, R.string.vst_string_chat_room_tools_notice));

        RoomTool roomTool = new RoomTool(9, R.drawable.icon_chat_room_tools_limit_speak_off_normal, R.string.vst_string_chat_room_time_limit_speak);
        if (ChatRoomManager.getSpeakRole() == 1) {
            roomTool.setSelected(true);
            roomTool.setActivated(true);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_pressed);
        } else {
            roomTool.setSelected(false);
            roomTool.setIconResId(R.drawable.icon_chat_room_tools_limit_speak_off_normal);
        }
        data.add(roomTool);

        data.add(new RoomTool(16, R.drawable.icon_chat_room_tools_bg_biu, R.string.vst_string_commmon_room_theme));

        data.add(new RoomTool(19, R.drawable.icon_chat_room_delivery, R.string.chat_room_delivery));

        // Same timer rule as getFullOwnerTools: strictly positive remaining millis gives state 1.
        boolean isStart = RoomMusicTimer.getRemainingMillis() > 0;
        data.add(new RoomTool(23, R.drawable.icon_chat_room_tools_music_time, R.string.vst_string_room_music_timer, true, isStart ? 1 : 0));
        return data;
    }

    /**
     * phoneDualOwnerMic controls more_tools, the roulette pop id (which also needs its pref) and
     * the red-dot id; showEntertainment controls the entertainment id. Example: false and false
     * give [hands_free_pa, send_all_user_gift_layout, task_invite, danmaku].
     */
    public static List<Integer> getViewIdsByFlags(boolean phoneDualOwnerMic, boolean showEntertainment) {
        List<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.chat_room_main_hands_free_pa);
        if (phoneDualOwnerMic) {
            viewIds.add(R.id.chat_room_main_more_tools);
            if(PrefsStore.isRouletteEntrancePop()) {
                viewIds.add(R.id.roulette_pop_text);
            }
        }
        viewIds.add(R.id.chat_room_send_all_user_gift_layout);
        viewIds.add(R.id.chat_room_main_task_invite);
        if (showEntertainment) {
            viewIds.add(R.id.chat_room_entertainment);
        }
        viewIds.add(R.id.chat_room_main_danmaku);
        if (phoneDualOwnerMic) {
            // The red-dot id is included only when isRoomInviteBtnRedDot() returns false, and only
            // with phoneDualOwnerMic set.
            if (!PrefsStore.isRoomInviteBtnRedDot()) {
                viewIds.add(R.id.chat_room_main_task_invite_red_dot);
            }
        }
        return viewIds;
    }

    /**
     * Seven ids, or six in room type three where entertainment is left out; more_tools is always
     * last.
     */
    public static List<Integer> getBasicViewIds() {
        List<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.chat_room_main_hands_free_pa);
        viewIds.add(R.id.chat_room_main_microphone);
        viewIds.add(R.id.chat_room_main_task_invite);
        viewIds.add(R.id.chat_room_main_danmaku);
        viewIds.add(R.id.chat_room_send_all_user_gift_layout);
        if (!ChatRoomManager.isRoomTypeThree()) {
            viewIds.add(R.id.chat_room_entertainment);
        }
        viewIds.add(R.id.chat_room_main_more_tools);
        return viewIds;
    }

    /**
     * Starts like getBasicViewIds, then may add the roulette pop and red-dot ids from prefs alone,
     * with no flag parameter gating them as in getViewIdsByFlags.
     */
    public static List<Integer> getExtendedViewIds() {
        List<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.chat_room_main_hands_free_pa);
        viewIds.add(R.id.chat_room_main_microphone);
        viewIds.add(R.id.chat_room_main_task_invite);
        viewIds.add(R.id.chat_room_main_danmaku);
        viewIds.add(R.id.chat_room_send_all_user_gift_layout);
        if (!ChatRoomManager.isRoomTypeThree()) {
            viewIds.add(R.id.chat_room_entertainment);
        }
        viewIds.add(R.id.chat_room_main_more_tools);
        if(PrefsStore.isRouletteEntrancePop()) {
            viewIds.add(R.id.roulette_pop_text);
        }
        if (!PrefsStore.isRoomInviteBtnRedDot()) {
            viewIds.add(R.id.chat_room_main_task_invite_red_dot);
        }
        return viewIds;
    }

    /**
     * Five fixed ids; it uses microphone_layout rather than microphone and has no more_tools or
     * entertainment.
     */
    public static List<Integer> getMinimalViewIds() {
        List<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.chat_room_main_hands_free_pa);
        viewIds.add(R.id.chat_room_main_microphone_layout);
        viewIds.add(R.id.chat_room_main_danmaku);
        viewIds.add(R.id.chat_room_send_all_user_gift_layout);
        viewIds.add(R.id.chat_room_main_task_invite);
        return viewIds;
    }

    /**
     * Same as getBasicViewIds except that entertainment also needs phoneDualOwnerMic; no prefs are
     * read.
     */
    public static List<Integer> getBottomViewIds(boolean phoneDualOwnerMic) {
        List<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.chat_room_main_hands_free_pa);
        viewIds.add(R.id.chat_room_main_microphone);
        viewIds.add(R.id.chat_room_main_task_invite);
        viewIds.add(R.id.chat_room_main_danmaku);
        viewIds.add(R.id.chat_room_send_all_user_gift_layout);
        if (phoneDualOwnerMic && !ChatRoomManager.isRoomTypeThree()) {
            viewIds.add(R.id.chat_room_entertainment);
        }
        viewIds.add(R.id.chat_room_main_more_tools);

        return viewIds;
    }
}
