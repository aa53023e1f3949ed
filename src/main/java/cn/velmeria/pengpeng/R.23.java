package cn.velmeria.pengpeng;

// String resource identifiers for the group, guard, home, hotspot, intimate friend, invitation and LBS bottle screens.
public final class R {

    public static final class string {
        public static int vst_string_group_family_level_de_zero_message_tip=0x7f120fe6;

        public static int vst_string_group_family_level_kp_message_tip=0x7f120fe7;

        public static int vst_string_group_family_level_up_message_tip_an=0x7f120fe8;

        public static int vst_string_group_family_name_change=0x7f120fe9;

        public static int vst_string_group_family_new_member_message_tip=0x7f120fea;

        public static int vst_string_group_grab_gift_introdution_tip=0x7f120feb;

        public static int vst_string_group_input_nickname_hint=0x7f120fec;

        public static int vst_string_group_introduce_hint=0x7f120fed;

        public static int vst_string_group_introduce_setting=0x7f120fee;

        public static int vst_string_group_invite_limit_tip_an=0x7f120fef;

        public static int vst_string_group_invite_message_invalid=0x7f120ff0;

        public static int vst_string_group_invite_setting=0x7f120ff1;

        public static int vst_string_group_invite_you=0x7f120ff2;

        public static int vst_string_group_invited_you_and_others_message_tip=0x7f120ff3;

        public static int vst_string_group_master_invited_message_tip=0x7f120ff4;

        public static int vst_string_group_member=0x7f120ff5;

        public static int vst_string_group_member_delete=0x7f120ff6;

        public static int vst_string_group_member_exit=0x7f120ff7;

        public static int vst_string_group_member_exit_message_tip=0x7f120ff8;

        public static int vst_string_group_member_title=0x7f120ff9;

        public static int vst_string_group_message_receive=0x7f120ffa;

        public static int vst_string_group_message_receive_and_notify=0x7f120ffb;

        public static int vst_string_group_mine=0x7f120ffc;

        public static int vst_string_group_my_new_nick=0x7f120ffd;

        public static int vst_string_group_my_nickname_setting=0x7f120ffe;

        public static int vst_string_group_name_setting=0x7f120fff;

        public static int vst_string_group_notice_broast=0x7f121000;

        public static int vst_string_group_notice_null=0x7f121001;

        public static int vst_string_group_notice_placehold=0x7f121002;

        public static int vst_string_group_other_invited_other_message_tip=0x7f121003;

        public static int vst_string_group_other_invited_you_message_tip=0x7f121004;

        public static int vst_string_group_record_list_at=0x7f121005;

        public static int vst_string_group_removed_by_family_tip_an=0x7f121006;

        public static int vst_string_group_removed_by_master_tip=0x7f121007;

        public static int vst_string_group_see_all_members_an=0x7f121008;

        public static int vst_string_group_send_error_banned=0x7f121009;

        public static int vst_string_group_send_error_no_group=0x7f12100a;

        public static int vst_string_group_set_chat_name=0x7f12100b;

        public static int vst_string_group_spread_coin_title=0x7f12100c;

        public static int vst_string_group_transfer=0x7f12100d;

        public static int vst_string_group_transfer_failed_count_limit=0x7f12100e;

        public static int vst_string_group_transfer_failed_not_allowed=0x7f12100f;

        public static int vst_string_group_transfer_master_message_tip=0x7f121010;

        public static int vst_string_group_transfer_master_to_you_message_tip_an=0x7f121011;

        public static int vst_string_group_unread_count=0x7f121012;

        public static int vst_string_group_voice_self_leave_seat=0x7f121013;

        public static int vst_string_group_you_have_been_move_out_of_group_or_group_dismissed=0x7f121014;

        public static int vst_string_group_you_invited_other_message_tip=0x7f121015;

        public static int vst_string_groups_an=0x7f121016;

        public static int vst_string_growing_pest=0x7f121017;

        public static int vst_string_guard_footer_no_more=0x7f121018;

        public static int vst_string_guard_get_reward_success=0x7f121019;

        public static int vst_string_guard_get_reward_success_vn=0x7f12101a;

        public static int vst_string_guard_keep_price=0x7f12101b;

        public static int vst_string_guard_keep_price_an=0x7f12101c;

        public static int vst_string_guard_left_time_hour_an=0x7f12101d;

        public static int vst_string_guard_limit_friend=0x7f12101e;

        public static int vst_string_guard_no_data_tip=0x7f12101f;

        public static int vst_string_guard_open_guard_for_you=0x7f121020;

        public static int vst_string_guard_open_price=0x7f121021;

        public static int vst_string_guard_record_title=0x7f121022;

        public static int vst_string_guard_select_guard_type=0x7f121023;

        public static int vst_string_guard_task_reward=0x7f121024;

        public static int vst_string_guard_task_reward_vn=0x7f121025;

        public static int vst_string_guard_titile=0x7f121026;

        public static int vst_string_guide_content=0x7f121027;

        public static int vst_string_guide_done=0x7f121028;

        public static int vst_string_guide_i_know_ok=0x7f121029;

        public static int vst_string_guide_title=0x7f12102a;

        public static int vst_string_has_new_messages=0x7f12102b;

        public static int vst_string_has_not_enough_noble_level_not_uses=0x7f12102c;

        public static int vst_string_have_a_video_chat=0x7f12102d;

        public static int vst_string_have_no_follow=0x7f12102e;

        public static int vst_string_headwear=0x7f12102f;

        public static int vst_string_high_hiden_tip=0x7f121030;

        public static int vst_string_highlight_cancel_hiden_tip=0x7f121031;

        public static int vst_string_highlight_default_gift_name=0x7f121032;

        public static int vst_string_highlight_delete=0x7f121033;

        public static int vst_string_highlight_hidden=0x7f121034;

        public static int vst_string_highlight_hide=0x7f121035;

        public static int vst_string_highmonent_del_tip=0x7f121036;

        public static int vst_string_history_high_score_title=0x7f121037;

        public static int vst_string_hit_monster_fail_tips=0x7f121038;

        public static int vst_string_home_discover=0x7f121039;

        public static int vst_string_home_friends=0x7f12103a;

        public static int vst_string_home_reward_make_money=0x7f12103b;

        public static int vst_string_home_reward_make_money_vn=0x7f12103c;

        public static int vst_string_home_show_share_select=0x7f12103d;

        public static int vst_string_home_show_single_activate=0x7f12103e;

        public static int vst_string_horse_date=0x7f12103f;

        public static int vst_string_horse_race_reward_content=0x7f121040;

        public static int vst_string_horse_race_rule_content=0x7f121041;

        public static int vst_string_horse_racing_select_failed=0x7f121042;

        public static int vst_string_hot_moment_title=0x7f121043;

        public static int vst_string_hot_spot_win_coin_aggre=0x7f121044;

        public static int vst_string_hot_topic_title=0x7f121045;

        public static int vst_string_hotspot_cosmic_blinking_notify=0x7f121046;

        public static int vst_string_hotspot_play_empty=0x7f121047;

        public static int vst_string_hotspot_play_game_win=0x7f121048;

        public static int vst_string_hotspot_play_game_win_notify=0x7f121049;

        public static int vst_string_hotspot_play_game_win_text=0x7f12104a;

        public static int vst_string_hotspot_play_gift_unlocked=0x7f12104b;

        public static int vst_string_hotspot_play_love_forever=0x7f12104c;

        public static int vst_string_hotspot_play_love_mountain=0x7f12104d;

        public static int vst_string_hotspot_play_lucky_draw=0x7f12104e;

        public static int vst_string_hotspot_play_notify_gift_unlocked=0x7f12104f;

        public static int vst_string_hotspot_play_notify_love_forever=0x7f121050;

        public static int vst_string_hotspot_play_notify_love_mountain=0x7f121051;

        public static int vst_string_hotspot_play_notify_send=0x7f121052;

        public static int vst_string_hotspot_play_notify_toy_complete=0x7f121053;

        public static int vst_string_hotspot_play_notify_toy_first=0x7f121054;

        public static int vst_string_hotspot_play_room_lottery=0x7f121055;

        public static int vst_string_hotspot_play_room_lottery_text=0x7f121056;

        public static int vst_string_hotspot_play_text_game_win=0x7f121057;

        public static int vst_string_hotspot_play_text_room_lottery=0x7f121058;

        public static int vst_string_hotspot_play_toy_first=0x7f121059;

        public static int vst_string_hotspot_play_toy_name=0x7f12105a;

        public static int vst_string_hotspot_tag_bond=0x7f12105b;

        public static int vst_string_hotspot_tag_broadcast=0x7f12105c;

        public static int vst_string_hotspot_tag_collect=0x7f12105d;

        public static int vst_string_hotspot_tag_lucky=0x7f12105e;

        public static int vst_string_house=0x7f12105f;

        public static int vst_string_i_double_click_animation=0x7f121060;

        public static int vst_string_i_knowledge=0x7f121061;

        public static int vst_string_identity_published=0x7f121062;

        public static int vst_string_in_speak_list_share_music_right_now=0x7f121063;

        public static int vst_string_in_the_game=0x7f121064;

        public static int vst_string_in_time_finish_put_pkg=0x7f121065;

        public static int vst_string_input_moment_comment_msg_here=0x7f121066;

        public static int vst_string_input_nameplate=0x7f121067;

        public static int vst_string_input_right_operator=0x7f121068;

        public static int vst_string_input_right_phone_num=0x7f121069;

        public static int vst_string_input_search_key=0x7f12106a;

        public static int vst_string_input_verify_code=0x7f12106b;

        public static int vst_string_inputting=0x7f12106c;

        public static int vst_string_ins_not_installed=0x7f12106d;

        public static int vst_string_insufficient_amount=0x7f12106e;

        public static int vst_string_interact_box_select_gift_desc=0x7f12106f;

        public static int vst_string_intimate_cp_day=0x7f121070;

        public static int vst_string_intimate_friend=0x7f121071;

        public static int vst_string_intimate_friend_become=0x7f121072;

        public static int vst_string_intimate_friend_bestie=0x7f121073;

        public static int vst_string_intimate_friend_bro=0x7f121074;

        public static int vst_string_intimate_friend_delete_tips=0x7f121075;

        public static int vst_string_intimate_friend_hidden_tip=0x7f121076;

        public static int vst_string_intimate_friend_hide=0x7f121077;

        public static int vst_string_intimate_friend_hide_confirm=0x7f121078;

        public static int vst_string_intimate_friend_hide_success=0x7f121079;

        public static int vst_string_intimate_friend_hide_tips=0x7f12107a;

        public static int vst_string_intimate_friend_intimate=0x7f12107b;

        public static int vst_string_intimate_friend_invited_prompt=0x7f12107c;

        public static int vst_string_intimate_friend_invited_restore=0x7f12107d;

        public static int vst_string_intimate_friend_limit=0x7f12107e;

        public static int vst_string_intimate_friend_limit_list_pre=0x7f12107f;

        public static int vst_string_intimate_friend_lock_tips=0x7f121080;

        public static int vst_string_intimate_friend_num=0x7f121081;

        public static int vst_string_intimate_friend_remove=0x7f121082;

        public static int vst_string_intimate_friend_remove_relative=0x7f121083;

        public static int vst_string_intimate_friend_restore=0x7f121084;

        public static int vst_string_intimate_friend_resume=0x7f121085;

        public static int vst_string_intimate_friend_seat_unlock=0x7f121086;

        public static int vst_string_intimate_friend_select_gift=0x7f121087;

        public static int vst_string_intimate_friend_select_gift_tip=0x7f121088;

        public static int vst_string_intimate_friend_select_relative=0x7f121089;

        public static int vst_string_intimate_friend_select_relative_tip=0x7f12108a;

        public static int vst_string_intimate_friend_together_day=0x7f12108b;

        public static int vst_string_intimate_friend_unhide=0x7f12108c;

        public static int vst_string_intimate_friend_unhide_confirm=0x7f12108d;

        public static int vst_string_intimate_friend_unhide_success=0x7f12108e;

        public static int vst_string_intimate_limit_leave_day=0x7f12108f;

        public static int vst_string_intimate_limit_num=0x7f121090;

        public static int vst_string_invest_more_gold_coin=0x7f121091;

        public static int vst_string_invisible_text=0x7f121092;

        public static int vst_string_invitation_accept_an=0x7f121093;

        public static int vst_string_invitation_accompany_an=0x7f121094;

        public static int vst_string_invitation_add_invitation_ok=0x7f121095;

        public static int vst_string_invitation_agree=0x7f121096;

        public static int vst_string_invitation_agree_ta=0x7f121097;

        public static int vst_string_invitation_agreed=0x7f121098;

        public static int vst_string_invitation_apprentice=0x7f121099;

        public static int vst_string_invitation_apprentice_desc_female=0x7f12109a;

        public static int vst_string_invitation_apprentice_desc_male=0x7f12109b;

        public static int vst_string_invitation_apprentice_task_fail=0x7f12109c;

        public static int vst_string_invitation_code_error_b=0x7f12109d;

        public static int vst_string_invitation_code_error_c=0x7f12109e;

        public static int vst_string_invitation_code_error_d=0x7f12109f;

        public static int vst_string_invitation_code_limited_to_invite=0x7f1210a0;

        public static int vst_string_invitation_code_time_out=0x7f1210a1;

        public static int vst_string_invitation_delete=0x7f1210a2;

        public static int vst_string_invitation_error_tip=0x7f1210a3;

        public static int vst_string_invitation_gain_gold=0x7f1210a4;

        public static int vst_string_invitation_get=0x7f1210a5;

        public static int vst_string_invitation_give_up_rookie_terminator=0x7f1210a6;

        public static int vst_string_invitation_give_up_task_high_light_tips=0x7f1210a7;

        public static int vst_string_invitation_input_code=0x7f1210a8;

        public static int vst_string_invitation_is_do_apprentice_task=0x7f1210a9;

        public static int vst_string_invitation_login_dialog=0x7f1210aa;

        public static int vst_string_invitation_main=0x7f1210ab;

        public static int vst_string_invitation_master_task=0x7f1210ac;

        public static int vst_string_invitation_more=0x7f1210ad;

        public static int vst_string_invitation_no_need_input=0x7f1210ae;

        public static int vst_string_invitation_please_input_code_an=0x7f1210af;

        public static int vst_string_invitation_prentice_max_count=0x7f1210b0;

        public static int vst_string_invitation_rank=0x7f1210b1;

        public static int vst_string_invitation_refused=0x7f1210b2;

        public static int vst_string_invitation_reward_detail=0x7f1210b3;

        public static int vst_string_invitation_rules=0x7f1210b4;

        public static int vst_string_invitation_share_title=0x7f1210b5;

        public static int vst_string_invitation_title=0x7f1210b6;

        public static int vst_string_invitation_title_flipper=0x7f1210b7;

        public static int vst_string_invitation_to_recruit_apprentice_tips_female=0x7f1210b8;

        public static int vst_string_invitation_to_recruit_apprentice_tips_male=0x7f1210b9;

        public static int vst_string_invitation_to_recruit_apprentice_tips_new_female=0x7f1210ba;

        public static int vst_string_invitation_to_recruit_apprentice_tips_new_male=0x7f1210bb;

        public static int vst_string_invite_accompany_contribution_reward_an=0x7f1210bc;

        public static int vst_string_invite_accompany_no_reward_data=0x7f1210bd;

        public static int vst_string_invite_accompany_value=0x7f1210be;

        public static int vst_string_invite_code_input_tip=0x7f1210bf;

        public static int vst_string_invite_commer_reword_first_step_sys_notify_an=0x7f1210c0;

        public static int vst_string_invite_commer_reword_second_step_sys_notify_an=0x7f1210c1;

        public static int vst_string_invite_commer_reword_third_step_sys_notify_an=0x7f1210c2;

        public static int vst_string_invite_has_enough=0x7f1210c3;

        public static int vst_string_invite_making_share_image=0x7f1210c4;

        public static int vst_string_invite_new_commer_reword_first_step_sys_notify_an=0x7f1210c5;

        public static int vst_string_invite_new_commer_reword_second_step_sys_notify_an=0x7f1210c6;

        public static int vst_string_invite_new_commer_reword_third_step_sys_notify_an=0x7f1210c7;

        public static int vst_string_invite_newcomer_award_arrive=0x7f1210c8;

        public static int vst_string_invite_newcomer_balance_detail=0x7f1210c9;

        public static int vst_string_invite_newcomer_balance_expiration_date=0x7f1210ca;

        public static int vst_string_invite_newcomer_bank_change_info=0x7f1210cb;

        public static int vst_string_invite_newcomer_bank_confirm=0x7f1210cc;

        public static int vst_string_invite_newcomer_bank_info=0x7f1210cd;

        public static int vst_string_invite_newcomer_bank_input_name=0x7f1210ce;

        public static int vst_string_invite_newcomer_bank_input_number=0x7f1210cf;

        public static int vst_string_invite_newcomer_bank_input_user_name=0x7f1210d0;

        public static int vst_string_invite_newcomer_bank_name=0x7f1210d1;

        public static int vst_string_invite_newcomer_bank_number=0x7f1210d2;

        public static int vst_string_invite_newcomer_bank_user_name=0x7f1210d3;

        public static int vst_string_invite_newcomer_bank_withdraw_confirm=0x7f1210d4;

        public static int vst_string_invite_newcomer_bank_withdraw_tip_an=0x7f1210d5;

        public static int vst_string_invite_newcomer_currency_unit_an=0x7f1210d6;

        public static int vst_string_invite_newcomer_current_balance=0x7f1210d7;

        public static int vst_string_invite_newcomer_exchage_gold=0x7f1210d8;

        public static int vst_string_invite_newcomer_exchange_coins=0x7f1210d9;

        public static int vst_string_invite_newcomer_exchange_fail=0x7f1210da;

        public static int vst_string_invite_newcomer_exchange_success=0x7f1210db;

        public static int vst_string_invite_newcomer_exchange_title=0x7f1210dc;

        public static int vst_string_invite_newcomer_expected_arrive=0x7f1210dd;

        public static int vst_string_invite_newcomer_expired=0x7f1210de;

        public static int vst_string_invite_newcomer_free_first_withdraw=0x7f1210df;

        public static int vst_string_invite_newcomer_get_money=0x7f1210e0;

        public static int vst_string_invite_newcomer_get_money_amount=0x7f1210e1;

        public static int vst_string_invite_newcomer_income_total=0x7f1210e2;

        public static int vst_string_invite_newcomer_invite_award_arrive=0x7f1210e3;

        public static int vst_string_invite_newcomer_invite_list=0x7f1210e4;

        public static int vst_string_invite_newcomer_invite_praise=0x7f1210e5;

        public static int vst_string_invite_newcomer_invited=0x7f1210e6;

        public static int vst_string_invite_newcomer_invited_count=0x7f1210e7;

        public static int vst_string_invite_newcomer_invited_failed=0x7f1210e8;

        public static int vst_string_invite_newcomer_invited_id_false=0x7f1210e9;

        public static int vst_string_invite_newcomer_invited_limited=0x7f1210ea;

        public static int vst_string_invite_newcomer_invited_self=0x7f1210eb;

        public static int vst_string_invite_newcomer_invited_success=0x7f1210ec;

        public static int vst_string_invite_newcomer_invited_unexist=0x7f1210ed;

        public static int vst_string_invite_newcomer_list_empty_an=0x7f1210ee;

        public static int vst_string_invite_newcomer_needing_node=0x7f1210ef;

        public static int vst_string_invite_newcomer_no_detail_record=0x7f1210f0;

        public static int vst_string_invite_newcomer_people=0x7f1210f1;

        public static int vst_string_invite_newcomer_quickly_get=0x7f1210f2;

        public static int vst_string_invite_newcomer_review_back=0x7f1210f3;

        public static int vst_string_invite_newcomer_review_rejected=0x7f1210f4;

        public static int vst_string_invite_newcomer_reward=0x7f1210f5;

        public static int vst_string_invite_newcomer_share_content_default=0x7f1210f6;

        public static int vst_string_invite_newcomer_step_1=0x7f1210f7;

        public static int vst_string_invite_newcomer_step_2=0x7f1210f8;

        public static int vst_string_invite_newcomer_step_3=0x7f1210f9;

        public static int vst_string_invite_newcomer_step_tips_2=0x7f1210fa;

        public static int vst_string_invite_newcomer_step_tips_3=0x7f1210fb;

        public static int vst_string_invite_newcomer_step_tips_failed=0x7f1210fc;

        public static int vst_string_invite_newcomer_step_tips_success=0x7f1210fd;

        public static int vst_string_invite_newcomer_step_tips_today=0x7f1210fe;

        public static int vst_string_invite_newcomer_step_tips_tomorrow=0x7f1210ff;

        public static int vst_string_invite_newcomer_under_review=0x7f121100;

        public static int vst_string_invite_newcomer_wait_income=0x7f121101;

        public static int vst_string_invite_newcomer_wd_max_count_tips=0x7f121102;

        public static int vst_string_invite_newcomer_withdraw_apply_success=0x7f121103;

        public static int vst_string_invite_newcomer_withdraw_fission_not_enough=0x7f121104;

        public static int vst_string_invite_newcomer_withdraw_server_error=0x7f121105;

        public static int vst_string_invite_newcomer_withdrawal_message=0x7f121106;

        public static int vst_string_invite_newcomer_yesterday_expiration_an=0x7f121107;

        public static int vst_string_invite_newcommer_code_limit_toast=0x7f121108;

        public static int vst_string_invite_num=0x7f121109;

        public static int vst_string_invite_other_open_video=0x7f12110a;

        public static int vst_string_invite_people=0x7f12110b;

        public static int vst_string_invite_send_success_tip=0x7f12110c;

        public static int vst_string_invite_speaker_by_manager=0x7f12110d;

        public static int vst_string_invite_speaker_error_resource_not_enough=0x7f12110e;

        public static int vst_string_invite_speakers_by_owner=0x7f12110f;

        public static int vst_string_invite_speakers_time=0x7f121110;

        public static int vst_string_invite_success_sys_notify_an=0x7f121111;

        public static int vst_string_invite_user_get_money=0x7f121112;

        public static int vst_string_invite_user_version_low=0x7f121113;

        public static int vst_string_invite_you=0x7f121114;

        public static int vst_string_invite_you_open_video=0x7f121115;

        public static int vst_string_japan_title_moment=0x7f121116;

        public static int vst_string_jifen_shop=0x7f121117;

        public static int vst_string_join_chat_room_error_region=0x7f121118;

        public static int vst_string_join_chat_room_failed=0x7f121119;

        public static int vst_string_join_room_forbidden_content_day=0x7f12111a;

        public static int vst_string_join_room_forbidden_content_hour=0x7f12111b;

        public static int vst_string_join_room_invite_introduce=0x7f12111c;

        public static int vst_string_join_room_invite_self_introduce=0x7f12111d;

        public static int vst_string_join_room_now=0x7f12111e;

        public static int vst_string_join_vote_after=0x7f12111f;

        public static int vst_string_jp_expect_message_tip=0x7f121120;

        public static int vst_string_jp_moment_join_room=0x7f121121;

        public static int vst_string_jp_moment_send_moment=0x7f121122;

        public static int vst_string_jp_open_room=0x7f121123;

        public static int vst_string_jp_room_set_room_name=0x7f121124;

        public static int vst_string_jp_room_set_select_room_type=0x7f121125;

        public static int vst_string_jp_room_set_tag=0x7f121126;

        public static int vst_string_jp_room_set_tag_tip=0x7f121127;

        public static int vst_string_jp_room_set_topic=0x7f121128;

        public static int vst_string_jp_room_set_topic_tip=0x7f121129;

        public static int vst_string_jp_room_title_accompany=0x7f12112a;

        public static int vst_string_jp_room_title_fun=0x7f12112b;

        public static int vst_string_jp_room_title_game=0x7f12112c;

        public static int vst_string_jp_room_title_music=0x7f12112d;

        public static int vst_string_jp_room_title_normal=0x7f12112e;

        public static int vst_string_zalvonor_text_invalid=0x7f12112f;

        public static int vst_string_label_repeat_replace=0x7f121130;

        public static int vst_string_lack_of_gold_coins=0x7f121131;

        public static int vst_string_last_week_chest_number_one=0x7f121132;

        public static int vst_string_last_week_rank_one=0x7f121133;

        public static int vst_string_lbs_bottle=0x7f121134;

        public static int vst_string_lbs_bottle_confirm_delete=0x7f121135;

        public static int vst_string_lbs_bottle_correct_answer_person=0x7f121136;

        public static int vst_string_lbs_bottles_location=0x7f121137;

    }
}
