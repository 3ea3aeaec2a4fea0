/*
 * Names the app's text resources by int identifier, covering navigation labels, settings rows, the
 * splash privacy prompt, subtitle and history screens, flash errors and update checks. Code passes
 * these numbers to string lookups rather than holding the text itself, so wording changes need no
 * edit here.
 */
package cn.sollelor.flashlight;

public final class R$string {
  public static final int app_name = 0x7f0f001c;

  public static final int button_ok = 0x7f0f0020;

  public static final int dialog_title_default = 0x7f0f002a;

  public static final int dummy_button = 0x7f0f002c;

  public static final int dummy_content = 0x7f0f002d;

  public static final int flash_util_no_flash_or_occupied = 0x7f0f0032;

  public static final int flash_util_unable_to_get_flash = 0x7f0f0033;

  public static final int hello_blank_fragment = 0x7f0f0034;

  public static final int info_collect = 0x7f0f0039;

  public static final int nav_name_flash = 0x7f0f0074;

  public static final int nav_name_screen = 0x7f0f0075;

  public static final int nav_name_settings = 0x7f0f0076;

  public static final int nav_name_subtitle = 0x7f0f0077;

  public static final int privacy_policy = 0x7f0f0081;

  public static final int privacy_shared = 0x7f0f0082;

  /**
   * settings_ strings here and setting-prefixed view ids in R$id follow different naming, so a
   * text search for one prefix misses the other.
   */
  public static final int settings_auto_light = 0x7f0f0089;

  public static final int settings_check_for_updates = 0x7f0f008a;

  public static final int settings_current_version = 0x7f0f008b;

  public static final int settings_feedback = 0x7f0f008c;

  public static final int settings_review = 0x7f0f008d;

  public static final int settings_switch_sound = 0x7f0f008e;

  /**
   * The seven splash_privacy_ strings each have their own id, so reordering or merging them means
   * changing every reference.
   */
  public static final int splash_privacy_agree = 0x7f0f008f;

  public static final int splash_privacy_and = 0x7f0f0090;

  public static final int splash_privacy_disagree = 0x7f0f0091;

  public static final int splash_privacy_disagree_dialog_exit = 0x7f0f0092;

  public static final int splash_privacy_disagree_dialog_msg = 0x7f0f0093;

  public static final int splash_privacy_end = 0x7f0f0094;

  public static final int splash_privacy_prefix = 0x7f0f0095;

  public static final int splash_welcome = 0x7f0f0096;

  public static final int subtitle_color = 0x7f0f0098;

  public static final int subtitle_default_text = 0x7f0f0099;

  public static final int subtitle_font_size = 0x7f0f009a;

  /**
   * subtitle_history here is text, while R$id has a view id of the same name and another value;
   * the enclosing class decides which is meant.
   */
  public static final int subtitle_history = 0x7f0f009b;

  public static final int subtitle_history_delete = 0x7f0f009c;

  public static final int subtitle_history_exit_manage = 0x7f0f009d;

  public static final int subtitle_history_manage = 0x7f0f009e;

  public static final int subtitle_history_no_selected = 0x7f0f009f;

  public static final int subtitle_history_select_all = 0x7f0f00a0;

  public static final int subtitle_history_title = 0x7f0f00a1;

  public static final int subtitle_speed = 0x7f0f00a2;

  public static final int terms_of_use = 0x7f0f00a6;

  public static final int title_activity_fullscreen = 0x7f0f00a7;

  public static final int unknown_error = 0x7f0f00a8;

  /**
   * The seven update_check_ strings cover a failed download, progress, no updates, and a dialog's
   * title, message and two buttons, as their names give.
   */
  public static final int update_check_download_failed = 0x7f0f00a9;

  public static final int update_check_downloading_updates = 0x7f0f00aa;

  public static final int update_check_no_updates = 0x7f0f00ab;

  public static final int update_check_updates_dialog_cancel = 0x7f0f00ac;

  public static final int update_check_updates_dialog_msg = 0x7f0f00ad;

  public static final int update_check_updates_dialog_title = 0x7f0f00ae;

  public static final int update_check_updates_dialog_update = 0x7f0f00af;
}
