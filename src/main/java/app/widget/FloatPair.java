/*
 * Mutable pair of floats, start and end, with no logic.
 */
package app.widget;

public final class FloatPair {

  public float start;

  public float end;
}
