/*
 * Gives the one raw resource, sound_switch, its int identifier for lookups that open raw files.
 */
package cn.sollelor.flashlight;

public final class R$raw {
  public static final int sound_switch = 0x7f0e0000;
}
