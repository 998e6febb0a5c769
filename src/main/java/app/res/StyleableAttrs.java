/*
 * Holds fixed int arrays of attribute identifiers grouped by widget kind, along with small int
 * constants for states and array positions. Nothing here computes anything.
 */
package app.res;

/**
 * Styleable attribute arrays and their value indices.
 */
public abstract class StyleableAttrs {

  public static final int[] CARD_ATTRS = {
    16843173,
    16843551,
    16844359,
    2130968625,
    2130969092
  };

  public static final int STATE_ZERO = 0;

  public static final int STATE_ONE = 1;

  public static final int STATE_TWO = 2;

  /**
   * An index constant picks an array element by position, so reordering any array changes what
   * that index reads.
   */
  public static final int INDEX_ZERO = 0;

  public static final int INDEX_ONE = 1;

  public static final int[] CHIP_ATTRS = {
    2130968990,
    2130968991,
    2130968992,
    2130968993,
    2130968994,
    2130968995,
    2130968996
  };

  public static final int[] TOOLBAR_ATTRS = {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130968988,
    2130968998,
    2130968999,
    2130969000,
    2130969631
  };

  public static final int[] DIVIDER_ATTRS = {
    16842755,
    16842960,
    16842961
  };

  /**
   * Holds the first and third values of DIVIDER_ATTRS. ICON_ATTRS likewise starts with CARD_ATTRS'
   * first value.
   */
  public static final int[] CHECKED_ATTRS = {16842755, 16842961};

  public static final int[] TEXT_ATTRS = {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };

  public static final int[] ICON_ATTRS = {16843173, 16844052};
}
