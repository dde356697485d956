/*
 * Holds constant tables of int ids, grouped into named arrays, with no other state or behaviour.
 * Every array lists its values in ascending numeric order, and several values recur across arrays.
 * The class has only static fields, so nothing needs an instance.
 */
package resources;

public abstract class AttrIds {
  /**
   * Nine entries; code that reads an entry by its position depends on this order.
   */
  public static final int[] frameAttrs = {
      16842964,
      16843919,
      16844096,
      2130969001,
      2130969029,
      2130969307,
      2130969308,
      2130969309,
      2130969638
  };
  /**
   * Three consecutive values.
   */
  public static final int[] paddingAttrs = {
      2130969303,
      2130969304,
      2130969305
  };
  /**
   * 27 entries.
   */
  public static final int[] colorAttrs = {
      2130968638,
      2130968655,
      2130968665,
      2130968666,
      2130968667,
      2130968668,
      2130968669,
      2130968671,
      2130968672,
      2130968673,
      2130968674,
      2130968675,
      2130968676,
      2130968677,
      2130968678,
      2130968679,
      2130968680,
      2130968681,
      2130969153,
      2130969154,
      2130969231,
      2130969387,
      2130969391,
      2130969467,
      2130969469,
      2130969851,
      2130969852
  };
  /**
   * 24 entries; its first five values also open badgeAttrs in the same order.
   */
  public static final int[] dimensionAttrs = {
      16843039,
      16843040,
      16843840,
      2130968663,
      2130968688,
      2130968689,
      2130968690,
      2130968691,
      2130968692,
      2130968694,
      2130968695,
      2130968696,
      2130968697,
      2130969114,
      2130969334,
      2130969335,
      2130969336,
      2130969480,
      2130969482,
      2130969483,
      2130969487,
      2130969569,
      2130969577,
      2130969581
  };
  /**
   * Eleven consecutive values with no gaps.
   */
  public static final int[] animationAttrs = {
      2130968745,
      2130968746,
      2130968747,
      2130968748,
      2130968749,
      2130968750,
      2130968751,
      2130968752,
      2130968753,
      2130968754,
      2130968755
  };
  /**
   * 42 entries, the largest table after keyboardAttrs.
   */
  public static final int[] textAttrs = {
      16842804,
      16842901,
      16842904,
      16842923,
      16843039,
      16843087,
      16843237,
      2130968764,
      2130968765,
      2130968769,
      2130968770,
      2130968773,
      2130968774,
      2130968775,
      2130968777,
      2130968778,
      2130968779,
      2130968780,
      2130968781,
      2130968782,
      2130968783,
      2130968788,
      2130968789,
      2130968790,
      2130968792,
      2130968806,
      2130968807,
      2130968808,
      2130968809,
      2130968810,
      2130968811,
      2130968812,
      2130969017,
      2130969142,
      2130969157,
      2130969161,
      2130969549,
      2130969569,
      2130969577,
      2130969587,
      2130969741,
      2130969756
  };
  public static final int[] insetAttrs = {
      2130968802,
      2130968805
  };
  public static final int[] gradientAttrs = {
      2130968803,
      2130969365,
      2130969567
  };
  public static final int[] borderAttrs = {
      2130968686,
      2130968687
  };
  /**
   * 17 entries.
   */
  public static final int[] iconAttrs = {
      16842766,
      2130968663,
      2130968664,
      2130968701,
      2130969001,
      2130969017,
      2130969054,
      2130969055,
      2130969142,
      2130969155,
      2130969389,
      2130969524,
      2130969549,
      2130969569,
      2130969577,
      2130969587,
      2130969847
  };
  /**
   * Its single value is also the first entry of borderAttrs.
   */
  public static final int[] radiusAttrs = {
      2130968686
  };
  public static final int[] shadowAttrs = {
      16843017,
      16843264,
      2130969111
  };
  public static final int[] marginAttrs = {
      2130968656,
      2130968657,
      2130968658,
      2130968659,
      2130968663
  };
  public static final int[] scrollAttrs = {
      16843296,
      16843916,
      2130968993,
      2130969594,
      2130969595,
      2130969596,
      2130969597
  };
  /**
   * 22 entries; the second to fifth values are also the first four of cornerAttrs.
   */
  public static final int[] layoutAttrs = {
      16842964,
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130968663,
      2130968664,
      2130968921,
      2130969001,
      2130969156,
      2130969158,
      2130969159,
      2130969160,
      2130969162,
      2130969163,
      2130969549,
      2130969569,
      2130969577,
      2130969640,
      2130969641,
      2130969805
  };
  public static final int[] fontAttrs = {
      16842766,
      2130968762,
      2130969566,
      2130969600
  };
  public static final int[] tabAttrs = {
      16843277,
      2130968663,
      2130968949,
      2130968950,
      2130968951,
      2130968952,
      2130969465,
      2130969534,
      2130969878,
      2130969879,
      2130969880
  };
  /**
   * Ten entries, starting with four values that also appear in layoutAttrs.
   */
  public static final int[] cornerAttrs = {
      16843191,
      16843192,
      16843193,
      16843194,
      2130969191,
      2130969203,
      2130969204,
      2130969211,
      2130969212,
      2130969217
  };
  public static final int[] toolbarAttrs = {
      16843015,
      2130968726,
      2130968728,
      2130968730,
      2130968731,
      2130968735,
      2130968756,
      2130968771,
      2130969018,
      2130969025,
      2130969849
  };
  /**
   * Both values also appear in toolbarAttrs.
   */
  public static final int[] strokeAttrs = {
      2130968735,
      2130969849
  };
  /**
   * This pair of values also appears in the dimension, text, icon, layout, badge, chip and
   * keyboard tables.
   */
  public static final int[] sizeAttrs = {
      2130969569,
      2130969577
  };
  public static final int[] shapeAttrs = {
      2130969766,
      2130969767,
      2130969768,
      2130969769,
      2130969824,
      2130969825,
      2130969826
  };
  /**
   * Shares its last two values with listAttrs.
   */
  public static final int[] checkAttrs = {
      16843958,
      16844159,
      2130969311
  };
  public static final int[] listAttrs = {
      16842804,
      16844159,
      2130969311
  };
  public static final int[] transitionAttrs = {
      2130969330,
      2130969332,
      2130969459,
      2130969649,
      2130969791
  };
  /**
   * Its single value is also the second entry of gradientAttrs.
   */
  public static final int[] thumbAttrs = {
      2130969365
  };
  public static final int[] groupAttrs = {
      2130968693
  };
  public static final int[] swatchAttrs = {
      2130968916,
      2130968917,
      2130968918,
      2130968919,
      2130968920,
      2130968922,
      2130968923,
      2130968924,
      2130968925,
      2130968926
  };
  /**
   * Eight entries.
   */
  public static final int[] badgeAttrs = {
      16843039,
      16843040,
      16843840,
      2130968663,
      2130968688,
      2130968915,
      2130969569,
      2130969577
  };
  public static final int[] chipAttrs = {
      16843039,
      2130968612,
      2130968629,
      2130968660,
      2130968663,
      2130968664,
      2130969001,
      2130969385,
      2130969569,
      2130969577
  };
  public static final int[] sliderAttrs = {
      16842754,
      16842994,
      16843087
  };
  /**
   * 27 entries that run consecutively except for two skipped values.
   */
  public static final int[] searchAttrs = {
      2130969663,
      2130969664,
      2130969665,
      2130969666,
      2130969667,
      2130969668,
      2130969669,
      2130969670,
      2130969671,
      2130969672,
      2130969673,
      2130969674,
      2130969675,
      2130969676,
      2130969677,
      2130969678,
      2130969679,
      2130969680,
      2130969681,
      2130969682,
      2130969683,
      2130969684,
      2130969686,
      2130969687,
      2130969689,
      2130969690,
      2130969691
  };
  public static final int[] switchAttrs = {
      16842901,
      16842902,
      16842903,
      16842904,
      16842906,
      16842907,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      16844165,
      2130969098,
      2130969107,
      2130969696,
      2130969751
  };
  public static final int[] progressAttrs = {
      2130969746
  };
  /**
   * 74 entries, the largest table here, still kept in ascending order.
   */
  public static final int[] keyboardAttrs = {
      16842766,
      16842906,
      16843039,
      16843071,
      16843088,
      16843095,
      16843098,
      2130968709,
      2130968710,
      2130968711,
      2130968712,
      2130968713,
      2130968714,
      2130968715,
      2130968716,
      2130968717,
      2130968718,
      2130968719,
      2130968928,
      2130968929,
      2130968930,
      2130968931,
      2130968932,
      2130968933,
      2130968936,
      2130968937,
      2130969007,
      2130969008,
      2130969009,
      2130969010,
      2130969011,
      2130969012,
      2130969013,
      2130969014,
      2130969019,
      2130969020,
      2130969021,
      2130969022,
      2130969023,
      2130969024,
      2130969026,
      2130969027,
      2130969030,
      2130969137,
      2130969138,
      2130969139,
      2130969140,
      2130969146,
      2130969147,
      2130969148,
      2130969149,
      2130969491,
      2130969492,
      2130969493,
      2130969494,
      2130969495,
      2130969506,
      2130969507,
      2130969508,
      2130969520,
      2130969521,
      2130969522,
      2130969569,
      2130969577,
      2130969619,
      2130969620,
      2130969621,
      2130969622,
      2130969623,
      2130969624,
      2130969625,
      2130969653,
      2130969654,
      2130969655
  };
  public static final int[] menuAttrs = {
      16842804,
      2130969015,
      2130969016
  };
}
