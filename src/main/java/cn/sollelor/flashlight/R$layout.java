/*
 * Names the layout resources that screens, fragments, list items, dialogs and shared pieces are
 * inflated from, each as an int identifier that inflation calls take. Prefixes sort them into
 * activity_, fragment_, item_ and layout_ groups plus one dialog_ entry.
 */
package cn.sollelor.flashlight;

public final class R$layout {
  public static final int activity_main = 0x7f0b001c;

  public static final int activity_news_detail_uc = 0x7f0b001d;

  public static final int activity_news_favorite = 0x7f0b001e;

  public static final int activity_shop_web = 0x7f0b001f;

  public static final int activity_splash = 0x7f0b0020;

  public static final int activity_subtitle_history = 0x7f0b0021;

  public static final int activity_subtitle_player = 0x7f0b0022;

  public static final int activity_web_view = 0x7f0b0023;

  /**
   * dialog_message shares its name with an R$id field but not its value; inflating with the view
   * id instead of this one fails at run time.
   */
  public static final int dialog_message = 0x7f0b0034;

  public static final int fragment_main_flash = 0x7f0b0036;

  public static final int fragment_main_news = 0x7f0b0037;

  public static final int fragment_main_screen = 0x7f0b0038;

  public static final int fragment_main_setting = 0x7f0b0039;

  public static final int fragment_main_subtitle = 0x7f0b003a;

  public static final int fragment_news_list = 0x7f0b003b;

  /**
   * fragment_shop is also an R$id field with a different value, so the class name in each
   * reference matters.
   */
  public static final int fragment_shop = 0x7f0b003c;

  public static final int item_news_ad = 0x7f0b003d;

  public static final int item_news_footer = 0x7f0b003e;

  public static final int item_news_multi_image = 0x7f0b003f;

  public static final int item_news_not_image = 0x7f0b0040;

  public static final int item_news_placeholder = 0x7f0b0041;

  public static final int item_news_single_image = 0x7f0b0042;

  public static final int item_screen_light = 0x7f0b0043;

  public static final int item_subtitle_color_plan = 0x7f0b0044;

  public static final int item_subtitle_history = 0x7f0b0045;

  public static final int layout_action_bar = 0x7f0b0046;

  public static final int layout_action_bar_btn = 0x7f0b0047;

  public static final int layout_custom_toast = 0x7f0b0048;

  public static final int layout_loading_state = 0x7f0b0049;

  public static final int layout_news_detail_image = 0x7f0b004a;

  public static final int layout_news_detail_image_desc = 0x7f0b004b;

  public static final int layout_news_detail_text = 0x7f0b004c;
}
