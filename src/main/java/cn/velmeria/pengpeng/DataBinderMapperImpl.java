/*
 * Maps this module's Android layout resources to the data-binding classes that wrap their inflated
 * views, and maps binding variable ids to their names. A layout resource id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense local id from 1 to 99. getDataBinder then picks one of two
 * switch methods by blocks of 50. That method checks the root view's tag string before
 * constructing the matching binding class. InnerLayoutIdLookup goes the other way, from a tag
 * string to a resource id, and InnerBrLookup turns a variable id into its name. Every table is
 * static and filled once during class initialization, and nothing shown changes it afterwards. A
 * layout this module does not know yields null or 0, so the mappers returned by
 * collectDependencies can answer instead.
 */
package cn.velmeria.pengpeng;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.databinding.ActivityAltSelectPersonBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityBalanceDetailBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityExchangeCoinBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityFamilyEditorBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityGroupDetailBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityGroupListBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityGroupMemberListBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityMySellingContentBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityShowOffVideoPublishBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityShowOffVideoRecordBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityVipBindingImpl;
import cn.velmeria.pengpeng.databinding.ActivityWithdrawMoneyBindingImpl;
import cn.velmeria.pengpeng.databinding.CommonHeader2BindingImpl;
import cn.velmeria.pengpeng.databinding.CommonHeaderBindingImpl;
import cn.velmeria.pengpeng.databinding.CommonHeaderNewBindingImpl;
import cn.velmeria.pengpeng.databinding.CustomEmptyViewImageNewBindingImpl;
import cn.velmeria.pengpeng.databinding.DialogCpCalenderBindingImpl;
import cn.velmeria.pengpeng.databinding.DialogSimpleLayoutBindingImpl;
import cn.velmeria.pengpeng.databinding.DialogTransformThingsLayoutBindingImpl;
import cn.velmeria.pengpeng.databinding.FragmentGameRoomBindingImpl;
import cn.velmeria.pengpeng.databinding.FragmentOrnamentMyNewBindingImpl;
import cn.velmeria.pengpeng.databinding.FragmentTransformThingLayoutBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderApprenticeShopBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderFamilyRankBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderFamilyRankItemBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderGameRankBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderGameRankItemBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderInvitationListBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderItemCoupleBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderItemRoomBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaWithHeadwearBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderRankCoupleBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderRankRoomBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderRankRenlaliaBindingImpl;
import cn.velmeria.pengpeng.databinding.HeaderRankRenlaliaWithHeadwearBindingImpl;
import cn.velmeria.pengpeng.databinding.IncludeMapFindPersonEmptyViewBindingImpl;
import cn.velmeria.pengpeng.databinding.IncludeMapShowOffVideoFailedBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemApprenticeShopBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemBalanceDetailBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemBankBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemChatMessageLeftBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemChatMessageRightBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemCoupleInviteBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemCoupleRankBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemExchangeCoinBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemFamilyJoinReqBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemFamilyProfileBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemFamilyRankBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemFarmProfileBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGameCardSettingBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGameRankBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGameRankBottomBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGiftMangheLabelBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGiftManghePanelBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGroupChatMessageLeftBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGroupChatMessageRightBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGroupListBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGvMyOrnamentBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemGvMyOrnamentNewBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemInvitationListBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemLvBubbleBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemMapClusterBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemMapEditEmojiBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemMemoProfileBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemMessageInviteFamilyRecBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemMessageInviteFamilySendBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemMomentHotspotBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemPayOptionBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemPetRankBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemPrivilegeBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemShowOffVideoBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemTradingClassifyBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemTradingInfoBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemTradingInfoMineBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemTransformThingBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemVipTypeBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemWeddingHotspotTitleBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemWithdrawMoneyTypeBindingImpl;
import cn.velmeria.pengpeng.databinding.LayoutGroupChatDetailMemberBindingImpl;
import cn.velmeria.pengpeng.databinding.LayoutGroupChatDetailOwnerBindingImpl;
import cn.velmeria.pengpeng.databinding.LayoutWithdrawBalanceBindingImpl;
import cn.velmeria.pengpeng.databinding.MessageLayoutRightBindingImpl;
import cn.velmeria.pengpeng.databinding.PopupDailySignInGiftBindingImpl;
import cn.velmeria.pengpeng.databinding.UiElbeLiaBindingImpl;
import cn.velmeria.pengpeng.databinding.UiApprenticeShopBindingImpl;
import cn.velmeria.pengpeng.databinding.UiChatRoomBindingImpl;
import cn.velmeria.pengpeng.databinding.UiFunZenlaRioBindingImpl;
import cn.velmeria.pengpeng.databinding.UiFunRoomBindingImpl;
import cn.velmeria.pengpeng.databinding.UiGroupInviteSelectorBindingImpl;
import cn.velmeria.pengpeng.databinding.UiGroupKickOutMemberSelectorBindingImpl;
import cn.velmeria.pengpeng.databinding.UiInvitationListBindingImpl;
import cn.velmeria.pengpeng.databinding.UiZenlaRioBindingImpl;
import cn.velmeria.pengpeng.databinding.ViewMusicHeaderBindingImpl;
import cn.velmeria.pengpeng.databinding.ViewNormalRoomHeaderLayoutBindingImpl;
import cn.velmeria.pengpeng.databinding.ViewRankTopThreeV38BindingImpl;
import cn.velmeria.pengpeng.databinding.ViewRankTopThreeV38CoupleBindingImpl;
import cn.velmeria.pengpeng.databinding.ViewRoomRankTopThreeV38BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the DataBinderMapper contract only for the layouts listed below. Every lookup has a "not
 * mine" result: null from getDataBinder and convertBrIdToString, and 0 from getLayoutId. A caller
 * must treat those as "ask another mapper" rather than as errors.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each LAYOUT_ constant is a local id, numbered 1 to 99 with no gaps, in the same order as the
   * lookup entries and the switch cases. The range must start at 1 because
   * INTERNAL_LAYOUT_ID_LOOKUP returns 0 for an unknown key. It must stay dense because
   * getDataBinder picks the switch method by dividing the id by 50.
   */
  private static final int LAYOUT_ACTIVITYALTSELECTPERSON = 1;

  private static final int LAYOUT_ACTIVITYBALANCEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYEXCHANGECOIN = 3;

  private static final int LAYOUT_ACTIVITYFAMILYEDITOR = 4;

  private static final int LAYOUT_ACTIVITYGROUPDETAIL = 5;

  private static final int LAYOUT_ACTIVITYGROUPLIST = 6;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERLIST = 7;

  private static final int LAYOUT_ACTIVITYMAPFINDPERSON = 8;

  private static final int LAYOUT_ACTIVITYMYSELLINGCONTENT = 9;

  private static final int LAYOUT_ACTIVITYSHOWOFFVIDEOPUBLISH = 10;

  private static final int LAYOUT_ACTIVITYSHOWOFFVIDEORECORD = 11;

  private static final int LAYOUT_ACTIVITYVIP = 12;

  private static final int LAYOUT_ACTIVITYWITHDRAWMONEY = 13;

  private static final int LAYOUT_COMMONHEADER = 14;

  /**
   * Sits between COMMONHEADER (14) and COMMONHEADERNEW (16), following the layout file names
   * common_header, common_header2 and common_header_new rather than the order of the imports
   * above.
   */
  private static final int LAYOUT_COMMONHEADER2 = 15;

  private static final int LAYOUT_COMMONHEADERNEW = 16;

  private static final int LAYOUT_CUSTOMEMPTYVIEWIMAGENEW = 17;

  private static final int LAYOUT_DIALOGCPCALENDER = 18;

  private static final int LAYOUT_DIALOGSIMPLELAYOUT = 19;

  private static final int LAYOUT_DIALOGTRANSFORMTHINGSLAYOUT = 20;

  /**
   * The fragment layouts take 21 to 23, straight after the dialog layouts, so all three fall in
   * the first block: (23 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTGAMEROOM = 21;

  private static final int LAYOUT_FRAGMENTORNAMENTMYNEW = 22;

  private static final int LAYOUT_FRAGMENTTRANSFORMTHINGLAYOUT = 23;

  private static final int LAYOUT_HEADERAPPRENTICESHOP = 24;

  private static final int LAYOUT_HEADERFAMILYRANK = 25;

  private static final int LAYOUT_HEADERFAMILYRANKITEM = 26;

  private static final int LAYOUT_HEADERGAMERANK = 27;

  private static final int LAYOUT_HEADERGAMERANKITEM = 28;

  private static final int LAYOUT_HEADERINVITATIONLIST = 29;

  private static final int LAYOUT_HEADERITEMCOUPLE = 30;

  private static final int LAYOUT_HEADERITEMROOM = 31;

  /**
   * This constant is paired with the layout header_item_renlalia in both the lookup and the
   * switch. Only the value 32 links the lookup entry to its case; the constant's name plays no
   * part in the dispatch.
   */
  private static final int LAYOUT_HEADERITEMWANYOU = 32;

  /**
   * Value 33 is paired with header_item_renlalia_with_headwear; as with 32, the lookup and the
   * case agree by value alone.
   */
  private static final int LAYOUT_HEADERITEMWANYOUWITHHEADWEAR = 33;

  private static final int LAYOUT_HEADERRANKCOUPLE = 34;

  private static final int LAYOUT_HEADERRANKROOM = 35;

  /**
   * Value 36 is paired with header_rank_renlalia, and 37 below with
   * header_rank_renlalia_with_headwear.
   */
  private static final int LAYOUT_HEADERRANKWANYOU = 36;

  private static final int LAYOUT_HEADERRANKWANYOUWITHHEADWEAR = 37;

  private static final int LAYOUT_INCLUDEMAPFINDPERSONEMPTYVIEW = 38;

  private static final int LAYOUT_INCLUDEMAPSHOWOFFVIDEOFAILED = 39;

  private static final int LAYOUT_ITEMAPPRENTICESHOP = 40;

  private static final int LAYOUT_ITEMBALANCEDETAIL = 41;

  private static final int LAYOUT_ITEMBANK = 42;

  private static final int LAYOUT_ITEMCHATMESSAGELEFT = 43;

  private static final int LAYOUT_ITEMCHATMESSAGERIGHT = 44;

  private static final int LAYOUT_ITEMCOUPLEINVITE = 45;

  private static final int LAYOUT_ITEMCOUPLERANK = 46;

  private static final int LAYOUT_ITEMEXCHANGECOIN = 47;

  private static final int LAYOUT_ITEMFAMILYJOINREQ = 48;

  private static final int LAYOUT_ITEMFAMILYPROFILE = 49;

  /**
   * Value 50 is the last id of the first block: (50 - 1) / 50 = 0, so it is handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMFAMILYRANK = 50;

  /**
   * Value 51 is the first id of the second block: (51 - 1) / 50 = 1, so it and everything up to 99
   * is handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMFARMPROFILE = 51;

  private static final int LAYOUT_ITEMGAMECARDSETTING = 52;

  private static final int LAYOUT_ITEMGAMERANK = 53;

  private static final int LAYOUT_ITEMGAMERANKBOTTOM = 54;

  private static final int LAYOUT_ITEMGIFTMANGHELABEL = 55;

  private static final int LAYOUT_ITEMGIFTMANGHEPANEL = 56;

  private static final int LAYOUT_ITEMGROUPCHATMESSAGELEFT = 57;

  private static final int LAYOUT_ITEMGROUPCHATMESSAGERIGHT = 58;

  private static final int LAYOUT_ITEMGROUPLIST = 59;

  private static final int LAYOUT_ITEMGVMYORNAMENT = 60;

  private static final int LAYOUT_ITEMGVMYORNAMENTNEW = 61;

  private static final int LAYOUT_ITEMINVITATIONLIST = 62;

  private static final int LAYOUT_ITEMLVBUBBLE = 63;

  private static final int LAYOUT_ITEMMAPCLUSTER = 64;

  private static final int LAYOUT_ITEMMAPEDITEMOJI = 65;

  private static final int LAYOUT_ITEMMEMOPROFILE = 66;

  private static final int LAYOUT_ITEMMESSAGEINVITEFAMILYREC = 67;

  private static final int LAYOUT_ITEMMESSAGEINVITEFAMILYSEND = 68;

  private static final int LAYOUT_ITEMMOMENTHOTSPOT = 69;

  private static final int LAYOUT_ITEMPAYOPTION = 70;

  private static final int LAYOUT_ITEMPETRANK = 71;

  private static final int LAYOUT_ITEMPRIVILEGE = 72;

  private static final int LAYOUT_ITEMSHOWOFFVIDEO = 73;

  private static final int LAYOUT_ITEMTRADINGCLASSIFY = 74;

  private static final int LAYOUT_ITEMTRADINGINFO = 75;

  private static final int LAYOUT_ITEMTRADINGINFOMINE = 76;

  private static final int LAYOUT_ITEMTRANSFORMTHING = 77;

  private static final int LAYOUT_ITEMVIPTYPE = 78;

  private static final int LAYOUT_ITEMWEDDINGHOTSPOTTITLE = 79;

  private static final int LAYOUT_ITEMWITHDRAWMONEYTYPE = 80;

  private static final int LAYOUT_LAYOUTGROUPCHATDETAILMEMBER = 81;

  private static final int LAYOUT_LAYOUTGROUPCHATDETAILOWNER = 82;

  private static final int LAYOUT_LAYOUTWITHDRAWBALANCE = 83;

  private static final int LAYOUT_MESSAGELAYOUTRIGHT = 84;

  private static final int LAYOUT_POPUPDAILYSIGNINGIFT = 85;

  /**
   * Value 86 is paired with the layout ui_accompany_room. Its case constructs
   * UiElbeLiaBindingImpl, a class whose name does not follow the layout's name; the tag string is
   * what selects it.
   */
  private static final int LAYOUT_UIACCOMPANYROOM = 86;

  private static final int LAYOUT_UIAPPRENTICESHOP = 87;

  private static final int LAYOUT_UICHATROOM = 88;

  /**
   * Value 89 is paired with ui_fun_music_room, whose case constructs UiFunZenlaRioBindingImpl.
   */
  private static final int LAYOUT_UIFUNMUSICROOM = 89;

  private static final int LAYOUT_UIFUNROOM = 90;

  private static final int LAYOUT_UIGROUPINVITESELECTOR = 91;

  private static final int LAYOUT_UIGROUPKICKOUTMEMBERSELECTOR = 92;

  private static final int LAYOUT_UIINVITATIONLIST = 93;

  /**
   * Value 94 is paired with ui_music_room, whose case constructs UiZenlaRioBindingImpl.
   */
  private static final int LAYOUT_UIMUSICROOM = 94;

  private static final int LAYOUT_VIEWMUSICHEADER = 95;

  private static final int LAYOUT_VIEWNORMALROOMHEADERLAYOUT = 96;

  private static final int LAYOUT_VIEWRANKTOPTHREEV38 = 97;

  private static final int LAYOUT_VIEWRANKTOPTHREEV38COUPLE = 98;

  /**
   * Value 99 is the highest id and still lands in block 1, since (99 - 1) / 50 = 1. A new id 100
   * would also land in block 1, but id 101 would give (101 - 1) / 50 = 2, which has no case in
   * getDataBinder and would return null until a third method and case were added.
   */
  private static final int LAYOUT_VIEWROOMRANKTOPTHREEV38 = 99;

  /**
   * Translates an R.layout resource id into the local id above. SparseIntArray.get returns 0 for a
   * missing key, and that 0 is how getDataBinder recognizes a layout from another module. The 99
   * is the initial capacity and matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(99);

  static {
    // Runs once when the class is initialized, before any method can read the table, so every
    // lookup sees all 99 entries. Each R.layout id appears once, and each local id is used once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alt_select_person, LAYOUT_ACTIVITYALTSELECTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_detail, LAYOUT_ACTIVITYBALANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_coin, LAYOUT_ACTIVITYEXCHANGECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_editor, LAYOUT_ACTIVITYFAMILYEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_detail, LAYOUT_ACTIVITYGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_list, LAYOUT_ACTIVITYGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member_list, LAYOUT_ACTIVITYGROUPMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_find_person, LAYOUT_ACTIVITYMAPFINDPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_selling_content, LAYOUT_ACTIVITYMYSELLINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_off_video_publish, LAYOUT_ACTIVITYSHOWOFFVIDEOPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_off_video_record, LAYOUT_ACTIVITYSHOWOFFVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_money, LAYOUT_ACTIVITYWITHDRAWMONEY);
    // The three common_header variants get 14, 15 and 16. Their entries must stay in step with the
    // constants and with the tag literals in the switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_header, LAYOUT_COMMONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_header2, LAYOUT_COMMONHEADER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_header_new, LAYOUT_COMMONHEADERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_empty_view_image_new, LAYOUT_CUSTOMEMPTYVIEWIMAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cp_calender, LAYOUT_DIALOGCPCALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simple_layout, LAYOUT_DIALOGSIMPLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transform_things_layout, LAYOUT_DIALOGTRANSFORMTHINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_room, LAYOUT_FRAGMENTGAMEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ornament_my_new, LAYOUT_FRAGMENTORNAMENTMYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transform_thing_layout, LAYOUT_FRAGMENTTRANSFORMTHINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_apprentice_shop, LAYOUT_HEADERAPPRENTICESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_family_rank, LAYOUT_HEADERFAMILYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_family_rank_item, LAYOUT_HEADERFAMILYRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_game_rank, LAYOUT_HEADERGAMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_game_rank_item, LAYOUT_HEADERGAMERANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_invitation_list, LAYOUT_HEADERINVITATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item_couple, LAYOUT_HEADERITEMCOUPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item_room, LAYOUT_HEADERITEMROOM);
    // Pairs header_item_renlalia with the constant valued 32; the matching case in
    // internalGetViewDataBinding0 checks the tag "layout/header_item_renlalia_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item_renlalia, LAYOUT_HEADERITEMWANYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item_renlalia_with_headwear, LAYOUT_HEADERITEMWANYOUWITHHEADWEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_rank_couple, LAYOUT_HEADERRANKCOUPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_rank_room, LAYOUT_HEADERRANKROOM);
    // header_rank_renlalia pairs with 36 and, on the next line, header_rank_renlalia_with_headwear
    // pairs with 37. Both fall in the first block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_rank_renlalia, LAYOUT_HEADERRANKWANYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_rank_renlalia_with_headwear, LAYOUT_HEADERRANKWANYOUWITHHEADWEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_find_person_empty_view, LAYOUT_INCLUDEMAPFINDPERSONEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_show_off_video_failed, LAYOUT_INCLUDEMAPSHOWOFFVIDEOFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apprentice_shop, LAYOUT_ITEMAPPRENTICESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_balance_detail, LAYOUT_ITEMBALANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank, LAYOUT_ITEMBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_left, LAYOUT_ITEMCHATMESSAGELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_right, LAYOUT_ITEMCHATMESSAGERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_couple_invite, LAYOUT_ITEMCOUPLEINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_couple_rank, LAYOUT_ITEMCOUPLERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exchange_coin, LAYOUT_ITEMEXCHANGECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_join_req, LAYOUT_ITEMFAMILYJOINREQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_profile, LAYOUT_ITEMFAMILYPROFILE);
    // item_family_rank maps to 50, the boundary id; the entry on the next line maps to 51 and is
    // therefore served by the second switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_rank, LAYOUT_ITEMFAMILYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_profile, LAYOUT_ITEMFARMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_card_setting, LAYOUT_ITEMGAMECARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_rank, LAYOUT_ITEMGAMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_rank_bottom, LAYOUT_ITEMGAMERANKBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_manghe_label, LAYOUT_ITEMGIFTMANGHELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_manghe_panel, LAYOUT_ITEMGIFTMANGHEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_chat_message_left, LAYOUT_ITEMGROUPCHATMESSAGELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_chat_message_right, LAYOUT_ITEMGROUPCHATMESSAGERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_list, LAYOUT_ITEMGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gv_my_ornament, LAYOUT_ITEMGVMYORNAMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gv_my_ornament_new, LAYOUT_ITEMGVMYORNAMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitation_list, LAYOUT_ITEMINVITATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lv_bubble, LAYOUT_ITEMLVBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_cluster, LAYOUT_ITEMMAPCLUSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_edit_emoji, LAYOUT_ITEMMAPEDITEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memo_profile, LAYOUT_ITEMMEMOPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_invite_family_rec, LAYOUT_ITEMMESSAGEINVITEFAMILYREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_invite_family_send, LAYOUT_ITEMMESSAGEINVITEFAMILYSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_hotspot, LAYOUT_ITEMMOMENTHOTSPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_option, LAYOUT_ITEMPAYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pet_rank, LAYOUT_ITEMPETRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_privilege, LAYOUT_ITEMPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_off_video, LAYOUT_ITEMSHOWOFFVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trading_classify, LAYOUT_ITEMTRADINGCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trading_info, LAYOUT_ITEMTRADINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trading_info_mine, LAYOUT_ITEMTRADINGINFOMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transform_thing, LAYOUT_ITEMTRANSFORMTHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_type, LAYOUT_ITEMVIPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wedding_hotspot_title, LAYOUT_ITEMWEDDINGHOTSPOTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_money_type, LAYOUT_ITEMWITHDRAWMONEYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_chat_detail_member, LAYOUT_LAYOUTGROUPCHATDETAILMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_chat_detail_owner, LAYOUT_LAYOUTGROUPCHATDETAILOWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_balance, LAYOUT_LAYOUTWITHDRAWBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_layout_right, LAYOUT_MESSAGELAYOUTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_daily_sign_in_gift, LAYOUT_POPUPDAILYSIGNINGIFT);
    // ui_accompany_room maps to 86. Its binding is built by internalGetViewDataBinding1 once the
    // root tag "layout/ui_accompany_room_0" matches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_accompany_room, LAYOUT_UIACCOMPANYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_apprentice_shop, LAYOUT_UIAPPRENTICESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_chat_room, LAYOUT_UICHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_fun_music_room, LAYOUT_UIFUNMUSICROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_fun_room, LAYOUT_UIFUNROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_group_invite_selector, LAYOUT_UIGROUPINVITESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_group_kick_out_member_selector, LAYOUT_UIGROUPKICKOUTMEMBERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_invitation_list, LAYOUT_UIINVITATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_music_room, LAYOUT_UIMUSICROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_music_header, LAYOUT_VIEWMUSICHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_normal_room_header_layout, LAYOUT_VIEWNORMALROOMHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rank_top_three_v38, LAYOUT_VIEWRANKTOPTHREEV38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rank_top_three_v38_couple, LAYOUT_VIEWRANKTOPTHREEV38COUPLE);
    // The last entry maps to 99, so the local ids fill 1 to 99 exactly as many times as there are
    // puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_room_rank_top_three_v38, LAYOUT_VIEWROOMRANKTOPTHREEV38);
  }

  /**
   * Names the other mappers whose layouts and variable ids this one does not cover: the
   * base-adapters mapper from the data binding library and the mapper of the cn.velmeria.lmkit
   * module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call creates new mapper instances, and the list is not cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.velmeria.lmkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout whose inflated root is a single view. It returns null when the
   * layout belongs to another module, and it throws when the view's tag is missing or does not
   * match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or 0, gives 0 here because SparseIntArray.get defaults to
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids this module registered are checked and dispatched; any other id skips straight to
    // the final return of null.
    if(localizedLayoutId > 0) {
      // The tag on the root view is read once here and passed down, so the switch methods compare
      // the same object the null check saw.
      final Object tag = view.getTag();
      // A known layout with an untagged root fails with an exception instead of returning null.
      // That keeps the caller from treating a misconfigured view as a layout that belongs to
      // another mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 per method; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: local id 44 gives (44 - 1) / 50 = 0 and goes to
      // internalGetViewDataBinding0, while local id 86 gives (86 - 1) / 50 = 1 and goes to
      // internalGetViewDataBinding1.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts of other modules, and for a block index with no case here. With ids
    // capped at 99, only 0 and 1 can occur.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. It returns 0 when this module
   * has no layout with that tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so an untagged view never triggers the
    // loading of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and fills its map. Later calls only
    // read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that is not in the map gives null, which becomes 0 here. An Android resource id is
    // never 0, so 0 cannot be mistaken for a real layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. For example, 30 gives "isSelected" and 0 gives
   * "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, such as 57 or a negative value.
    // Callers get that null directly.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The variant for layouts whose inflation yields several root views. The tag is taken from the
   * first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local-id table as the single-view variant, so an id from another
    // module again gives 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag; the other views in the array are not read.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag fails the same way as in the single-view
      // variant.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still reaches the
      // return below. Here only the single-view path builds bindings.
      switch(localizedLayoutId) {
      }
    }
    // Returned for every input that does not throw.
    return null;
  }

  /**
   * Serves local ids 1 to 50. Each case compares the expected tag literal with equals, so the
   * check fails for any other string and for a tag that is not a String, and the mismatch becomes
   * an IllegalArgumentException that includes the tag received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the LAYOUT_ constants, so a local id from the table reaches exactly one
    // case.
    switch(localizedLayoutId) {
      // Worked example: R.layout.activity_alt_select_person gives local id 1. The root tag must
      // then be exactly "layout/activity_alt_select_person_0" for
      // ActivityAltSelectPersonBindingImpl to be constructed.
      case  LAYOUT_ACTIVITYALTSELECTPERSON: {
        if ("layout/activity_alt_select_person_0".equals(tag)) {
          return new ActivityAltSelectPersonBindingImpl(component, view);
        }
        // Reached when the resource id is this layout's but the root tag is some other value, such
        // as a tag set by app code or one belonging to a different layout.
        throw new IllegalArgumentException("The tag for activity_alt_select_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBALANCEDETAIL: {
        if ("layout/activity_balance_detail_0".equals(tag)) {
          return new ActivityBalanceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXCHANGECOIN: {
        if ("layout/activity_exchange_coin_0".equals(tag)) {
          return new ActivityExchangeCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYEDITOR: {
        if ("layout/activity_family_editor_0".equals(tag)) {
          return new ActivityFamilyEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPDETAIL: {
        if ("layout/activity_group_detail_0".equals(tag)) {
          return new ActivityGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPLIST: {
        if ("layout/activity_group_list_0".equals(tag)) {
          return new ActivityGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMEMBERLIST: {
        if ("layout/activity_group_member_list_0".equals(tag)) {
          return new ActivityGroupMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPFINDPERSON: {
        if ("layout/activity_map_find_person_0".equals(tag)) {
          return new ActivityMapFindPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_find_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSELLINGCONTENT: {
        if ("layout/activity_my_selling_content_0".equals(tag)) {
          return new ActivityMySellingContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_selling_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWOFFVIDEOPUBLISH: {
        if ("layout/activity_show_off_video_publish_0".equals(tag)) {
          return new ActivityShowOffVideoPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_off_video_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWOFFVIDEORECORD: {
        if ("layout/activity_show_off_video_record_0".equals(tag)) {
          return new ActivityShowOffVideoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_off_video_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWMONEY: {
        if ("layout/activity_withdraw_money_0".equals(tag)) {
          return new ActivityWithdrawMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_money is invalid. Received: " + tag);
      }
      // common_header (14), common_header2 (15) and common_header_new (16) each have their own tag
      // and binding class, so a view inflated from one cannot be bound as another.
      case  LAYOUT_COMMONHEADER: {
        if ("layout/common_header_0".equals(tag)) {
          return new CommonHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_header is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONHEADER2: {
        if ("layout/common_header2_0".equals(tag)) {
          return new CommonHeader2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_header2 is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONHEADERNEW: {
        if ("layout/common_header_new_0".equals(tag)) {
          return new CommonHeaderNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_header_new is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMEMPTYVIEWIMAGENEW: {
        if ("layout/custom_empty_view_image_new_0".equals(tag)) {
          return new CustomEmptyViewImageNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_empty_view_image_new is invalid. Received: " + tag);
      }
      // The tag literal must match the key for the same layout in InnerLayoutIdLookup character
      // for character, or getLayoutId and this check would disagree about the layout.
      case  LAYOUT_DIALOGCPCALENDER: {
        if ("layout/dialog_cp_calender_0".equals(tag)) {
          return new DialogCpCalenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cp_calender is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIMPLELAYOUT: {
        if ("layout/dialog_simple_layout_0".equals(tag)) {
          return new DialogSimpleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple_layout is invalid. Received: " + tag);
      }
      // Local id 20 is handled like every other case: a root tagged
      // "layout/dialog_transform_things_layout_0" returns DialogTransformThingsLayoutBindingImpl,
      // and any other tag throws.
      case  LAYOUT_DIALOGTRANSFORMTHINGSLAYOUT: {
        if ("layout/dialog_transform_things_layout_0".equals(tag)) {
          return new DialogTransformThingsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_transform_things_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEROOM: {
        if ("layout/fragment_game_room_0".equals(tag)) {
          return new FragmentGameRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORNAMENTMYNEW: {
        if ("layout/fragment_ornament_my_new_0".equals(tag)) {
          return new FragmentOrnamentMyNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ornament_my_new is invalid. Received: " + tag);
      }
      // Local id 23 also returns its binding, FragmentTransformThingLayoutBindingImpl, when the
      // tag matches, and throws otherwise.
      case  LAYOUT_FRAGMENTTRANSFORMTHINGLAYOUT: {
        if ("layout/fragment_transform_thing_layout_0".equals(tag)) {
          return new FragmentTransformThingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transform_thing_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERAPPRENTICESHOP: {
        if ("layout/header_apprentice_shop_0".equals(tag)) {
          return new HeaderApprenticeShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_apprentice_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERFAMILYRANK: {
        if ("layout/header_family_rank_0".equals(tag)) {
          return new HeaderFamilyRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_family_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERFAMILYRANKITEM: {
        if ("layout/header_family_rank_item_0".equals(tag)) {
          return new HeaderFamilyRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_family_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERGAMERANK: {
        if ("layout/header_game_rank_0".equals(tag)) {
          return new HeaderGameRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_game_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERGAMERANKITEM: {
        if ("layout/header_game_rank_item_0".equals(tag)) {
          return new HeaderGameRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_game_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERINVITATIONLIST: {
        if ("layout/header_invitation_list_0".equals(tag)) {
          return new HeaderInvitationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_invitation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERITEMCOUPLE: {
        if ("layout/header_item_couple_0".equals(tag)) {
          return new HeaderItemCoupleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_couple is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERITEMROOM: {
        if ("layout/header_item_room_0".equals(tag)) {
          return new HeaderItemRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_room is invalid. Received: " + tag);
      }
      // Reached with local id 32. The check uses the header_item_renlalia tag and constructs
      // HeaderItemRenlaliaBindingImpl.
      case  LAYOUT_HEADERITEMWANYOU: {
        if ("layout/header_item_renlalia_0".equals(tag)) {
          return new HeaderItemRenlaliaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_renlalia is invalid. Received: " + tag);
      }
      // Local id 33 pairs the with_headwear tag with its own binding class, separate from the
      // plain renlalia case above.
      case  LAYOUT_HEADERITEMWANYOUWITHHEADWEAR: {
        if ("layout/header_item_renlalia_with_headwear_0".equals(tag)) {
          return new HeaderItemRenlaliaWithHeadwearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_renlalia_with_headwear is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERRANKCOUPLE: {
        if ("layout/header_rank_couple_0".equals(tag)) {
          return new HeaderRankCoupleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_rank_couple is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERRANKROOM: {
        if ("layout/header_rank_room_0".equals(tag)) {
          return new HeaderRankRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_rank_room is invalid. Received: " + tag);
      }
      // Local id 36 handles header_rank_renlalia, and the next case handles local id 37 for its
      // with_headwear variant.
      case  LAYOUT_HEADERRANKWANYOU: {
        if ("layout/header_rank_renlalia_0".equals(tag)) {
          return new HeaderRankRenlaliaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_rank_renlalia is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERRANKWANYOUWITHHEADWEAR: {
        if ("layout/header_rank_renlalia_with_headwear_0".equals(tag)) {
          return new HeaderRankRenlaliaWithHeadwearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_rank_renlalia_with_headwear is invalid. Received: " + tag);
      }
      // The include_ layouts go through the same tag check as the top-level layouts, so each
      // included root must carry its own "_0" tag.
      case  LAYOUT_INCLUDEMAPFINDPERSONEMPTYVIEW: {
        if ("layout/include_map_find_person_empty_view_0".equals(tag)) {
          return new IncludeMapFindPersonEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_find_person_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMAPSHOWOFFVIDEOFAILED: {
        if ("layout/include_map_show_off_video_failed_0".equals(tag)) {
          return new IncludeMapShowOffVideoFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_show_off_video_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPRENTICESHOP: {
        if ("layout/item_apprentice_shop_0".equals(tag)) {
          return new ItemApprenticeShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apprentice_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBALANCEDETAIL: {
        if ("layout/item_balance_detail_0".equals(tag)) {
          return new ItemBalanceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_balance_detail is invalid. Received: " + tag);
      }
      // Worked example of a mismatch: a view tagged "layout/item_bank_0" and passed with
      // R.layout.item_vip_type gives local id 78 and reaches internalGetViewDataBinding1. There
      // the comparison with "layout/item_vip_type_0" fails and the call throws; it never falls
      // back to this case.
      case  LAYOUT_ITEMBANK: {
        if ("layout/item_bank_0".equals(tag)) {
          return new ItemBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGELEFT: {
        if ("layout/item_chat_message_left_0".equals(tag)) {
          return new ItemChatMessageLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGERIGHT: {
        if ("layout/item_chat_message_right_0".equals(tag)) {
          return new ItemChatMessageRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_right is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUPLEINVITE: {
        if ("layout/item_couple_invite_0".equals(tag)) {
          return new ItemCoupleInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_couple_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUPLERANK: {
        if ("layout/item_couple_rank_0".equals(tag)) {
          return new ItemCoupleRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_couple_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXCHANGECOIN: {
        if ("layout/item_exchange_coin_0".equals(tag)) {
          return new ItemExchangeCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exchange_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAMILYJOINREQ: {
        if ("layout/item_family_join_req_0".equals(tag)) {
          return new ItemFamilyJoinReqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_join_req is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAMILYPROFILE: {
        if ("layout/item_family_profile_0".equals(tag)) {
          return new ItemFamilyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_profile is invalid. Received: " + tag);
      }
      // Local id 50 is the last case this method can receive from getDataBinder.
      case  LAYOUT_ITEMFAMILYRANK: {
        if ("layout/item_family_rank_0".equals(tag)) {
          return new ItemFamilyRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_rank is invalid. Received: " + tag);
      }
    }
    // Reached for a local id outside 1..50, and for the magic-box layouts (20 and 23), whose
    // bindings belong to a feature this version lacks. Every case above returns or throws.
    return null;
  }

  /**
   * Serves local ids 51 to 99 with the same tag-check-then-construct pattern as the first block.
   * Like the first block, a mismatched tag throws and a matched tag returns a new binding on each
   * call.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // getDataBinder only calls this with methodIndex 1, that is, local ids 51 to 100. Id 100 has
    // no case here.
    switch(localizedLayoutId) {
      // Local id 51 is the first case in this block: (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMFARMPROFILE: {
        if ("layout/item_farm_profile_0".equals(tag)) {
          return new ItemFarmProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_farm_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMECARDSETTING: {
        if ("layout/item_game_card_setting_0".equals(tag)) {
          return new ItemGameCardSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_card_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMERANK: {
        if ("layout/item_game_rank_0".equals(tag)) {
          return new ItemGameRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMERANKBOTTOM: {
        if ("layout/item_game_rank_bottom_0".equals(tag)) {
          return new ItemGameRankBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_rank_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTMANGHELABEL: {
        if ("layout/item_gift_manghe_label_0".equals(tag)) {
          return new ItemGiftMangheLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_manghe_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTMANGHEPANEL: {
        if ("layout/item_gift_manghe_panel_0".equals(tag)) {
          return new ItemGiftManghePanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_manghe_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPCHATMESSAGELEFT: {
        if ("layout/item_group_chat_message_left_0".equals(tag)) {
          return new ItemGroupChatMessageLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_chat_message_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPCHATMESSAGERIGHT: {
        if ("layout/item_group_chat_message_right_0".equals(tag)) {
          return new ItemGroupChatMessageRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_chat_message_right is invalid. Received: " + tag);
      }
      // The binding instance is new on each call; nothing here keeps or reuses bindings between
      // calls.
      case  LAYOUT_ITEMGROUPLIST: {
        if ("layout/item_group_list_0".equals(tag)) {
          return new ItemGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGVMYORNAMENT: {
        if ("layout/item_gv_my_ornament_0".equals(tag)) {
          return new ItemGvMyOrnamentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gv_my_ornament is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGVMYORNAMENTNEW: {
        if ("layout/item_gv_my_ornament_new_0".equals(tag)) {
          return new ItemGvMyOrnamentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gv_my_ornament_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVITATIONLIST: {
        if ("layout/item_invitation_list_0".equals(tag)) {
          return new ItemInvitationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLVBUBBLE: {
        if ("layout/item_lv_bubble_0".equals(tag)) {
          return new ItemLvBubbleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lv_bubble is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAPCLUSTER: {
        if ("layout/item_map_cluster_0".equals(tag)) {
          return new ItemMapClusterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_map_cluster is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAPEDITEMOJI: {
        if ("layout/item_map_edit_emoji_0".equals(tag)) {
          return new ItemMapEditEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_map_edit_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMOPROFILE: {
        if ("layout/item_memo_profile_0".equals(tag)) {
          return new ItemMemoProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_profile is invalid. Received: " + tag);
      }
      // item_message_invite_family_rec and item_message_invite_family_send (67 and 68) have
      // different tags, so the same view cannot be bound as both.
      case  LAYOUT_ITEMMESSAGEINVITEFAMILYREC: {
        if ("layout/item_message_invite_family_rec_0".equals(tag)) {
          return new ItemMessageInviteFamilyRecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_invite_family_rec is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEINVITEFAMILYSEND: {
        if ("layout/item_message_invite_family_send_0".equals(tag)) {
          return new ItemMessageInviteFamilySendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_invite_family_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTHOTSPOT: {
        if ("layout/item_moment_hotspot_0".equals(tag)) {
          return new ItemMomentHotspotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_hotspot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYOPTION: {
        if ("layout/item_pay_option_0".equals(tag)) {
          return new ItemPayOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPETRANK: {
        if ("layout/item_pet_rank_0".equals(tag)) {
          return new ItemPetRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pet_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRIVILEGE: {
        if ("layout/item_privilege_0".equals(tag)) {
          return new ItemPrivilegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_privilege is invalid. Received: " + tag);
      }
      // Worked example: local id 73 comes from R.layout.item_show_off_video, and (73 - 1) / 50 = 1
      // routes it here.
      case  LAYOUT_ITEMSHOWOFFVIDEO: {
        if ("layout/item_show_off_video_0".equals(tag)) {
          return new ItemShowOffVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_off_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADINGCLASSIFY: {
        if ("layout/item_trading_classify_0".equals(tag)) {
          return new ItemTradingClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trading_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADINGINFO: {
        if ("layout/item_trading_info_0".equals(tag)) {
          return new ItemTradingInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trading_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADINGINFOMINE: {
        if ("layout/item_trading_info_mine_0".equals(tag)) {
          return new ItemTradingInfoMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trading_info_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRANSFORMTHING: {
        if ("layout/item_transform_thing_0".equals(tag)) {
          return new ItemTransformThingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_transform_thing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPTYPE: {
        if ("layout/item_vip_type_0".equals(tag)) {
          return new ItemVipTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEDDINGHOTSPOTTITLE: {
        if ("layout/item_wedding_hotspot_title_0".equals(tag)) {
          return new ItemWeddingHotspotTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wedding_hotspot_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWITHDRAWMONEYTYPE: {
        if ("layout/item_withdraw_money_type_0".equals(tag)) {
          return new ItemWithdrawMoneyTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_withdraw_money_type is invalid. Received: " + tag);
      }
      // The layout_ prefix is part of the layout's file name, so the tag begins "layout/layout_".
      case  LAYOUT_LAYOUTGROUPCHATDETAILMEMBER: {
        if ("layout/layout_group_chat_detail_member_0".equals(tag)) {
          return new LayoutGroupChatDetailMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_chat_detail_member is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPCHATDETAILOWNER: {
        if ("layout/layout_group_chat_detail_owner_0".equals(tag)) {
          return new LayoutGroupChatDetailOwnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_chat_detail_owner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWITHDRAWBALANCE: {
        if ("layout/layout_withdraw_balance_0".equals(tag)) {
          return new LayoutWithdrawBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_withdraw_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGELAYOUTRIGHT: {
        if ("layout/message_layout_right_0".equals(tag)) {
          return new MessageLayoutRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_layout_right is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDAILYSIGNINGIFT: {
        if ("layout/popup_daily_sign_in_gift_0".equals(tag)) {
          return new PopupDailySignInGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_daily_sign_in_gift is invalid. Received: " + tag);
      }
      // Local id 86 checks the ui_accompany_room tag but constructs UiElbeLiaBindingImpl. A change
      // to either the layout name or the binding class must keep this pairing.
      case  LAYOUT_UIACCOMPANYROOM: {
        if ("layout/ui_accompany_room_0".equals(tag)) {
          return new UiElbeLiaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_accompany_room is invalid. Received: " + tag);
      }
      case  LAYOUT_UIAPPRENTICESHOP: {
        if ("layout/ui_apprentice_shop_0".equals(tag)) {
          return new UiApprenticeShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_apprentice_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_UICHATROOM: {
        if ("layout/ui_chat_room_0".equals(tag)) {
          return new UiChatRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_chat_room is invalid. Received: " + tag);
      }
      // Local id 89 checks the ui_fun_music_room tag and constructs UiFunZenlaRioBindingImpl.
      case  LAYOUT_UIFUNMUSICROOM: {
        if ("layout/ui_fun_music_room_0".equals(tag)) {
          return new UiFunZenlaRioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_fun_music_room is invalid. Received: " + tag);
      }
      case  LAYOUT_UIFUNROOM: {
        if ("layout/ui_fun_room_0".equals(tag)) {
          return new UiFunRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_fun_room is invalid. Received: " + tag);
      }
      case  LAYOUT_UIGROUPINVITESELECTOR: {
        if ("layout/ui_group_invite_selector_0".equals(tag)) {
          return new UiGroupInviteSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_group_invite_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_UIGROUPKICKOUTMEMBERSELECTOR: {
        if ("layout/ui_group_kick_out_member_selector_0".equals(tag)) {
          return new UiGroupKickOutMemberSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_group_kick_out_member_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_UIINVITATIONLIST: {
        if ("layout/ui_invitation_list_0".equals(tag)) {
          return new UiInvitationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_invitation_list is invalid. Received: " + tag);
      }
      // Local id 94 checks the ui_music_room tag and constructs UiZenlaRioBindingImpl.
      case  LAYOUT_UIMUSICROOM: {
        if ("layout/ui_music_room_0".equals(tag)) {
          return new UiZenlaRioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_music_room is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMUSICHEADER: {
        if ("layout/view_music_header_0".equals(tag)) {
          return new ViewMusicHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_music_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNORMALROOMHEADERLAYOUT: {
        if ("layout/view_normal_room_header_layout_0".equals(tag)) {
          return new ViewNormalRoomHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_normal_room_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRANKTOPTHREEV38: {
        if ("layout/view_rank_top_three_v38_0".equals(tag)) {
          return new ViewRankTopThreeV38BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rank_top_three_v38 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRANKTOPTHREEV38COUPLE: {
        if ("layout/view_rank_top_three_v38_couple_0".equals(tag)) {
          return new ViewRankTopThreeV38CoupleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rank_top_three_v38_couple is invalid. Received: " + tag);
      }
      // Local id 99 is the last case. Any id between 51 and 100 that is not listed falls through
      // to the null return after the switch.
      case  LAYOUT_VIEWROOMRANKTOPTHREEV38: {
        if ("layout/view_room_rank_top_three_v38_0".equals(tag)) {
          return new ViewRoomRankTopThreeV38BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_rank_top_three_v38 is invalid. Received: " + tag);
      }
    }
    // Reached for a local id outside 51..99.
    // Every case above either returns a binding or throws.
    return null;
  }

  /**
   * Holds variable-id-to-name pairs in a nested class, so the table is built only when
   * convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 57 matches the ids 0 to 56 put below, one entry per id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(57);

    static {
      // Id 0 is "_all", the name used for "every variable"; the real variable names start at 1.
      sKeys.put(0, "_all");
      // Ids are put in ascending order, so each put in the SparseArray lands after the existing
      // keys and nothing is shifted.
      sKeys.put(1, "MusicShare");
      sKeys.put(2, "RoomAvatar");
      sKeys.put(3, "RoomTitle");
      sKeys.put(4, "RoomTitleData");
      sKeys.put(5, "age");
      sKeys.put(6, "avatarUri");
      sKeys.put(7, "balanceMoney");
      sKeys.put(8, "balanceMoneyUnit");
      sKeys.put(9, "balanceViewModel");
      sKeys.put(10, "bankName");
      // Names keep their exact case and spelling, because a lookup returns the stored string
      // unchanged.
      sKeys.put(11, "blinkbox");
      sKeys.put(12, "btnText");
      sKeys.put(13, "decimalFormat");
      sKeys.put(14, "doll");
      sKeys.put(15, "emptyNoticeText");
      sKeys.put(16, "entity");
      sKeys.put(17, "expiration");
      sKeys.put(18, "expirationTomorrow");
      sKeys.put(19, "gender");
      sKeys.put(20, "goldText");
      sKeys.put(21, "groupTitle");
      sKeys.put(22, "hasVideo");
      sKeys.put(23, "info");
      sKeys.put(24, "isDouble");
      sKeys.put(25, "isDynamicBubble");
      sKeys.put(26, "isExchangeable");
      sKeys.put(27, "isFirstWithDraw");
      sKeys.put(28, "isLoadingSelected");
      sKeys.put(29, "isPublished");
      sKeys.put(30, "isSelected");
      sKeys.put(31, "isSuccess");
      sKeys.put(32, "isVisible");
      sKeys.put(33, "item");
      sKeys.put(34, "locale");
      sKeys.put(35, "masterFamilyRank");
      sKeys.put(36, "memo");
      sKeys.put(37, "message");
      sKeys.put(38, "metadata");
      sKeys.put(39, "model");
      sKeys.put(40, "moneyDetail");
      sKeys.put(41, "moneyUnit");
      sKeys.put(42, "myGroup");
      sKeys.put(43, "myMasterId");
      sKeys.put(44, "nameFormatResId");
      sKeys.put(45, "payOption");
      sKeys.put(46, "privilege");
      sKeys.put(47, "showType");
      sKeys.put(48, "textTitle");
      sKeys.put(49, "top");
      sKeys.put(50, "typeName");
      sKeys.put(51, "usableOrnament");
      sKeys.put(52, "userStuffViewModel");
      // "viewModel" (53) and "viewmodel" (54) differ only in letter case, and they are separate
      // variables with separate ids.
      sKeys.put(53, "viewModel");
      sKeys.put(54, "viewmodel");
      sKeys.put(55, "vipBean");
      // 56 is the highest id, so convertBrIdToString returns null for 57 and above.
      sKeys.put(56, "vipViewModel");
    }
  }

  /**
   * Tag-to-resource table for getLayoutId. It is nested so that it is filled only on the first
   * lookup with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 99 is an initial capacity hint for the 99 entries below, not a limit; the HashMap grows as
     * needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      // Each key is the exact tag string the switch cases compare against, and each value is the
      // same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. That makes getLayoutId
      // followed by getDataBinder consistent for every layout here.
      sKeys.put("layout/activity_alt_select_person_0", R.layout.activity_alt_select_person);
      sKeys.put("layout/activity_balance_detail_0", R.layout.activity_balance_detail);
      sKeys.put("layout/activity_exchange_coin_0", R.layout.activity_exchange_coin);
      sKeys.put("layout/activity_family_editor_0", R.layout.activity_family_editor);
      sKeys.put("layout/activity_group_detail_0", R.layout.activity_group_detail);
      sKeys.put("layout/activity_group_list_0", R.layout.activity_group_list);
      sKeys.put("layout/activity_group_member_list_0", R.layout.activity_group_member_list);
      sKeys.put("layout/activity_map_find_person_0", R.layout.activity_map_find_person);
      sKeys.put("layout/activity_my_selling_content_0", R.layout.activity_my_selling_content);
      sKeys.put("layout/activity_show_off_video_publish_0", R.layout.activity_show_off_video_publish);
      sKeys.put("layout/activity_show_off_video_record_0", R.layout.activity_show_off_video_record);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_withdraw_money_0", R.layout.activity_withdraw_money);
      sKeys.put("layout/common_header_0", R.layout.common_header);
      // common_header2 keeps its own key, so "layout/common_header2_0" and
      // "layout/common_header_0" resolve to different resources.
      sKeys.put("layout/common_header2_0", R.layout.common_header2);
      sKeys.put("layout/common_header_new_0", R.layout.common_header_new);
      sKeys.put("layout/custom_empty_view_image_new_0", R.layout.custom_empty_view_image_new);
      sKeys.put("layout/dialog_cp_calender_0", R.layout.dialog_cp_calender);
      sKeys.put("layout/dialog_simple_layout_0", R.layout.dialog_simple_layout);
      sKeys.put("layout/dialog_transform_things_layout_0", R.layout.dialog_transform_things_layout);
      sKeys.put("layout/fragment_game_room_0", R.layout.fragment_game_room);
      sKeys.put("layout/fragment_ornament_my_new_0", R.layout.fragment_ornament_my_new);
      sKeys.put("layout/fragment_transform_thing_layout_0", R.layout.fragment_transform_thing_layout);
      sKeys.put("layout/header_apprentice_shop_0", R.layout.header_apprentice_shop);
      sKeys.put("layout/header_family_rank_0", R.layout.header_family_rank);
      sKeys.put("layout/header_family_rank_item_0", R.layout.header_family_rank_item);
      sKeys.put("layout/header_game_rank_0", R.layout.header_game_rank);
      sKeys.put("layout/header_game_rank_item_0", R.layout.header_game_rank_item);
      sKeys.put("layout/header_invitation_list_0", R.layout.header_invitation_list);
      sKeys.put("layout/header_item_couple_0", R.layout.header_item_couple);
      sKeys.put("layout/header_item_room_0", R.layout.header_item_room);
      // The renlalia tags map to the renlalia layouts, matching the resource ids the WANYOU-named
      // constants were paired with in the outer table.
      sKeys.put("layout/header_item_renlalia_0", R.layout.header_item_renlalia);
      sKeys.put("layout/header_item_renlalia_with_headwear_0", R.layout.header_item_renlalia_with_headwear);
      sKeys.put("layout/header_rank_couple_0", R.layout.header_rank_couple);
      sKeys.put("layout/header_rank_room_0", R.layout.header_rank_room);
      sKeys.put("layout/header_rank_renlalia_0", R.layout.header_rank_renlalia);
      sKeys.put("layout/header_rank_renlalia_with_headwear_0", R.layout.header_rank_renlalia_with_headwear);
      sKeys.put("layout/include_map_find_person_empty_view_0", R.layout.include_map_find_person_empty_view);
      sKeys.put("layout/include_map_show_off_video_failed_0", R.layout.include_map_show_off_video_failed);
      sKeys.put("layout/item_apprentice_shop_0", R.layout.item_apprentice_shop);
      sKeys.put("layout/item_balance_detail_0", R.layout.item_balance_detail);
      sKeys.put("layout/item_bank_0", R.layout.item_bank);
      sKeys.put("layout/item_chat_message_left_0", R.layout.item_chat_message_left);
      sKeys.put("layout/item_chat_message_right_0", R.layout.item_chat_message_right);
      sKeys.put("layout/item_couple_invite_0", R.layout.item_couple_invite);
      sKeys.put("layout/item_couple_rank_0", R.layout.item_couple_rank);
      sKeys.put("layout/item_exchange_coin_0", R.layout.item_exchange_coin);
      sKeys.put("layout/item_family_join_req_0", R.layout.item_family_join_req);
      sKeys.put("layout/item_family_profile_0", R.layout.item_family_profile);
      // A duplicated key would make the later put replace the earlier value. The keys here are all
      // distinct, so each of the 99 tags resolves to one layout.
      sKeys.put("layout/item_family_rank_0", R.layout.item_family_rank);
      sKeys.put("layout/item_farm_profile_0", R.layout.item_farm_profile);
      sKeys.put("layout/item_game_card_setting_0", R.layout.item_game_card_setting);
      sKeys.put("layout/item_game_rank_0", R.layout.item_game_rank);
      sKeys.put("layout/item_game_rank_bottom_0", R.layout.item_game_rank_bottom);
      sKeys.put("layout/item_gift_manghe_label_0", R.layout.item_gift_manghe_label);
      sKeys.put("layout/item_gift_manghe_panel_0", R.layout.item_gift_manghe_panel);
      sKeys.put("layout/item_group_chat_message_left_0", R.layout.item_group_chat_message_left);
      sKeys.put("layout/item_group_chat_message_right_0", R.layout.item_group_chat_message_right);
      sKeys.put("layout/item_group_list_0", R.layout.item_group_list);
      sKeys.put("layout/item_gv_my_ornament_0", R.layout.item_gv_my_ornament);
      sKeys.put("layout/item_gv_my_ornament_new_0", R.layout.item_gv_my_ornament_new);
      sKeys.put("layout/item_invitation_list_0", R.layout.item_invitation_list);
      sKeys.put("layout/item_lv_bubble_0", R.layout.item_lv_bubble);
      sKeys.put("layout/item_map_cluster_0", R.layout.item_map_cluster);
      sKeys.put("layout/item_map_edit_emoji_0", R.layout.item_map_edit_emoji);
      sKeys.put("layout/item_memo_profile_0", R.layout.item_memo_profile);
      sKeys.put("layout/item_message_invite_family_rec_0", R.layout.item_message_invite_family_rec);
      sKeys.put("layout/item_message_invite_family_send_0", R.layout.item_message_invite_family_send);
      sKeys.put("layout/item_moment_hotspot_0", R.layout.item_moment_hotspot);
      sKeys.put("layout/item_pay_option_0", R.layout.item_pay_option);
      sKeys.put("layout/item_pet_rank_0", R.layout.item_pet_rank);
      sKeys.put("layout/item_privilege_0", R.layout.item_privilege);
      sKeys.put("layout/item_show_off_video_0", R.layout.item_show_off_video);
      sKeys.put("layout/item_trading_classify_0", R.layout.item_trading_classify);
      sKeys.put("layout/item_trading_info_0", R.layout.item_trading_info);
      sKeys.put("layout/item_trading_info_mine_0", R.layout.item_trading_info_mine);
      sKeys.put("layout/item_transform_thing_0", R.layout.item_transform_thing);
      sKeys.put("layout/item_vip_type_0", R.layout.item_vip_type);
      sKeys.put("layout/item_wedding_hotspot_title_0", R.layout.item_wedding_hotspot_title);
      sKeys.put("layout/item_withdraw_money_type_0", R.layout.item_withdraw_money_type);
      sKeys.put("layout/layout_group_chat_detail_member_0", R.layout.layout_group_chat_detail_member);
      sKeys.put("layout/layout_group_chat_detail_owner_0", R.layout.layout_group_chat_detail_owner);
      sKeys.put("layout/layout_withdraw_balance_0", R.layout.layout_withdraw_balance);
      sKeys.put("layout/message_layout_right_0", R.layout.message_layout_right);
      sKeys.put("layout/popup_daily_sign_in_gift_0", R.layout.popup_daily_sign_in_gift);
      // Maps the ui_accompany_room tag to its resource id. getDataBinder turns that id into local
      // id 86, whose case constructs UiElbeLiaBindingImpl.
      sKeys.put("layout/ui_accompany_room_0", R.layout.ui_accompany_room);
      sKeys.put("layout/ui_apprentice_shop_0", R.layout.ui_apprentice_shop);
      sKeys.put("layout/ui_chat_room_0", R.layout.ui_chat_room);
      sKeys.put("layout/ui_fun_music_room_0", R.layout.ui_fun_music_room);
      sKeys.put("layout/ui_fun_room_0", R.layout.ui_fun_room);
      sKeys.put("layout/ui_group_invite_selector_0", R.layout.ui_group_invite_selector);
      sKeys.put("layout/ui_group_kick_out_member_selector_0", R.layout.ui_group_kick_out_member_selector);
      sKeys.put("layout/ui_invitation_list_0", R.layout.ui_invitation_list);
      sKeys.put("layout/ui_music_room_0", R.layout.ui_music_room);
      sKeys.put("layout/view_music_header_0", R.layout.view_music_header);
      sKeys.put("layout/view_normal_room_header_layout_0", R.layout.view_normal_room_header_layout);
      sKeys.put("layout/view_rank_top_three_v38_0", R.layout.view_rank_top_three_v38);
      sKeys.put("layout/view_rank_top_three_v38_couple_0", R.layout.view_rank_top_three_v38_couple);
      // The last entry. The map then holds one key for each layout in INTERNAL_LAYOUT_ID_LOOKUP,
      // 99 in all.
      sKeys.put("layout/view_room_rank_top_three_v38_0", R.layout.view_room_rank_top_three_v38);
    }
  }
}
