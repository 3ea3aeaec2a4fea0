/*
 * Names the view identifiers that layouts assign and code passes to findViewById to reach a view.
 * Fields fall into prefix groups, among them the action bar, the bottom navigation, news screens,
 * settings rows, subtitle controls, loading states and history management, and each group's values
 * sit close together. All fields are plain int constants, so the compiler cannot tell a view id
 * from a layout or string id of the same name.
 */
package cn.sollelor.flashlight;

public final class R$id {
  /**
   * Five action_bar_ ids belong to one bar; action_bar_back is a different identifier from back
   * below, so a lookup with one never finds a view tagged with the other.
   */
  public static final int action_bar = 0x7f080033;

  public static final int action_bar_back = 0x7f080035;

  public static final int action_bar_button_container = 0x7f080036;

  public static final int action_bar_manage = 0x7f080038;

  public static final int action_bar_title = 0x7f08003c;

  public static final int ad_container = 0x7f080049;

  public static final int back = 0x7f08005c;

  public static final int bg_view = 0x7f080062;

  /**
   * bottom_nav_bar is followed by six destinations, each with an icon id and a title id; only news
   * and shop also have a red_dot id, so dot handling can target just those two.
   */
  public static final int bottom_nav_bar = 0x7f080065;

  public static final int bottom_nav_flash = 0x7f080066;

  public static final int bottom_nav_flash_icon = 0x7f080067;

  public static final int bottom_nav_flash_title = 0x7f080068;

  public static final int bottom_nav_news = 0x7f080069;

  public static final int bottom_nav_news_icon = 0x7f08006a;

  public static final int bottom_nav_news_red_dot = 0x7f08006b;

  public static final int bottom_nav_news_title = 0x7f08006c;

  public static final int bottom_nav_screen = 0x7f08006d;

  public static final int bottom_nav_screen_icon = 0x7f08006e;

  public static final int bottom_nav_screen_title = 0x7f08006f;

  public static final int bottom_nav_setting = 0x7f080070;

  public static final int bottom_nav_setting_icon = 0x7f080071;

  public static final int bottom_nav_setting_title = 0x7f080072;

  public static final int bottom_nav_shop = 0x7f080073;

  public static final int bottom_nav_shop_icon = 0x7f080074;

  public static final int bottom_nav_shop_red_dot = 0x7f080075;

  public static final int bottom_nav_shop_title = 0x7f080076;

  public static final int bottom_nav_subtitle = 0x7f080077;

  public static final int bottom_nav_subtitle_icon = 0x7f080078;

  public static final int bottom_nav_subtitle_title = 0x7f080079;

  public static final int brightness_box = 0x7f08007f;

  public static final int brightness_seek_bar = 0x7f080080;

  public static final int btn_cancel = 0x7f080081;

  public static final int btn_ok = 0x7f080082;

  public static final int checkbox = 0x7f080090;

  /**
   * dialog_message also names a field in R$layout with a different value; both are int, so passing
   * the wrong one compiles and fails only at run time.
   */
  public static final int dialog_message = 0x7f0800bd;

  public static final int dialog_title = 0x7f0800be;

  public static final int favorite_list = 0x7f0800e3;

  public static final int flash_sos = 0x7f0800ef;

  public static final int flash_switch = 0x7f0800f0;

  /**
   * fragment_shop likewise exists in R$layout under another value.
   */
  public static final int fragment_shop = 0x7f0800f6;

  public static final int left = 0x7f080124;

  public static final int loading_bar = 0x7f08012e;

  public static final int loading_error = 0x7f08012f;

  public static final int loading_reload = 0x7f080130;

  public static final int loading_state = 0x7f080131;

  public static final int main = 0x7f080132;

  public static final int main_nav_fragment = 0x7f080133;

  public static final int manage_all_selected = 0x7f080134;

  public static final int manage_bar = 0x7f080135;

  public static final int manage_delete = 0x7f080136;

  public static final int marquee_text = 0x7f080137;

  public static final int marquee_text_bg = 0x7f080138;

  public static final int menu = 0x7f08014f;

  public static final int mode_forever = 0x7f080154;

  public static final int mode_once = 0x7f080155;

  public static final int news_channel = 0x7f08017d;

  public static final int news_content = 0x7f08017e;

  public static final int news_detail_favorite = 0x7f08017f;

  public static final int news_detail_listen = 0x7f080180;

  public static final int news_detail_share = 0x7f080181;

  public static final int news_favorite = 0x7f080182;

  public static final int news_footer_ad = 0x7f080183;

  public static final int news_head_ad = 0x7f080184;

  public static final int news_image = 0x7f080185;

  /**
   * news_image and news_image1 to news_image3 are four separate ids, so a view tagged with one is
   * not reachable through another.
   */
  public static final int news_image1 = 0x7f080186;

  public static final int news_image2 = 0x7f080187;

  public static final int news_image3 = 0x7f080188;

  public static final int news_list = 0x7f080189;

  public static final int news_list_ad = 0x7f08018a;

  public static final int news_list_page = 0x7f08018b;

  public static final int news_publish_time = 0x7f08018c;

  public static final int news_scroll = 0x7f08018d;

  public static final int news_site_logo = 0x7f08018e;

  public static final int news_site_name = 0x7f08018f;

  public static final int news_title = 0x7f080190;

  public static final int news_view = 0x7f080191;

  /**
   * no_content also names an R$mipmap field with another value; the class named in the reference
   * decides which resource is meant.
   */
  public static final int no_content = 0x7f080194;

  public static final int privacy = 0x7f0801b0;

  public static final int privacy_agree = 0x7f0801b1;

  public static final int privacy_disagree = 0x7f0801b2;

  public static final int right = 0x7f0801d4;

  public static final int screen_pager = 0x7f0801df;

  public static final int screen_pager_indicator = 0x7f0801e0;

  public static final int selected_view = 0x7f0801f2;

  /**
   * The twelve settings ids mix setItem and setting prefixes in camelCase, unlike the snake_case
   * elsewhere, so searches must use the exact spelling.
   */
  public static final int setItemDarkModeValue = 0x7f0801f4;

  public static final int settingAutoLightSwitch = 0x7f0801f5;

  public static final int settingFeedback = 0x7f0801f6;

  public static final int settingICP = 0x7f0801f7;

  public static final int settingInfoCollect = 0x7f0801f8;

  public static final int settingPrivacy = 0x7f0801f9;

  public static final int settingPrivacyShared = 0x7f0801fa;

  public static final int settingReview = 0x7f0801fb;

  public static final int settingSwitchSoundSwitch = 0x7f0801fc;

  public static final int settingTerms = 0x7f0801fd;

  public static final int settingVersion = 0x7f0801fe;

  public static final int settingVersionValue = 0x7f0801ff;

  public static final int source_name = 0x7f08020e;

  public static final int splash_privacy = 0x7f080212;

  public static final int still = 0x7f080224;

  public static final int subtitle_color_plan = 0x7f080229;

  public static final int subtitle_content = 0x7f08022a;

  /**
   * subtitle_history here is a view id; R$string has a field of the same name with a different
   * value.
   */
  public static final int subtitle_history = 0x7f08022b;

  public static final int subtitle_history_view = 0x7f08022c;

  public static final int subtitle_ok = 0x7f08022d;

  public static final int subtitle_speed = 0x7f08022e;

  public static final int subtitle_text_size = 0x7f08022f;

  public static final int swipe_refresh_layout = 0x7f080231;

  public static final int time = 0x7f080255;

  public static final int title_bar = 0x7f080258;

  public static final int tv = 0x7f08027d;

  /**
   * webView and web_view are two distinct ids that differ only in spelling; findViewById with one
   * returns null for a view tagged with the other.
   */
  public static final int webView = 0x7f080291;

  public static final int web_view = 0x7f080292;
}
