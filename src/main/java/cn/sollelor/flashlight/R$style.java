/*
 * Names the style and theme resources for the app, its full-screen mode, dialogs and repeated
 * widgets such as nav items, buttons and setting rows, by int identifier.
 */
package cn.sollelor.flashlight;

public final class R$style {
  public static final int BaseDialog = 0x7f1000ea;

  public static final int NewsTabTextStyle = 0x7f100117;

  public static final int Theme_Flashlight = 0x7f100207;

  public static final int Theme_Flashlight_FullScreen = 0x7f100208;

  public static final int bottom_nav_icon = 0x7f100339;

  public static final int bottom_nav_item = 0x7f10033a;

  public static final int bottom_nav_title = 0x7f10033b;

  public static final int button_style_default = 0x7f10033d;

  public static final int edit_text_style_default = 0x7f100340;

  public static final int settingItem = 0x7f100341;

  public static final int settingItemEnterIcon = 0x7f100343;

  public static final int settingItemSwitch = 0x7f100344;

  public static final int settingItemTitle = 0x7f100345;

  public static final int settingItemValue = 0x7f100346;

  /**
   * settingItem_End is declared last although its value falls between settingItem and
   * settingItemEnterIcon; declaration order has no effect, only the value does.
   */
  public static final int settingItem_End = 0x7f100342;
}
