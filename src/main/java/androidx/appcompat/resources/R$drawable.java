/*
 * Holds one drawable resource id in a static field, assigned when the class loads.
 */
package androidx.appcompat.resources;

public final class R$drawable
{
  public static int abc_vector_test;
  
  static
  {
    abc_vector_test = 2131231278;
  }
  
  /**
   * Private, so the class is used only through its static field.
   */
  private R$drawable() {}
}
