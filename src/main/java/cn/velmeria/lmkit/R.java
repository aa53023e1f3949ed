package cn.velmeria.lmkit;

public final class R {
    private R() {}

    public static final class anim_2 {
        public static int slide_in_from_bottom = 2130772095;
        public static int slide_in_from_top = 2130772096;
        public static int slide_out_to_bottom = 2130772097;
        public static int slide_out_to_top = 2130772098;

        private anim_2() {}
    }

    public static final class attr {
        public static int YwTabBackgroundColor = 2130968579;
        public static int YwTabContentStart = 2130968580;
        public static int YwTabDisplayNum = 2130968581;
        public static int YwTabDividerColor = 2130968582;
        public static int YwTabDividerGravity = 2130968583;
        public static int YwTabDividerHeight = 2130968584;
        public static int YwTabDividerWidth = 2130968585;
        public static int YwTabDividerWidthWidthText = 2130968586;
        public static int YwTabGravity = 2130968587;
        public static int YwTabHintPointColor = 2130968588;
        public static int YwTabIndicatorColor = 2130968589;
        public static int YwTabIndicatorHeight = 2130968590;
        public static int YwTabIndicatorWidth = 2130968591;
        public static int YwTabMaxWidth = 2130968592;
        public static int YwTabMinWidth = 2130968593;
        public static int YwTabMode = 2130968594;
        public static int YwTabPadding = 2130968595;
        public static int YwTabPaddingBottom = 2130968596;
        public static int YwTabPaddingEnd = 2130968597;
        public static int YwTabPaddingStart = 2130968598;
        public static int YwTabPaddingTop = 2130968599;
        public static int YwTabSelectedBackgroundColor = 2130968600;
        public static int YwTabSelectedTextColor = 2130968601;
        public static int YwTabSelectedTextSize = 2130968602;
        public static int YwTabTextAllCaps = 2130968603;
        public static int YwTabTextAppearance = 2130968604;
        public static int YwTabTextBold = 2130968605;
        public static int YwTabTextColor = 2130968606;
        public static int YwTabTextSelectedBold = 2130968607;
        public static int YwTabTextSize = 2130968608;
        public static int abstractWheelViewStyle = 2130968609;
        public static int animationDuration = 2130968668;
        public static int arcCapRound = 2130968673;
        public static int arc_radius = 2130968678;
        public static int arcbgColor = 2130968679;
        public static int background_color = 2130968719;
        public static int bgShow = 2130968762;
        public static int borderWidth = 2130968767;
        public static int centered = 2130968872;
        public static int ci_background = 2130968917;
        public static int ci_gravity = 2130968918;
        public static int ci_margin = 2130968919;
        public static int ci_mode = 2130968920;
        public static int ci_radius = 2130968921;
        public static int ci_selected_background = 2130968922;
        public static int circleLineStrokeWidth = 2130968925;
        public static int circleProgressBgColor = 2130968926;
        public static int circleProgressColor = 2130968927;
        public static int clipPadding = 2130968940;
        public static int cropImageStyle = 2130969102;
        public static int defaultValue = 2130969140;
        public static int degree = 2130969143;
        public static int endRange = 2130969223;
        public static int fadeDelay = 2130969273;
        public static int fadeLength = 2130969275;
        public static int fades = 2130969276;
        public static int fillColor = 2130969303;
        public static int fixed_edge = 2130969307;
        public static int footerColor = 2130969363;
        public static int footerIndicatorHeight = 2130969364;
        public static int footerIndicatorStyle = 2130969365;
        public static int footerIndicatorUnderlinePadding = 2130969366;
        public static int footerLineHeight = 2130969367;
        public static int footerPadding = 2130969368;
        public static int gapWidth = 2130969377;
        public static int halfCircleProgress = 2130969389;
        public static int halfCircleProgressBgColor = 2130969390;
        public static int halfCircleProgressColor = 2130969391;
        public static int highlightColor = 2130969411;
        public static int isAllVisible = 2130969515;
        public static int isCyclic = 2130969520;
        public static int is_anticlockwise = 2130969535;
        public static int itemOffsetPercent = 2130969551;
        public static int itemsDimmedAlpha = 2130969572;
        public static int itemsPadding = 2130969573;
        public static int linePosition = 2130969678;
        public static int lineWidth = 2130969680;
        public static int line_count = 2130969682;
        public static int line_width = 2130969683;
        public static int maxAngle = 2130969934;
        public static int maxHalfCircleProgress = 2130969938;
        public static int maxValue = 2130969947;
        public static int navNum = 2130970073;
        public static int normalBackgroundColor = 2130970087;
        public static int normalStrokeColor = 2130970090;
        public static int normalStrokeWidth = 2130970091;
        public static int normalTextColor = 2130970092;
        public static int numberPickerDownButtonStyle = 2130970095;
        public static int numberPickerInputTextStyle = 2130970096;
        public static int numberPickerStyle = 2130970097;
        public static int numberPickerUpButtonStyle = 2130970098;
        public static int pageColor = 2130970127;
        public static int pressedBackgroundColor = 2130970176;
        public static int pressedStrokeColor = 2130970178;
        public static int pressedStrokeWidth = 2130970179;
        public static int pressedTextColor = 2130970180;
        public static int progressBarWidth = 2130970188;
        public static int progressColor = 2130970189;
        public static int progressStyle = 2130970190;
        public static int progress_background_color = 2130970191;
        public static int progress_end_color = 2130970192;
        public static int progress_shader = 2130970193;
        public static int progress_start_color = 2130970194;
        public static int progress_stroke_cap = 2130970195;
        public static int progress_stroke_width = 2130970196;
        public static int progress_text_color = 2130970197;
        public static int progress_text_size = 2130970198;
        public static int ptrAdapterViewBackground = 2130970200;
        public static int ptrAnimationStyle = 2130970201;
        public static int ptrDrawable = 2130970202;
        public static int ptrDrawableBottom = 2130970203;
        public static int ptrDrawableEnd = 2130970204;
        public static int ptrDrawableStart = 2130970205;
        public static int ptrDrawableTop = 2130970206;
        public static int ptrHeaderBackground = 2130970207;
        public static int ptrHeaderSubTextColor = 2130970208;
        public static int ptrHeaderTextAppearance = 2130970209;
        public static int ptrHeaderTextColor = 2130970210;
        public static int ptrIndeterminateDrawable = 2130970211;
        public static int ptrListViewExtrasEnabled = 2130970212;
        public static int ptrMode = 2130970213;
        public static int ptrOverScroll = 2130970214;
        public static int ptrRefreshableViewBackground = 2130970215;
        public static int ptrRotateDrawableWhilePulling = 2130970216;
        public static int ptrScrollingWhileRefreshingEnabled = 2130970217;
        public static int ptrShowIndicator = 2130970218;
        public static int ptrShowProgress = 2130970219;
        public static int ptrSubHeaderTextAppearance = 2130970220;
        public static int ptr_content = 2130970221;
        public static int ptr_duration_to_close = 2130970222;
        public static int ptr_duration_to_close_header = 2130970223;
        public static int ptr_header = 2130970224;
        public static int ptr_keep_header_when_refresh = 2130970225;
        public static int ptr_pull_to_fresh = 2130970226;
        public static int ptr_ratio_of_header_height_to_refresh = 2130970227;
        public static int ptr_resistance = 2130970228;
        public static int ptr_rotate_ani_time = 2130970229;
        public static int radius = 2130970241;
        public static int selectedBold = 2130970406;
        public static int selectedColor = 2130970407;
        public static int selectionDivider = 2130970411;
        public static int selectionDividerActiveAlpha = 2130970412;
        public static int selectionDividerDimmedAlpha = 2130970413;
        public static int selectionDividerHeight = 2130970414;
        public static int selectionDividerWidth = 2130970415;
        public static int showHandles = 2130970468;
        public static int showThirds = 2130970473;
        public static int snap = 2130970515;
        public static int startAngle = 2130970604;
        public static int startRange = 2130970613;
        public static int state_radius = 2130970627;
        public static int state_round = 2130970628;
        public static int strokeColor = 2130970667;
        public static int strokeDashGap = 2130970668;
        public static int strokeDashWidth = 2130970669;
        public static int strokeWidth = 2130970670;
        public static int stvStrokeColor = 2130970673;
        public static int stvStrokeWidth = 2130970674;
        public static int style = 2130970675;
        public static int textCenterSize = 2130970785;
        public static int textStrokeColor = 2130970806;
        public static int textStrokeWidth = 2130970807;
        public static int tickDensity = 2130970842;
        public static int tickWidth = 2130970849;
        public static int titlePadding = 2130970865;
        public static int topPadding = 2130970887;
        public static int unableBackgroundColor = 2130970920;
        public static int unableStrokeColor = 2130970921;
        public static int unableStrokeWidth = 2130970922;
        public static int unableTextColor = 2130970923;
        public static int unprogresColor = 2130970925;
        public static int unselectedColor = 2130970926;
        public static int visibleItems = 2130970964;
        public static int vpiCirclePageIndicatorStyle = 2130970966;
        public static int vpiIconPageIndicatorStyle = 2130970967;
        public static int vpiLinePageIndicatorStyle = 2130970968;
        public static int vpiTabPageIndicatorStyle = 2130970969;
        public static int vpiTitlePageIndicatorStyle = 2130970970;
        public static int vpiUnderlinePageIndicatorStyle = 2130970971;
        public static int width_height = 2130970996;
        public static int wrap = 2130971007;

        private attr() {}
    }

    public static final class bool {
        public static int default_circle_indicator_centered = 2131034114;
        public static int default_circle_indicator_snap = 2131034115;
        public static int default_line_indicator_centered = 2131034116;
        public static int default_title_indicator_selected_bold = 2131034117;
        public static int default_underline_indicator_fades = 2131034118;

        private bool() {}
    }

    public static final class color {
        public static int common_dialog_text = 2131099910;
        public static int common_text_black = 2131099936;
        public static int common_text_yellow = 2131099945;
        public static int common_yellow_end = 2131099953;
        public static int common_yellow_start = 2131099954;
        public static int crop__text_color = 2131099980;
        public static int custom_dialog_button_text = 2131099985;
        public static int default_circle_indicator_fill_color = 2131099994;
        public static int default_circle_indicator_page_color = 2131099995;
        public static int default_circle_indicator_stroke_color = 2131099996;
        public static int default_line_indicator_selected_color = 2131099997;
        public static int default_line_indicator_unselected_color = 2131099998;
        public static int default_title_indicator_footer_color = 2131100000;
        public static int default_title_indicator_selected_color = 2131100001;
        public static int default_title_indicator_text_color = 2131100002;
        public static int default_underline_indicator_selected_color = 2131100003;
        public static int moment_link_yellow = 2131100837;
        public static int ptr_error_btn_color = 2131101002;
        public static int ptr_error_text_color = 2131101003;
        public static int ptr_white_color = 2131101004;
        public static int v5_font_level_1_color = 2131101209;
        public static int v5_font_level_2_color = 2131101210;
        public static int v5_font_level_3_color = 2131101211;
        public static int v5_list_item_pressed_background_color = 2131101220;
        public static int v5_theme_color = 2131101221;

        private color() {}
    }

    public static final class dimen {
        public static int alert_dialog_button_bar_height = 2131165269;
        public static int alert_dialog_title_height = 2131165270;
        public static int common_dialog_button_height = 2131165310;
        public static int common_dialog_button_width = 2131165311;
        public static int common_dialog_element_hor_margin = 2131165312;
        public static int common_dialog_element_margin = 2131165313;
        public static int common_dialog_element_padding = 2131165314;
        public static int common_dialog_element_ver_margin = 2131165315;
        public static int default_circle_indicator_radius = 2131165337;
        public static int default_circle_indicator_stroke_width = 2131165338;
        public static int default_line_indicator_gap_width = 2131165339;
        public static int default_line_indicator_line_width = 2131165340;
        public static int default_line_indicator_stroke_width = 2131165341;
        public static int default_title_indicator_clip_padding = 2131165342;
        public static int default_title_indicator_footer_indicator_height = 2131165343;
        public static int default_title_indicator_footer_indicator_underline_padding = 2131165344;
        public static int default_title_indicator_footer_line_height = 2131165345;
        public static int default_title_indicator_footer_padding = 2131165346;
        public static int default_title_indicator_text_size = 2131165347;
        public static int default_title_indicator_title_padding = 2131165348;
        public static int default_title_indicator_top_padding = 2131165349;
        public static int header_footer_left_right_padding = 2131165643;
        public static int header_footer_top_bottom_padding = 2131165644;
        public static int indicator_corner_radius = 2131165660;
        public static int indicator_internal_padding = 2131165661;
        public static int indicator_right_padding = 2131165662;

        private dimen() {}
    }

    public static final class drawable {
        public static int anim_enter_room = 2131230876;
        public static int bg_dialog_base = 2131231042;
        public static int bg_dialog_base_bottom_radius = 2131231043;
        public static int bg_dialog_base_farm = 2131231044;
        public static int bg_dialog_base_for_day = 2131231045;
        public static int bg_ptr_network_error_reload = 2131231329;
        public static int button_dialog_bg = 2131231582;
        public static int clearable_edittext_clear_btn_normal = 2131231845;
        public static int common_list_selector = 2131231937;
        public static int common_white_back = 2131231986;
        public static int common_white_back_normal = 2131231987;
        public static int common_white_back_pressed = 2131231988;
        public static int custom_dialog_popup_bottom = 2131232055;
        public static int custom_dialog_popup_center = 2131232056;
        public static int custom_dialog_popup_full = 2131232057;
        public static int custom_dialog_popup_top = 2131232058;
        public static int default_ptr_rotate = 2131232102;
        public static int dialog_negative_button = 2131232118;
        public static int dialog_positive_button = 2131232128;
        public static int dialog_positive_button_clickable = 2131232129;
        public static int dialog_positive_button_unclickable = 2131232131;
        public static int emoji_viewer_shadow = 2131232218;
        public static int emoji_viewer_spotlight = 2131232219;
        public static int face_b_baiyan = 2131232269;
        public static int face_b_baoquan = 2131232270;
        public static int face_b_biexiao = 2131232271;
        public static int face_b_bishi = 2131232272;
        public static int face_b_bizui = 2131232273;
        public static int face_b_ciya = 2131232274;
        public static int face_b_daku = 2131232275;
        public static int face_b_daxiao = 2131232276;
        public static int face_b_deyi = 2131232277;
        public static int face_b_e = 2131232278;
        public static int face_b_emo = 2131232279;
        public static int face_b_fennu = 2131232280;
        public static int face_b_ganga = 2131232281;
        public static int face_b_gaofushuai = 2131232282;
        public static int face_b_gouyin = 2131232283;
        public static int face_b_guilian = 2131232284;
        public static int face_b_han = 2131232285;
        public static int face_b_haopapa = 2131232286;
        public static int face_b_heixian = 2131232287;
        public static int face_b_hengheng = 2131232288;
        public static int face_b_honghua = 2131232289;
        public static int face_b_huaiyi = 2131232290;
        public static int face_b_huanhu = 2131232291;
        public static int face_b_jingkong = 2131232292;
        public static int face_b_kelian = 2131232293;
        public static int face_b_kun = 2131232294;
        public static int face_b_lanhua = 2131232295;
        public static int face_b_leiniu = 2131232296;
        public static int face_b_maimeng = 2131232297;
        public static int face_b_outu = 2131232298;
        public static int face_b_paoxiao = 2131232299;
        public static int face_b_qiang = 2131232300;
        public static int face_b_qiaoda = 2131232301;
        public static int face_b_qie = 2131232302;
        public static int face_b_qinqin = 2131232303;
        public static int face_b_ruo = 2131232304;
        public static int face_b_sese = 2131232305;
        public static int face_b_shengli = 2131232306;
        public static int face_b_shihua = 2131232307;
        public static int face_b_shuairen = 2131232308;
        public static int face_b_taijiong = 2131232309;
        public static int face_b_touxiao = 2131232310;
        public static int face_b_wabikong = 2131232311;
        public static int face_b_weiqu = 2131232312;
        public static int face_b_weisuo = 2131232313;
        public static int face_b_weixiao = 2131232314;
        public static int face_b_woshou = 2131232315;
        public static int face_b_wuliao = 2131232316;
        public static int face_b_wunai = 2131232317;
        public static int face_b_xinsui = 2131232318;
        public static int face_b_xiusile = 2131232319;
        public static int face_b_yiwen = 2131232320;
        public static int face_b_yun = 2131232321;
        public static int face_b_zaijian = 2131232322;
        public static int face_b_zhayan = 2131232323;
        public static int face_baiyan = 2131232324;
        public static int face_baoquan = 2131232325;
        public static int face_biexiao = 2131232326;
        public static int face_bishi = 2131232327;
        public static int face_bizui = 2131232328;
        public static int face_ciya = 2131232329;
        public static int face_daku = 2131232330;
        public static int face_daxiao = 2131232331;
        public static int face_deyi = 2131232332;
        public static int face_e = 2131232333;
        public static int face_emo = 2131232334;
        public static int face_fennu = 2131232335;
        public static int face_ganga = 2131232336;
        public static int face_gaofushuai = 2131232337;
        public static int face_gouyin = 2131232338;
        public static int face_guilian = 2131232339;
        public static int face_han = 2131232340;
        public static int face_haopapa = 2131232341;
        public static int face_heixian = 2131232342;
        public static int face_hengheng = 2131232343;
        public static int face_honghua = 2131232344;
        public static int face_huaiyi = 2131232345;
        public static int face_huanhu = 2131232346;
        public static int face_jingkong = 2131232347;
        public static int face_kelian = 2131232348;
        public static int face_kun = 2131232349;
        public static int face_lanhua = 2131232350;
        public static int face_leiniu = 2131232351;
        public static int face_maimeng = 2131232352;
        public static int face_outu = 2131232353;
        public static int face_paoxiao = 2131232354;
        public static int face_qiang = 2131232355;
        public static int face_qiaoda = 2131232356;
        public static int face_qie = 2131232357;
        public static int face_qinqin = 2131232358;
        public static int face_ruo = 2131232359;
        public static int face_sese = 2131232360;
        public static int face_shengli = 2131232361;
        public static int face_shihua = 2131232362;
        public static int face_shuairen = 2131232363;
        public static int face_taijiong = 2131232364;
        public static int face_touxiao = 2131232365;
        public static int face_wabikong = 2131232366;
        public static int face_weiqu = 2131232367;
        public static int face_weisuo = 2131232368;
        public static int face_weixiao = 2131232369;
        public static int face_woshou = 2131232370;
        public static int face_wuliao = 2131232371;
        public static int face_wunai = 2131232372;
        public static int face_xinsui = 2131232373;
        public static int face_xiusile = 2131232374;
        public static int face_yiwen = 2131232375;
        public static int face_yun = 2131232376;
        public static int face_zaijian = 2131232377;
        public static int face_zhayan = 2131232378;
        public static int fly_anim_0 = 2131232502;
        public static int fly_anim_1 = 2131232503;
        public static int fly_anim_2 = 2131232504;
        public static int fly_anim_3 = 2131232505;
        public static int fly_anim_4 = 2131232506;
        public static int fly_anim_5 = 2131232507;
        public static int fly_anim_6 = 2131232508;
        public static int fly_anim_7 = 2131232509;
        public static int fly_anim_8 = 2131232510;
        public static int gift_send_select_num_bottom = 2131232686;
        public static int gift_send_select_num_top = 2131232689;
        public static int icon_gif_tip_bg = 2131233932;
        public static int indicator_arrow = 2131234730;
        public static int indicator_bg_bottom = 2131234731;
        public static int indicator_bg_top = 2131234732;
        public static int list_item_normal_background = 2131234870;
        public static int list_item_pressed_background = 2131234871;
        public static int login_input = 2131234901;
        public static int numberpicker_down_btn_holo_dark = 2131235446;
        public static int numberpicker_down_disabled_focused_holo_dark = 2131235447;
        public static int numberpicker_down_disabled_holo_dark = 2131235448;
        public static int numberpicker_down_focused_holo_dark = 2131235449;
        public static int numberpicker_down_normal_holo_dark = 2131235450;
        public static int numberpicker_down_pressed_holo = 2131235451;
        public static int numberpicker_up_btn_holo_dark = 2131235452;
        public static int numberpicker_up_disabled_focused_holo_dark = 2131235453;
        public static int numberpicker_up_disabled_holo_dark = 2131235454;
        public static int numberpicker_up_focused_holo_dark = 2131235455;
        public static int numberpicker_up_normal_holo_dark = 2131235456;
        public static int numberpicker_up_pressed_holo = 2131235457;
        public static int pop_exit = 2131235618;
        public static int ptr_default_flip_white = 2131235699;
        public static int ptr_layout_empty = 2131235700;
        public static int ptr_layout_location_error = 2131235701;
        public static int ptr_layout_no_network = 2131235702;
        public static int ptr_progress_gray = 2131235703;
        public static int ptr_progress_rotate_gray = 2131235704;
        public static int ptr_refresh_anim_pull_refreshing = 2131235705;
        public static int ptr_refresh_pull_end_image_frame_01 = 2131235706;
        public static int ptr_refresh_pull_end_image_frame_02 = 2131235707;
        public static int ptr_refresh_pull_end_image_frame_03 = 2131235708;
        public static int ptr_refresh_pull_end_image_frame_04 = 2131235709;
        public static int ptr_refresh_pull_end_image_frame_05 = 2131235710;
        public static int ptr_refresh_pull_end_image_frame_06 = 2131235711;
        public static int ptr_refresh_pull_end_image_frame_07 = 2131235712;
        public static int ptr_refresh_pull_image_normal = 2131235713;
        public static int ptr_refresh_refreshing_image_frame_01 = 2131235714;
        public static int ptr_refresh_refreshing_image_frame_02 = 2131235715;
        public static int ptr_refresh_refreshing_image_frame_03 = 2131235716;
        public static int ptr_refresh_refreshing_image_frame_04 = 2131235717;
        public static int ptr_rotate_arrow = 2131235718;
        public static int ptr_with_list_network_error_anim = 2131235719;
        public static int scrollbar_handle_holo_light = 2131235968;

        private drawable() {}
    }

    public static final class id_2 {
        public static int alertTitle = 2131296492;
        public static int alert_dialog_msg = 2131296495;
        public static int always = 2131296515;
        public static int arc = 2131296559;
        public static int bottom = 2131296790;
        public static int butt = 2131296998;
        public static int button1 = 2131297000;
        public static int button2 = 2131297001;
        public static int button3 = 2131297002;
        public static int buttonPanel = 2131297003;
        public static int button_dialog_content = 2131297007;
        public static int button_dialog_title = 2131297009;
        public static int button_layout = 2131297011;
        public static int center = 2131297082;
        public static int changing = 2131297109;
        public static int common_dialog_exit = 2131297688;
        public static int contentPanel = 2131297760;
        public static int crop_cancel = 2131297846;
        public static int crop_image = 2131297847;
        public static int crop_ok = 2131297848;
        public static int crop_title = 2131297849;
        public static int custom = 2131297869;
        public static int customPanel = 2131297872;
        public static int decrement = 2131298047;
        public static int dialog_content = 2131298087;
        public static int dialog_content_bg = 2131298088;
        public static int dialog_negative_button = 2131298100;
        public static int dialog_neutral_button = 2131298101;
        public static int dialog_positive_button = 2131298104;
        public static int fixed = 2131298598;
        public static int fixed_height = 2131298599;
        public static int fixed_none = 2131298600;
        public static int fixed_width = 2131298601;
        public static int fl_inner = 2131298647;
        public static int footer_view_progressbar = 2131298705;
        public static int footer_view_text = 2131298706;
        public static int gridview = 2131299088;
        public static int icon = 2131299293;
        public static int increment = 2131299436;
        public static int inside = 2131299477;
        public static int iv_refresh_header = 2131300247;
        public static int layout_footer_view_tips = 2131300489;
        public static int left = 2131300561;
        public static int line = 2131300652;
        public static int linear = 2131300663;
        public static int load_more_default_footer_text_view = 2131300909;
        public static int message = 2131301176;
        public static int never = 2131301667;
        public static int none = 2131301727;
        public static int num_picker = 2131301762;
        public static int numpicker_input = 2131301767;
        public static int outside = 2131301874;
        public static int padding = 2131301895;
        public static int parentPanel = 2131301906;
        public static int ptr_simple_progress_header_view = 2131302283;
        public static int ptr_with_grid_view_empty_icon = 2131302284;
        public static int ptr_with_grid_view_empty_text = 2131302285;
        public static int ptr_with_grid_view_empty_view = 2131302286;
        public static int ptr_with_grid_view_frame = 2131302287;
        public static int ptr_with_grid_view_grid = 2131302288;
        public static int ptr_with_grid_view_loading_view = 2131302289;
        public static int ptr_with_grid_view_network_error_icon = 2131302290;
        public static int ptr_with_grid_view_network_error_reload = 2131302291;
        public static int ptr_with_grid_view_network_error_text = 2131302292;
        public static int ptr_with_grid_view_network_error_view = 2131302293;
        public static int ptr_with_list_view_empty_icon = 2131302294;
        public static int ptr_with_list_view_empty_text = 2131302295;
        public static int ptr_with_list_view_empty_view = 2131302296;
        public static int ptr_with_list_view_frame = 2131302297;
        public static int ptr_with_list_view_list = 2131302298;
        public static int ptr_with_list_view_loading_view = 2131302299;
        public static int ptr_with_list_view_network_error_icon = 2131302303;
        public static int ptr_with_list_view_network_error_reload = 2131302304;
        public static int ptr_with_list_view_network_error_text = 2131302305;
        public static int ptr_with_list_view_network_error_view = 2131302306;
        public static int pull_to_refresh_center_progress = 2131302336;
        public static int pull_to_refresh_image = 2131302337;
        public static int pull_to_refresh_progress = 2131302338;
        public static int pull_to_refresh_sub_text = 2131302339;
        public static int pull_to_refresh_text = 2131302340;
        public static int pull_to_refresh_text_layout = 2131302341;
        public static int radial = 2131302356;
        public static int right = 2131302606;
        public static int root = 2131302895;
        public static int round = 2131302959;
        public static int scrollView = 2131303042;
        public static int scrollable = 2131303050;
        public static int scrollview = 2131303051;
        public static int slide_view_content_view = 2131303358;
        public static int slide_view_right_view = 2131303359;
        public static int solid = 2131303454;
        public static int solid_line = 2131303455;
        public static int solo = 2131303456;
        public static int square = 2131303515;
        public static int statusbarutil_fake_status_bar_view = 2131303565;
        public static int statusbarutil_translucent_view = 2131303566;
        public static int sweep = 2131303663;
        public static int tab_indicator_index = 2131303684;
        public static int tick = 2131303893;
        public static int title_template = 2131303952;
        public static int top = 2131303978;
        public static int topPanel = 2131303986;
        public static int triangle = 2131304080;
        public static int underline = 2131305044;
        public static int viewpager = 2131305301;
        public static int webview = 2131305392;

        private id_2() {}
    }

    public static final class integer {
        public static int default_circle_indicator_orientation = 2131361802;
        public static int default_title_indicator_footer_indicator_style = 2131361803;
        public static int default_title_indicator_line_position = 2131361804;
        public static int default_underline_indicator_fade_delay = 2131361805;
        public static int default_underline_indicator_fade_length = 2131361806;
        public static int lm_angle_rtl_180 = 2131361814;

        private integer() {}
    }

    public static final class layout {
        public static int alert_dialog_new = 2131492976;
        public static int common_button_dialod_base = 2131493011;
        public static int common_dialog_base = 2131493012;
        public static int crop__activity_crop = 2131493032;
        public static int custom_alert_dialog = 2131493034;
        public static int custom_listview_footer = 2131493053;
        public static int custom_select_dialog = 2131493081;
        public static int custom_select_dialog_item = 2131493082;
        public static int custom_select_dialog_multichoice = 2131493083;
        public static int custom_select_dialog_singlechoice = 2131493084;
        public static int dialog_number_picker = 2131493238;
        public static int load_more_default_footer = 2131494220;
        public static int moment_ptr_with_listview = 2131494301;
        public static int number_picker = 2131494385;
        public static int popupwindow = 2131494407;
        public static int ptr_classic_header = 2131494413;
        public static int ptr_simple_progress_header = 2131494414;
        public static int ptr_with_gridview = 2131494415;
        public static int ptr_with_list_empty = 2131494416;
        public static int ptr_with_list_empty_in_vi = 2131494417;
        public static int ptr_with_list_net_error = 2131494420;
        public static int ptr_with_list_net_error_in_vi = 2131494421;
        public static int ptr_with_listview = 2131494422;
        public static int pull_to_refresh_header_horizontal = 2131494423;
        public static int pull_to_refresh_header_vertical = 2131494424;
        public static int slide_view = 2131494468;

        private layout() {}
    }

    public static final class raw {
        public static int unicode_to_hanyu_pinyin = 2131820570;

        private raw() {}
    }

    public static final class string {
        public static int aquarius = 2131886135;
        public static int aries = 2131886136;
        public static int cancel = 2131886257;
        public static int cancer = 2131886259;
        public static int capricorn = 2131886265;
        public static int chat_room_status_error_tip = 2131886558;
        public static int common_exception_tips = 2131886662;
        public static int common_network_unavailable = 2131886715;
        public static int common_prompt = 2131886733;
        public static int crop__done = 2131886814;
        public static int crop__pick_error = 2131886815;
        public static int crop__saving = 2131886816;
        public static int crop__wait = 2131886817;
        public static int crop_picture_failed = 2131886818;
        public static int cube_ptr_hours_ago = 2131886819;
        public static int cube_ptr_last_update = 2131886820;
        public static int cube_ptr_minutes_ago = 2131886821;
        public static int cube_ptr_pull_down = 2131886822;
        public static int cube_ptr_pull_down_to_refresh = 2131886823;
        public static int cube_ptr_refresh_complete = 2131886824;
        public static int cube_ptr_refreshing = 2131886825;
        public static int cube_ptr_release_to_refresh = 2131886826;
        public static int cube_ptr_seconds_ago = 2131886827;
        public static int device_not_suspect = 2131886885;
        public static int dialog_cancel = 2131886886;
        public static int dialog_picker_title = 2131886887;
        public static int dialog_set_number = 2131886888;
        public static int dialog_title = 2131886889;
        public static int gemini = 2131887039;
        public static int go_settings = 2131887080;
        public static int go_settings_open_record_permission = 2131887081;
        public static int leo = 2131887245;
        public static int libra = 2131887247;
        public static int login_forbidden_content = 2131887258;
        public static int login_forbidden_content_day = 2131887259;
        public static int login_forbidden_content_hour = 2131887260;
        public static int login_forbidden_forever_content = 2131887261;
        public static int no_sdcard = 2131887575;
        public static int ok = 2131887590;
        public static int pisces = 2131887630;
        public static int profile_avaer_not_available = 2131887679;
        public static int ptr_end_load_more = 2131887720;
        public static int ptr_end_no_data = 2131887721;
        public static int ptr_end_refreshing_label = 2131887722;
        public static int ptr_loading = 2131887723;
        public static int ptr_network_error = 2131887724;
        public static int ptr_network_error_reload = 2131887725;
        public static int ptr_no_data = 2131887726;
        public static int ptr_no_data_tips = 2131887727;
        public static int ptr_no_location_data_tips1 = 2131887728;
        public static int ptr_no_location_data_tips3 = 2131887729;
        public static int pull_to_refresh_from_bottom_pull_label = 2131887732;
        public static int pull_to_refresh_from_bottom_refreshing_label = 2131887733;
        public static int pull_to_refresh_from_bottom_release_label = 2131887734;
        public static int pull_to_refresh_pull_label = 2131887735;
        public static int pull_to_refresh_refreshing_label = 2131887736;
        public static int pull_to_refresh_release_label = 2131887737;
        public static int sagittarius = 2131887810;
        public static int scorpio = 2131887817;
        public static int taurus = 2131888013;
        public static int virgo = 2131888084;

        private string() {}
    }

    public static final class style {
        public static int BaseAppTheme = 2131951909;
        public static int BaseDialogStyle = 2131951910;
        public static int CustomAlertDialog = 2131951927;
        public static int CustomAlertDialogButton = 2131951928;
        public static int MyButtonTextStyle = 2131951994;
        public static int NoDimDialogStyle = 2131951997;
        public static int NoDimDialogStyle1 = 2131951998;
        public static int NoElevationButton = 2131952000;
        public static int NumberPickerDownButton = 2131952003;
        public static int NumberPickerInputText = 2131952004;
        public static int NumberPickerUpButton = 2131952005;
        public static int Widget = 2131952474;
        public static int customListView = 2131952881;

        private style() {}
    }

    public static final class styleable {
        public static int AbstractWheelView_isAllVisible = 0;
        public static int AbstractWheelView_isCyclic = 1;
        public static int AbstractWheelView_itemOffsetPercent = 2;
        public static int AbstractWheelView_itemsDimmedAlpha = 3;
        public static int AbstractWheelView_itemsPadding = 4;
        public static int AbstractWheelView_selectionDivider = 5;
        public static int AbstractWheelView_selectionDividerActiveAlpha = 6;
        public static int AbstractWheelView_selectionDividerDimmedAlpha = 7;
        public static int AbstractWheelView_visibleItems = 8;
        public static int[] AbstractWheelView = new int[]{
                2130969515, 2130969520, 2130969551, 2130969572, 2130969573,
                2130970411, 2130970412, 2130970413, 2130970964};
        public static int ArcProgress_arcCapRound = 0;
        public static int ArcProgress_arc_radius = 1;
        public static int ArcProgress_arcbgColor = 2;
        public static int ArcProgress_bgShow = 3;
        public static int ArcProgress_borderWidth = 4;
        public static int ArcProgress_degree = 5;
        public static int ArcProgress_is_anticlockwise = 6;
        public static int ArcProgress_progressColor = 7;
        public static int ArcProgress_progressStyle = 8;
        public static int ArcProgress_tickDensity = 9;
        public static int ArcProgress_tickWidth = 10;
        public static int ArcProgress_unprogresColor = 11;
        public static int[] ArcProgress = new int[]{
                2130968673, 2130968678, 2130968679, 2130968762, 2130968767,
                2130969143, 2130969535, 2130970189, 2130970190, 2130970842,
                2130970849, 2130970925};
        public static int CircleAndSectorProgress_background_color = 0;
        public static int CircleAndSectorProgress_line_count = 1;
        public static int CircleAndSectorProgress_line_width = 2;
        public static int CircleAndSectorProgress_progress_background_color = 3;
        public static int CircleAndSectorProgress_progress_end_color = 4;
        public static int CircleAndSectorProgress_progress_shader = 5;
        public static int CircleAndSectorProgress_progress_start_color = 6;
        public static int CircleAndSectorProgress_progress_stroke_cap = 7;
        public static int CircleAndSectorProgress_progress_stroke_width = 8;
        public static int CircleAndSectorProgress_progress_text_color = 9;
        public static int CircleAndSectorProgress_progress_text_size = 10;
        public static int CircleAndSectorProgress_style = 11;
        public static int[] CircleAndSectorProgress = new int[]{
                2130968719, 2130969682, 2130969683, 2130970191, 2130970192,
                2130970193, 2130970194, 2130970195, 2130970196, 2130970197,
                2130970198, 2130970675};
        public static int CircleIndicator_ci_background = 0;
        public static int CircleIndicator_ci_gravity = 1;
        public static int CircleIndicator_ci_margin = 2;
        public static int CircleIndicator_ci_mode = 3;
        public static int CircleIndicator_ci_radius = 4;
        public static int CircleIndicator_ci_selected_background = 5;
        public static int[] CircleIndicator = new int[]{
                2130968917, 2130968918, 2130968919, 2130968920, 2130968921,
                2130968922};
        public static int CirclePageIndicator_android_background = 1;
        public static int CirclePageIndicator_android_orientation = 0;
        public static int CirclePageIndicator_centered = 2;
        public static int CirclePageIndicator_fillColor = 3;
        public static int CirclePageIndicator_pageColor = 4;
        public static int CirclePageIndicator_radius = 5;
        public static int CirclePageIndicator_snap = 6;
        public static int CirclePageIndicator_strokeColor = 7;
        public static int CirclePageIndicator_strokeWidth = 8;
        public static int[] CirclePageIndicator = new int[]{
                16842948, 16842964, 2130968872, 2130969303, 2130970127,
                2130970241, 2130970515, 2130970667, 2130970670};
        public static int CircleProgressBarView_circleProgressBgColor = 0;
        public static int CircleProgressBarView_circleProgressColor = 1;
        public static int CircleProgressBarView_maxAngle = 2;
        public static int CircleProgressBarView_progressBarWidth = 3;
        public static int CircleProgressBarView_startAngle = 4;
        public static int[] CircleProgressBarView = new int[]{
                2130968926, 2130968927, 2130969934, 2130970188, 2130970604};
        public static int CropImageView_highlightColor = 0;
        public static int CropImageView_showHandles = 1;
        public static int CropImageView_showThirds = 2;
        public static int[] CropImageView = new int[]{
                2130969411, 2130970468, 2130970473};
        public static int HalfCircleProgress_circleLineStrokeWidth = 0;
        public static int HalfCircleProgress_halfCircleProgress = 1;
        public static int HalfCircleProgress_halfCircleProgressBgColor = 2;
        public static int HalfCircleProgress_halfCircleProgressColor = 3;
        public static int HalfCircleProgress_maxHalfCircleProgress = 4;
        public static int HalfCircleProgress_textCenterSize = 5;
        public static int[] HalfCircleProgress = new int[]{
                2130968925, 2130969389, 2130969390, 2130969391,
                2130969938, 2130970785};
        public static int LinePageIndicator_android_background = 0;
        public static int LinePageIndicator_centered = 1;
        public static int LinePageIndicator_gapWidth = 2;
        public static int LinePageIndicator_lineWidth = 3;
        public static int LinePageIndicator_selectedColor = 4;
        public static int LinePageIndicator_strokeWidth = 5;
        public static int LinePageIndicator_unselectedColor = 6;
        public static int[] LinePageIndicator = new int[]{
                16842964, 2130968872, 2130969377, 2130969680, 2130970407,
                2130970670, 2130970926};
        public static int NumArtView_navNum = 0;
        public static int[] NumArtView = new int[]{2130970073};
        public static int OutlinedTextView_textStrokeColor = 0;
        public static int OutlinedTextView_textStrokeWidth = 1;
        public static int[] OutlinedTextView = new int[]{2130970806, 2130970807};
        public static int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static int[] PtrClassicHeader = new int[]{2130970229};
        public static int PtrFrameLayout_ptr_content = 0;
        public static int PtrFrameLayout_ptr_duration_to_close = 1;
        public static int PtrFrameLayout_ptr_duration_to_close_header = 2;
        public static int PtrFrameLayout_ptr_header = 3;
        public static int PtrFrameLayout_ptr_keep_header_when_refresh = 4;
        public static int PtrFrameLayout_ptr_pull_to_fresh = 5;
        public static int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 6;
        public static int PtrFrameLayout_ptr_resistance = 7;
        public static int[] PtrFrameLayout = new int[]{
                2130970221, 2130970222, 2130970223, 2130970224, 2130970225,
                2130970226, 2130970227, 2130970228};
        public static int PullToRefresh_ptrAdapterViewBackground = 0;
        public static int PullToRefresh_ptrAnimationStyle = 1;
        public static int PullToRefresh_ptrDrawable = 2;
        public static int PullToRefresh_ptrDrawableBottom = 3;
        public static int PullToRefresh_ptrDrawableEnd = 4;
        public static int PullToRefresh_ptrDrawableStart = 5;
        public static int PullToRefresh_ptrDrawableTop = 6;
        public static int PullToRefresh_ptrHeaderBackground = 7;
        public static int PullToRefresh_ptrHeaderSubTextColor = 8;
        public static int PullToRefresh_ptrHeaderTextAppearance = 9;
        public static int PullToRefresh_ptrHeaderTextColor = 10;
        public static int PullToRefresh_ptrIndeterminateDrawable = 11;
        public static int PullToRefresh_ptrListViewExtrasEnabled = 12;
        public static int PullToRefresh_ptrMode = 13;
        public static int PullToRefresh_ptrOverScroll = 14;
        public static int PullToRefresh_ptrRefreshableViewBackground = 15;
        public static int PullToRefresh_ptrRotateDrawableWhilePulling = 16;
        public static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 17;
        public static int PullToRefresh_ptrShowIndicator = 18;
        public static int PullToRefresh_ptrShowProgress = 19;
        public static int PullToRefresh_ptrSubHeaderTextAppearance = 20;
        public static int[] PullToRefresh = new int[]{
                2130970200, 2130970201, 2130970202, 2130970203, 2130970204,
                2130970205, 2130970206, 2130970207, 2130970208, 2130970209,
                2130970210, 2130970211, 2130970212, 2130970213, 2130970214,
                2130970215, 2130970216, 2130970217, 2130970218, 2130970219,
                2130970220};
        public static int RatioRelativeLayout_fixed_edge = 0;
        public static int RatioRelativeLayout_width_height = 1;
        public static int[] RatioRelativeLayout = new int[]{
                2130969307, 2130970996};
        public static int StateButton_animationDuration = 0;
        public static int StateButton_normalBackgroundColor = 1;
        public static int StateButton_normalStrokeColor = 2;
        public static int StateButton_normalStrokeWidth = 3;
        public static int StateButton_normalTextColor = 4;
        public static int StateButton_pressedBackgroundColor = 5;
        public static int StateButton_pressedStrokeColor = 6;
        public static int StateButton_pressedStrokeWidth = 7;
        public static int StateButton_pressedTextColor = 8;
        public static int StateButton_state_radius = 9;
        public static int StateButton_state_round = 10;
        public static int StateButton_strokeDashGap = 11;
        public static int StateButton_strokeDashWidth = 12;
        public static int StateButton_unableBackgroundColor = 13;
        public static int StateButton_unableStrokeColor = 14;
        public static int StateButton_unableStrokeWidth = 15;
        public static int StateButton_unableTextColor = 16;
        public static int[] StateButton = new int[]{
                2130968668, 2130970087, 2130970090, 2130970091, 2130970092,
                2130970176, 2130970178, 2130970179, 2130970180, 2130970627,
                2130970628, 2130970668, 2130970669, 2130970920, 2130970921,
                2130970922, 2130970923};
        public static int StrokeTextView_stvStrokeColor = 0;
        public static int StrokeTextView_stvStrokeWidth = 1;
        public static int[] StrokeTextView = new int[]{2130970673, 2130970674};
        public static int TitlePageIndicator_android_background = 2;
        public static int TitlePageIndicator_android_textColor = 1;
        public static int TitlePageIndicator_android_textSize = 0;
        public static int TitlePageIndicator_clipPadding = 3;
        public static int TitlePageIndicator_footerColor = 4;
        public static int TitlePageIndicator_footerIndicatorHeight = 5;
        public static int TitlePageIndicator_footerIndicatorStyle = 6;
        public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
        public static int TitlePageIndicator_footerLineHeight = 8;
        public static int TitlePageIndicator_footerPadding = 9;
        public static int TitlePageIndicator_linePosition = 10;
        public static int TitlePageIndicator_selectedBold = 11;
        public static int TitlePageIndicator_selectedColor = 12;
        public static int TitlePageIndicator_titlePadding = 13;
        public static int TitlePageIndicator_topPadding = 14;
        public static int[] TitlePageIndicator = new int[]{
                16842901, 16842904, 16842964, 2130968940, 2130969363,
                2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
                2130969678, 2130970406, 2130970407, 2130970865, 2130970887};
        public static int UnderlinePageIndicator_android_background = 0;
        public static int UnderlinePageIndicator_fadeDelay = 1;
        public static int UnderlinePageIndicator_fadeLength = 2;
        public static int UnderlinePageIndicator_fades = 3;
        public static int UnderlinePageIndicator_selectedColor = 4;
        public static int[] UnderlinePageIndicator = new int[]{
                16842964, 2130969273, 2130969275, 2130969276, 2130970407};
        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static int[] ViewPagerIndicator = new int[]{
                2130970966, 2130970967, 2130970968, 2130970969, 2130970970,
                2130970971};
        public static int WheelHorizontalView_selectionDividerWidth = 0;
        public static int[] WheelHorizontalView = new int[]{2130970415};
        public static int WheelVerticalView_selectionDividerHeight = 0;
        public static int[] WheelVerticalView = new int[]{2130970414};
        public static int YwTabLayout_YwTabBackgroundColor = 0;
        public static int YwTabLayout_YwTabContentStart = 1;
        public static int YwTabLayout_YwTabDisplayNum = 2;
        public static int YwTabLayout_YwTabDividerColor = 3;
        public static int YwTabLayout_YwTabDividerGravity = 4;
        public static int YwTabLayout_YwTabDividerHeight = 5;
        public static int YwTabLayout_YwTabDividerWidth = 6;
        public static int YwTabLayout_YwTabDividerWidthWidthText = 7;
        public static int YwTabLayout_YwTabGravity = 8;
        public static int YwTabLayout_YwTabHintPointColor = 9;
        public static int YwTabLayout_YwTabIndicatorColor = 10;
        public static int YwTabLayout_YwTabIndicatorHeight = 11;
        public static int YwTabLayout_YwTabIndicatorWidth = 12;
        public static int YwTabLayout_YwTabMaxWidth = 13;
        public static int YwTabLayout_YwTabMinWidth = 14;
        public static int YwTabLayout_YwTabMode = 15;
        public static int YwTabLayout_YwTabPadding = 16;
        public static int YwTabLayout_YwTabPaddingBottom = 17;
        public static int YwTabLayout_YwTabPaddingEnd = 18;
        public static int YwTabLayout_YwTabPaddingStart = 19;
        public static int YwTabLayout_YwTabPaddingTop = 20;
        public static int YwTabLayout_YwTabSelectedBackgroundColor = 21;
        public static int YwTabLayout_YwTabSelectedTextColor = 22;
        public static int YwTabLayout_YwTabSelectedTextSize = 23;
        public static int YwTabLayout_YwTabTextAllCaps = 24;
        public static int YwTabLayout_YwTabTextAppearance = 25;
        public static int YwTabLayout_YwTabTextBold = 26;
        public static int YwTabLayout_YwTabTextColor = 27;
        public static int YwTabLayout_YwTabTextSelectedBold = 28;
        public static int YwTabLayout_YwTabTextSize = 29;
        public static int[] YwTabLayout = new int[]{
                2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
                2130968589, 2130968590, 2130968591, 2130968592, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
                2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
                2130968604, 2130968605, 2130968606, 2130968607, 2130968608};
        public static int numberpicker_defaultValue = 0;
        public static int numberpicker_endRange = 1;
        public static int numberpicker_maxValue = 2;
        public static int numberpicker_startRange = 3;
        public static int numberpicker_wrap = 4;
        public static int[] numberpicker = new int[]{
                2130969140, 2130969223, 2130969947, 2130970613, 2130971007};

        private styleable() {}
    }

    public static final class xml {
        public static int configtables = 2132148226;

        private xml() {}
    }
}
