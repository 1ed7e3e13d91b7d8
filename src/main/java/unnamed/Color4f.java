/*
 * Mutable RGBA color, opaque white by default, with copy, equality and buffer-writing helpers for
 * Copyable.
 */
package unnamed;

import java.nio.FloatBuffer;

public class Color4f implements Copyable {
  protected float r = 1, g = 1, b = 1, a = 1;

  public Color4f() {}
  public Color4f(float r, float g, float b, float a) {
    this.r = r;
    this.g = g;
    this.b = b;
    this.a = a;
  }

  public Color4f copyFrom(Color4f other) {
    r = other.r;
    g = other.g;
    b = other.b;
    a = other.a;
    return this;
  }

  /**
   * Uses absolute puts at 0 to 3, so the buffer's position stays where it was and its capacity
   * must be at least four.
   */
  public void writeTo(FloatBuffer buffer) {
    buffer.put(0, r);
    buffer.put(1, g);
    buffer.put(2, b);
    buffer.put(3, a);
  }

  /**
   * Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
   */
  @Override
  public boolean isEqualTo(Object o) {
    if (this == o) return true;
    if (!(o instanceof Color4f)) return false;

    Color4f color = (Color4f) o;

    if (Float.compare(color.r, r) != 0) return false;
    if (Float.compare(color.g, g) != 0) return false;
    if (Float.compare(color.b, b) != 0) return false;
    return Float.compare(color.a, a) == 0;

  }

  public Color4f copy() {
    return new Color4f().copyFrom(this);
  }

  public float getR() {
    return r;
  }

  public void setR(float r) {
    this.r = r;
  }

  public float getG() {
    return g;
  }

  public void setG(float g) {
    this.g = g;
  }

  public float getB() {
    return b;
  }

  public void setB(float b) {
    this.b = b;
  }

  public float getA() {
    return a;
  }

  public void setA(float a) {
    this.a = a;
  }

  @Override
  public Object clone() {
    return copy();
  }

  /**
   * Throws ClassCastException for anything that is not a Color4f.
   */
  @Override
  public Object copyFrom(Object o) {
    return copyFrom((Color4f)o);
  }
}
