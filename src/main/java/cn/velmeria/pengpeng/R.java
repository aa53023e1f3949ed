package cn.velmeria.pengpeng;

/**
 * Generated resource IDs, grouped by resource type.
 */
public final class R {
    private R() {}

    public static final class anim {
        public static int anim_bottom_in = 2130771980;
        public static int anim_random_match_chat_top_to_bottom = 2130771981;
        public static int anim_random_match_ui_enter = 2130771982;
        public static int anim_random_match_ui_exit = 2130771983;
        public static int anim_task_pop_backgroud = 2130771985;
        public static int anim_task_pop_entrance = 2130771986;
        public static int anim_top_out = 2130771987;
        public static int anim_renlalia_rank_come_in = 2130771988;
        public static int anim_renlalia_rank_get_out = 2130771989;
        public static int audio_used_anim = 2130771990;
        public static int call_enter = 2130772003;
        public static int call_exit = 2130772004;
        public static int cycle_7 = 2130772005;
        public static int daodao_time_limit_slide_down_out = 2130772006;
        public static int daodao_time_limit_slide_up_in = 2130772007;
        public static int dialog_bottom_enter = 2130772012;
        public static int dialog_bottom_enter300ms = 2130772013;
        public static int dialog_bottom_exit = 2130772014;
        public static int dialog_bottom_exit300ms = 2130772015;
        public static int dialog_bottom_fade_in_200 = 2130772016;
        public static int dialog_bottom_fade_out_200 = 2130772017;
        public static int dialog_couple_calender_in = 2130772018;
        public static int dialog_couple_calender_out = 2130772019;
        public static int dialog_enter = 2130772020;
        public static int dialog_enter_anim = 2130772021;
        public static int dialog_exit_anim = 2130772022;
        public static int dialog_out = 2130772023;
        public static int dialog_top_enter = 2130772024;
        public static int dialog_top_exit = 2130772025;
        public static int enter_down = 2130772026;
        public static int exit_up = 2130772027;
        public static int fade_in = 2130772028;
        public static int fade_out = 2130772029;
        public static int feelings_in_anim = 2130772030;
        public static int feelings_out_anim = 2130772031;
        public static int filter_in = 2130772032;
        public static int filter_out = 2130772033;
        public static int gift_box_scale_anim = 2130772035;
        public static int gift_flower_scale_anim = 2130772036;
        public static int gift_flower_shake_anim = 2130772037;
        public static int gift_star_alpha_anim = 2130772038;
        public static int hold = 2130772039;
        public static int invite_pop_enter_anim = 2130772044;
        public static int invite_pop_exit_anim = 2130772045;
        public static int map_cluster_dialog_enter = 2130772058;
        public static int map_filter_dialog_enter = 2130772059;
        public static int match_game_fade_in = 2130772060;
        public static int match_game_join_fade_in_anim = 2130772061;
        public static int match_game_left_pop_out = 2130772062;
        public static int match_game_move = 2130772063;
        public static int match_game_right_pop_out = 2130772064;
        public static int moment_record_buffering_rotate = 2130772065;
        public static int moment_tool_like_anim = 2130772066;
        public static int moment_tool_reward_anim = 2130772067;
        public static int music_player_slide_down_out = 2130772071;
        public static int music_player_slide_left_out = 2130772072;
        public static int music_player_slide_right_in = 2130772073;
        public static int music_player_slide_right_out = 2130772074;
        public static int music_player_slide_up_in = 2130772075;
        public static int pop_up_task_coin = 2130772076;
        public static int profile_accompany_details_item_anim = 2130772077;
        public static int profile_accompany_heart_beating_little = 2130772078;
        public static int push_down_in = 2130772079;
        public static int push_down_join_room_in = 2130772080;
        public static int push_down_join_room_out = 2130772081;
        public static int push_down_out = 2130772082;
        public static int push_left_in = 2130772083;
        public static int push_left_out = 2130772084;
        public static int push_right_in = 2130772085;
        public static int push_right_out = 2130772086;
        public static int push_room_down_out = 2130772087;
        public static int push_up_in = 2130772088;
        public static int push_up_out = 2130772089;
        public static int red_packet_shaker = 2130772090;
        public static int room_menu_state_rotate = 2130772091;
        public static int rotate_connecting = 2130772092;
        public static int sign_in_reward_shake = 2130772093;
        public static int slide_down_in = 2130772094;
        public static int weibo_login_enter = 2130772103;
        public static int weibo_login_exit = 2130772104;
        public static int zoomin = 2130772105;
        public static int zoomout = 2130772106;

        private anim() {}
    }

    public static final class animator {
        public static int anim_card_flip_step1 = 2130837504;
        public static int anim_card_flip_step2 = 2130837505;
        public static int anim_doll_card_click = 2130837506;
        public static int anim_doll_show = 2130837507;

        private animator() {}
    }

    public static final class array {
        public static int array_t_b = 2130903040;
        public static int bank_list = 2130903041;
        public static int best_friend_cp_line = 2130903042;
        public static int best_friend_line = 2130903043;
        public static int constellation = 2130903046;
        public static int debug_server_items = 2130903048;
        public static int family_battle_agree_button = 2130903049;
        public static int family_battle_applied = 2130903050;
        public static int family_battle_apply = 2130903051;
        public static int family_battle_lose = 2130903052;
        public static int family_battle_refuse_button = 2130903053;
        public static int family_battle_refuse_state = 2130903054;
        public static int family_battle_win = 2130903055;
        public static int family_bg_box_enable = 2130903056;
        public static int family_war_close_bg_color = 2130903057;
        public static int family_war_dialog_coin_bg = 2130903058;
        public static int family_war_progress_bg_1 = 2130903059;
        public static int family_war_progress_bg_2 = 2130903060;
        public static int family_war_rank_bg_color = 2130903061;
        public static int gift_effects = 2130903062;
        public static int group_chat_message_settings = 2130903063;
        public static int kick_and_add_blacklist_items = 2130903064;
        public static int match_chat_exit_btn = 2130903067;
        public static int match_chat_reselect_btn = 2130903068;
        public static int match_game_enter_tips = 2130903069;
        public static int match_question_btn = 2130903070;
        public static int meet_card_pic_bottom = 2130903071;
        public static int meet_card_pic_shadow_bottom = 2130903072;
        public static int meet_card_pic_shadow_top = 2130903073;
        public static int meet_card_room_label_state = 2130903074;
        public static int moment_plaza_title_for_a = 2130903075;
        public static int moment_record_music_bg = 2130903076;
        public static int moment_topic = 2130903077;
        public static int months = 2130903079;
        public static int pet_privilege_skill_bg = 2130903080;
        public static int pet_privilege_skill_btn = 2130903081;
        public static int profile_user_card_praise = 2130903082;
        public static int random_match_add_friend = 2130903083;
        public static int random_match_gudie = 2130903084;
        public static int random_match_rule = 2130903085;
        public static int remove_blacklist_items = 2130903086;
        public static int room_action_expression_use_btn = 2130903087;
        public static int room_gift_info_btn_bg = 2130903088;
        public static int room_voice = 2130903089;
        public static int time_limit_speak_duration = 2130903093;
        public static int traceless_duration = 2130903094;
        public static int user_renaming = 2130903098;
        public static int video_modes = 2130903099;
        public static int visitor_rules = 2130903100;
        public static int vst_string_family_battle_tabs = 2130903101;
        public static int vst_string_family_tabs = 2130903102;
        public static int vst_string_family_war_rank_titles = 2130903103;
        public static int vst_string_farm_backpack_titles = 2130903104;
        public static int vst_string_farm_trading_backpack_titles = 2130903105;
        public static int vst_string_magicbox_transform_things_transform_rate = 2130903106;
        public static int vst_string_meet_edit_tabs = 2130903107;
        public static int vst_string_nft_bg_big = 2130903108;
        public static int vst_string_shared_music_ply_title = 2130903109;
        public static int vst_string_user_guard_tabs = 2130903110;
        public static int wealth_reward_get_btn = 2130903111;
        public static int wealth_reward_get_btn_unable = 2130903112;

        private array() {}
    }
}
