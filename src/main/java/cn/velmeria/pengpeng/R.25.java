package cn.velmeria.pengpeng;

public final class R {

    public static final class styleable {
        private styleable() {}
        public static int RCAttrs_round_as_circle = 1;
        public static int RCAttrs_round_corner = 2;
        public static int RCAttrs_round_corner_bottom_left = 3;
        public static int RCAttrs_round_corner_bottom_right = 4;
        public static int RCAttrs_round_corner_top_left = 5;
        public static int RCAttrs_round_corner_top_right = 6;
        public static int RCAttrs_stroke_color = 7;
        public static int RCAttrs_stroke_width = 8;
        public static int RCRelativeLayout_clip_background = 0;
        public static int RCRelativeLayout_round_as_circle = 1;
        public static int RCRelativeLayout_round_corner = 2;
        public static int RCRelativeLayout_round_corner_bottom_left = 3;
        public static int RCRelativeLayout_round_corner_bottom_right = 4;
        public static int RCRelativeLayout_round_corner_top_left = 5;
        public static int RCRelativeLayout_round_corner_top_right = 6;
        public static int RCRelativeLayout_stroke_color = 7;
        public static int RCRelativeLayout_stroke_width = 8;
        public static int RadiusCardView_rcv_bottomLeftRadiu = 0;
        public static int RadiusCardView_rcv_bottomRightRadiu = 1;
        public static int RadiusCardView_rcv_topLeftRadiu = 2;
        public static int RadiusCardView_rcv_topRightRadiu = 3;
        public static int RangeSeekBar_rsb_gravity = 0;
        public static int RangeSeekBar_rsb_indicator_arrow_size = 1;
        public static int RangeSeekBar_rsb_indicator_background_color = 2;
        public static int RangeSeekBar_rsb_indicator_drawable = 3;
        public static int RangeSeekBar_rsb_indicator_height = 4;
        public static int RangeSeekBar_rsb_indicator_margin = 5;
        public static int RangeSeekBar_rsb_indicator_padding_bottom = 6;
        public static int RangeSeekBar_rsb_indicator_padding_left = 7;
        public static int RangeSeekBar_rsb_indicator_padding_right = 8;
        public static int RangeSeekBar_rsb_indicator_padding_top = 9;
        public static int RangeSeekBar_rsb_indicator_radius = 10;
        public static int RangeSeekBar_rsb_indicator_show_mode = 11;
        public static int RangeSeekBar_rsb_indicator_text_color = 12;
        public static int RangeSeekBar_rsb_indicator_text_size = 13;
        public static int RangeSeekBar_rsb_indicator_width = 14;
        public static int RangeSeekBar_rsb_max = 15;
        public static int RangeSeekBar_rsb_min = 16;
        public static int RangeSeekBar_rsb_min_interval = 17;
        public static int RangeSeekBar_rsb_mode = 18;
        public static int RangeSeekBar_rsb_progress_color = 19;
        public static int RangeSeekBar_rsb_progress_default_color = 20;
        public static int RangeSeekBar_rsb_progress_drawable = 21;
        public static int RangeSeekBar_rsb_progress_drawable_default = 22;
        public static int RangeSeekBar_rsb_progress_height = 23;
        public static int RangeSeekBar_rsb_progress_radius = 24;
        public static int RangeSeekBar_rsb_step_auto_bonding = 25;
        public static int RangeSeekBar_rsb_step_color = 26;
        public static int RangeSeekBar_rsb_step_drawable = 27;
        public static int RangeSeekBar_rsb_step_height = 28;
        public static int RangeSeekBar_rsb_step_radius = 29;
        public static int RangeSeekBar_rsb_step_width = 30;
        public static int RangeSeekBar_rsb_steps = 31;
        public static int RangeSeekBar_rsb_thumb_drawable = 32;
        public static int RangeSeekBar_rsb_thumb_height = 33;
        public static int RangeSeekBar_rsb_thumb_inactivated_drawable = 34;
        public static int RangeSeekBar_rsb_thumb_scale_ratio = 35;
        public static int RangeSeekBar_rsb_thumb_width = 36;
        public static int RangeSeekBar_rsb_tick_mark_gravity = 37;
        public static int RangeSeekBar_rsb_tick_mark_in_range_text_color = 38;
        public static int RangeSeekBar_rsb_tick_mark_layout_gravity = 39;
        public static int RangeSeekBar_rsb_tick_mark_mode = 40;
        public static int RangeSeekBar_rsb_tick_mark_number = 41;
        public static int RangeSeekBar_rsb_tick_mark_text_array = 42;
        public static int RangeSeekBar_rsb_tick_mark_text_color = 43;
        public static int RangeSeekBar_rsb_tick_mark_text_margin = 44;
        public static int RangeSeekBar_rsb_tick_mark_text_size = 45;
        public static int RankTopView_rankAvatarMarginBottom = 0;
        public static int RankTopView_rankAvatarPendant = 1;
        public static int RankTopView_rankAvatarSize = 2;
        public static int RankTopView_rankOrder = 3;
        public static int RankTopView_rankOrderColor = 4;
        public static int RankTopView_rankOrderMarginLeft = 5;
        public static int RankTopView_rankOrderMarginTop = 6;
        public static int RecordView_has_text_tip = 0;
        public static int RecordView_is_big_button = 1;
        public static int RecordView_is_square = 2;
        public static int RippleView_StopBackgroundColor = 0;
        public static int RippleView_hasStopBackground = 1;
        public static int RippleView_ripColor = 2;
        public static int RippleView_ripInterval = 3;
        public static int RippleView_ripScale = 4;
        public static int RoomActionView_ravIsOwner = 0;
        public static int RoomMusicCommentAnimLayer_bubble_layout_gravity = 0;
        public static int RoomMusicCommentAnimLayer_bubble_layout_gravity_bottom = 1;
        public static int RoomMusicCommentAnimLayer_bubble_margin_bottom = 2;
        public static int RoomMusicCommentAnimLayer_bubble_margin_start = 3;
        public static int RoomMusicCommentAnimLayer_bubble_margin_top = 4;
        public static int RoomMusicCommentAnimLayer_move_star_time = 5;
        public static int RoomTopFitsSystemWindowsLayout_dispatchNavigationBarBottomInset = 0;
        public static int RouletteView_ball_radius = 0;
        public static int RouletteView_ball_src = 1;
        public static int RouletteView_init_ring_radius = 2;
        public static int RouletteView_roulette_frame_src = 3;
        public static int RouletteView_roulette_radius = 4;
        public static int RouletteView_roulette_src = 5;
        public static int RouletteView_stop_ring_radius = 6;
        public static int RouletteView_swing_ring_radius = 7;
        public static int RoundImageButton_rib_disabled_background_color = 0;
        public static int RoundImageButton_rib_icon = 1;
        public static int RoundImageButton_rib_normal_background_color = 2;
        public static int RoundImageButton_rib_pressed_background_color = 3;
        public static int ScrawlDotsView_dots_color = 0;
        public static int ScrawlDotsView_dots_radius = 1;
        public static int SearchHeaderView_max_length = 0;
        public static int SeatMarkView_seatNameTextSize = 0;
        public static int SeatViewLinearLayout_horizontalSpacing = 0;
        public static int SeatViewLinearLayout_maxSeat = 1;
        public static int SeatViewLinearLayout_numRows = 2;
        public static int SeatViewLinearLayout_vertical = 3;
        public static int SeatViewLinearLayout_verticalSpacing = 4;
        public static int ShimmerFrameLayout_shimmer_auto_start = 0;
        public static int ShimmerFrameLayout_shimmer_base_alpha = 1;
        public static int ShimmerFrameLayout_shimmer_base_color = 2;
        public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;
        public static int ShimmerFrameLayout_shimmer_colored = 4;
        public static int ShimmerFrameLayout_shimmer_direction = 5;
        public static int ShimmerFrameLayout_shimmer_dropoff = 6;
        public static int ShimmerFrameLayout_shimmer_duration = 7;
        public static int ShimmerFrameLayout_shimmer_fixed_height = 8;
        public static int ShimmerFrameLayout_shimmer_fixed_width = 9;
        public static int ShimmerFrameLayout_shimmer_height_ratio = 10;
        public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;
        public static int ShimmerFrameLayout_shimmer_highlight_color = 12;
        public static int ShimmerFrameLayout_shimmer_intensity = 13;
        public static int ShimmerFrameLayout_shimmer_repeat_count = 14;
        public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;
        public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;
        public static int ShimmerFrameLayout_shimmer_shape = 17;
        public static int ShimmerFrameLayout_shimmer_start_delay = 18;
        public static int ShimmerFrameLayout_shimmer_tilt = 19;
        public static int ShimmerFrameLayout_shimmer_width_ratio = 20;
        public static int SingleMatchLineView_lineColor = 0;
        public static int SingleMatchLineView_lineCount = 1;
        public static int SingleMatchLineView_lineWidth = 2;
        public static int SingleMatchLineView_paddingInner = 3;
        public static int SingleMatchLineView_paddingOut = 4;
        public static int SlotNumberArtView_slotCreditStyle = 0;
        public static int SlotsBtnFourStateView_isBtnEnabled = 0;
        public static int SlotsBtnFourStateView_slots_normal_drawable = 1;
        public static int SlotsBtnFourStateView_slots_not_enabled_drawable = 2;
        public static int SlotsBtnFourStateView_slots_not_enabled_press_drawable = 3;
        public static int SlotsBtnFourStateView_slots_pressed_drawable = 4;
        public static int SlotsCenterNumArtView_slotsCenterNum = 0;
        public static int SlotsCenterNumArtView_slotsCenterNumAdd0 = 1;
        public static int SlotsCenterNumArtView_slotsCenterNumBg = 2;
        public static int SlotsCenterNumArtView_slotsCenterNumCnt = 3;
        public static int SlotsMultiplyPowerNumView_isSelected = 0;
        public static int SlotsMultiplyPowerNumView_slotsTypeNum = 1;
        public static int SlotsMultiplyPowerThreeView_isSelectedCenter = 0;
        public static int SlotsMultiplyPowerThreeView_isSelectedLeft = 1;
        public static int SlotsMultiplyPowerThreeView_isSelectedRight = 2;
        public static int SlotsMultiplyPowerThreeView_slots_gravity = 3;
        public static int SlotsScoreNumArtView_slotsScoreNavNum = 0;
        public static int SlotsScoreNumArtView_slotsScoreNavType = 1;
        public static int SoftInputObservableRoot_childPackageName = 0;
        public static int SoundWaveView_swvAnimTime = 0;
        public static int SoundWaveView_swvColor = 1;
        public static int SoundWaveView_swvIsBg = 2;
        public static int SoundWaveView_swvScale = 3;
        public static int SoundWaveView_swvSendStartTime = 4;
        public static int SoundWaveView_swvbg = 5;
        public static int SpecialFocusLayout_avatar_border_color = 0;
        public static int SpecialFocusLayout_avatar_border_width = 1;
        public static int SpecialFocusLayout_avatar_margin = 2;
        public static int SpecialFocusLayout_avatar_size = 3;
        public static int SpecialFocusLayout_orientation = 4;
        public static int SrcLoopScrollFrameLayout_isScroll = 0;
        public static int SrcLoopScrollFrameLayout_maskLayerColor = 1;
        public static int SrcLoopScrollFrameLayout_scrollOrientation = 2;
        public static int SrcLoopScrollFrameLayout_speed = 3;
        public static int SrcLoopScrollFrameLayout_srcImage = 4;
        public static int StokeTextView_stokeColor = 0;
        public static int StokeTextView_stokeSize = 1;
        public static int SubsamplingScaleImageViewSharedTransition_imageViewScaleType = 0;
        public static int SubsamplingScaleImageViewSharedTransition_subsamplingImageViewScaleType = 1;
        public static int SubsamplingScaleImageViewSharedTransition_transitionDirection = 2;
        public static int SubsamplingScaleImageView_assetName = 0;
        public static int SubsamplingScaleImageView_panEnabled = 1;
        public static int SubsamplingScaleImageView_quickScaleEnabled = 2;
        public static int SubsamplingScaleImageView_src = 3;
        public static int SubsamplingScaleImageView_tileBackgroundColor = 4;
        public static int SubsamplingScaleImageView_zoomEnabled = 5;
        public static int SwipeCaptchaView_captchaHeight = 0;
        public static int SwipeCaptchaView_captchaWidth = 1;
        public static int SwipeCaptchaView_matchDeviation = 2;
        public static int VerifyCodeView_vcv_background_color = 0;
        public static int VerifyCodeView_vcv_noisy_line_count = 1;
        public static int VerifyCodeView_vcv_noisy_line_width = 2;
        public static int VerifyCodeView_vcv_noisy_point_count = 3;
        public static int VerifyCodeView_vcv_noisy_point_size = 4;
        public static int VerifyCodeView_vcv_text = 5;
        public static int VerifyCodeView_vcv_text_color = 6;
        public static int VerifyCodeView_vcv_text_size = 7;
        public static int VerticalRangeSeekBar_rsb_indicator_text_orientation = 0;
        public static int VerticalRangeSeekBar_rsb_orientation = 1;
        public static int VerticalRangeSeekBar_rsb_tick_mark_orientation = 2;
        public static int RenlaliaRankFlipper_autoStart = 0;
        public static int RenlaliaRankFlipper_flipInterval = 1;
        public static int WheelTextView_degrees = 0;
        public static int WheelTextView_px = 1;
        public static int WheelTextView_py = 2;
        public static int[] ArcLayout = {
            2130968674, 2130968675, 2130968676
        };
        public static int[] ArcMenu = {
            2130968674, 2130968675, 2130968676
        };
        public static int[] BannerIndicatorView = {
            2130969499, 2130969500, 2130970088, 2130970089, 2130970401, 2130970402
        };
        public static int[] BannerViewPager = {
            2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842
        };
        public static int[] BeautyView = {
            2130968808, 2130968879, 2130969526, 2130970741, 2130970786, 2130970804
        };
        public static int[] CenteredOverlapLayout = {
            2130969550
        };
        public static int[] ChangeRoomCountdownView = {
            2130969090, 2130969091
        };
        public static int[] ChatInputBox = {
            2130969518, 2130969519, 2130969534
        };
        public static int[] CircleHeaderItemView = {
            2130968912, 2130968913, 2130968914, 2130968915, 2130968916
        };
        public static int[] CircleLayout = {
            2130968923, 2130969306, 2130969528, 2130970070, 2130970300
        };
        public static int[] CircleProgressBar = {
            2130968680, 2130969098, 2130969099, 2130969100, 2130969101, 2130969945, 2130970199, 2130970471
        };
        public static int[] CircleTextView = {
            2130970071
        };
        public static int[] CommonHeaderWhiteView = {
            2130969213, 2130970283, 2130970290, 2130970867, 2130970869
        };
        public static int[] CustomRatingBar = {
            2130969521, 2130970599, 2130970600, 2130970601, 2130970602, 2130970603
        };
        public static int[] DanmukuView = {
            2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128
        };
        public static int[] DebugItemView = {
            2130969158, 2130969159
        };
        public static int[] DotLoadingView = {
            2130969171, 2130969172, 2130969173, 2130969516, 2130969937
        };
        public static int[] DrawGuessRankHeadView = {
            2130970246, 2130970251
        };
        public static int[] FlowLayout = {
            2130969329, 2130969330, 2130969563, 2130969679
        };
        public static int[] FruitSlotItemView = {
            2130970503, 2130970504, 2130970505, 2130970506, 2130970507
        };
        public static int[] GradientTextView = {
            2130969029, 2130969226, 2130970616
        };
        public static int[] ImageBubbleView = {
            2130970480
        };
        public static int[] ImageWrapperLayout = {
            2130969421, 2130970956
        };
        public static int[] LinearProgressBar = {
            2130968850, 2130969739, 2130969740, 2130969741, 2130970182
        };
        public static int[] LinkView = {
            2130968688, 2130969224, 2130969225, 2130969227, 2130969228, 2130969681, 2130969683, 2130970138, 2130970614, 2130970615, 2130970617, 2130970618, 2130970919
        };
        public static int[] ListSortView = {
            2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753
        };
        public static int[] MagicProgressBar = {
            2130970045, 2130970046, 2130970047, 2130970048
        };
        public static int[] MagicProgressCircle = {
            2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054
        };
        public static int[] MagicTextView = {
            2130968764
        };
        public static int[] MaskLinearLayout = {
            2130969881, 2130969882
        };
        public static int[] MenuItemView = {
            2130969962, 2130969963, 2130969964
        };
        public static int[] MessageLayout = {
            2130969374
        };
        public static int[] MessageShareLinkView = {
            2130969514
        };
        public static int[] MomentLinkTextView = {
            2130969396, 2130969397, 2130970072
        };
        public static int[] MomentMagicProgressBar = {
            2130969983, 2130969984, 2130969985, 2130969986, 2130969987
        };
        public static int[] MountsAnimViewLayer = {
            2130968801
        };
        public static int[] NineGridLayout = {
            2130969387
        };
        public static int[] NobleNameLayout = {
            2130970083, 2130970084, 2130970085, 2130970086
        };
        public static int[] NumSelectorView = {
            2130968874, 2130969136, 2130969943, 2130969973
        };
        public static int[] OrnamentAvatarView = {
            2130968700, 2130970110
        };
        public static int[] PageIndicatorImp = {
            2130969506, 2130969878, 2130969879
        };
        public static int[] PagePointView = {
            2130969174, 2130969175
        };
        public static int[] PieProgressBar = {
            2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156
        };
        public static int[] PlanetAnimViewLayout = {
            2130968690, 2130970239, 2130970299, 2130970302
        };
        public static int[] PraiseCritView = {
            2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969489, 2130969490, 2130969491, 2130969492, 2130970808, 2130970814, 2130970815, 2130970817, 2130970818
        };
        public static int[] RCAttrs = {
            2130968941, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970323, 2130970671, 2130970672
        };
        public static int[] RCRelativeLayout = {
            2130968941, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970323, 2130970671, 2130970672
        };
        public static int[] RadiusCardView = {
            2130970256, 2130970257, 2130970258, 2130970259
        };
        public static int[] RangeSeekBar = {
            2130970328, 2130970329, 2130970330, 2130970331, 2130970332, 2130970333, 2130970334, 2130970335, 2130970336, 2130970337, 2130970338, 2130970339, 2130970340, 2130970342, 2130970343, 2130970344, 2130970345, 2130970346, 2130970347, 2130970349, 2130970350, 2130970351, 2130970352, 2130970353, 2130970354, 2130970355, 2130970356, 2130970357, 2130970358, 2130970359, 2130970360, 2130970361, 2130970362, 2130970363, 2130970364, 2130970365, 2130970366, 2130970367, 2130970368, 2130970369, 2130970370, 2130970371, 2130970373, 2130970374, 2130970375, 2130970376
        };
        public static int[] RankTopView = {
            2130970243, 2130970244, 2130970245, 2130970247, 2130970248, 2130970249, 2130970250
        };
        public static int[] RecordView = {
            2130969395, 2130969537, 2130969539
        };
        public static int[] RippleView = {
            2130968578, 2130969394, 2130970291, 2130970292, 2130970293
        };
        public static int[] RoomActionView = {
            2130970255
        };
        public static int[] RoomMusicCommentAnimLayer = {
            2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130970044
        };
        public static int[] RoomTopFitsSystemWindowsLayout = {
            2130969156
        };
        public static int[] RouletteView = {
            2130968741, 2130968742, 2130969509, 2130970303, 2130970304, 2130970305, 2130970666, 2130970694
        };
        public static int[] RoundImageButton = {
            2130970286, 2130970287, 2130970288, 2130970289
        };
        public static int[] ScrawlDotsView = {
            2130969176, 2130969177
        };
        public static int[] SearchHeaderView = {
            2130969951
        };
        public static int[] SeatMarkView = {
            2130970399
        };
        public static int[] SeatViewLinearLayout = {
            2130969420, 2130969946, 2130970093, 2130970952, 2130970955
        };
        public static int[] ShimmerFrameLayout = {
            2130970438, 2130970439, 2130970440, 2130970441, 2130970442, 2130970443, 2130970444, 2130970445, 2130970446, 2130970447, 2130970448, 2130970449, 2130970450, 2130970451, 2130970452, 2130970453, 2130970454, 2130970455, 2130970456, 2130970457, 2130970458
        };
        public static int[] SingleMatchLineView = {
            2130969675, 2130969676, 2130969680, 2130970119, 2130970121
        };
        public static int[] SlotNumberArtView = {
            2130970494
        };
        public static int[] SlotsBtnFourStateView = {
            2130969517, 2130970508, 2130970509, 2130970510, 2130970511
        };
        public static int[] SlotsCenterNumArtView = {
            2130970495, 2130970496, 2130970497, 2130970498
        };
        public static int[] SlotsMultiplyPowerNumView = {
            2130969530, 2130970501
        };
        public static int[] SlotsMultiplyPowerThreeView = {
            2130969531, 2130969532, 2130969533, 2130970502
        };
        public static int[] SlotsScoreNumArtView = {
            2130970499, 2130970500
        };
        public static int[] SoftInputObservableRoot = {
            2130968891
        };
        public static int[] SoundWaveView = {
            2130970699, 2130970700, 2130970701, 2130970702, 2130970703, 2130970704
        };
        public static int[] SpecialFocusLayout = {
            2130968701, 2130968702, 2130968703, 2130968704, 2130970109
        };
        public static int[] SrcLoopScrollFrameLayout = {
            2130969529, 2130969880, 2130970388, 2130970519, 2130970531
        };
        public static int[] StokeTextView = {
            2130970664, 2130970665
        };
        public static int[] SubsamplingScaleImageView = {
            2130968683, 2130970128, 2130970238, 2130970529, 2130970850, 2130971049
        };
        public static int[] SubsamplingScaleImageViewSharedTransition = {
            2130969477, 2130970683, 2130970907
        };
        public static int[] SwipeCaptchaView = {
            2130968851, 2130968852, 2130969883
        };
        public static int[] VerifyCodeView = {
            2130970944, 2130970945, 2130970946, 2130970947, 2130970948, 2130970949, 2130970950, 2130970951
        };
        public static int[] VerticalRangeSeekBar = {
            2130970341, 2130970348, 2130970372
        };
        public static int[] RenlaliaRankFlipper = {
            2130968697, 2130969311
        };
        public static int[] WheelTextView = {
            2130969144, 2130970230, 2130970231
        };
    }

    public static final class transition {
        private transition() {}
        public static int thumb_transition = 2132082688;
    }

    public static final class xml {
        private xml() {}
        public static int countryrules = 2132148227;
        public static int file_paths = 2132148228;
        public static int network_security_config = 2132148230;
        public static int regions = 2132148231;
    }
}
