/*
 * Maps each mipmap image name to a fixed int id for Android resource lookups. Every member is a
 * public static final int constant, so the class holds no mutable state, and the order in which
 * members are read does not matter. All values share the prefix 0x7f0e and increase down the list,
 * but some steps skip values.
 */
package com.lanlatra.modules_adapter;

/**
 * Holds only static constants and no methods, so callers read ids directly as R$mipmap.name
 * without creating an instance.
 */
public final class R$mipmap {
  /**
   * As compile-time int constants, these values are copied into any class compiled against them.
   * If a value here is edited, callers compiled earlier keep the old literal (for example
   * 0x7f0e0000) until they are rebuilt.
   */
  public static final int bg_add_find_book_top = 0x7f0e0000;

  public static final int bg_index_bookshelf_empty = 0x7f0e0001;

  /**
   * The three banner ids run 0x7f0e0002, 0x7f0e0003 and 0x7f0e0004 in suffix order. Even so, code
   * should name each field rather than add an index to the first one, because the sequence breaks
   * elsewhere in this class.
   */
  public static final int bg_index_bookstore_child_banner_1 = 0x7f0e0002;

  public static final int bg_index_bookstore_child_banner_2 = 0x7f0e0003;

  public static final int bg_index_bookstore_child_banner_3 = 0x7f0e0004;

  public static final int bg_popularize_bg = 0x7f0e0005;

  public static final int bg_popularize_bg_screen = 0x7f0e0006;

  public static final int bg_popularize_invite = 0x7f0e0007;

  public static final int bg_popularize_top = 0x7f0e0008;

  public static final int bg_popularize_top1 = 0x7f0e0009;

  /**
   * In this run the ids follow character order of the names, not numeric order of the suffix. Top1
   * (0x7f0e0009) comes before top10 (0x7f0e000a), which comes before top2 (0x7f0e000b), because
   * the character '1' sorts before '2'.
   */
  public static final int bg_popularize_top10 = 0x7f0e000a;

  public static final int bg_popularize_top2 = 0x7f0e000b;

  public static final int bg_popularize_top_content_bg = 0x7f0e000c;

  public static final int bg_popularize_top_content_bg2 = 0x7f0e000d;

  public static final int bg_popularize_top_content_bg_screen = 0x7f0e000e;

  public static final int bg_popularize_top_content_title_1 = 0x7f0e000f;

  public static final int bg_popularize_top_content_title_2 = 0x7f0e0010;

  public static final int bg_popularize_top_decorate1 = 0x7f0e0011;

  public static final int bg_popularize_top_decorate2 = 0x7f0e0012;

  public static final int bg_popularize_top_decorate2_2 = 0x7f0e0013;

  public static final int bg_popularize_top_decorate3 = 0x7f0e0014;

  public static final int bg_popularize_top_decorate3_2 = 0x7f0e0015;

  public static final int bg_read_first_cover_frame = 0x7f0e0016;

  public static final int bg_read_first_cover_frame_hor = 0x7f0e0017;

  public static final int bg_reading_preferences_gender = 0x7f0e0018;

  public static final int bg_receive_gold_dialog = 0x7f0e0019;

  /**
   * The fl_ entries continue the same sequence without a break, from 0x7f0e001a through
   * 0x7f0e001e.
   */
  public static final int fl_about = 0x7f0e001a;

  public static final int fl_feedback_findbook = 0x7f0e001b;

  public static final int fl_help_feedback = 0x7f0e001c;

  public static final int fl_reading_pref = 0x7f0e001d;

  public static final int fl_skin_change = 0x7f0e001e;

  /**
   * The id jumps here. Adding one to fl_skin_change gives 0x7f0e001f, but this field is
   * 0x7f0e002b, and no member of this class holds 0x7f0e001f through 0x7f0e002a. Lookups must go
   * through field names, never arithmetic on neighbouring ids.
   */
  public static final int ic_arrow_back_common = 0x7f0e002b;

  public static final int ic_back_comic_classify = 0x7f0e002c;

  public static final int ic_backpress_default_arrow = 0x7f0e002d;

  public static final int ic_backpress_default_arrow2 = 0x7f0e002e;

  public static final int ic_backpress_night_arrow = 0x7f0e002f;

  public static final int ic_book_comment_write = 0x7f0e0030;

  public static final int ic_book_detail_menu_share = 0x7f0e0031;

  public static final int ic_book_store_filter = 0x7f0e0032;

  public static final int ic_bookshelf_menu_bookshelf_mod_grid = 0x7f0e0033;

  public static final int ic_bookshelf_menu_bookshelf_mod_list = 0x7f0e0034;

  public static final int ic_bookshelf_menu_download = 0x7f0e0035;

  public static final int ic_bookshelf_menu_his = 0x7f0e0036;

  public static final int ic_bookshelf_menu_his2 = 0x7f0e0037;

  public static final int ic_bookshelf_menu_manage = 0x7f0e0038;

  public static final int ic_bookshelf_menu_over = 0x7f0e0039;

  public static final int ic_classify_tag_menu = 0x7f0e003a;

  /**
   * Another skip: ic_classify_tag_menu is 0x7f0e003a, and this field is 0x7f0e003c, so 0x7f0e003b
   * matches no member here.
   */
  public static final int ic_empty_tip = 0x7f0e003c;

  public static final int ic_empty_tip_error = 0x7f0e003d;

  public static final int ic_et_clear = 0x7f0e003e;

  /**
   * Names are used exactly as spelled, for example ic_gender_famale. Renaming a field breaks every
   * caller that refers to it by name, even though the id value stays the same.
   */
  public static final int ic_gender_famale = 0x7f0e003f;

  public static final int ic_gender_famale_normal = 0x7f0e0040;

  public static final int ic_gender_male = 0x7f0e0041;

  public static final int ic_gender_male_normal = 0x7f0e0042;

  public static final int ic_gender_switch = 0x7f0e0043;

  public static final int ic_gender_switch2 = 0x7f0e0044;

  /**
   * The id moves from 0x7f0e0044 to 0x7f0e0047, so the gender and bookshelf entries are not
   * adjacent values.
   */
  public static final int ic_index_bookshelf_list_chapter = 0x7f0e0047;

  public static final int ic_index_bookstore_more = 0x7f0e0048;

  public static final int ic_index_bookstore_recomment_star = 0x7f0e0049;

  public static final int ic_index_bookstore_search = 0x7f0e004a;

  public static final int ic_index_bottom_nav_welfare_checked = 0x7f0e004b;

  public static final int ic_index_bottom_nav_welfare_normal = 0x7f0e004c;

  public static final int ic_index_list_adv_close = 0x7f0e004d;

  public static final int ic_index_me_download = 0x7f0e004e;

  public static final int ic_index_me_feedback_findbbook = 0x7f0e004f;

  public static final int ic_index_me_head_img_edit = 0x7f0e0050;

  public static final int ic_index_me_help_feedback = 0x7f0e0051;

  public static final int ic_index_me_intro_friend = 0x7f0e0052;

  public static final int ic_index_me_my_setting = 0x7f0e0053;

  public static final int ic_index_me_night_mod = 0x7f0e0054;

  public static final int ic_index_me_notify_msg = 0x7f0e0055;

  public static final int ic_index_me_read_gender = 0x7f0e0056;

  public static final int ic_index_me_read_his = 0x7f0e0057;

  public static final int ic_index_me_skin_change = 0x7f0e0058;

  /**
   * A skip of one value: ic_index_me_skin_change is 0x7f0e0058, and this field is 0x7f0e005a.
   */
  public static final int ic_index_multi_menu = 0x7f0e005a;

  public static final int ic_index_search = 0x7f0e005b;

  public static final int ic_launcher = 0x7f0e005c;

  public static final int ic_loadend_line = 0x7f0e005d;

  public static final int ic_more_down = 0x7f0e005e;

  public static final int ic_popularize_left = 0x7f0e005f;

  /**
   * The id steps from 0x7f0e005f to 0x7f0e0061, so 0x7f0e0060 matches no field here.
   */
  public static final int ic_random_btn = 0x7f0e0061;

  public static final int ic_read_bgcolor_checked = 0x7f0e0062;

  public static final int ic_read_bookmark_trash = 0x7f0e0063;

  /**
   * The selected and unselected auto-brightness ids are consecutive, 0x7f0e0064 and 0x7f0e0065.
   * Code that switches between them should still refer to both fields by name.
   */
  public static final int ic_read_bottom_menu_auto_brightness_selected = 0x7f0e0064;

  public static final int ic_read_bottom_menu_auto_brightness_unselected = 0x7f0e0065;

  public static final int ic_read_bottom_menu_brightness = 0x7f0e0066;

  public static final int ic_read_bottom_menu_brightness_light = 0x7f0e0067;

  public static final int ic_read_chapter_unlock_img = 0x7f0e0068;

  public static final int ic_read_top_menu_listener = 0x7f0e0069;

  public static final int ic_read_top_menu_refresh = 0x7f0e006a;

  public static final int ic_read_top_multi_menu = 0x7f0e006b;

  public static final int ic_reader_catelog_chapter_selected = 0x7f0e006c;

  public static final int ic_reader_listen_close = 0x7f0e006d;

  public static final int ic_reader_making_money_gray = 0x7f0e006e;

  /**
   * The making_money variants occupy eight consecutive ids, from 0x7f0e006e to 0x7f0e0075.
   */
  public static final int ic_reader_making_money_hy = 0x7f0e006f;

  public static final int ic_reader_making_money_night = 0x7f0e0070;

  public static final int ic_reader_making_money_night2 = 0x7f0e0071;

  public static final int ic_reader_making_money_pink = 0x7f0e0072;

  public static final int ic_reader_making_money_pink_new = 0x7f0e0073;

  public static final int ic_reader_making_money_yello = 0x7f0e0074;

  public static final int ic_reader_making_money_yello2 = 0x7f0e0075;

  public static final int ic_reader_popup_menu_detail = 0x7f0e0076;

  public static final int ic_reader_popup_menu_listen = 0x7f0e0077;

  public static final int ic_reader_popup_menu_share = 0x7f0e0078;

  public static final int ic_reading_preferer_boys = 0x7f0e0079;

  public static final int ic_reading_preferer_checked = 0x7f0e007a;

  public static final int ic_reading_preferer_checked_boys = 0x7f0e007b;

  public static final int ic_reading_preferer_girl = 0x7f0e007c;

  public static final int ic_reading_preferer_unchecked = 0x7f0e007d;

  public static final int ic_right_arrow_gray = 0x7f0e007e;

  public static final int ic_right_arrow_gray2 = 0x7f0e007f;

  public static final int ic_signin_cup = 0x7f0e0080;

  public static final int ic_signin_give = 0x7f0e0081;

  public static final int ic_signin_gold = 0x7f0e0082;

  /**
   * The star background and foreground ids are separate constants, 0x7f0e0083 through 0x7f0e0086,
   * one for each name, whether or not a suffix is present.
   */
  public static final int ic_star_background = 0x7f0e0083;

  public static final int ic_star_background1 = 0x7f0e0084;

  public static final int ic_star_foreground = 0x7f0e0085;

  public static final int ic_star_foreground1 = 0x7f0e0086;

  public static final int ic_toast_succ = 0x7f0e0087;

  public static final int ic_user_login_phone = 0x7f0e0088;

  public static final int ic_user_login_pwd = 0x7f0e0089;

  public static final int ic_welfare_task_reward_gold = 0x7f0e008a;

  /**
   * These fields start with id_, yet they sit in this mipmap class with values in the same 0x7f0e
   * range as the ic_ and bg_ entries around them.
   */
  public static final int id_themes_menu_tag_add = 0x7f0e008b;

  public static final int id_themes_menu_tag_close = 0x7f0e008c;

  public static final int item_index_bookstore_recommend_list_inner1 = 0x7f0e008d;

  public static final int item_index_bookstore_recommend_list_inner11 = 0x7f0e008e;

  /**
   * The last two entries close the sequence at 0x7f0e008f and 0x7f0e0090, the highest value in
   * this class.
   */
  public static final int live_loading = 0x7f0e008f;

  public static final int live_loading_cancel = 0x7f0e0090;
}
