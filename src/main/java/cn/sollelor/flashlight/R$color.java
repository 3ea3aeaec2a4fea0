/*
 * Maps color resource names to the int identifiers that Android resource lookups take, so code
 * names a color by field rather than by raw number.
 */
package cn.sollelor.flashlight;

/**
 * Every field is a static final int with a constant initializer, so Java copies the number into
 * any class that reads it; a changed value reaches those classes only when they are rebuilt.
 */
public final class R$color {
  public static final int black = 0x7f050021;

  public static final int black_overlay = 0x7f050022;

  public static final int bottom_nav_background = 0x7f050023;

  public static final int button_text_default = 0x7f050035;

  public static final int colorPrimary = 0x7f05003b;

  public static final int content_bg = 0x7f05003c;

  public static final int divider_color = 0x7f050067;

  public static final int grey_transparent = 0x7f05006d;

  public static final int light_blue_600 = 0x7f050070;

  public static final int light_blue_900 = 0x7f050071;

  public static final int light_blue_A200 = 0x7f050072;

  public static final int light_blue_A400 = 0x7f050073;

  public static final int list_item_bg = 0x7f050074;

  public static final int purple_200 = 0x7f0500d4;

  public static final int purple_700 = 0x7f0500d5;

  public static final int teal_200 = 0x7f05010e;

  public static final int teal_700 = 0x7f05010f;

  public static final int text_black_primary = 0x7f050112;

  public static final int text_black_secondary = 0x7f050113;

  public static final int text_primary = 0x7f050114;

  public static final int text_secondary = 0x7f050115;

  public static final int themes = 0x7f050116;

  public static final int white = 0x7f05011b;
}
