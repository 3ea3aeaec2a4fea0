/*
 * Gives each drawable resource, from backgrounds and icons to switch parts, an int identifier that
 * image and background lookups accept; the fields are read-only constants and the class has no
 * behaviour.
 */
package cn.sollelor.flashlight;

public final class R$drawable {
  /**
   * Each value here is distinct from every other in this class; two names sharing a value would
   * make one drawable resolve for both.
   */
  public static final int ad_mediation_btn_bg_creative = 0x7f070056;

  public static final int bg_custom_toast = 0x7f070059;

  public static final int bg_dialog_button = 0x7f07005a;

  public static final int bg_news_detail_site_logo = 0x7f07005b;

  public static final int bg_red_dot = 0x7f07005c;

  public static final int bg_setting_item = 0x7f07005d;

  public static final int bg_setting_item_end = 0x7f07005e;

  public static final int bottom_nav_bg = 0x7f07005f;

  public static final int brightness_bar_bg = 0x7f070060;

  public static final int button_bg_default = 0x7f070069;

  public static final int color_plan_bg_selected = 0x7f07006a;

  public static final int edit_text_bg = 0x7f070071;

  public static final int ic_back = 0x7f070074;

  public static final int ic_brightness = 0x7f070075;

  public static final int ic_enter = 0x7f070077;

  public static final int ic_favorite = 0x7f070078;

  public static final int ic_favorite_full = 0x7f070079;

  public static final int ic_launcher_background = 0x7f07007b;

  public static final int ic_launcher_foreground = 0x7f07007c;

  public static final int ic_more_horiz = 0x7f07007d;

  /**
   * The six ic_nav_ icons share their suffixes with the six bottom_nav_ groups in R$id; that
   * pairing is by name only, and nothing in these classes enforces it.
   */
  public static final int ic_nav_flash = 0x7f070082;

  public static final int ic_nav_news = 0x7f070083;

  public static final int ic_nav_screen = 0x7f070084;

  public static final int ic_nav_setting = 0x7f070085;

  public static final int ic_nav_shop = 0x7f070086;

  public static final int ic_nav_subtitle = 0x7f070087;

  public static final int ic_network_error = 0x7f070088;

  public static final int ic_share = 0x7f070089;

  public static final int round_bg_green_19 = 0x7f0700ce;

  public static final int round_bg_grey_19 = 0x7f0700cf;

  public static final int switch_thumb = 0x7f0700d2;

  public static final int switch_track_selector = 0x7f0700d3;
}
