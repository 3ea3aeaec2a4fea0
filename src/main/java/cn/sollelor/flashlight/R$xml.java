/*
 * Names three XML resources by int identifier, for lookups that parse or reference them.
 */
package cn.sollelor.flashlight;

public final class R$xml {
  public static final int filepaths = 0x7f120000;

  public static final int gdt_file_path = 0x7f120001;

  public static final int pangle_file_paths = 0x7f120002;
}
