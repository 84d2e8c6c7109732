/*
 * Exposes RecyclerView's attribute identifier array; being abstract, it cannot be instantiated
 * directly.
 */
package androidx.recyclerview;

public abstract class R$styleable {
  /**
   * Holds eighteen fixed identifiers, read by position.
   */
  public static final int[] RecyclerView = new int[] {
      16842948, 16842987, 16842993, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969318, 2130969319,
      2130969320, 2130969375, 2130969499, 2130969654, 2130969754, 2130969862, 2130969873, 2130969899
  };
}
