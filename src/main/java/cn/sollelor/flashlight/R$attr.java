/*
 * Holds integer identifiers for custom XML attributes; the four scroll_ values reappear in the
 * same order inside R$styleable.MarqueeTextViewAttrs, so a change here must be matched there.
 */
package cn.sollelor.flashlight;

public final class R$attr {
  public static final int fullscreenBackgroundColor = 0x7f0301b6;

  public static final int fullscreenTextColor = 0x7f0301b7;

  public static final int scroll_direction = 0x7f0304c7;

  public static final int scroll_interval = 0x7f0304c8;

  public static final int scroll_mode = 0x7f0304c9;

  public static final int scroll_speed = 0x7f0304ca;
}
