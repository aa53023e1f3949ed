package cn.velmeria.pengpeng;

// Resource identifier constants for string, style and styleable resources,
// grouped in the nested classes below.
public final class R {

  public static final class string {
    private string() {}

    public static int vst_string_withdraw_list_hint = 2131892601;
    public static int vst_string_withdraw_name_desc = 2131892602;
    public static int vst_string_withdraw_phone_diff_tips = 2131892603;
    public static int vst_string_withdraw_select_account = 2131892604;
    public static int vst_string_withdraw_select_bank = 2131892605;
    public static int vst_string_withdraw_select_bank_tips = 2131892606;
    public static int vst_string_wo_dear = 2131892607;
    public static int vst_string_woman = 2131892608;
    public static int vst_string_wrong_num_input_again = 2131892609;
    public static int vst_string_you_chat_room_close = 2131892610;
    public static int vst_string_you_follow_from_map = 2131892611;
    public static int vst_string_you_got_new_interaction_news = 2131892612;
    public static int vst_string_you_had_been_invited = 2131892613;
    public static int vst_string_you_have_been_banned_by_official = 2131892614;
    public static int vst_string_you_have_no_room_follow = 2131892615;
    public static int vst_string_your_current_bet_diff_coin = 2131892616;
    public static int vst_string_your_current_bet_total_diff_coin = 2131892617;
    public static int vst_string_your_current_limit_horse_raise = 2131892618;
    public static int vst_string_your_current_total_limit_horse_raise = 2131892619;
    public static int vst_string_your_follow_not_in_room = 2131892620;
    public static int vst_string_your_have_comment_success = 2131892621;
    public static int vst_string_your_have_reply_success = 2131892622;
    public static int vst_string_your_moment_cant_share = 2131892623;
    public static int vst_string_your_success_bind_bond_card = 2131892624;
    public static int vst_stringred_envelop_remind_tip = 2131892625;
    public static int vst_task_get_gold_vaild_tip = 2131892626;
    public static int vst_task_sign_get_gift_before_day = 2131892627;
    public static int vst_task_time_limit_task_time_an = 2131892628;
    public static int vst_tring_team_msg_smart_comment_title = 2131892629;
    public static int vst_universe_help_tip3 = 2131892630;
    public static int vst_universe_other_user_give_detail = 2131892631;
    public static int vst_unregister_resend_verify_code_an = 2131892632;
    public static int vst_update_experience_content_title_an = 2131892633;
    public static int vst_video_feed_edit_dialog = 2131892634;
    public static int vst_video_feed_edit_dialog_ok = 2131892635;
    public static int vstvst_string_chat_room_interact_emoji = 2131892636;
    public static int waiting_for_beckon_gift = 2131892637;
    public static int renlalia_charm_rank37 = 2131892638;
    public static int renlalia_charm_text_jia = 2131892639;
    public static int renlalia_get_data_failed_toast = 2131892640;
    public static int renlalia_online_title = 2131892641;
    public static int renlalia_tip_myself_id = 2131892642;
    public static int renlalia_wealth_rank37 = 2131892643;
    public static int renlalia_wealth_title = 2131892644;
    public static int weixin_payment = 2131892646;
    public static int werewolf_chat_invite_tips = 2131892647;
    public static int werewolf_game_state = 2131892648;
    public static int werewolf_go_room_tips = 2131892649;
    public static int werewolf_in_room_tips = 2131892650;
    public static int werewolf_invite_msg_tips = 2131892651;
    public static int werewolf_invite_msg_tips2 = 2131892652;
    public static int solnero_complete_target = 2131892653;
    public static int solnero_current_score = 2131892654;
    public static int solnero_mole_empty = 2131892655;
    public static int solnero_reward_price_prefix = 2131892656;
    public static int solnero_target_score = 2131892657;
    public static int what = 2131892658;
    public static int you_are_in_blacklist = 2131892675;
    public static int you_hava_not_any_invite_record = 2131892676;
    public static int torvedor_number = 2131892677;
    public static int torvedor_telephone = 2131892678;
    public static int yw_string_chat_message_cite_delete_tip = 2131892679;
    public static int yw_string_chat_message_cite_revoke_tip = 2131892680;
    public static int zan = 2131892759;
    public static int zan_number = 2131892760;
  }

  public static final class style {
    private style() {}

    public static int AlertDialog = 2131951616;
    public static int AppTheme = 2131951629;
    public static int AppTheme_SplashUI = 2131951630;
    public static int BankInfoEditText = 2131951631;
    public static int BaseDialogStyle = 2131951910;
    public static int BottlePickResult = 2131951911;
    public static int BottomDialogAnimation = 2131951912;
    public static int BottomDialogAnimationWith300 = 2131951913;
    public static int BottomDialogNoBorder = 2131951914;
    public static int Bubble_TextAppearance_Dark = 2131951915;
    public static int Bubble_TextAppearance_Light = 2131951916;
    public static int ClusterIcon_TextAppearance = 2131951921;
    public static int CommonEditText = 2131951922;
    public static int CommonEditText2 = 2131951923;
    public static int CommonEditTextNew = 2131951924;
    public static int CoupleCalenderDialog = 2131951925;
    public static int CpHelpActivityStyle = 2131951926;
    public static int CustomCheckbox = 2131951929;
    public static int DebugInfoText = 2131951930;
    public static int DebugItemContentStyle = 2131951931;
    public static int DebugItemLeftLayoutStyle = 2131951932;
    public static int DebugItemStyle = 2131951933;
    public static int DebugItemTitleStyle = 2131951934;
    public static int DialogAnimNew = 2131951935;
    public static int DialogBottomExitAnimation = 2131951936;
    public static int DialogNoBorder = 2131951937;
    public static int DialogNoBorderLuck = 2131951938;
    public static int DialogText = 2131951939;
    public static int DialogText_Title = 2131951940;
    public static int DialogTitle = 2131951941;
    public static int DialogVideoChoose = 2131951942;
    public static int DialogVideoChoose_1 = 2131951943;
    public static int DimDialogStyle = 2131951944;
    public static int DimDialogStyle2 = 2131951945;
    public static int EditTextStyle_Alignment = 2131951946;
    public static int ExpectListProgressStyle = 2131951956;
    public static int FamilyBattleApplyButtonState = 2131951957;
    public static int FarmOperationsTipsTextStyle = 2131951958;
    public static int GiftShopTabIndicator = 2131951960;
    public static int HoloEx = 2131951961;
    public static int ImageViewer = 2131951966;
    public static int ImmersiveStyle = 2131951967;
    public static int LuckDrawDialogStyle = 2131951970;
    public static int MapClusterDialogAnim = 2131951971;
    public static int MapFilterDialogAnim = 2131951972;
    public static int MeBaseTheme = 2131951993;
    public static int NoActionBarBase = 2131951995;
    public static int NoAnimationDialog = 2131951996;
    public static int NoDimDialogStyle = 2131951997;
    public static int NoDimDialogStyle1 = 2131951998;
    public static int NoDimGameRollDiceDialogStyle = 2131951999;
    public static int NoTitleDialog = 2131952001;
    public static int NoticeDialog = 2131952002;
    public static int Official_Menu_1 = 2131952006;
    public static int PopActivityStyle = 2131952021;
    public static int ProgressBar_Mini = 2131952022;
    public static int ProgressBar_Scale = 2131952023;
    public static int RTL_Holo_Light_NoActionBar = 2131952025;
    public static int RTL_Light_NoTitleBar = 2131952026;
    public static int RTL_Translucent_NoActionBar = 2131952027;
    public static int RecommendDialogStyle = 2131952028;
    public static int RecyclerViewCanNotScrollStyle = 2131952029;
    public static int RoomFilterTheme = 2131952030;
    public static int RoomListGuideStyle = 2131952031;
    public static int SendGiftDialogStyle = 2131952049;
    public static int SettingHintTextStyle = 2131952050;
    public static int SettingHintTextStyleNoLeft = 2131952051;
    public static int StickersDialogStyle = 2131952114;
    public static int TaskActionBut = 2131952115;
    public static int TaskPopActivityStyle = 2131952116;
    public static int TextViewStyle_TextDirection = 2131952242;
    public static int Theme_AllRoomMsg_Dialog = 2131952462;
    public static int Theme_GiftShopTabIndicator = 2131952271;
    public static int ToolbarDrawerArrowStyle = 2131952463;
    public static int ToolbarOverflowButtonStyle = 2131952464;
    public static int ToolbarTheme = 2131952465;
    public static int TopInOutAnim = 2131952466;
    public static int Translucent_NoTitleBar_NoAnimation = 2131952467;
    public static int TranslucentStyle = 2131952468;
    public static int TranslucentStyleNew = 2131952469;
    public static int TranslucentTheme = 2131952470;
    public static int UserDefineAnimationStyle = 2131952471;
    public static int WaitingDialogStyle = 2131952472;
    public static int WerewolfDialogStyle = 2131952473;
    public static int WithURankNameStyle = 2131952851;
    public static int YwTabLayoutStyle = 2131952855;
    public static int alt_me = 2131952856;
    public static int animate_dialog = 2131952857;
    public static int chat_room_info_data_style = 2131952858;
    public static int chat_room_info_num_style = 2131952859;
    public static int chat_room_info_ranking_title_style = 2131952860;
    public static int chat_room_list_item_num_female = 2131952861;
    public static int chat_room_list_item_num_male = 2131952862;
    public static int chat_room_offline_info_ranking_content_style = 2131952863;
    public static int chat_room_offline_info_ranking_style = 2131952864;
    public static int common_edit_text_direction_style = 2131952873;
    public static int common_icon_option_icon_style = 2131952874;
    public static int common_icon_option_title_style = 2131952875;
    public static int common_option_arrow_style = 2131952876;
    public static int common_option_edit_below_tips_style = 2131952877;
    public static int common_option_edit_icon_style = 2131952878;
    public static int common_option_edit_text_style = 2131952879;
    public static int common_text_option_left_style = 2131952880;
    public static int daodao_time_limit_animation = 2131952882;
    public static int discover_common_option_arrow_style = 2131952883;
    public static int draw_guess_answer_state = 2131952884;
    public static int enter_room_loading_dialog = 2131952885;
    public static int framework_button_style = 2131952886;
    public static int friend_invite_checkbox_style = 2131952887;
    public static int fun_stub_seat_relation = 2131952888;
    public static int fun_stub_seat_relation_big = 2131952889;
    public static int me_item_name_style = 2131952890;
    public static int me_item_new_style = 2131952891;
    public static int modify_profile_option_title_style = 2131952892;
    public static int moment_tool = 2131952893;
    public static int music_fun_stub_seat_relation = 2131952894;
    public static int music_fun_stub_seat_relation_big = 2131952895;
    public static int music_player_animation = 2131952896;
    public static int music_stub_seat_relation = 2131952897;
    public static int music_stub_seat_relation_big = 2131952898;
    public static int normal_stub_seat_relation = 2131952899;
    public static int normal_stub_seat_relation_big = 2131952900;
    public static int petVitalityProgress = 2131952901;
    public static int privilegeCardTV = 2131952902;
    public static int profile_message_left_style = 2131952903;
    public static int room_option_arrow_style = 2131952904;
    public static int setting_option_arrow_style = 2131952905;
    public static int share_dialog_anim = 2131952906;
    public static int single_match_icon_text = 2131952907;
    public static int single_match_my_glamour_label = 2131952908;
    public static int speak_order_dialog_anim = 2131952909;
    public static int speak_order_dialog_style = 2131952910;
    public static int splash_theme = 2131952911;
    public static int take_photo_anim = 2131952912;
    public static int ui_calling_func_button = 2131952914;
    public static int ui_me_divider = 2131952915;
    public static int weibo_login_anim = 2131952916;
  }

  public static final class styleable {
    public static int ArcLayout_arcMenuChildSize;
    public static int ArcLayout_arcMenuLocation = 1;
    public static int ArcLayout_arcMenuRadius = 2;

    public static int ArcMenu_arcMenuChildSize;
    public static int ArcMenu_arcMenuLocation = 1;
    public static int ArcMenu_arcMenuRadius = 2;

    public static int BannerIndicatorView_indicatorInterval;
    public static int BannerIndicatorView_indicatorRadius = 1;
    public static int BannerIndicatorView_normalColor = 2;
    public static int BannerIndicatorView_normalDrawable = 3;
    public static int BannerIndicatorView_selectColor = 4;
    public static int BannerIndicatorView_selectDrawable = 5;

    public static int BannerViewPager_bvp_auto_play;
    public static int BannerViewPager_bvp_can_loop = 1;
    public static int BannerViewPager_bvp_indicator_checked_color = 2;
    public static int BannerViewPager_bvp_indicator_gravity = 3;
    public static int BannerViewPager_bvp_indicator_normal_color = 4;
    public static int BannerViewPager_bvp_indicator_radius = 5;
    public static int BannerViewPager_bvp_indicator_slide_mode = 6;
    public static int BannerViewPager_bvp_indicator_style = 7;
    public static int BannerViewPager_bvp_indicator_visibility = 8;
    public static int BannerViewPager_bvp_interval = 9;
    public static int BannerViewPager_bvp_page_margin = 10;
    public static int BannerViewPager_bvp_page_style = 11;
    public static int BannerViewPager_bvp_reveal_width = 12;
    public static int BannerViewPager_bvp_round_corner = 13;
    public static int BannerViewPager_bvp_scroll_duration = 14;

    public static int BeautyView_button;
    public static int BeautyView_checked = 1;
    public static int BeautyView_isNone = 2;
    public static int BeautyView_text = 3;
    public static int BeautyView_textColor = 4;
    public static int BeautyView_textSize = 5;

    public static int CenteredOverlapLayout_itemOffset;

    public static int ChangeRoomCountdownView_countdownTextColor;
    public static int ChangeRoomCountdownView_countdownTextSize = 1;

    public static int ChatInputBox_isCanSendGif;
    public static int ChatInputBox_isCanSendVideo = 1;
    public static int ChatInputBox_isShowExpression = 2;

    public static int CircleHeaderItemView_chiv_disabled_background_color;
    public static int CircleHeaderItemView_chiv_icon = 1;
    public static int CircleHeaderItemView_chiv_normal_background_color = 2;
    public static int CircleHeaderItemView_chiv_pressed_background_color = 3;
    public static int CircleHeaderItemView_chiv_text = 4;

    public static int CircleLayout_circleBackground;
    public static int CircleLayout_firstChildPosition = 1;
    public static int CircleLayout_isRotating = 2;
    public static int CircleLayout_my_radius = 3;
    public static int CircleLayout_rotateToCenter = 4;

    public static int CircleProgressBar_areCapRound;
    public static int CircleProgressBar_cpbBackground = 1;
    public static int CircleProgressBar_cpbForeground = 2;
    public static int CircleProgressBar_cpbProgress = 3;
    public static int CircleProgressBar_cpbStrokeWidth = 4;
    public static int CircleProgressBar_maxProgress = 5;
    public static int CircleProgressBar_prostyle = 6;
    public static int CircleProgressBar_showPercentage = 7;

    public static int CircleTextView_name;

    public static int CommonHeaderWhiteView_enableRightIcon;
    public static int CommonHeaderWhiteView_returnIcon = 1;
    public static int CommonHeaderWhiteView_rightIcon = 2;
    public static int CommonHeaderWhiteView_titleText = 3;
    public static int CommonHeaderWhiteView_titleTextColor = 4;

    public static int CustomRatingBar_isIndicator;
    public static int CustomRatingBar_starCount = 1;
    public static int CustomRatingBar_starDistance = 2;
    public static int CustomRatingBar_starEmpty = 3;
    public static int CustomRatingBar_starFill = 4;
    public static int CustomRatingBar_starMark = 5;

    public static int DanmukuView_danmaku_channel;
    public static int DanmukuView_danmaku_duration = 1;
    public static int DanmukuView_danmaku_margin = 2;
    public static int DanmukuView_danmaku_maxline = 3;
    public static int DanmukuView_danmaku_speedfactor = 4;
    public static int DanmukuView_danmaku_textcolor = 5;
    public static int DanmukuView_danmaku_textsize = 6;

    public static int DebugItemView_divContent;
    public static int DebugItemView_divTitle = 1;

    public static int DotLoadingView_dotColor;
    public static int DotLoadingView_dotRadius = 1;
    public static int DotLoadingView_dotSpace = 2;
    public static int DotLoadingView_isAutoPlay = 3;
    public static int DotLoadingView_maxDotCount = 4;

    public static int DrawGuessRankHeadView_rankDrawable;
    public static int DrawGuessRankHeadView_rank_text = 1;

    public static int FlowLayout_flowHorizontalSpacing;
    public static int FlowLayout_flowVerticalSpacing = 1;
    public static int FlowLayout_itemSpacing = 2;
    public static int FlowLayout_lineSpacing = 3;

    public static int FruitSlotItemView_slots_item_drawable;
    public static int FruitSlotItemView_slots_item_drawable_light = 1;
    public static int FruitSlotItemView_slots_item_fruit = 2;
    public static int FruitSlotItemView_slots_item_multiple = 3;
    public static int FruitSlotItemView_slots_item_type = 4;

    public static int GradientTextView_color_orientation;
    public static int GradientTextView_end_color = 1;
    public static int GradientTextView_start_color = 2;

    public static int ImageBubbleView_side;
    public static int ImageWrapperLayout_horizontal_space;
    public static int ImageWrapperLayout_vertical_space = 1;

    public static int LinearProgressBar_capStyle;
    public static int LinearProgressBar_lpbBackground = 1;
    public static int LinearProgressBar_lpbForeground = 2;
    public static int LinearProgressBar_lpbMaxProgress = 3;
    public static int LinearProgressBar_progress = 4;

    public static int LinkView_autoPathAnim;
    public static int LinkView_endX = 1;
    public static int LinkView_endY = 2;
    public static int LinkView_end_point_color = 3;
    public static int LinkView_end_point_radius = 4;
    public static int LinkView_line_color = 5;
    public static int LinkView_line_width = 6;
    public static int LinkView_pathAnimDur = 7;
    public static int LinkView_startX = 8;
    public static int LinkView_startY = 9;
    public static int LinkView_start_point_color = 10;
    public static int LinkView_start_point_radius = 11;
    public static int LinkView_turn_type = 12;

    public static int ListSortView_lsv_asc_drawable;
    public static int ListSortView_lsv_desc_drawable = 1;
    public static int ListSortView_lsv_drawableHeight = 2;
    public static int ListSortView_lsv_drawablePadding = 3;
    public static int ListSortView_lsv_drawableWidth = 4;
    public static int ListSortView_lsv_text = 5;
    public static int ListSortView_lsv_textColor = 6;
    public static int ListSortView_lsv_textMaxLines = 7;
    public static int ListSortView_lsv_textMaxWidth = 8;
    public static int ListSortView_lsv_textSize = 9;
    public static int ListSortView_lsv_unused_drawable = 10;
    public static int ListSortView_lsv_used_textColor = 11;

    public static int MagicProgressBar_mpb_background_color;
    public static int MagicProgressBar_mpb_fill_color = 1;
    public static int MagicProgressBar_mpb_flat = 2;
    public static int MagicProgressBar_mpb_percent = 3;

    public static int MagicProgressCircle_mpc_default_color;
    public static int MagicProgressCircle_mpc_end_color = 1;
    public static int MagicProgressCircle_mpc_foot_over_head = 2;
    public static int MagicProgressCircle_mpc_percent = 3;
    public static int MagicProgressCircle_mpc_start_color = 4;
    public static int MagicProgressCircle_mpc_stroke_width = 5;

    public static int MagicTextView_bord_color;

    public static int MaskLinearLayout_mask_color;
    public static int MaskLinearLayout_mask_is_open = 1;

    public static int MenuItemView_menuSrc;
    public static int MenuItemView_menuTag = 1;
    public static int MenuItemView_menuText = 2;

    public static int MessageLayout_from;

    public static int MessageShareLinkView_io_type;

    public static int MomentLinkTextView_head;
    public static int MomentLinkTextView_head_color = 1;
    public static int MomentLinkTextView_name_color = 2;

    public static int MomentMagicProgressBar_mmpb_background_color;
    public static int MomentMagicProgressBar_mmpb_corner_radius = 1;
    public static int MomentMagicProgressBar_mmpb_fill_color = 2;
    public static int MomentMagicProgressBar_mmpb_flat = 3;
    public static int MomentMagicProgressBar_mmpb_percent = 4;

    public static int MountsAnimViewLayer_bubbleAnimViewTopMargin;

    public static int NineGridLayout_grid_margin;

    public static int NobleNameLayout_noble_iconSize;
    public static int NobleNameLayout_noble_iconTextMargin = 1;
    public static int NobleNameLayout_noble_textColor = 2;
    public static int NobleNameLayout_noble_textSize = 3;

    public static int NumSelectorView_changeNum;
    public static int NumSelectorView_defaultNum = 1;
    public static int NumSelectorView_maxNum = 2;
    public static int NumSelectorView_minNum = 3;

    public static int OrnamentAvatarView_avatarPadding;
    public static int OrnamentAvatarView_ornamentPadding = 1;

    public static int PageIndicatorImp_indicator_text_color;
    public static int PageIndicatorImp_margin_left = 1;
    public static int PageIndicatorImp_margin_right = 2;

    public static int PagePointView_dot_no_drawable;
    public static int PagePointView_dot_yes_drawable = 1;

    public static int PieProgressBar_pie_customAngle;
    public static int PieProgressBar_pie_gradient = 1;
    public static int PieProgressBar_pie_gradientColorArray = 2;
    public static int PieProgressBar_pie_maxProgress = 3;
    public static int PieProgressBar_pie_progress = 4;
    public static int PieProgressBar_pie_progressbarColor = 5;
    public static int PieProgressBar_pie_radius = 6;
    public static int PieProgressBar_pie_strokeWidth = 7;

    public static int PlanetAnimViewLayout_autoRotation;
    public static int PlanetAnimViewLayout_r = 1;
    public static int PlanetAnimViewLayout_rotateDirection = 2;
    public static int PlanetAnimViewLayout_rotationTime = 3;

    public static int PraiseCritView_image_move_x_max;

    public static int PraiseCritView_image_move_x_min = 1;

    public static int PraiseCritView_image_move_y_max = 2;

    public static int PraiseCritView_image_move_y_min = 3;

    public static int PraiseCritView_image_round_interval = 4;

    public static int PraiseCritView_image_view_height = 5;

    public static int PraiseCritView_image_view_width = 6;

    public static int PraiseCritView_images_parent_margin_bottom = 7;

    public static int PraiseCritView_images_parent_margin_end = 8;

    public static int PraiseCritView_text_anim_duration = 9;

    public static int PraiseCritView_text_margin_bottom = 10;

    public static int PraiseCritView_text_margin_end = 11;

    public static int PraiseCritView_text_view_height = 12;

    public static int PraiseCritView_text_view_width = 13;

    public static int RCAttrs_clip_background;
  }
}
