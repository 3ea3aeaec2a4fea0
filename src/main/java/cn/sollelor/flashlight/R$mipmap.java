/*
 * Names the mipmap images, including launcher icons, splash logo, listen icons and switch states,
 * by int identifier.
 */
package cn.sollelor.flashlight;

public final class R$mipmap {
  public static final int ic_launcher = 0x7f0c0000;

  public static final int ic_launcher_round = 0x7f0c0001;

  public static final int news_listen = 0x7f0c0004;

  public static final int news_listen_playing = 0x7f0c0005;

  public static final int no_content = 0x7f0c0006;

  public static final int splash_logo = 0x7f0c0007;

  /**
   * The switch_ entries form two on and off pairs, flash and sos, with each state a separate
   * image.
   */
  public static final int switch_flash_off = 0x7f0c0008;

  public static final int switch_flash_on = 0x7f0c0009;

  public static final int switch_sos_off = 0x7f0c000a;

  public static final int switch_sos_on = 0x7f0c000b;
}
