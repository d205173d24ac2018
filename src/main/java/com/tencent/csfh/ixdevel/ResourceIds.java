/*
 * Maps symbolic names to fixed int identifiers, grouped by kind into nested holder classes for
 * layouts, drawables, styles, strings, colours, views, dimensions and animations. Nothing here
 * runs. Every member is a static final int set from a literal, so the Java compiler treats each
 * one as a constant and copies its value into any class that reads it. A caller picks a group and
 * then a name, such as ResourceIds.LayoutIds.game_loading, and gets back a bare number. Each group
 * draws from its own numeric band, so equal names in two groups never produce equal values.
 */
package com.tencent.csfh.ixdevel;

/**
 * Acts only as a namespace for the nested groups and declares no fields or methods of its own. The
 * bands rise in this order: drawables from 2130837504, layouts from 2130903040, animations from
 * 2130968576, colours from 2131034112, strings from 2131099648, styles from 2131165184 and views
 * from 2131230720. Because every member is a compile-time constant, changing a value here does not
 * reach classes already compiled against the old value until those classes are recompiled too.
 */
public final class ResourceIds {

    /**
     * Layout identifiers are listed in ascending order, each value exactly one above the one
     * before it. The 25 entries run from 2130903040 for activity_ewan_game to 2130903064 for
     * game_loading, and no value repeats inside the group.
     */
    public static final class LayoutIds {

        /**
         * This is the lowest layout value. With a step of one, the n-th entry equals 2130903040
         * plus n minus 1. For example, the fourteenth,
         * ewan_supersdk_fragment_convert_register_phone, is 2130903053.
         */
        public static final int activity_ewan_game = 2130903040;

        public static final int ewan_supersdk_activity_bind_role = 2130903041;

        public static final int ewan_supersdk_activity_check_bind_role = 2130903042;

        public static final int ewan_supersdk_activity_convert_main = 2130903043;

        public static final int ewan_supersdk_activity_pay_center = 2130903044;

        public static final int ewan_supersdk_dialog_bind_role_get_code = 2130903045;

        public static final int ewan_supersdk_dialog_for_cancel = 2130903046;

        public static final int ewan_supersdk_dialog_for_pay_exit = 2130903047;

        public static final int ewan_supersdk_dialog_normal = 2130903048;

        public static final int ewan_supersdk_fragment_convert_bind_phone = 2130903049;

        public static final int ewan_supersdk_fragment_convert_choose_register = 2130903050;

        public static final int ewan_supersdk_fragment_convert_notice = 2130903051;

        public static final int ewan_supersdk_fragment_convert_register_account = 2130903052;

        public static final int ewan_supersdk_fragment_convert_register_phone = 2130903053;

        public static final int ewan_supersdk_fragment_convert_set_psw = 2130903054;

        public static final int ewan_supersdk_layout_activity_common_web = 2130903055;

        public static final int ewan_supersdk_layout_convert_dialog_input = 2130903056;

        public static final int ewan_supersdk_layout_convert_dialog_normal = 2130903057;

        public static final int ewan_supersdk_layout_loading_progressdialog = 2130903058;

        public static final int ewan_supersdk_layout_pay_net_no_radio = 2130903059;

        public static final int ewan_supersdk_layout_popup_window_convert_alert = 2130903060;

        public static final int ewan_supersdk_login_activity = 2130903061;

        public static final int ewan_supersdk_suspension_window_left_view = 2130903062;

        public static final int ewan_supersdk_suspension_window_right_view = 2130903063;

        /**
         * Shares its name with AnimIds.game_loading, but the values differ: 2130903064 here and
         * 2130968578 there. Because each sits in its own nested class, a reference must name the
         * group, and using the wrong group still compiles but returns the other kind's number.
         */
        public static final int game_loading = 2130903064;

    }

    /**
     * Drawable identifiers, also ascending by one in listing order. The 112 entries run from
     * 2130837504 for ewan_supersdk_back_iv to 2130837615 for ic_launcher. This whole band lies
     * below the layout band, so no drawable value can equal a layout value.
     */
    public static final class DrawableIds {

        public static final int ewan_supersdk_back_iv = 2130837504;

        /**
         * The nor and sel variants are separate constants with adjacent values: back_nor is
         * 2130837505 and back_sel is 2130837506. The unsuffixed back_iv, at 2130837504, is a third
         * distinct identifier, not an alias of either.
         */
        public static final int ewan_supersdk_back_nor = 2130837505;

        public static final int ewan_supersdk_back_sel = 2130837506;

        public static final int ewan_supersdk_bindrole_bg_btn_forbidden = 2130837507;

        public static final int ewan_supersdk_bindrole_bg_btn_normal = 2130837508;

        public static final int ewan_supersdk_bindrole_bg_btn_pressed = 2130837509;

        public static final int ewan_supersdk_bindrole_bg_input = 2130837510;

        public static final int ewan_supersdk_bindrole_bg_main = 2130837511;

        public static final int ewan_supersdk_bindrole_bg_title = 2130837512;

        public static final int ewan_supersdk_bindrole_btn_close = 2130837513;

        public static final int ewan_supersdk_bindrole_btn_selector = 2130837514;

        public static final int ewan_supersdk_bottom_logo = 2130837515;

        public static final int ewan_supersdk_card_tip_dialog_bg = 2130837516;

        public static final int ewan_supersdk_check_chk = 2130837517;

        public static final int ewan_supersdk_close_btn_iv = 2130837518;

        public static final int ewan_supersdk_close_nor = 2130837519;

        public static final int ewan_supersdk_close_sel = 2130837520;

        public static final int ewan_supersdk_cw_account_tip = 2130837521;

        public static final int ewan_supersdk_cw_back_btn = 2130837522;

        public static final int ewan_supersdk_cw_card_tip_dialog_bg = 2130837523;

        public static final int ewan_supersdk_cw_chk_click = 2130837524;

        public static final int ewan_supersdk_cw_chk_unclick = 2130837525;

        public static final int ewan_supersdk_cw_delete_btn = 2130837526;

        public static final int ewan_supersdk_cw_edit_account = 2130837527;

        public static final int ewan_supersdk_cw_game_center_nor = 2130837528;

        public static final int ewan_supersdk_cw_input_et = 2130837529;

        public static final int ewan_supersdk_cw_logo = 2130837530;

        public static final int ewan_supersdk_cw_platform_bg = 2130837531;

        public static final int ewan_supersdk_cw_pwd_tip = 2130837532;

        public static final int ewan_supersdk_cw_red_nor = 2130837533;

        public static final int ewan_supersdk_cw_red_sel = 2130837534;

        public static final int ewan_supersdk_cw_tip_dialog_btn_nor = 2130837535;

        public static final int ewan_supersdk_cw_tip_dialog_btn_sel = 2130837536;

        public static final int ewan_supersdk_cw_title_tip_bg = 2130837537;

        public static final int ewan_supersdk_cw_yellow_nor = 2130837538;

        public static final int ewan_supersdk_cw_yellow_sel = 2130837539;

        public static final int ewan_supersdk_dialog_for_pay_exit_cancel_nor = 2130837540;

        public static final int ewan_supersdk_dialog_for_pay_exit_cancel_sel = 2130837541;

        public static final int ewan_supersdk_dialog_for_pay_exit_sure_nor = 2130837542;

        public static final int ewan_supersdk_dialog_for_pay_exit_sure_sel = 2130837543;

        public static final int ewan_supersdk_dialog_pay_exit_cancel_btn = 2130837544;

        public static final int ewan_supersdk_dialog_pay_exit_sure_btn = 2130837545;

        public static final int ewan_supersdk_exit_dialog_bg = 2130837546;

        public static final int ewan_supersdk_hide_password_iv = 2130837547;

        public static final int ewan_supersdk_info = 2130837548;

        /**
         * The two loading icons hold consecutive values, 2130837549 and 2130837550. They are
         * separate from the numbered progress icon series further down.
         */
        public static final int ewan_supersdk_loading_icon_1 = 2130837549;

        public static final int ewan_supersdk_loading_icon_2 = 2130837550;

        public static final int ewan_supersdk_loading_progressdialog = 2130837551;

        public static final int ewan_supersdk_newupdate_bg = 2130837552;

        public static final int ewan_supersdk_notice_frame = 2130837553;

        public static final int ewan_supersdk_orange_btn = 2130837554;

        public static final int ewan_supersdk_orange_nor = 2130837555;

        public static final int ewan_supersdk_orange_sel = 2130837556;

        public static final int ewan_supersdk_pay_activity_bg = 2130837557;

        public static final int ewan_supersdk_pay_alipay_nor = 2130837558;

        public static final int ewan_supersdk_pay_alipay_sel = 2130837559;

        public static final int ewan_supersdk_pay_creditcard_nor = 2130837560;

        public static final int ewan_supersdk_pay_creditcard_sel = 2130837561;

        public static final int ewan_supersdk_pay_sel_type = 2130837562;

        public static final int ewan_supersdk_pay_type_bg = 2130837563;

        public static final int ewan_supersdk_pay_unionpay_nor = 2130837564;

        public static final int ewan_supersdk_pay_unionpay_sel = 2130837565;

        public static final int ewan_supersdk_pay_wx_sel = 2130837566;

        public static final int ewan_supersdk_platform_close_btn = 2130837567;

        public static final int ewan_supersdk_platform_close_nor = 2130837568;

        public static final int ewan_supersdk_platform_close_sel = 2130837569;

        public static final int ewan_supersdk_platform_title_back_btn = 2130837570;

        public static final int ewan_supersdk_platform_title_back_nor = 2130837571;

        public static final int ewan_supersdk_platform_title_back_sel = 2130837572;

        public static final int ewan_supersdk_popup_window_tip_bg = 2130837573;

        public static final int ewan_supersdk_progress_dialog_bg = 2130837574;

        /**
         * The eight numbered progress icons fill 2130837575 through 2130837582 without gaps, so
         * icon n equals progress_icon_1 plus n minus 1. For n equal to 5 that gives 2130837579,
         * which matches progress_icon_5. This relation holds only while the eight literals stay
         * consecutive.
         */
        public static final int ewan_supersdk_progress_icon_1 = 2130837575;

        public static final int ewan_supersdk_progress_icon_2 = 2130837576;

        public static final int ewan_supersdk_progress_icon_3 = 2130837577;

        public static final int ewan_supersdk_progress_icon_4 = 2130837578;

        public static final int ewan_supersdk_progress_icon_5 = 2130837579;

        public static final int ewan_supersdk_progress_icon_6 = 2130837580;

        public static final int ewan_supersdk_progress_icon_7 = 2130837581;

        public static final int ewan_supersdk_progress_icon_8 = 2130837582;

        public static final int ewan_supersdk_progressdialog = 2130837583;

        public static final int ewan_supersdk_selector_checked_round_iv = 2130837584;

        public static final int ewan_supersdk_selector_convert_round_cb = 2130837585;

        public static final int ewan_supersdk_selector_convert_show_password_btn = 2130837586;

        public static final int ewan_supersdk_selector_convert_text_btn = 2130837587;

        public static final int ewan_supersdk_selector_convert_text_btn_bg = 2130837588;

        public static final int ewan_supersdk_selector_convert_yellow_btn = 2130837589;

        public static final int ewan_supersdk_selector_unchecked_round_iv = 2130837590;

        public static final int ewan_supersdk_shape_convert_account_bg = 2130837591;

        public static final int ewan_supersdk_shape_convert_btn_forbidden = 2130837592;

        public static final int ewan_supersdk_shape_convert_dialog_input_bg = 2130837593;

        public static final int ewan_supersdk_shape_convert_dialog_normal_bg = 2130837594;

        public static final int ewan_supersdk_shape_convert_input_bar = 2130837595;

        public static final int ewan_supersdk_shape_convert_steps_line = 2130837596;

        public static final int ewan_supersdk_shape_convert_steps_ring = 2130837597;

        public static final int ewan_supersdk_shape_convert_text_bottom_line = 2130837598;

        public static final int ewan_supersdk_show_password_iv = 2130837599;

        public static final int ewan_supersdk_suspension_left_window_nor = 2130837600;

        public static final int ewan_supersdk_suspension_right_window_nor = 2130837601;

        public static final int ewan_supersdk_third_platfom_nor = 2130837602;

        public static final int ewan_supersdk_third_platform_btn = 2130837603;

        public static final int ewan_supersdk_third_switch_account_btn = 2130837604;

        public static final int ewan_supersdk_third_switch_account_nor = 2130837605;

        public static final int ewan_supersdk_title_bg = 2130837606;

        public static final int ewan_supersdk_title_left_icon = 2130837607;

        public static final int ewan_supersdk_title_right_icon = 2130837608;

        public static final int ewan_supersdk_top_logo = 2130837609;

        public static final int ewan_supersdk_window_bg_left = 2130837610;

        public static final int ewan_supersdk_window_bg_right = 2130837611;

        /**
         * The three unprefixed game_ drawables follow the prefixed entries at 2130837612 to
         * 2130837614. game_loading_bg is its own drawable constant and is not numerically related
         * to LayoutIds.game_loading or AnimIds.game_loading.
         */
        public static final int game_bg = 2130837612;

        public static final int game_loading_bg = 2130837613;

        public static final int game_loading_rotate = 2130837614;

        public static final int ic_launcher = 2130837615;

    }

    /**
     * Style identifiers: eight entries ascending by one, from 2131165184 for MyTranslucent to
     * 2131165191 for supersdk_dialog.
     */
    public static final class StyleIds {

        /**
         * Starts with a capital letter, unlike its neighbours, but is an ordinary constant. Java
         * field names are case-sensitive, so every reference must match this capitalisation
         * exactly.
         */
        public static final int MyTranslucent = 2131165184;

        public static final int ewan_supersdk_CustomProgessBarStyle = 2131165185;

        public static final int ewan_supersdk_Dialog = 2131165186;

        public static final int ewan_supersdk_button_blod_white_text = 2131165187;

        public static final int ewan_supersdk_loading_dialog = 2131165188;

        public static final int ewan_supersdk_normal_textview = 2131165189;

        public static final int game_loading_style = 2131165190;

        /**
         * This entry and ewan_supersdk_Dialog, at 2131165186, are two distinct styles. The capital
         * D belongs to that other name, and no all-lowercase ewan_supersdk_dialog exists in this
         * group.
         */
        public static final int supersdk_dialog = 2131165191;

    }

    /**
     * String identifiers: 28 entries ascending by one, from 2131099648 for app_init_loading to
     * 2131099675 for ewan_supersdk_switch_account_btn.
     */
    public static final class StringIds {

        public static final int app_init_loading = 2131099648;

        public static final int app_name = 2131099649;

        /**
         * The three cw_pl entries, 2131099650 to 2131099652, have prefixed counterparts at
         * 2131099654 to 2131099656. Each pair is two separate identifiers, so choosing the
         * prefixed or unprefixed name selects a different number.
         */
        public static final int cw_pl_packet = 2131099650;

        public static final int cw_pl_platform = 2131099651;

        public static final int cw_pl_switchaccount = 2131099652;

        public static final int ewan_supersdk_cancel = 2131099653;

        public static final int ewan_supersdk_cw_pl_packet = 2131099654;

        public static final int ewan_supersdk_cw_pl_platform = 2131099655;

        public static final int ewan_supersdk_cw_pl_switchaccount = 2131099656;

        public static final int ewan_supersdk_limit_account = 2131099657;

        public static final int ewan_supersdk_loading_tip = 2131099658;

        public static final int ewan_supersdk_login_cancel_btn = 2131099659;

        public static final int ewan_supersdk_login_fail_btn = 2131099660;

        public static final int ewan_supersdk_login_pwd = 2131099661;

        public static final int ewan_supersdk_login_success_btn = 2131099662;

        public static final int ewan_supersdk_login_tip = 2131099663;

        public static final int ewan_supersdk_login_title = 2131099664;

        public static final int ewan_supersdk_login_username = 2131099665;

        public static final int ewan_supersdk_logo_tel_tip = 2131099666;

        public static final int ewan_supersdk_pay = 2131099667;

        public static final int ewan_supersdk_pay_alipay = 2131099668;

        public static final int ewan_supersdk_pay_creditcard = 2131099669;

        public static final int ewan_supersdk_pay_savecard = 2131099670;

        public static final int ewan_supersdk_pay_unionpay = 2131099671;

        public static final int ewan_supersdk_pay_wx = 2131099672;

        public static final int ewan_supersdk_promt = 2131099673;

        public static final int ewan_supersdk_sure = 2131099674;

        public static final int ewan_supersdk_switch_account_btn = 2131099675;

    }

    /**
     * Colour identifiers: 29 entries ascending by one, from 2131034112 for
     * ewan_supersdk_background to 2131034140 for game_translucent_e0ffffff.
     */
    public static final class ColorIds {

        public static final int ewan_supersdk_background = 2131034112;

        public static final int ewan_supersdk_bindrole_font_color = 2131034113;

        public static final int ewan_supersdk_black = 2131034114;

        public static final int ewan_supersdk_blue = 2131034115;

        public static final int ewan_supersdk_blue_shadow = 2131034116;

        public static final int ewan_supersdk_blue_text = 2131034117;

        public static final int ewan_supersdk_convert_account_bg = 2131034118;

        public static final int ewan_supersdk_convert_btn_forbidden = 2131034119;

        public static final int ewan_supersdk_convert_btn_pressed_yellow = 2131034120;

        public static final int ewan_supersdk_convert_font_gray = 2131034121;

        public static final int ewan_supersdk_convert_font_red = 2131034122;

        public static final int ewan_supersdk_convert_font_yellow = 2131034123;

        public static final int ewan_supersdk_convert_input_bar_bg = 2131034124;

        public static final int ewan_supersdk_convert_input_bg = 2131034125;

        public static final int ewan_supersdk_convert_line = 2131034126;

        public static final int ewan_supersdk_convert_ring_in = 2131034127;

        public static final int ewan_supersdk_convert_text_btn_pressed_bg = 2131034128;

        public static final int ewan_supersdk_exit_dialog_left_btn = 2131034129;

        public static final int ewan_supersdk_exit_dialog_right_btn = 2131034130;

        public static final int ewan_supersdk_exit_dialog_title_bg = 2131034131;

        public static final int ewan_supersdk_grey = 2131034132;

        public static final int ewan_supersdk_logo_text = 2131034133;

        public static final int ewan_supersdk_recharge_bg = 2131034134;

        public static final int ewan_supersdk_reg_title_text = 2131034135;

        public static final int ewan_supersdk_transparent = 2131034136;

        public static final int ewan_supersdk_web_progress = 2131034137;

        public static final int ewan_supersdk_white = 2131034138;

        /**
         * The last two colour names end in character suffixes, but those suffixes are only part of
         * the identifier. The constants still hold the sequential values 2131034139 and
         * 2131034140, not anything written in the names.
         */
        public static final int game_gray_94989D = 2131034139;

        public static final int game_translucent_e0ffffff = 2131034140;

    }

    /**
     * View identifiers: 161 entries with values from 2131230720 to 2131230880. Unlike the other
     * groups, listing order does not follow value order. A field's position therefore says nothing
     * about its number, and checking whether a value is already taken means scanning the whole
     * group.
     */
    public static final class ViewIds {

        /**
         * The first two entries show that ordering break. button2 holds 2131230856, while
         * button_switchaccount, listed right after it, holds the smaller 2131230853.
         */
        public static final int button2 = 2131230856;

        public static final int button_switchaccount = 2131230853;

        public static final int cw_activity_recharge_done_icon_layout = 2131230850;

        /**
         * These two are listed in reverse numeric order. ewan_game_webview, at 2131230720, is the
         * smallest value in the group, and the health view is one above it at 2131230721.
         */
        public static final int ewan_game_health_view = 2131230721;

        public static final int ewan_game_webview = 2131230720;

        public static final int ewan_layout_suspension_menu_left = 2131230866;

        public static final int ewan_layout_suspension_menu_right = 2131230873;

        public static final int ewan_layout_suspension_platform_left = 2131230867;

        public static final int ewan_layout_suspension_platform_right = 2131230877;

        public static final int ewan_layout_suspension_switchaccount_left = 2131230870;

        public static final int ewan_layout_suspension_switchaccount_right = 2131230874;

        /**
         * The login entries, together with button2, button_switchaccount and
         * cw_activity_recharge_done_icon_layout, fill the gapless run 2131230846 to 2131230865.
         * For example, 2131230850, 2131230853 and 2131230856 belong to those three non-login names
         * and close the holes between the login values.
         */
        public static final int ewan_supersdk_activity_login_areaid_tv = 2131230854;

        public static final int ewan_supersdk_activity_login_bottom_logo_iv = 2131230865;

        public static final int ewan_supersdk_activity_login_bottom_logo_layout = 2131230864;

        public static final int ewan_supersdk_activity_login_btn_layout = 2131230857;

        public static final int ewan_supersdk_activity_login_center_btn = 2131230859;

        public static final int ewan_supersdk_activity_login_content_layout = 2131230846;

        public static final int ewan_supersdk_activity_login_info_layout = 2131230862;

        public static final int ewan_supersdk_activity_login_left_btn = 2131230858;

        public static final int ewan_supersdk_activity_login_pwd_et = 2131230855;

        public static final int ewan_supersdk_activity_login_right_btn = 2131230860;

        public static final int ewan_supersdk_activity_login_tip_layout = 2131230849;

        public static final int ewan_supersdk_activity_login_tip_tv = 2131230851;

        public static final int ewan_supersdk_activity_login_top_logo_iv = 2131230848;

        public static final int ewan_supersdk_activity_login_top_logo_layout = 2131230847;

        public static final int ewan_supersdk_activity_login_username_et = 2131230852;

        public static final int ewan_supersdk_activity_sdkversion = 2131230863;

        public static final int ewan_supersdk_activity_switch_accout_btn = 2131230861;

        /**
         * The bindrole entries mostly fill the gapless run 2131230722 to 2131230736, starting with
         * this background. Four of them sit apart at 2131230753 to 2131230756: btn_confirm and the
         * three get_code entries.
         */
        public static final int ewan_supersdk_bindrole_background = 2131230722;

        public static final int ewan_supersdk_bindrole_btn_bind = 2131230735;

        public static final int ewan_supersdk_bindrole_btn_close = 2131230736;

        public static final int ewan_supersdk_bindrole_btn_confirm = 2131230756;

        public static final int ewan_supersdk_bindrole_btn_get_verification_code = 2131230731;

        public static final int ewan_supersdk_bindrole_et_code = 2131230734;

        public static final int ewan_supersdk_bindrole_et_old_phone = 2131230727;

        public static final int ewan_supersdk_bindrole_et_phone = 2131230730;

        public static final int ewan_supersdk_bindrole_get_code_iv_title = 2131230754;

        public static final int ewan_supersdk_bindrole_get_code_tv_title = 2131230753;

        public static final int ewan_supersdk_bindrole_iv_title = 2131230724;

        public static final int ewan_supersdk_bindrole_ll_code_line = 2131230732;

        public static final int ewan_supersdk_bindrole_ll_old_phone = 2131230725;

        public static final int ewan_supersdk_bindrole_ll_phone_line = 2131230728;

        public static final int ewan_supersdk_bindrole_tv_code_tip = 2131230733;

        public static final int ewan_supersdk_bindrole_tv_get_code_tips = 2131230755;

        public static final int ewan_supersdk_bindrole_tv_old_phone_tip = 2131230726;

        public static final int ewan_supersdk_bindrole_tv_phone_tip = 2131230729;

        public static final int ewan_supersdk_bindrole_tv_title = 2131230723;

        /**
         * The twelve checkbindrole entries fill 2131230737 to 2131230748 without gaps, continuing
         * directly after the first bindrole run.
         */
        public static final int ewan_supersdk_checkbindrole_background = 2131230737;

        public static final int ewan_supersdk_checkbindrole_btn_check = 2131230747;

        public static final int ewan_supersdk_checkbindrole_btn_close = 2131230748;

        public static final int ewan_supersdk_checkbindrole_btn_get_verification_code = 2131230743;

        public static final int ewan_supersdk_checkbindrole_et_code = 2131230746;

        public static final int ewan_supersdk_checkbindrole_et_phone = 2131230742;

        public static final int ewan_supersdk_checkbindrole_iv_title = 2131230739;

        public static final int ewan_supersdk_checkbindrole_ll_code_line = 2131230744;

        public static final int ewan_supersdk_checkbindrole_ll_phone_line = 2131230740;

        public static final int ewan_supersdk_checkbindrole_tv_code_tip = 2131230745;

        public static final int ewan_supersdk_checkbindrole_tv_phone_tip = 2131230741;

        public static final int ewan_supersdk_checkbindrole_tv_title = 2131230738;

        /**
         * The five common_web entries fill 2131230811 to 2131230815. Their numeric order is back,
         * title, close, webview, progress bar, which differs from their alphabetical listing.
         */
        public static final int ewan_supersdk_common_web_back_btn = 2131230811;

        public static final int ewan_supersdk_common_web_close_btn = 2131230813;

        public static final int ewan_supersdk_common_web_progress_bar = 2131230815;

        public static final int ewan_supersdk_common_web_title_tv = 2131230812;

        public static final int ewan_supersdk_common_webview = 2131230814;

        public static final int ewan_supersdk_convert_bind_phone_bind_btn = 2131230772;

        public static final int ewan_supersdk_convert_bind_phone_code_et = 2131230770;

        public static final int ewan_supersdk_convert_bind_phone_et = 2131230769;

        public static final int ewan_supersdk_convert_bind_phone_get_code_btn = 2131230771;

        public static final int ewan_supersdk_convert_bind_phone_skip_btn = 2131230768;

        public static final int ewan_supersdk_convert_choose_back_btn = 2131230773;

        public static final int ewan_supersdk_convert_choose_other_btn = 2131230775;

        public static final int ewan_supersdk_convert_choose_start_btn = 2131230774;

        public static final int ewan_supersdk_convert_dialog_input_delete_btn = 2131230818;

        public static final int ewan_supersdk_convert_dialog_input_et = 2131230817;

        public static final int ewan_supersdk_convert_dialog_input_left_btn = 2131230820;

        public static final int ewan_supersdk_convert_dialog_input_right_btn = 2131230819;

        public static final int ewan_supersdk_convert_dialog_input_tip_tv = 2131230816;

        public static final int ewan_supersdk_convert_dialog_left_btn = 2131230824;

        public static final int ewan_supersdk_convert_dialog_msg = 2131230822;

        public static final int ewan_supersdk_convert_dialog_right_btn = 2131230823;

        public static final int ewan_supersdk_convert_dialog_title = 2131230821;

        public static final int ewan_supersdk_convert_line1 = 2131230782;

        public static final int ewan_supersdk_convert_line2 = 2131230784;

        public static final int ewan_supersdk_convert_notice_btn = 2131230777;

        public static final int ewan_supersdk_convert_notice_switch_account_btn = 2131230776;

        public static final int ewan_supersdk_convert_notice_tv = 2131230779;

        public static final int ewan_supersdk_convert_register_account_back_btn = 2131230790;

        public static final int ewan_supersdk_convert_register_account_delete_btn = 2131230792;

        public static final int ewan_supersdk_convert_register_account_et = 2131230791;

        public static final int ewan_supersdk_convert_register_account_psw_et = 2131230793;

        public static final int ewan_supersdk_convert_register_account_register_btn = 2131230794;

        public static final int ewan_supersdk_convert_register_account_user_agreement_btn = 2131230797;

        public static final int ewan_supersdk_convert_register_account_user_agreement_cb = 2131230795;

        public static final int ewan_supersdk_convert_register_account_user_agreement_tv = 2131230796;

        public static final int ewan_supersdk_convert_register_phone_back_btn = 2131230798;

        public static final int ewan_supersdk_convert_register_phone_code_et = 2131230800;

        public static final int ewan_supersdk_convert_register_phone_et = 2131230799;

        public static final int ewan_supersdk_convert_register_phone_get_code_btn = 2131230801;

        public static final int ewan_supersdk_convert_register_phone_submit_btn = 2131230802;

        public static final int ewan_supersdk_convert_register_phone_user_agreement_btn = 2131230805;

        public static final int ewan_supersdk_convert_register_phone_user_agreement_cb = 2131230803;

        public static final int ewan_supersdk_convert_register_phone_user_agreement_tv = 2131230804;

        /**
         * The rings and lines alternate by value even though they are listed in separate blocks:
         * ring1 is 2131230781, line1 2131230782, ring2 2131230783, line2 2131230784 and ring3
         * 2131230785.
         */
        public static final int ewan_supersdk_convert_ring1 = 2131230781;

        public static final int ewan_supersdk_convert_ring2 = 2131230783;

        public static final int ewan_supersdk_convert_ring3 = 2131230785;

        public static final int ewan_supersdk_convert_set_psw_edit_username_btn = 2131230807;

        public static final int ewan_supersdk_convert_set_psw_et = 2131230808;

        public static final int ewan_supersdk_convert_set_psw_show_cb = 2131230809;

        public static final int ewan_supersdk_convert_set_psw_submit_btn = 2131230810;

        public static final int ewan_supersdk_convert_set_psw_username_tv = 2131230806;

        public static final int ewan_supersdk_convert_start_btn = 2131230789;

        /**
         * The three step text views take 2131230786 to 2131230788, directly below
         * convert_start_btn at 2131230789.
         */
        public static final int ewan_supersdk_convert_step1_tv = 2131230786;

        public static final int ewan_supersdk_convert_step2_tv = 2131230787;

        public static final int ewan_supersdk_convert_step3_tv = 2131230788;

        public static final int ewan_supersdk_convert_step_btn = 2131230778;

        public static final int ewan_supersdk_convert_steps_content_sv = 2131230780;

        /**
         * The custom_dialog and dialog_cancel entries together fill 2131230757 to 2131230767, but
         * they interleave. For example, the custom dialog title is 2131230758, the cancel dialog
         * takes 2131230759 to 2131230762, and the custom dialog resumes at 2131230763.
         */
        public static final int ewan_supersdk_custom_dialog_btn_layout = 2131230765;

        public static final int ewan_supersdk_custom_dialog_message = 2131230764;

        public static final int ewan_supersdk_custom_dialog_negativeButton = 2131230767;

        public static final int ewan_supersdk_custom_dialog_positiveButton = 2131230766;

        public static final int ewan_supersdk_custom_dialog_text_layout = 2131230763;

        public static final int ewan_supersdk_custom_dialog_title = 2131230758;

        public static final int ewan_supersdk_custom_dialog_title_layout = 2131230757;

        public static final int ewan_supersdk_dialog_cancel_message = 2131230760;

        public static final int ewan_supersdk_dialog_cancel_message_layout = 2131230759;

        public static final int ewan_supersdk_dialog_cancel_negativeButton = 2131230762;

        public static final int ewan_supersdk_dialog_cancel_positiveButton = 2131230761;

        public static final int ewan_supersdk_layout_loading_tip_tv = 2131230825;

        /**
         * This title, pay_select_type_lv, pay_load_type_layout and transform_main_fl together fill
         * 2131230749 to 2131230752, even though the four are listed far apart.
         */
        public static final int ewan_supersdk_pay_center_title = 2131230750;

        public static final int ewan_supersdk_pay_load_type_layout = 2131230752;

        public static final int ewan_supersdk_pay_net_arrow_iv = 2131230830;

        public static final int ewan_supersdk_pay_net_arrow_layout = 2131230829;

        public static final int ewan_supersdk_pay_net_choose_type_tip_tv = 2131230831;

        public static final int ewan_supersdk_pay_net_go_pay_btn = 2131230839;

        public static final int ewan_supersdk_pay_net_module_version_tv = 2131230844;

        public static final int ewan_supersdk_pay_net_no_radio_btn_layout = 2131230838;

        public static final int ewan_supersdk_pay_net_no_radio_tip_layout = 2131230840;

        public static final int ewan_supersdk_pay_net_no_radio_tip_tv = 2131230841;

        public static final int ewan_supersdk_pay_net_pay_money_tv = 2131230832;

        public static final int ewan_supersdk_pay_net_pay_note_tv = 2131230837;

        public static final int ewan_supersdk_pay_net_pay_product_tv = 2131230836;

        public static final int ewan_supersdk_pay_net_pay_voucher_need_recharge_tv = 2131230835;

        public static final int ewan_supersdk_pay_net_pay_voucher_text_layout = 2131230833;

        public static final int ewan_supersdk_pay_net_pay_voucher_text_tv = 2131230834;

        public static final int ewan_supersdk_pay_net_tel_layout = 2131230842;

        public static final int ewan_supersdk_pay_net_tel_tv = 2131230843;

        /**
         * The pay_net entries fill the gapless run 2131230826 to 2131230844. The voucher layout
         * holds the lowest value, and module_version_tv holds the highest.
         */
        public static final int ewan_supersdk_pay_net_voucher_layout = 2131230826;

        public static final int ewan_supersdk_pay_net_voucher_tip_tv = 2131230828;

        public static final int ewan_supersdk_pay_net_voucher_tv = 2131230827;

        public static final int ewan_supersdk_pay_select_type_lv = 2131230751;

        public static final int ewan_supersdk_transform_main_fl = 2131230749;

        /**
         * Listed after transform_main_fl, out of name order. At 2131230845 it sits directly after
         * the pay_net run.
         */
        public static final int ewan_supersdk_popup_window_tip_tv = 2131230845;

        /**
         * The suspension menu split by side is visible in the values. The left-side layouts and
         * icons fill 2131230866 to 2131230872, and the right-side ones fill 2131230873 to
         * 2131230879. ewan_sus_account_tv has no side in its name, but at 2131230869 it falls
         * inside the left run.
         */
        public static final int ewan_sus_account_left_iv = 2131230868;

        public static final int ewan_sus_account_tv = 2131230869;

        public static final int ewan_sus_message_left_iv = 2131230871;

        public static final int ewan_sus_message_left_tv = 2131230872;

        public static final int ewan_sus_account_right_iv = 2131230878;

        public static final int ewan_sus_account_right_tv = 2131230879;

        public static final int ewan_sus_message_right_iv = 2131230875;

        public static final int ewan_sus_message_right_tv = 2131230876;

        /**
         * The highest view value, 2131230880. It sits immediately above the right-side suspension
         * run and apart from the other game_ identifiers at the bottom of the band.
         */
        public static final int game_loading_msg = 2131230880;

    }

    /**
     * Declares no constants. The class can still be named as a type, but any reference such as
     * ResourceIds.DimenIds.something fails to compile until a matching field is added.
     */
    public static final class DimenIds {

    }

    /**
     * Animation identifiers: three entries ascending by one, from 2130968576 to 2130968578, in a
     * band between the layout and colour bands.
     */
    public static final class AnimIds {

        public static final int ewan_supersdk_anim_fake_progress = 2130968576;

        public static final int ewan_supersdk_anim_real_progress = 2130968577;

        /**
         * The same name as LayoutIds.game_loading, but a different number, 2130968578. Callers
         * choose which one they get only by the enclosing class they write before the field name.
         */
        public static final int game_loading = 2130968578;

    }

}
