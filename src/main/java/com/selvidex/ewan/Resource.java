/*
 * Maps Android resource names to fixed integer ids, so code can refer to strings, styles, colors,
 * drawables, layouts, animations and view ids by constant name. Each nested holder class covers
 * one resource kind, and every id in a holder shares the same upper 16 bits (0x7f06 for strings,
 * 0x7f07 for styles, 0x7f05 for colors, 0x7f02 for drawables, 0x7f03 for layouts, 0x7f04 for
 * animations, 0x7f08 for view ids), while the lower 16 bits pick the entry. The values are
 * literals typed into this file rather than read from the build, so each one has to match the
 * resource table the app is packaged with. The fields are static final ints set by constant
 * expressions, so the compiler inlines them into calling classes, and any edited value takes
 * effect there only after those callers are recompiled too.
 */
package com.selvidex.ewan;

/**
 * 资源 id 常量，按资源类型分组。
 */
public final class Resource {

    /**
     * String ids, all of the form 0x7f06xxxx. The 28 constants use each low half from 0x0000 to
     * 0x001b exactly once, so a value repeated or outside that range here would point at an entry
     * another constant already owns or at none of them. Inside Resource, an unqualified String now
     * means this nested class rather than java.lang.String, so any text-typed code added to
     * Resource must write java.lang.String in full.
     */
    public final static class String {

        /**
         * These three short-named cw_pl entries (0x02, 0x04, 0x03) are separate from the
         * ewan_supersdk_cw_pl_* trio further down (0x06, 0x07, 0x08). The ids differ, so swapping
         * one set for the other selects different string entries, not aliases of the same text.
         */
        public static final int cw_pl_packet = 0x7f060002;
        public static final int cw_pl_switchaccount = 0x7f060004;
        public static final int cw_pl_platform = 0x7f060003;

        /**
         * app_name takes low half 0x0001, and app_init_loading below takes 0x0000, the lowest id
         * in this group.
         */
        public static final int app_name = 0x7f060001;

        public static final int app_init_loading = 0x7f060000;

        /**
         * The login strings are scattered across the list but cluster by id: pwd is 0x0d,
         * login_success_btn 0x0e, tip 0x0f, title 0x10 and username 0x11. The fail and cancel
         * buttons sit just before them at 0x0c and 0x0b.
         */
        public static final int ewan_supersdk_login_title = 0x7f060010;

        public static final int ewan_supersdk_login_username = 0x7f060011;

        public static final int ewan_supersdk_login_pwd = 0x7f06000d;

        public static final int ewan_supersdk_login_tip = 0x7f06000f;

        /**
         * switch_account_btn, at 0x1b, is the highest string id in this group.
         */
        public static final int ewan_supersdk_switch_account_btn = 0x7f06001b;

        public static final int ewan_supersdk_login_success_btn = 0x7f06000e;

        public static final int ewan_supersdk_login_fail_btn = 0x7f06000c;

        /**
         * The six pay strings take 0x13 to 0x18. The plain pay label is 0x13, then creditcard
         * 0x15, savecard 0x16, unionpay 0x17 and wx 0x18, with alipay at 0x14.
         */
        public static final int ewan_supersdk_pay = 0x7f060013;

        public static final int ewan_supersdk_pay_alipay = 0x7f060014;

        public static final int ewan_supersdk_pay_wx = 0x7f060018;

        public static final int ewan_supersdk_pay_savecard = 0x7f060016;

        public static final int ewan_supersdk_pay_creditcard = 0x7f060015;

        public static final int ewan_supersdk_pay_unionpay = 0x7f060017;

        public static final int ewan_supersdk_loading_tip = 0x7f06000a;

        public static final int ewan_supersdk_login_cancel_btn = 0x7f06000b;

        /**
         * logo_tel_tip falls at 0x12, between the login block and the pay block.
         */
        public static final int ewan_supersdk_logo_tel_tip = 0x7f060012;

        /**
         * In this prefixed cw_pl trio, packet is 0x06, platform 0x07 and switchaccount 0x08, so
         * their order in the file differs from their id order.
         */
        public static final int ewan_supersdk_cw_pl_platform = 0x7f060007;

        public static final int ewan_supersdk_cw_pl_packet = 0x7f060006;

        public static final int ewan_supersdk_cw_pl_switchaccount = 0x7f060008;

        /**
         * sure (0x1a), cancel (0x05), promt (0x19) and limit_account (0x09) fill the remaining
         * gaps in the 0x00–0x1b range.
         */
        public static final int ewan_supersdk_sure = 0x7f06001a;

        public static final int ewan_supersdk_cancel = 0x7f060005;

        public static final int ewan_supersdk_promt = 0x7f060019;

        public static final int ewan_supersdk_limit_account = 0x7f060009;
    }


    /**
     * Style ids, all 0x7f07xxxx. The eight constants cover low halves 0x0000 to 0x0007 once each.
     * These ids name themes or styles, not single attribute values.
     */
    public final static class Style {

        /**
         * MyTranslucent holds the lowest style id, 0x0000.
         */
        public static final int MyTranslucent = 0x7f070000;

        public static final int game_loading_style = 0x7f070006;

        /**
         * supersdk_dialog, at 0x0007, is the highest style id. game_loading_style sits just below
         * it at 0x0006.
         */
        public static final int supersdk_dialog = 0x7f070007;

        public static final int ewan_supersdk_button_blod_white_text = 0x7f070003;

        public static final int ewan_supersdk_normal_textview = 0x7f070005;

        /**
         * ewan_supersdk_Dialog (0x0002) and supersdk_dialog (0x0007) are two different ids, even
         * though their names differ mainly in prefix and letter case.
         */
        public static final int ewan_supersdk_Dialog = 0x7f070002;

        public static final int ewan_supersdk_loading_dialog = 0x7f070004;

        /**
         * ewan_supersdk_CustomProgessBarStyle keeps its spelling as written, and its id is 0x0001.
         * Callers must use this exact identifier.
         */
        public static final int ewan_supersdk_CustomProgessBarStyle = 0x7f070001;
    }

    /**
     * Color ids under the name Color2, all 0x7f05xxxx. The 29 constants use each low half from
     * 0x0000 to 0x001c once. These ints are resource ids, not ARGB values, so passing one directly
     * where a color value is expected would paint the wrong color.
     */
    public final static class Color2 {
        /**
         * game_gray_94989D (0x1b) and game_translucent_e0ffffff (0x1c) are the two highest color
         * ids. The hex-like text in their names is part of the identifier and is not read by any
         * code here.
         */
        public static final int game_gray_94989D = 0x7f05001b;

        public static final int game_translucent_e0ffffff = 0x7f05001c;


        public static final int ewan_supersdk_white = 0x7f05001a;

        public static final int ewan_supersdk_grey = 0x7f050014;

        public static final int ewan_supersdk_blue = 0x7f050003;

        /**
         * ewan_supersdk_background holds color id 0x0000, the lowest in this group.
         */
        public static final int ewan_supersdk_background = 0x7f050000;

        public static final int ewan_supersdk_transparent = 0x7f050018;

        public static final int ewan_supersdk_logo_text = 0x7f050015;

        public static final int ewan_supersdk_blue_text = 0x7f050005;

        public static final int ewan_supersdk_blue_shadow = 0x7f050004;

        public static final int ewan_supersdk_black = 0x7f050002;

        public static final int ewan_supersdk_recharge_bg = 0x7f050016;

        public static final int ewan_supersdk_convert_font_yellow = 0x7f05000b;

        public static final int ewan_supersdk_convert_font_red = 0x7f05000a;

        /**
         * The convert_* colors occupy 0x06 to 0x10, from convert_account_bg at 0x06 to
         * convert_text_btn_pressed_bg at 0x10. The exit_dialog colors follow at 0x11 to 0x13.
         */
        public static final int ewan_supersdk_convert_account_bg = 0x7f050006;

        public static final int ewan_supersdk_convert_line = 0x7f05000e;

        public static final int ewan_supersdk_convert_btn_forbidden = 0x7f050007;

        public static final int ewan_supersdk_convert_text_btn_pressed_bg = 0x7f050010;

        public static final int ewan_supersdk_convert_input_bar_bg = 0x7f05000c;

        public static final int ewan_supersdk_convert_font_gray = 0x7f050009;

        public static final int ewan_supersdk_convert_input_bg = 0x7f05000d;

        public static final int ewan_supersdk_exit_dialog_title_bg = 0x7f050013;

        public static final int ewan_supersdk_exit_dialog_left_btn = 0x7f050011;

        public static final int ewan_supersdk_exit_dialog_right_btn = 0x7f050012;

        public static final int ewan_supersdk_web_progress = 0x7f050019;

        public static final int ewan_supersdk_reg_title_text = 0x7f050017;

        public static final int ewan_supersdk_convert_ring_in = 0x7f05000f;

        public static final int ewan_supersdk_convert_btn_pressed_yellow = 0x7f050008;

        /**
         * bindrole_font_color is 0x0001. It is listed last but has the second-lowest color id.
         */
        public static final int ewan_supersdk_bindrole_font_color = 0x7f050001;
    }

    /**
     * Drawable ids under the name Drawable2, all 0x7f02xxxx, from 0x0000 (back_iv) up to 0x006f
     * (ic_launcher). As in the other groups, the constants are not in id order, so finding a free
     * or matching id means scanning the whole block.
     */
    public final static class Drawable2 {
        /**
         * The four non-prefixed drawables hold the top ids: game_bg 0x6c, game_loading_bg 0x6d,
         * game_loading_rotate 0x6e and ic_launcher 0x6f.
         */
        public static final int game_bg = 0x7f02006c;

        public static final int ic_launcher = 0x7f02006f;

        public static final int game_loading_bg = 0x7f02006d;

        public static final int game_loading_rotate = 0x7f02006e;



        /**
         * exit_dialog_bg is 0x2a, right after dialog_pay_exit_sure_btn at 0x29. The
         * dialog_for_pay_exit_* entries take 0x24 to 0x27, and dialog_pay_exit_cancel_btn takes
         * 0x28.
         */
        public static final int ewan_supersdk_exit_dialog_bg = 0x7f02002a;

        public static final int ewan_supersdk_shape_convert_input_bar = 0x7f02005b;

        /**
         * The cw_* drawables run from cw_account_tip at 0x11 to cw_yellow_sel at 0x23. For
         * example, cw_chk_click is 0x14 and cw_chk_unclick is 0x15.
         */
        public static final int ewan_supersdk_cw_chk_click = 0x7f020014;

        public static final int ewan_supersdk_cw_card_tip_dialog_bg = 0x7f020013;

        public static final int ewan_supersdk_cw_red_sel = 0x7f02001e;

        public static final int ewan_supersdk_cw_input_et = 0x7f020019;

        public static final int ewan_supersdk_cw_platform_bg = 0x7f02001b;

        public static final int ewan_supersdk_cw_pwd_tip = 0x7f02001c;

        public static final int ewan_supersdk_cw_game_center_nor = 0x7f020018;

        public static final int ewan_supersdk_cw_back_btn = 0x7f020012;

        public static final int ewan_supersdk_cw_edit_account = 0x7f020017;

        public static final int ewan_supersdk_selector_unchecked_round_iv = 0x7f020056;

        public static final int ewan_supersdk_cw_yellow_nor = 0x7f020022;

        public static final int ewan_supersdk_cw_red_nor = 0x7f02001d;

        public static final int ewan_supersdk_hide_password_iv = 0x7f02002b;

        public static final int ewan_supersdk_bottom_logo = 0x7f02000b;

        public static final int ewan_supersdk_pay_creditcard_sel = 0x7f020039;

        public static final int ewan_supersdk_pay_unionpay_nor = 0x7f02003c;

        public static final int ewan_supersdk_cw_chk_unclick = 0x7f020015;

        public static final int ewan_supersdk_platform_title_back_nor = 0x7f020043;

        /**
         * progress_icon_1 through progress_icon_8 are spread over the file, but their ids run in
         * order from 0x47 to 0x4e. An animation or loop that walks these frames by name gets them
         * in numeric order.
         */
        public static final int ewan_supersdk_progress_icon_1 = 0x7f020047;

        public static final int ewan_supersdk_pay_activity_bg = 0x7f020035;

        public static final int ewan_supersdk_pay_alipay_sel = 0x7f020037;

        public static final int ewan_supersdk_top_logo = 0x7f020069;

        public static final int ewan_supersdk_pay_wx_sel = 0x7f02003e;

        public static final int ewan_supersdk_close_btn_iv = 0x7f02000e;

        public static final int ewan_supersdk_cw_tip_dialog_btn_sel = 0x7f020020;

        public static final int ewan_supersdk_progress_icon_4 = 0x7f02004a;

        public static final int ewan_supersdk_dialog_pay_exit_cancel_btn = 0x7f020028;

        public static final int ewan_supersdk_pay_sel_type = 0x7f02003a;

        public static final int ewan_supersdk_progress_icon_5 = 0x7f02004b;

        public static final int ewan_supersdk_third_switch_account_btn = 0x7f020064;

        public static final int ewan_supersdk_orange_nor = 0x7f020033;

        public static final int ewan_supersdk_cw_yellow_sel = 0x7f020023;

        public static final int ewan_supersdk_dialog_for_pay_exit_sure_nor = 0x7f020026;

        public static final int ewan_supersdk_platform_title_back_sel = 0x7f020044;

        public static final int ewan_supersdk_info = 0x7f02002c;

        /**
         * back_nor is 0x01. Together with back_iv at 0x00 and back_sel at 0x02, it forms the start
         * of the drawable range.
         */
        public static final int ewan_supersdk_back_nor = 0x7f020001;

        public static final int ewan_supersdk_notice_frame = 0x7f020031;

        public static final int ewan_supersdk_cw_account_tip = 0x7f020011;

        public static final int ewan_supersdk_dialog_for_pay_exit_cancel_nor = 0x7f020024;

        public static final int ewan_supersdk_card_tip_dialog_bg = 0x7f02000c;

        public static final int ewan_supersdk_third_platfom_nor = 0x7f020062;

        public static final int ewan_supersdk_close_nor = 0x7f02000f;

        /**
         * The three orange drawables are adjacent: orange_btn 0x32, orange_nor 0x33 and orange_sel
         * 0x34.
         */
        public static final int ewan_supersdk_orange_btn = 0x7f020032;

        public static final int ewan_supersdk_platform_title_back_btn = 0x7f020042;

        public static final int ewan_supersdk_dialog_for_pay_exit_cancel_sel = 0x7f020025;

        public static final int ewan_supersdk_orange_sel = 0x7f020034;

        /**
         * The pay_* drawables cover 0x35 to 0x3e, from pay_activity_bg at 0x35 to pay_wx_sel at
         * 0x3e. The platform_close trio follows at 0x3f to 0x41.
         */
        public static final int ewan_supersdk_pay_alipay_nor = 0x7f020036;

        public static final int ewan_supersdk_pay_unionpay_sel = 0x7f02003d;


        /**
         * The two suspension window drawables are 0x60 (left) and 0x61 (right). The window_bg_left
         * and window_bg_right drawables further down are separate ids, 0x6a and 0x6b.
         */
        public static final int ewan_supersdk_suspension_left_window_nor = 0x7f020060;

        public static final int ewan_supersdk_suspension_right_window_nor = 0x7f020061;

        public static final int ewan_supersdk_pay_type_bg = 0x7f02003b;

        public static final int ewan_supersdk_pay_creditcard_nor = 0x7f020038;

        public static final int ewan_supersdk_selector_checked_round_iv = 0x7f020050;

        public static final int ewan_supersdk_selector_convert_yellow_btn = 0x7f020055;

        public static final int ewan_supersdk_selector_convert_text_btn = 0x7f020053;

        public static final int ewan_supersdk_newupdate_bg = 0x7f020030;

        public static final int ewan_supersdk_dialog_pay_exit_sure_btn = 0x7f020029;


        public static final int ewan_supersdk_shape_convert_dialog_normal_bg = 0x7f02005a;

        public static final int ewan_supersdk_platform_close_nor = 0x7f020040;

        public static final int ewan_supersdk_close_sel = 0x7f020010;

        public static final int ewan_supersdk_progress_dialog_bg = 0x7f020046;

        public static final int ewan_supersdk_progress_icon_2 = 0x7f020048;

        public static final int ewan_supersdk_check_chk = 0x7f02000d;

        public static final int ewan_supersdk_progress_icon_8 = 0x7f02004e;

        public static final int ewan_supersdk_back_iv = 0x7f020000;

        public static final int ewan_supersdk_progress_icon_3 = 0x7f020049;

        public static final int ewan_supersdk_progress_icon_6 = 0x7f02004c;

        /**
         * loading_icon_2 is 0x2e and loading_icon_1 is 0x2d. The loading_progressdialog drawable
         * follows at 0x2f.
         */
        public static final int ewan_supersdk_loading_icon_2 = 0x7f02002e;

        public static final int ewan_supersdk_cw_delete_btn = 0x7f020016;

        public static final int ewan_supersdk_window_bg_left = 0x7f02006a;

        public static final int ewan_supersdk_third_switch_account_nor = 0x7f020065;

        public static final int ewan_supersdk_window_bg_right = 0x7f02006b;

        /**
         * loading_icon_1 (0x2d) is a different drawable from progress_icon_1 (0x47), even though
         * both name a first frame.
         */
        public static final int ewan_supersdk_loading_icon_1 = 0x7f02002d;

        public static final int ewan_supersdk_progress_icon_7 = 0x7f02004d;

        public static final int ewan_supersdk_third_platform_btn = 0x7f020063;


        public static final int ewan_supersdk_title_right_icon = 0x7f020068;

        public static final int ewan_supersdk_popup_window_tip_bg = 0x7f020045;

        public static final int ewan_supersdk_title_left_icon = 0x7f020067;

        public static final int ewan_supersdk_shape_convert_text_bottom_line = 0x7f02005e;

        public static final int ewan_supersdk_selector_convert_show_password_btn = 0x7f020052;

        public static final int ewan_supersdk_selector_convert_text_btn_bg = 0x7f020054;

        public static final int ewan_supersdk_selector_convert_round_cb = 0x7f020051;

        public static final int ewan_supersdk_platform_close_sel = 0x7f020041;

        public static final int ewan_supersdk_shape_convert_btn_forbidden = 0x7f020058;

        public static final int ewan_supersdk_shape_convert_account_bg = 0x7f020057;

        public static final int ewan_supersdk_show_password_iv = 0x7f02005f;

        public static final int ewan_supersdk_shape_convert_steps_ring = 0x7f02005d;

        public static final int ewan_supersdk_title_bg = 0x7f020066;

        public static final int ewan_supersdk_shape_convert_steps_line = 0x7f02005c;

        /**
         * The bindrole drawables span 0x03 to 0x0a, with btn_forbidden first at 0x03 and
         * btn_selector last at 0x0a. bottom_logo follows immediately at 0x0b.
         */
        public static final int ewan_supersdk_bindrole_btn_close = 0x7f020009;

        public static final int ewan_supersdk_bindrole_bg_btn_normal = 0x7f020004;

        public static final int ewan_supersdk_bindrole_bg_title = 0x7f020008;

        public static final int ewan_supersdk_bindrole_bg_input = 0x7f020006;

        public static final int ewan_supersdk_bindrole_bg_main = 0x7f020007;

        public static final int ewan_supersdk_bindrole_btn_selector = 0x7f02000a;

        /**
         * The shape_convert_* drawables run from btn_forbidden at 0x58 to text_bottom_line at
         * 0x5e, with dialog_input_bg at 0x59 among them. The selector_* entries just before them
         * take 0x50 to 0x56.
         */
        public static final int ewan_supersdk_shape_convert_dialog_input_bg = 0x7f020059;

        public static final int ewan_supersdk_bindrole_bg_btn_pressed = 0x7f020005;

        public static final int ewan_supersdk_bindrole_bg_btn_forbidden = 0x7f020003;

        public static final int ewan_supersdk_back_sel = 0x7f020002;

        public static final int ewan_supersdk_cw_logo = 0x7f02001a;

        public static final int ewan_supersdk_cw_tip_dialog_btn_nor = 0x7f02001f;

        public static final int ewan_supersdk_cw_title_tip_bg = 0x7f020021;

        public static final int ewan_supersdk_dialog_for_pay_exit_sure_sel = 0x7f020027;

        public static final int ewan_supersdk_loading_progressdialog = 0x7f02002f;

        public static final int ewan_supersdk_platform_close_btn = 0x7f02003f;

        /**
         * progressdialog, at 0x4f, directly follows progress_icon_8 at 0x4e. progress_dialog_bg is
         * a separate id at 0x46.
         */
        public static final int ewan_supersdk_progressdialog = 0x7f02004f;
    }

    /**
     * Layout ids, all 0x7f03xxxx. The 25 constants use each low half from 0x0000 to 0x0018 once.
     * These ids are what gets passed when a layout is inflated or set as a screen's content.
     */
    public final static class Layout {

        public static final int ewan_supersdk_login_activity = 0x7f030015;

        /**
         * game_loading here (0x7f030018) shares its simple name with Anim.game_loading
         * (0x7f040002). Only the enclosing class decides which id a reference gets, so the holder
         * name must always be written.
         */
        public static final int game_loading = 0x7f030018;

        /**
         * activity_ewan_game holds the lowest layout id, 0x0000.
         */
        public static final int activity_ewan_game = 0x7f030000;

        public static final int ewan_supersdk_suspension_window_left_view = 0x7f030016;

        public static final int ewan_supersdk_suspension_window_right_view = 0x7f030017;

        public static final int ewan_supersdk_dialog_bind_role_get_code = 0x7f030005;

        public static final int ewan_supersdk_dialog_normal = 0x7f030008;

        /**
         * The two bind_role activity layouts are 0x01 and 0x02.
         * ewan_supersdk_dialog_bind_role_get_code is 0x05, placed among the dialog layouts at 0x05
         * to 0x08.
         */
        public static final int ewan_supersdk_activity_bind_role = 0x7f030001;

        public static final int ewan_supersdk_activity_check_bind_role = 0x7f030002;

        public static final int ewan_supersdk_layout_convert_dialog_input = 0x7f030010;

        public static final int ewan_supersdk_activity_pay_center = 0x7f030004;

        public static final int ewan_supersdk_dialog_for_cancel = 0x7f030006;

        public static final int ewan_supersdk_dialog_for_pay_exit = 0x7f030007;

        public static final int ewan_supersdk_layout_pay_net_no_radio = 0x7f030013;

        public static final int ewan_supersdk_layout_convert_dialog_normal = 0x7f030011;

        public static final int ewan_supersdk_layout_loading_progressdialog = 0x7f030012;

        /**
         * The layout_* entries run from 0x0f to 0x14, from activity_common_web at 0x0f to
         * popup_window_convert_alert at 0x14.
         */
        public static final int ewan_supersdk_layout_activity_common_web = 0x7f03000f;

        public static final int ewan_supersdk_activity_convert_main = 0x7f030003;

        /**
         * The convert fragment layouts take 0x09 to 0x0e: bind_phone 0x09, choose_register 0x0a,
         * notice 0x0b, register_account 0x0c, register_phone 0x0d and set_psw 0x0e.
         */
        public static final int ewan_supersdk_fragment_convert_bind_phone = 0x7f030009;

        public static final int ewan_supersdk_fragment_convert_register_account = 0x7f03000c;

        public static final int ewan_supersdk_fragment_convert_choose_register = 0x7f03000a;

        public static final int ewan_supersdk_fragment_convert_notice = 0x7f03000b;

        public static final int ewan_supersdk_fragment_convert_set_psw = 0x7f03000e;

        public static final int ewan_supersdk_fragment_convert_register_phone = 0x7f03000d;

        public static final int ewan_supersdk_layout_popup_window_convert_alert = 0x7f030014;
    }

    /**
     * Animation ids, all 0x7f04xxxx. The three constants use low halves 0x0000 to 0x0002, and the
     * fake-progress and real-progress animations hold the first two.
     */
    public final static class Anim {
        public static final int game_loading = 0x7f040002;

        public static final int ewan_supersdk_anim_fake_progress = 0x7f040000;

        public static final int ewan_supersdk_anim_real_progress = 0x7f040001;
    }

    /**
     * View ids, all 0x7f08xxxx, from 0x0000 (ewan_game_webview) to 0x00a0 (game_loading_msg).
     * These ids are matched against views in the inflated layouts, so an id that is in no layout
     * on screen finds no view.
     */
    public final static class Id {
        /**
         * cw_activity_recharge_done_icon_layout (0x82), button_switchaccount (0x85) and button2
         * (0x88) sit inside the login view block that runs from 0x7e to 0x91, interleaved with the
         * login_* ids.
         */
        public static final int cw_activity_recharge_done_icon_layout = 0x7f080082;

        public static final int button_switchaccount = 0x7f080085;

        public static final int ewan_game_webview = 0x7f080000;

        public static final int ewan_game_health_view = 0x7f080001;

        /**
         * The bindrole view ids take 0x02 to 0x10. tv_title (0x03) comes before iv_title (0x04),
         * and ll_old_phone (0x05) comes before its tip (0x06), so the id order is not the order of
         * the lines.
         */
        public static final int ewan_supersdk_bindrole_background = 0x7f080002;

        public static final int ewan_supersdk_bindrole_iv_title = 0x7f080004;

        public static final int ewan_supersdk_bindrole_tv_title = 0x7f080003;

        public static final int ewan_supersdk_bindrole_tv_old_phone_tip = 0x7f080006;

        public static final int ewan_supersdk_bindrole_ll_old_phone = 0x7f080005;

        public static final int ewan_supersdk_bindrole_et_old_phone = 0x7f080007;

        public static final int ewan_supersdk_bindrole_ll_phone_line = 0x7f080008;

        public static final int ewan_supersdk_bindrole_tv_phone_tip = 0x7f080009;

        public static final int ewan_supersdk_bindrole_et_phone = 0x7f08000a;

        public static final int ewan_supersdk_bindrole_btn_get_verification_code = 0x7f08000b;

        public static final int ewan_supersdk_bindrole_ll_code_line = 0x7f08000c;

        public static final int ewan_supersdk_bindrole_tv_code_tip = 0x7f08000d;

        public static final int ewan_supersdk_bindrole_et_code = 0x7f08000e;

        public static final int ewan_supersdk_bindrole_btn_bind = 0x7f08000f;

        public static final int ewan_supersdk_bindrole_btn_close = 0x7f080010;

        /**
         * The checkbindrole view ids continue straight on from 0x11 to 0x1c, ending with
         * btn_close. transform_main_fl follows at 0x1d.
         */
        public static final int ewan_supersdk_checkbindrole_background = 0x7f080011;

        public static final int ewan_supersdk_checkbindrole_iv_title = 0x7f080013;

        public static final int ewan_supersdk_checkbindrole_tv_title = 0x7f080012;

        public static final int ewan_supersdk_checkbindrole_tv_phone_tip = 0x7f080015;

        public static final int ewan_supersdk_checkbindrole_ll_phone_line = 0x7f080014;

        public static final int ewan_supersdk_checkbindrole_et_phone = 0x7f080016;

        public static final int ewan_supersdk_checkbindrole_btn_get_verification_code = 0x7f080017;

        public static final int ewan_supersdk_checkbindrole_ll_code_line = 0x7f080018;

        public static final int ewan_supersdk_checkbindrole_tv_code_tip = 0x7f080019;

        public static final int ewan_supersdk_checkbindrole_et_code = 0x7f08001a;

        public static final int ewan_supersdk_checkbindrole_btn_check = 0x7f08001b;

        public static final int ewan_supersdk_checkbindrole_btn_close = 0x7f08001c;

        public static final int ewan_supersdk_transform_main_fl = 0x7f08001d;

        /**
         * The pay_center ids take 0x1e to 0x20. The bindrole_get_code ids then take 0x21 to 0x24,
         * starting with tv_title at 0x21 and ending with btn_confirm at 0x24.
         */
        public static final int ewan_supersdk_pay_center_title = 0x7f08001e;

        public static final int ewan_supersdk_pay_select_type_lv = 0x7f08001f;

        public static final int ewan_supersdk_pay_load_type_layout = 0x7f080020;

        public static final int ewan_supersdk_bindrole_get_code_iv_title = 0x7f080022;

        public static final int ewan_supersdk_bindrole_get_code_tv_title = 0x7f080021;

        public static final int ewan_supersdk_bindrole_tv_get_code_tips = 0x7f080023;

        public static final int ewan_supersdk_bindrole_btn_confirm = 0x7f080024;

        /**
         * The custom_dialog and dialog_cancel ids take 0x25 to 0x2f. The two cancel buttons (0x29,
         * 0x2a) sit between the cancel message (0x28) and the custom text layout (0x2b).
         */
        public static final int ewan_supersdk_custom_dialog_title_layout = 0x7f080025;

        public static final int ewan_supersdk_custom_dialog_title = 0x7f080026;

        public static final int ewan_supersdk_dialog_cancel_message_layout = 0x7f080027;

        public static final int ewan_supersdk_dialog_cancel_message = 0x7f080028;

        public static final int ewan_supersdk_custom_dialog_text_layout = 0x7f08002b;

        public static final int ewan_supersdk_custom_dialog_message = 0x7f08002c;

        public static final int ewan_supersdk_custom_dialog_btn_layout = 0x7f08002d;

        public static final int ewan_supersdk_custom_dialog_positiveButton = 0x7f08002e;

        public static final int ewan_supersdk_custom_dialog_negativeButton = 0x7f08002f;

        public static final int ewan_supersdk_dialog_cancel_positiveButton = 0x7f080029;

        public static final int ewan_supersdk_dialog_cancel_negativeButton = 0x7f08002a;

        public static final int ewan_supersdk_activity_login_content_layout = 0x7f08007e;

        public static final int ewan_supersdk_activity_login_top_logo_layout = 0x7f08007f;

        public static final int ewan_supersdk_activity_login_top_logo_iv = 0x7f080080;

        public static final int ewan_supersdk_activity_login_tip_layout = 0x7f080081;

        public static final int ewan_supersdk_activity_login_tip_tv = 0x7f080083;

        public static final int ewan_supersdk_activity_login_areaid_tv = 0x7f080086;

        public static final int ewan_supersdk_activity_login_username_et = 0x7f080084;

        public static final int ewan_supersdk_activity_login_pwd_et = 0x7f080087;

        public static final int ewan_supersdk_activity_login_btn_layout = 0x7f080089;

        public static final int ewan_supersdk_activity_login_left_btn = 0x7f08008a;

        public static final int ewan_supersdk_activity_login_center_btn = 0x7f08008b;

        public static final int ewan_supersdk_activity_login_right_btn = 0x7f08008c;

        public static final int ewan_supersdk_activity_switch_accout_btn = 0x7f08008d;

        public static final int ewan_supersdk_activity_login_info_layout = 0x7f08008e;

        public static final int ewan_supersdk_activity_sdkversion = 0x7f08008f;

        public static final int ewan_supersdk_activity_login_bottom_logo_layout = 0x7f080090;

        public static final int ewan_supersdk_activity_login_bottom_logo_iv = 0x7f080091;

        public static final int ewan_supersdk_popup_window_tip_tv = 0x7f08007d;

        public static final int button2 = 0x7f080088;

        /**
         * The 14 suspension menu ids fill 0x92 to 0x9f with no gaps. The left and right sides use
         * different ids, so code that handles both sides must look each one up separately.
         */
        public static final int ewan_layout_suspension_menu_left = 0x7f080092;

        public static final int ewan_layout_suspension_platform_left = 0x7f080093;

        public static final int ewan_sus_account_left_iv = 0x7f080094;

        public static final int ewan_sus_account_tv = 0x7f080095;

        public static final int ewan_layout_suspension_switchaccount_left = 0x7f080096;

        public static final int ewan_sus_message_left_iv = 0x7f080097;

        public static final int ewan_sus_message_left_tv = 0x7f080098;

        public static final int ewan_layout_suspension_menu_right = 0x7f080099;

        public static final int ewan_layout_suspension_switchaccount_right = 0x7f08009a;

        public static final int ewan_sus_message_right_iv = 0x7f08009b;

        public static final int ewan_sus_message_right_tv = 0x7f08009c;

        public static final int ewan_layout_suspension_platform_right = 0x7f08009d;

        public static final int ewan_sus_account_right_iv = 0x7f08009e;

        public static final int ewan_sus_account_right_tv = 0x7f08009f;

        /**
         * layout_loading_tip_tv is 0x69. The pay_net_* ids follow without gaps from voucher_layout
         * at 0x6a to module_version_tv at 0x7c.
         */
        public static final int ewan_supersdk_layout_loading_tip_tv = 0x7f080069;

        public static final int ewan_supersdk_pay_net_voucher_layout = 0x7f08006a;

        public static final int ewan_supersdk_pay_net_voucher_tv = 0x7f08006b;

        public static final int ewan_supersdk_pay_net_voucher_tip_tv = 0x7f08006c;

        public static final int ewan_supersdk_pay_net_arrow_layout = 0x7f08006d;

        public static final int ewan_supersdk_pay_net_arrow_iv = 0x7f08006e;

        public static final int ewan_supersdk_pay_net_choose_type_tip_tv = 0x7f08006f;

        public static final int ewan_supersdk_pay_net_pay_money_tv = 0x7f080070;

        public static final int ewan_supersdk_pay_net_pay_voucher_text_layout = 0x7f080071;

        public static final int ewan_supersdk_pay_net_pay_voucher_text_tv = 0x7f080072;

        public static final int ewan_supersdk_pay_net_pay_voucher_need_recharge_tv = 0x7f080073;

        public static final int ewan_supersdk_pay_net_pay_product_tv = 0x7f080074;

        public static final int ewan_supersdk_pay_net_pay_note_tv = 0x7f080075;

        public static final int ewan_supersdk_pay_net_no_radio_btn_layout = 0x7f080076;

        public static final int ewan_supersdk_pay_net_go_pay_btn = 0x7f080077;

        public static final int ewan_supersdk_pay_net_no_radio_tip_layout = 0x7f080078;

        public static final int ewan_supersdk_pay_net_no_radio_tip_tv = 0x7f080079;

        public static final int ewan_supersdk_pay_net_tel_layout = 0x7f08007a;

        public static final int ewan_supersdk_pay_net_tel_tv = 0x7f08007b;

        public static final int ewan_supersdk_pay_net_module_version_tv = 0x7f08007c;

        /**
         * The convert_dialog ids take 0x60 to 0x68: the input variant uses 0x60–0x64 and the plain
         * variant uses 0x65–0x68.
         */
        public static final int ewan_supersdk_convert_dialog_input_tip_tv = 0x7f080060;

        public static final int ewan_supersdk_convert_dialog_input_et = 0x7f080061;

        public static final int ewan_supersdk_convert_dialog_input_delete_btn = 0x7f080062;

        public static final int ewan_supersdk_convert_dialog_input_right_btn = 0x7f080063;

        public static final int ewan_supersdk_convert_dialog_input_left_btn = 0x7f080064;

        public static final int ewan_supersdk_convert_dialog_title = 0x7f080065;

        public static final int ewan_supersdk_convert_dialog_msg = 0x7f080066;

        public static final int ewan_supersdk_convert_dialog_right_btn = 0x7f080067;

        public static final int ewan_supersdk_convert_dialog_left_btn = 0x7f080068;

        /**
         * The common_web ids take 0x5b to 0x5f, with back_btn at 0x5b listed last in this group.
         */
        public static final int ewan_supersdk_common_web_title_tv = 0x7f08005c;

        public static final int ewan_supersdk_common_web_close_btn = 0x7f08005d;

        public static final int ewan_supersdk_common_webview = 0x7f08005e;

        public static final int ewan_supersdk_common_web_progress_bar = 0x7f08005f;

        public static final int ewan_supersdk_common_web_back_btn = 0x7f08005b;

        /**
         * convert_steps_content_sv is 0x3c. The three rings and two lines alternate from 0x3d to
         * 0x41, then the step texts take 0x42 to 0x44 and start_btn takes 0x45.
         */
        public static final int ewan_supersdk_convert_steps_content_sv = 0x7f08003c;

        public static final int ewan_supersdk_convert_ring1 = 0x7f08003d;

        public static final int ewan_supersdk_convert_line1 = 0x7f08003e;

        public static final int ewan_supersdk_convert_ring2 = 0x7f08003f;

        public static final int ewan_supersdk_convert_line2 = 0x7f080040;

        public static final int ewan_supersdk_convert_ring3 = 0x7f080041;

        public static final int ewan_supersdk_convert_step1_tv = 0x7f080042;

        public static final int ewan_supersdk_convert_step2_tv = 0x7f080043;

        public static final int ewan_supersdk_convert_step3_tv = 0x7f080044;

        public static final int ewan_supersdk_convert_start_btn = 0x7f080045;

        public static final int ewan_supersdk_convert_notice_switch_account_btn = 0x7f080038;

        public static final int ewan_supersdk_convert_notice_btn = 0x7f080039;

        public static final int ewan_supersdk_convert_step_btn = 0x7f08003a;

        public static final int ewan_supersdk_convert_notice_tv = 0x7f08003b;

        public static final int ewan_supersdk_convert_choose_back_btn = 0x7f080035;

        public static final int ewan_supersdk_convert_choose_start_btn = 0x7f080036;

        public static final int ewan_supersdk_convert_choose_other_btn = 0x7f080037;

        /**
         * The convert bind_phone ids take 0x30 to 0x34, the choose ids 0x35 to 0x37, and the
         * notice ids 0x38 to 0x3b.
         */
        public static final int ewan_supersdk_convert_bind_phone_skip_btn = 0x7f080030;

        public static final int ewan_supersdk_convert_bind_phone_et = 0x7f080031;

        public static final int ewan_supersdk_convert_bind_phone_code_et = 0x7f080032;

        public static final int ewan_supersdk_convert_bind_phone_get_code_btn = 0x7f080033;

        public static final int ewan_supersdk_convert_bind_phone_bind_btn = 0x7f080034;

        public static final int ewan_supersdk_convert_register_account_et = 0x7f080047;

        public static final int ewan_supersdk_convert_register_account_delete_btn = 0x7f080048;

        public static final int ewan_supersdk_convert_register_account_psw_et = 0x7f080049;

        public static final int ewan_supersdk_convert_register_account_register_btn = 0x7f08004a;

        /**
         * This register_phone id (0x53) is placed among the register_account lines. Its value
         * follows register_phone_submit_btn at 0x52, not the account ids around it.
         */
        public static final int ewan_supersdk_convert_register_phone_user_agreement_cb = 0x7f080053;

        /**
         * register_account_back_btn opens the account block at 0x46, and the block runs to
         * user_agreement_btn at 0x4d.
         */
        public static final int ewan_supersdk_convert_register_account_back_btn = 0x7f080046;


        public static final int ewan_supersdk_convert_register_account_user_agreement_tv = 0x7f08004c;

        public static final int ewan_supersdk_convert_register_account_user_agreement_cb = 0x7f08004b;

        public static final int ewan_supersdk_convert_register_account_user_agreement_btn = 0x7f08004d;

        /**
         * The remaining register_phone ids take 0x4e to 0x55, apart from user_agreement_cb, which
         * is listed earlier.
         */
        public static final int ewan_supersdk_convert_register_phone_back_btn = 0x7f08004e;

        public static final int ewan_supersdk_convert_register_phone_et = 0x7f08004f;

        public static final int ewan_supersdk_convert_register_phone_code_et = 0x7f080050;

        public static final int ewan_supersdk_convert_register_phone_get_code_btn = 0x7f080051;

        public static final int ewan_supersdk_convert_register_phone_submit_btn = 0x7f080052;

        public static final int ewan_supersdk_convert_register_phone_user_agreement_tv = 0x7f080054;

        public static final int ewan_supersdk_convert_register_phone_user_agreement_btn = 0x7f080055;

        /**
         * The set_psw ids take 0x56 to 0x5a, ending with submit_btn, which leads into the
         * common_web block at 0x5b.
         */
        public static final int ewan_supersdk_convert_set_psw_username_tv = 0x7f080056;

        public static final int ewan_supersdk_convert_set_psw_edit_username_btn = 0x7f080057;

        public static final int ewan_supersdk_convert_set_psw_et = 0x7f080058;

        public static final int ewan_supersdk_convert_set_psw_show_cb = 0x7f080059;
        public static final int ewan_supersdk_convert_set_psw_submit_btn = 0x7f08005a;

        /**
         * game_loading_msg, at 0x00a0, is the highest view id in the group.
         */
        public static final int game_loading_msg = 0x7f0800a0;
    }

    /**
     * Dimen declares no fields, so any reference to a dimension constant through this class fails
     * to compile until a field is added.
     */
    public final static class Dimen {
    }
}
