/*
 * Holds an attribute array and the index positions used to read custom attribute values out of it.
 */
package cn.sollelor.flashlight;

public final class R$styleable {
  /**
   * These are positions, not resource identifiers, which is why they start at 0.
   */
  public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

  public static final int FullscreenAttrs_fullscreenTextColor = 1;

  /**
   * Entries match R$attr scroll_direction, scroll_interval, scroll_mode and scroll_speed in order,
   * so MarqueeTextView_scroll_speed, 3, selects 0x7f0304ca.
   */
  public static final int[] MarqueeTextViewAttrs = { 0x7f0304c7, 0x7f0304c8, 0x7f0304c9, 0x7f0304ca };

  public static final int MarqueeTextView_scroll_direction = 0;

  public static final int MarqueeTextView_scroll_interval = 1;

  public static final int MarqueeTextView_scroll_mode = 2;

  public static final int MarqueeTextView_scroll_speed = 3;
}
