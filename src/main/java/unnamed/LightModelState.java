/*
 * Tracks the fixed-function light model's ambient color, color-control mode, local-viewer value
 * and two-side value. Buffer and int overloads read a single value and pass it to the matching
 * float or int setter, so every input path shares one compare-then-call check. copyFrom, duplicate
 * and isEqualTo work only on the cached fields and issue no GL calls, so a state can be
 * snapshotted and compared without touching GL.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.joml.Vector4f;
import org.joml.Vector4i;
import org.lwjglx.opengl.GL11;
import org.lwjglx.opengl.GL12;

/**
 * Caches light-model values so a repeated value skips the GL call. GL.shouldBypassCache() forces every
 * call through.
 */
public class LightModelState
  implements Copyable
{
  /**
   * These scratch vectors are static and shared by all instances. Each setter overwrites them
   * before use, so no value in them survives from one call to the next.
   */
  private static final Vector4f scratchColor = new Vector4f();
  private static final Vector4i scratchInts = new Vector4i();
  /**
   * Starts at (0.2, 0.2, 0.2, 1.0), which is OpenGL's initial ambient value and the value the
   * first ambient call is compared against.
   */
  public final Vector4f ambient = new Vector4f(0.2F, 0.2F, 0.2F, 1.0F);
  /**
   * Starts at GL_SINGLE_COLOR, which is OpenGL's initial color-control mode.
   */
  public int colorControl = GL12.GL_SINGLE_COLOR;
  /**
   * Holds the cached GL_LIGHT_MODEL_LOCAL_VIEWER value; paramB below holds
   * GL_LIGHT_MODEL_TWO_SIDE.
   */
  public float paramA = 0.0F;
  public float paramB = 0.0F;
  
  public void setAmbientBuffer(FloatBuffer paramFloatBuffer) {
    // The buffer is read into the scratch vector first, so the cached ambient is replaced only
    // when the call is going to reach GL.
    scratchColor.set(paramFloatBuffer);
    if (GL.shouldBypassCache() || !this.ambient.equals(scratchColor)) {
      this.ambient.set(scratchColor);
      GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, paramFloatBuffer);
    } 
  }
  
  /**
   * Each int is converted with GL.normalizeColor so it can be compared with the float cache. GL still
   * receives the original int buffer.
   */
  public void setAmbientIntBuffer(IntBuffer paramIntBuffer) {
    scratchInts.set(paramIntBuffer);
    scratchColor.set(GL.normalizeColor(scratchInts.x), GL.normalizeColor(scratchInts.y), GL.normalizeColor(scratchInts.z), GL.normalizeColor(scratchInts.w));
    if (GL.shouldBypassCache() || !this.ambient.equals(scratchColor)) {
      this.ambient.set(scratchColor);
      GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, paramIntBuffer);
    } 
  }
  
  public void setColorControl(int paramInt) {
    if (GL.shouldBypassCache() || this.colorControl != paramInt) {
      this.colorControl = paramInt;
      GL11.glLightModeli(GL12.GL_LIGHT_MODEL_COLOR_CONTROL, paramInt);
    } 
  }
  
  public void setColorControlBuffer(IntBuffer paramIntBuffer) {
    // The relative get reads one int and advances the buffer's position by one.
    setColorControl(paramIntBuffer.get());
  }
  
  public void setParamA(float paramFloat) {
    // Float.compare is used instead of != so that a NaN matches a cached NaN, while 0.0 and -0.0
    // count as different values and trigger the GL call.
    if (GL.shouldBypassCache() || Float.compare(this.paramA, paramFloat) != 0) {
      this.paramA = paramFloat;
      GL11.glLightModelf(GL11.GL_LIGHT_MODEL_LOCAL_VIEWER, paramFloat);
    } 
  }
  
  public void setParamABuffer(FloatBuffer paramFloatBuffer) {
    setParamA(paramFloatBuffer.get());
  }
  
  public void setParamAIntBuffer(IntBuffer paramIntBuffer) {
    // The int widens to float, for example 1 becomes 1.0f, and then goes through the same
    // comparison.
    setParamA(paramIntBuffer.get());
  }
  
  public void setParamAInt(int paramInt) {
    setParamA(paramInt);
  }
  
  public void setParamB(float paramFloat) {
    if (GL.shouldBypassCache() || Float.compare(this.paramB, paramFloat) != 0) {
      this.paramB = paramFloat;
      GL11.glLightModelf(GL11.GL_LIGHT_MODEL_TWO_SIDE, paramFloat);
    } 
  }
  
  public void setParamBBuffer(FloatBuffer paramFloatBuffer) {
    setParamB(paramFloatBuffer.get());
  }
  
  public void setParamBIntBuffer(IntBuffer paramIntBuffer) {
    setParamB(paramIntBuffer.get());
  }
  
  public void setParamBInt(int paramInt) {
    setParamB(paramInt);
  }
  
  public LightModelState copyFrom(LightModelState paramLightModelState) {
    // Copies only the cached values and makes no GL call, so the live GL state is not changed to
    // match.
    this.ambient.set(paramLightModelState.ambient);
    this.colorControl = paramLightModelState.colorControl;
    this.paramA = paramLightModelState.paramA;
    this.paramB = paramLightModelState.paramB;
    return this;
  }
  
  @Override
  public boolean isEqualTo(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (paramObject instanceof LightModelState) {
      LightModelState lightModelState = (LightModelState)paramObject;
      // Compares the same four fields that copyFrom copies, using Float.compare for the floats
      // just as the setters do.
      return (this.ambient.equals(lightModelState.ambient) && this.colorControl == lightModelState.colorControl && 
        Float.compare(lightModelState.paramA, this.paramA) == 0 && 
        Float.compare(lightModelState.paramB, this.paramB) == 0);
    } 
    return false;
  }
  
  public LightModelState duplicate() {
    return (new LightModelState()).copyFrom(this);
  }
  
  @Override
  public Object copy() {
    return duplicate();
  }
  
  @Override
  public Object copyFrom(Object paramObject) {
    // Any other argument type makes this cast throw ClassCastException.
    return copyFrom((LightModelState)paramObject);
  }
}
