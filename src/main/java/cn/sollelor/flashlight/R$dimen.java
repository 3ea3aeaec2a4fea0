/*
 * Names the dimension resources, such as bar heights, margins, corner radii, paddings and text
 * sizes, by the int identifiers that lookups use.
 */
package cn.sollelor.flashlight;

public final class R$dimen {
  public static final int action_bar_height = 0x7f060051;

  public static final int action_bar_title_size = 0x7f060053;

  public static final int content_margin = 0x7f060060;

  public static final int corners_radius_default = 0x7f060061;

  /**
   * The four news_item_ values run one after another, but identifiers need not be contiguous, as
   * action_bar_height and action_bar_title_size show.
   */
  public static final int news_item_image_corner_radius = 0x7f060187;

  public static final int news_item_padding_horizontal = 0x7f060188;

  public static final int news_item_padding_vertical = 0x7f060189;

  public static final int news_item_source_text_size = 0x7f06018a;

  public static final int news_item_title_text_size = 0x7f06018b;

  public static final int text_size_default = 0x7f0601bc;
}
