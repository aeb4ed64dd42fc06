/*
 * Declares one public static final int identifier for each mipmap image resource of the app, 390
 * in all, with nothing else in the class. Each value follows the Android resource ID layout: the
 * high byte 0x7f marks the app's own package, the next byte 0x0d is shared by every field here as
 * the mipmap type, and the low 16 bits are an entry index. The indices run from 0x0000 to 0x0185
 * without gaps, in ASCII order of the field names. So a field's value depends only on where its
 * name falls in that sorted list, not on what the image shows or on the order in which images were
 * added.
 */
package com.ly.camera.beautifulher;

/**
 * The class is final, so it cannot be subclassed. Every field is a static final int with a
 * constant initializer, so Java treats it as a compile-time constant and copies the number into
 * any class that reads it. A class compiled against an older copy of this table keeps the old
 * numbers until it is compiled again. That matters here because inserting or removing one name
 * shifts the index of every name that sorts after it.
 */
public final class R$mipmap {
    /**
     * This is the first entry because its name sorts first. Worked value: 0x7f0d0000 splits into
     * package 0x7f, type 0x0d and index 0.
     */
    public static final int again_take_camera = 0x7f0d0000;
    /**
     * The suffixes one, three and two take indices 1, 2 and 3 in alphabetical order, not counting
     * order, because 'h' sorts before 'w'. Code that steps through these three by adding 1 gets
     * one, three, two rather than one, two, three.
     */
    public static final int bg_banner_one = 0x7f0d0001;
    public static final int bg_banner_three = 0x7f0d0002;
    public static final int bg_banner_two = 0x7f0d0003;
    public static final int bg_banner_vip = 0x7f0d0004;
    public static final int bg_btn_vip_commit = 0x7f0d0005;
    public static final int bg_dialog_retain_vip = 0x7f0d0006;
    public static final int bg_home_nlbh = 0x7f0d0007;
    public static final int bg_mine_header = 0x7f0d0008;
    public static final int bg_rxmhf = 0x7f0d0009;
    public static final int bg_scl_button = 0x7f0d000a;
    public static final int bg_show_button = 0x7f0d000b;
    /**
     * Worked value: the low 16 bits are 0x000c, which is 12. That is exactly the number of names
     * that sort ahead of this one, from again_take_camera through bg_show_button.
     */
    public static final int bg_splash = 0x7f0d000c;
    public static final int bg_vip_item_defalut_one = 0x7f0d000d;
    public static final int bg_vip_item_selected = 0x7f0d000e;
    public static final int bg_vip_item_selected_one = 0x7f0d000f;
    public static final int bg_vip_item_selected_two = 0x7f0d0010;
    public static final int bg_welcome_login = 0x7f0d0011;
    /**
     * The bare name takes 0x12 and comes ahead of its suffixed forms, because a string sorts
     * before any longer string that starts with it. Next come _three at 0x13 and _two at 0x14,
     * again in alphabetical rather than counting order.
     */
    public static final int btn_guide_next = 0x7f0d0012;
    public static final int btn_guide_next_three = 0x7f0d0013;
    public static final int btn_guide_next_two = 0x7f0d0014;
    public static final int btn_now_open = 0x7f0d0015;
    public static final int btn_vip_open_success = 0x7f0d0016;
    public static final int camera_default_pic = 0x7f0d0017;
    public static final int check_box = 0x7f0d0018;
    public static final int check_box_no = 0x7f0d0019;
    public static final int close = 0x7f0d001a;
    public static final int close_eye = 0x7f0d001b;
    public static final int crop_btn_bg = 0x7f0d001c;
    public static final int glide_error_img = 0x7f0d001d;
    public static final int hh_icon_shoe_comment_dimens_close = 0x7f0d001e;
    public static final int home_9gg = 0x7f0d001f;
    public static final int home_camera = 0x7f0d0020;
    public static final int home_camera_image_shuiyin = 0x7f0d0021;
    public static final int home_camera_image_weizhi = 0x7f0d0022;
    public static final int home_camera_switch = 0x7f0d0023;
    public static final int home_cj = 0x7f0d0024;
    public static final int home_hb = 0x7f0d0025;
    public static final int home_pj = 0x7f0d0026;
    public static final int home_wz = 0x7f0d0027;
    public static final int home_xksy = 0x7f0d0028;
    /**
     * Every ic_ name, from 0x29 through 0x46, sorts before ico_more at 0x47 and before all icon_
     * names. At the fourth character, '_' (0x5f) is lower than 'o' (0x6f), so the two prefixes
     * never interleave.
     */
    public static final int ic_add_one = 0x7f0d0029;
    public static final int ic_agree_select = 0x7f0d002a;
    public static final int ic_agree_unselect = 0x7f0d002b;
    public static final int ic_camera_take_picture = 0x7f0d002c;
    public static final int ic_camera_title_close = 0x7f0d002d;
    public static final int ic_camera_title_light = 0x7f0d002e;
    public static final int ic_camera_title_light_on = 0x7f0d002f;
    public static final int ic_camera_title_switch = 0x7f0d0030;
    public static final int ic_camera_title_what = 0x7f0d0031;
    public static final int ic_checkbox_selector = 0x7f0d0032;
    public static final int ic_checkbox_unselector = 0x7f0d0033;
    public static final int ic_close = 0x7f0d0034;
    public static final int ic_delete = 0x7f0d0035;
    public static final int ic_flip = 0x7f0d0036;
    public static final int ic_jg_login_tip = 0x7f0d0037;
    public static final int ic_login_phone = 0x7f0d0038;
    public static final int ic_qq = 0x7f0d0039;
    /**
     * The base name sits at 0x3a and _1, _2 and _3 at 0x3b to 0x3d. Here base plus k gives the _k
     * form, but only because every suffix is one digit long.
     */
    public static final int ic_take_camera_tip = 0x7f0d003a;
    public static final int ic_take_camera_tip_1 = 0x7f0d003b;
    public static final int ic_take_camera_tip_2 = 0x7f0d003c;
    public static final int ic_take_camera_tip_3 = 0x7f0d003d;
    public static final int ic_tensile = 0x7f0d003e;
    public static final int ic_title_close = 0x7f0d003f;
    public static final int ic_title_close_1 = 0x7f0d0040;
    public static final int ic_title_close_white = 0x7f0d0041;
    public static final int ic_view_unlock_video = 0x7f0d0042;
    public static final int ic_wb = 0x7f0d0043;
    public static final int ic_wechat = 0x7f0d0044;
    public static final int ic_wechat_friend = 0x7f0d0045;
    public static final int ic_wx_login = 0x7f0d0046;
    public static final int ico_more = 0x7f0d0047;
    public static final int icon_about = 0x7f0d0048;
    public static final int icon_about_logo = 0x7f0d0049;
    public static final int icon_add = 0x7f0d004a;
    public static final int icon_age_change = 0x7f0d004b;
    public static final int icon_apply_right = 0x7f0d004c;
    public static final int icon_avatar = 0x7f0d004d;
    public static final int icon_back = 0x7f0d004e;
    public static final int icon_back_black = 0x7f0d004f;
    public static final int icon_banner_btn_one = 0x7f0d0050;
    public static final int icon_banner_btn_three = 0x7f0d0051;
    public static final int icon_banner_btn_two = 0x7f0d0052;
    /**
     * icon_bg_1 through icon_bg_6 are consecutive from 0x53 to 0x58, so icon_bg_1 + (n - 1) equals
     * icon_bg_n for n from 1 to 6. That offset rule would stop holding for a two-digit suffix, as
     * the icon_feel_ group below shows.
     */
    public static final int icon_bg_1 = 0x7f0d0053;
    public static final int icon_bg_2 = 0x7f0d0054;
    public static final int icon_bg_3 = 0x7f0d0055;
    public static final int icon_bg_4 = 0x7f0d0056;
    public static final int icon_bg_5 = 0x7f0d0057;
    public static final int icon_bg_6 = 0x7f0d0058;
    public static final int icon_bind_account_tip_bg = 0x7f0d0059;
    public static final int icon_bottom_arrow = 0x7f0d005a;
    public static final int icon_bz = 0x7f0d005b;
    public static final int icon_camera = 0x7f0d005c;
    public static final int icon_camera_small = 0x7f0d005d;
    public static final int icon_check_vip_yes = 0x7f0d005e;
    public static final int icon_check_yellow_no = 0x7f0d005f;
    public static final int icon_check_yellow_yes = 0x7f0d0060;
    public static final int icon_checked_box = 0x7f0d0061;
    public static final int icon_choose_pic_photograph = 0x7f0d0062;
    public static final int icon_close = 0x7f0d0063;
    public static final int icon_comic_face = 0x7f0d0064;
    public static final int icon_contact_member = 0x7f0d0065;
    public static final int icon_delete2 = 0x7f0d0066;
    public static final int icon_delete_user = 0x7f0d0067;
    public static final int icon_dialog_close = 0x7f0d0068;
    public static final int icon_diary = 0x7f0d0069;
    public static final int icon_diary_bg_one = 0x7f0d006a;
    public static final int icon_diary_cal = 0x7f0d006b;
    public static final int icon_diary_default = 0x7f0d006c;
    public static final int icon_diary_delete = 0x7f0d006d;
    public static final int icon_diary_edit = 0x7f0d006e;
    public static final int icon_diary_save = 0x7f0d006f;
    public static final int icon_diary_selector = 0x7f0d0070;
    public static final int icon_edit = 0x7f0d0071;
    public static final int icon_employment_luck = 0x7f0d0072;
    /**
     * icon_equity1 through icon_equity8 run from 0x73 to 0x7a with no underscore before the digit.
     * Because the suffix is a single digit, they follow counting order.
     */
    public static final int icon_equity1 = 0x7f0d0073;
    public static final int icon_equity2 = 0x7f0d0074;
    public static final int icon_equity3 = 0x7f0d0075;
    public static final int icon_equity4 = 0x7f0d0076;
    public static final int icon_equity5 = 0x7f0d0077;
    public static final int icon_equity6 = 0x7f0d0078;
    public static final int icon_equity7 = 0x7f0d0079;
    public static final int icon_equity8 = 0x7f0d007a;
    /**
     * icon_feel_1 is at 0x7b, and 10, 11 and 12 take 0x7c to 0x7e before icon_feel_2 at 0x7f,
     * because the text "10" sorts before "2". So icon_feel_1 + 1 is icon_feel_10, not icon_feel_2.
     * icon_feel_default lands last at 0x87 because 'd' sorts above every digit. Mapping a number
     * to one of these IDs has to go through the name, not an offset.
     */
    public static final int icon_feel_1 = 0x7f0d007b;
    public static final int icon_feel_10 = 0x7f0d007c;
    public static final int icon_feel_11 = 0x7f0d007d;
    public static final int icon_feel_12 = 0x7f0d007e;
    public static final int icon_feel_2 = 0x7f0d007f;
    public static final int icon_feel_3 = 0x7f0d0080;
    public static final int icon_feel_4 = 0x7f0d0081;
    public static final int icon_feel_5 = 0x7f0d0082;
    public static final int icon_feel_6 = 0x7f0d0083;
    public static final int icon_feel_7 = 0x7f0d0084;
    public static final int icon_feel_8 = 0x7f0d0085;
    public static final int icon_feel_9 = 0x7f0d0086;
    public static final int icon_feel_default = 0x7f0d0087;
    public static final int icon_fortune_luck = 0x7f0d0088;
    public static final int icon_gt = 0x7f0d0089;
    public static final int icon_guide_mask = 0x7f0d008a;
    public static final int icon_guide_mask_check = 0x7f0d008b;
    public static final int icon_guide_mask_one = 0x7f0d008c;
    public static final int icon_guide_one = 0x7f0d008d;
    public static final int icon_guide_three = 0x7f0d008e;
    public static final int icon_guide_two = 0x7f0d008f;
    public static final int icon_healthy_fortune = 0x7f0d0090;
    public static final int icon_hitchcock = 0x7f0d0091;
    public static final int icon_home_bbfx = 0x7f0d0092;
    public static final int icon_home_bbfx_label = 0x7f0d0093;
    public static final int icon_home_camera_cancel = 0x7f0d0094;
    public static final int icon_home_camera_continuous = 0x7f0d0095;
    public static final int icon_home_camera_continuous_10 = 0x7f0d0096;
    public static final int icon_home_camera_continuous_5 = 0x7f0d0097;
    /**
     * check_1 through check_6 take 0x98 to 0x9d, and uncheck_1 through uncheck_6 follow at 0x9e to
     * 0xa3. So uncheck_k equals check_k + 6. That holds only while both runs have six single-digit
     * members and no other name sorts between them.
     */
    public static final int icon_home_camera_jigsaw_check_1 = 0x7f0d0098;
    public static final int icon_home_camera_jigsaw_check_2 = 0x7f0d0099;
    public static final int icon_home_camera_jigsaw_check_3 = 0x7f0d009a;
    public static final int icon_home_camera_jigsaw_check_4 = 0x7f0d009b;
    public static final int icon_home_camera_jigsaw_check_5 = 0x7f0d009c;
    public static final int icon_home_camera_jigsaw_check_6 = 0x7f0d009d;
    public static final int icon_home_camera_jigsaw_uncheck_1 = 0x7f0d009e;
    public static final int icon_home_camera_jigsaw_uncheck_2 = 0x7f0d009f;
    public static final int icon_home_camera_jigsaw_uncheck_3 = 0x7f0d00a0;
    public static final int icon_home_camera_jigsaw_uncheck_4 = 0x7f0d00a1;
    public static final int icon_home_camera_jigsaw_uncheck_5 = 0x7f0d00a2;
    public static final int icon_home_camera_jigsaw_uncheck_6 = 0x7f0d00a3;
    public static final int icon_home_camera_return_grey = 0x7f0d00a4;
    public static final int icon_home_camera_upload = 0x7f0d00a5;
    public static final int icon_home_close = 0x7f0d00a6;
    public static final int icon_home_nlbh_more = 0x7f0d00a7;
    public static final int icon_home_normal = 0x7f0d00a8;
    public static final int icon_home_rxkt = 0x7f0d00a9;
    public static final int icon_home_rxkt_label = 0x7f0d00aa;
    public static final int icon_home_selected = 0x7f0d00ab;
    public static final int icon_home_xqkk = 0x7f0d00ac;
    public static final int icon_info_list = 0x7f0d00ad;
    public static final int icon_intelligent_beautiful = 0x7f0d00ae;
    public static final int icon_jmtz = 0x7f0d00af;
    public static final int icon_left = 0x7f0d00b0;
    public static final int icon_logo = 0x7f0d00b1;
    public static final int icon_mask_two_bg = 0x7f0d00b2;
    public static final int icon_mine_about_us = 0x7f0d00b3;
    public static final int icon_mine_detailed = 0x7f0d00b4;
    public static final int icon_mine_feedback = 0x7f0d00b5;
    public static final int icon_mine_pri = 0x7f0d00b6;
    public static final int icon_mine_sdk = 0x7f0d00b7;
    public static final int icon_notips_default = 0x7f0d00b8;
    public static final int icon_notips_selected = 0x7f0d00b9;
    public static final int icon_online = 0x7f0d00ba;
    public static final int icon_online_service = 0x7f0d00bb;
    public static final int icon_other_sdk = 0x7f0d00bc;
    public static final int icon_pic_fix = 0x7f0d00bd;
    public static final int icon_portrait_cutout = 0x7f0d00be;
    public static final int icon_portrait_fusion = 0x7f0d00bf;
    public static final int icon_privacy = 0x7f0d00c0;
    public static final int icon_privacy_agreement = 0x7f0d00c1;
    /**
     * The letter suffixes a through e are consecutive from 0xc2 to 0xc6, so icon_pro_a + i reaches
     * each letter for i from 0 to 4.
     */
    public static final int icon_pro_a = 0x7f0d00c2;
    public static final int icon_pro_b = 0x7f0d00c3;
    public static final int icon_pro_c = 0x7f0d00c4;
    public static final int icon_pro_d = 0x7f0d00c5;
    public static final int icon_pro_e = 0x7f0d00c6;
    public static final int icon_promiss_setting = 0x7f0d00c7;
    public static final int icon_report = 0x7f0d00c8;
    public static final int icon_retain_tag = 0x7f0d00c9;
    public static final int icon_right = 0x7f0d00ca;
    public static final int icon_right_1 = 0x7f0d00cb;
    public static final int icon_right_2 = 0x7f0d00cc;
    public static final int icon_right_3 = 0x7f0d00cd;
    public static final int icon_shoe_comment_dimens_close = 0x7f0d00ce;
    public static final int icon_sms_selected = 0x7f0d00cf;
    public static final int icon_sms_unselected = 0x7f0d00d0;
    public static final int icon_sms_unselected_one = 0x7f0d00d1;
    public static final int icon_splash_logo = 0x7f0d00d2;
    public static final int icon_start_normal = 0x7f0d00d3;
    public static final int icon_start_selector = 0x7f0d00d4;
    public static final int icon_tag_vip = 0x7f0d00d5;
    public static final int icon_take_photo_down = 0x7f0d00d6;
    public static final int icon_tel = 0x7f0d00d7;
    public static final int icon_upgrade = 0x7f0d00d8;
    public static final int icon_user_normal = 0x7f0d00d9;
    public static final int icon_user_selected = 0x7f0d00da;
    public static final int icon_varietyhairstyle = 0x7f0d00db;
    /**
     * This group follows the same alphabetical pattern as bg_banner_: one at 0xdc, three at 0xdd
     * and two at 0xde.
     */
    public static final int icon_vip_banner_one = 0x7f0d00dc;
    public static final int icon_vip_banner_three = 0x7f0d00dd;
    public static final int icon_vip_banner_two = 0x7f0d00de;
    public static final int icon_vip_bg = 0x7f0d00df;
    public static final int icon_vip_center_title = 0x7f0d00e0;
    public static final int icon_vip_midle_bg = 0x7f0d00e1;
    public static final int icon_vip_price_tag = 0x7f0d00e2;
    public static final int icon_vip_price_tag_one = 0x7f0d00e3;
    public static final int icon_vip_tryuse = 0x7f0d00e4;
    /**
     * This group has the same layout as icon_feel_. _1 is at 0xe5 and _10 through _12 take 0xe6 to
     * 0xe8. Then _2 is at 0xe9, and _9 ends the digit run at 0xf0, with icon_weather_default after
     * it at 0xf1.
     */
    public static final int icon_weather_1 = 0x7f0d00e5;
    public static final int icon_weather_10 = 0x7f0d00e6;
    public static final int icon_weather_11 = 0x7f0d00e7;
    public static final int icon_weather_12 = 0x7f0d00e8;
    public static final int icon_weather_2 = 0x7f0d00e9;
    public static final int icon_weather_3 = 0x7f0d00ea;
    public static final int icon_weather_4 = 0x7f0d00eb;
    public static final int icon_weather_5 = 0x7f0d00ec;
    public static final int icon_weather_6 = 0x7f0d00ed;
    public static final int icon_weather_7 = 0x7f0d00ee;
    public static final int icon_weather_8 = 0x7f0d00ef;
    public static final int icon_weather_9 = 0x7f0d00f0;
    public static final int icon_weather_default = 0x7f0d00f1;
    public static final int icon_work_fortune = 0x7f0d00f2;
    public static final int icon_wx = 0x7f0d00f3;
    public static final int icon_x_close = 0x7f0d00f4;
    public static final int icon_xksy = 0x7f0d00f5;
    public static final int icon_xy = 0x7f0d00f6;
    public static final int icon_yjkt = 0x7f0d00f7;
    public static final int icon_zfb = 0x7f0d00f8;
    /**
     * img_ names follow every icon_ name because 'c' sorts before 'm' at the second character. iv_
     * names follow at 0xfe, because 'v' sorts above 'm'.
     */
    public static final int img_is_vip = 0x7f0d00f9;
    public static final int img_no_network = 0x7f0d00fa;
    public static final int img_splash_text = 0x7f0d00fb;
    public static final int img_update_vip = 0x7f0d00fc;
    public static final int img_update_vip_one = 0x7f0d00fd;
    public static final int iv_arrow_right = 0x7f0d00fe;
    public static final int iv_audio_playing = 0x7f0d00ff;
    public static final int iv_back = 0x7f0d0100;
    public static final int iv_back_white = 0x7f0d0101;
    public static final int iv_black_close = 0x7f0d0102;
    public static final int iv_black_fock = 0x7f0d0103;
    public static final int iv_check_yes = 0x7f0d0104;
    public static final int iv_complte = 0x7f0d0105;
    public static final int iv_default_photo = 0x7f0d0106;
    public static final int iv_edit_clear = 0x7f0d0107;
    public static final int iv_edit_delect = 0x7f0d0108;
    public static final int iv_edit_remote = 0x7f0d0109;
    public static final int iv_edit_select = 0x7f0d010a;
    public static final int iv_edit_sure = 0x7f0d010b;
    public static final int iv_fdj = 0x7f0d010c;
    public static final int iv_no_network = 0x7f0d010d;
    public static final int iv_online_bg = 0x7f0d010e;
    public static final int iv_online_img = 0x7f0d010f;
    public static final int iv_push_n = 0x7f0d0110;
    public static final int iv_push_s = 0x7f0d0111;
    public static final int iv_three = 0x7f0d0112;
    public static final int iv_two = 0x7f0d0113;
    public static final int load = 0x7f0d0114;
    public static final int login_wx = 0x7f0d0115;
    /**
     * The numbers in the mark_ names compare as text. So mark_10_loca at 0x116 through
     * mark_15_clock at 0x11b all come before mark_2_bg at 0x11c, and mark_9_top at 0x126 is the
     * last numbered one.
     */
    public static final int mark_10_loca = 0x7f0d0116;
    public static final int mark_12_kangyi = 0x7f0d0117;
    public static final int mark_13_bottom = 0x7f0d0118;
    public static final int mark_13_top = 0x7f0d0119;
    public static final int mark_14_book = 0x7f0d011a;
    public static final int mark_15_clock = 0x7f0d011b;
    public static final int mark_2_bg = 0x7f0d011c;
    public static final int mark_2_left = 0x7f0d011d;
    public static final int mark_2_loca = 0x7f0d011e;
    public static final int mark_2_right = 0x7f0d011f;
    public static final int mark_4_left = 0x7f0d0120;
    public static final int mark_5_yimiao = 0x7f0d0121;
    public static final int mark_7_cal = 0x7f0d0122;
    public static final int mark_8_enl = 0x7f0d0123;
    public static final int mark_8_heart = 0x7f0d0124;
    public static final int mark_9_bottom = 0x7f0d0125;
    public static final int mark_9_top = 0x7f0d0126;
    /**
     * mark_off and mark_off_down take 0x127 and 0x128, after every numbered mark_ name, because
     * 'o' sorts above every digit.
     */
    public static final int mark_off = 0x7f0d0127;
    public static final int mark_off_down = 0x7f0d0128;
    public static final int mine_pic_bg = 0x7f0d0129;
    public static final int no_detection_face = 0x7f0d012a;
    public static final int open_eye = 0x7f0d012b;
    public static final int paint_clear = 0x7f0d012c;
    public static final int pic_changfa = 0x7f0d012d;
    public static final int pic_fugu = 0x7f0d012e;
    public static final int pic_liuchang = 0x7f0d012f;
    public static final int pic_liuhai = 0x7f0d0130;
    public static final int pic_meng = 0x7f0d0131;
    public static final int pic_quangang = 0x7f0d0132;
    public static final int pic_quanri = 0x7f0d0133;
    public static final int pic_riman = 0x7f0d0134;
    public static final int pic_zengfa = 0x7f0d0135;
    public static final int pic_zhifu = 0x7f0d0136;
    public static final int pop_vip_open_success = 0x7f0d0137;
    public static final int push_icon = 0x7f0d0138;
    public static final int rb_choose = 0x7f0d0139;
    public static final int rb_no_choose = 0x7f0d013a;
    public static final int record_close = 0x7f0d013b;
    public static final int rxmh_selected = 0x7f0d013c;
    public static final int star_selected = 0x7f0d013d;
    /**
     * The twelve star_sign_ entries span 0x13e to 0x149 in text order: 1, 10, 11, 12, then 2
     * through 9. star_sign_2 is therefore at 0x142, not 0x13f.
     */
    public static final int star_sign_1 = 0x7f0d013e;
    public static final int star_sign_10 = 0x7f0d013f;
    public static final int star_sign_11 = 0x7f0d0140;
    public static final int star_sign_12 = 0x7f0d0141;
    public static final int star_sign_2 = 0x7f0d0142;
    public static final int star_sign_3 = 0x7f0d0143;
    public static final int star_sign_4 = 0x7f0d0144;
    public static final int star_sign_5 = 0x7f0d0145;
    public static final int star_sign_6 = 0x7f0d0146;
    public static final int star_sign_7 = 0x7f0d0147;
    public static final int star_sign_8 = 0x7f0d0148;
    public static final int star_sign_9 = 0x7f0d0149;
    /**
     * The thirty sticker_ entries span 0x14a to 0x167. sticker_1 is at 0x14a, 10 through 19 take
     * 0x14b to 0x154 and sticker_2 is at 0x155. Then 20 through 29 take 0x156 to 0x15f, sticker_3
     * is at 0x160 and sticker_30 is at 0x161. Only 4 through 9, at 0x162 to 0x167, are adjacent in
     * counting order.
     */
    public static final int sticker_1 = 0x7f0d014a;
    public static final int sticker_10 = 0x7f0d014b;
    public static final int sticker_11 = 0x7f0d014c;
    public static final int sticker_12 = 0x7f0d014d;
    public static final int sticker_13 = 0x7f0d014e;
    public static final int sticker_14 = 0x7f0d014f;
    public static final int sticker_15 = 0x7f0d0150;
    public static final int sticker_16 = 0x7f0d0151;
    public static final int sticker_17 = 0x7f0d0152;
    public static final int sticker_18 = 0x7f0d0153;
    public static final int sticker_19 = 0x7f0d0154;
    public static final int sticker_2 = 0x7f0d0155;
    public static final int sticker_20 = 0x7f0d0156;
    public static final int sticker_21 = 0x7f0d0157;
    public static final int sticker_22 = 0x7f0d0158;
    public static final int sticker_23 = 0x7f0d0159;
    public static final int sticker_24 = 0x7f0d015a;
    public static final int sticker_25 = 0x7f0d015b;
    public static final int sticker_26 = 0x7f0d015c;
    public static final int sticker_27 = 0x7f0d015d;
    public static final int sticker_28 = 0x7f0d015e;
    public static final int sticker_29 = 0x7f0d015f;
    public static final int sticker_3 = 0x7f0d0160;
    public static final int sticker_30 = 0x7f0d0161;
    public static final int sticker_4 = 0x7f0d0162;
    public static final int sticker_5 = 0x7f0d0163;
    public static final int sticker_6 = 0x7f0d0164;
    public static final int sticker_7 = 0x7f0d0165;
    public static final int sticker_8 = 0x7f0d0166;
    public static final int sticker_9 = 0x7f0d0167;
    public static final int tag_vip_header = 0x7f0d0168;
    public static final int tag_vip_header_forever = 0x7f0d0169;
    public static final int take_camera_use = 0x7f0d016a;
    public static final int text_new_version = 0x7f0d016b;
    public static final int trans_logo = 0x7f0d016c;
    public static final int txzq_img = 0x7f0d016d;
    public static final int txzq_img_now = 0x7f0d016e;
    public static final int video_popup = 0x7f0d016f;
    public static final int watermark_1 = 0x7f0d0170;
    public static final int watermark_10 = 0x7f0d0171;
    public static final int watermark_11 = 0x7f0d0172;
    public static final int watermark_12 = 0x7f0d0173;
    public static final int watermark_13 = 0x7f0d0174;
    public static final int watermark_14 = 0x7f0d0175;
    public static final int watermark_15 = 0x7f0d0176;
    /**
     * watermark_1_1 at 0x177 sorts after watermark_15 at 0x176. At the character where they first
     * differ, '5' (0x35) is lower than '_' (0x5f). In the same way, watermark_2 at 0x178 directly
     * precedes watermark_2_2 at 0x179.
     */
    public static final int watermark_1_1 = 0x7f0d0177;
    public static final int watermark_2 = 0x7f0d0178;
    public static final int watermark_2_2 = 0x7f0d0179;
    public static final int watermark_3 = 0x7f0d017a;
    public static final int watermark_3_3 = 0x7f0d017b;
    public static final int watermark_4 = 0x7f0d017c;
    public static final int watermark_5 = 0x7f0d017d;
    public static final int watermark_6 = 0x7f0d017e;
    public static final int watermark_7 = 0x7f0d017f;
    public static final int watermark_8 = 0x7f0d0180;
    public static final int watermark_9 = 0x7f0d0181;
    /**
     * The xy_ and yb_ names sort after every watermark_ name, so they take the last four indices,
     * 0x182 to 0x185.
     */
    public static final int xy_out_ic_wp_defa = 0x7f0d0182;
    public static final int xy_out_ic_wp_tp = 0x7f0d0183;
    public static final int yb_out_ic_wp_wg = 0x7f0d0184;
    /**
     * This is the highest index, 0x0185, which is 389, so entries 0 through 389 give the 390
     * mipmap IDs. Adding a name that sorts before this one would move it to 0x0186. The type byte
     * still keeps it apart from the plurals IDs (0x0e) and raw IDs (0x0f).
     */
    public static final int yb_out_trans_logo = 0x7f0d0185;
}
