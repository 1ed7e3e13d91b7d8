/*
 * Builds the six view-frustum planes from the current OpenGL projection and modelview matrices.
 * getInstance re-runs init on the single static instance at every call and returns it. All holders
 * therefore share one set of planes, which describe the matrices on the GL stacks at the most
 * recent call. init multiplies the two matrices into clipping, then adds and subtracts its rows to
 * fill planes with normalized (a, b, c, d) entries.
 */
package unnamed;

import java.nio.FloatBuffer;
import org.lwjgl.opengl.GL11;

public class Frustum extends ClippingHelper
{
   public static Frustum instance =  new Frustum();
   /**
    * Direct 16-float NIO buffers that receive glGetFloat output; init copies their contents into
    * the projection and modelview arrays.
    */
   public FloatBuffer projectionMatrix = org.lwjgl.BufferUtils.createFloatBuffer(16);
   public FloatBuffer modelviewMatrix = org.lwjgl.BufferUtils.createFloatBuffer(16);
   public FloatBuffer clipBuffer = org.lwjgl.BufferUtils.createFloatBuffer(16);

   public static ClippingHelper getInstance()
   {
      Frustum.instance.init();
      return Frustum.instance;
   }

   public void normalizePlane(float[][] planes, int index)
   {
      // Dividing all four terms by the length of (a, b, c) makes a*x + b*y + c*z + d a signed
      // distance. A zero-length normal gives infinite or NaN values, not an exception.
      float f = MathHelper.sqrt(planes[index][0] * planes[index][0] + planes[index][1] * planes[index][1] + planes[index][2] * planes[index][2]);
      planes[index][0] /= f;
      planes[index][1] /= f;
      planes[index][2] /= f;
      planes[index][3] /= f;
   }

   public void init()
   {
      this.projectionMatrix.clear();
      this.modelviewMatrix.clear();
      this.clipBuffer.clear();
      GL.glGetFloat(GL11.GL_PROJECTION_MATRIX, this.projectionMatrix);
      GL.glGetFloat(GL11.GL_MODELVIEW_MATRIX, this.modelviewMatrix);
      // flip followed by limit(16) leaves position 0 and 16 readable floats whether or not
      // glGetFloat advanced the position, so get copies all 16 values.
      this.projectionMatrix.flip().limit(16);
      this.projectionMatrix.get(this.projection);
      this.modelviewMatrix.flip().limit(16);
      this.modelviewMatrix.get(this.modelview);
      // clipping = modelview * projection
      this.clipping[0] = modelview[0]*projection[0]+modelview[1]*projection[4]+modelview[2]*projection[8]+modelview[3]*projection[12];
      this.clipping[1] = modelview[0]*projection[1]+modelview[1]*projection[5]+modelview[2]*projection[9]+modelview[3]*projection[13];
      this.clipping[2] = modelview[0]*projection[2]+modelview[1]*projection[6]+modelview[2]*projection[10]+modelview[3]*projection[14];
      this.clipping[3] = modelview[0]*projection[3]+modelview[1]*projection[7]+modelview[2]*projection[11]+modelview[3]*projection[15];
      this.clipping[4] = modelview[4]*projection[0]+modelview[5]*projection[4]+modelview[6]*projection[8]+modelview[7]*projection[12];
      this.clipping[5] = modelview[4]*projection[1]+modelview[5]*projection[5]+modelview[6]*projection[9]+modelview[7]*projection[13];
      this.clipping[6] = modelview[4]*projection[2]+modelview[5]*projection[6]+modelview[6]*projection[10]+modelview[7]*projection[14];
      this.clipping[7] = modelview[4]*projection[3]+modelview[5]*projection[7]+modelview[6]*projection[11]+modelview[7]*projection[15];
      this.clipping[8] = modelview[8]*projection[0]+modelview[9]*projection[4]+modelview[10]*projection[8]+modelview[11]*projection[12];
      this.clipping[9] = modelview[8]*projection[1]+modelview[9]*projection[5]+modelview[10]*projection[9]+modelview[11]*projection[13];
      this.clipping[10] = modelview[8]*projection[2]+modelview[9]*projection[6]+modelview[10]*projection[10]+modelview[11]*projection[14];
      this.clipping[11] = modelview[8]*projection[3]+modelview[9]*projection[7]+modelview[10]*projection[11]+modelview[11]*projection[15];
      this.clipping[12] = modelview[12]*projection[0]+modelview[13]*projection[4]+modelview[14]*projection[8]+modelview[15]*projection[12];
      this.clipping[13] = modelview[12]*projection[1]+modelview[13]*projection[5]+modelview[14]*projection[9]+modelview[15]*projection[13];
      this.clipping[14] = modelview[12]*projection[2]+modelview[13]*projection[6]+modelview[14]*projection[10]+modelview[15]*projection[14];
      this.clipping[15] = modelview[12]*projection[3]+modelview[13]*projection[7]+modelview[14]*projection[11]+modelview[15]*projection[15];
      // extract and normalize the six frustum planes
      this.planes[0][0] = this.clipping[3] - this.clipping[0];
      this.planes[0][1] = this.clipping[7] - this.clipping[4];
      this.planes[0][2] = this.clipping[11] - this.clipping[8];
      this.planes[0][3] = this.clipping[15] - this.clipping[12];
      this.normalizePlane(this.planes, 0);
      this.planes[1][0] = this.clipping[3] + this.clipping[0];
      this.planes[1][1] = this.clipping[7] + this.clipping[4];
      this.planes[1][2] = this.clipping[11] + this.clipping[8];
      this.planes[1][3] = this.clipping[15] + this.clipping[12];
      this.normalizePlane(this.planes, 1);
      this.planes[2][0] = this.clipping[3] + this.clipping[1];
      this.planes[2][1] = this.clipping[7] + this.clipping[5];
      this.planes[2][2] = this.clipping[11] + this.clipping[9];
      this.planes[2][3] = this.clipping[15] + this.clipping[13];
      this.normalizePlane(this.planes, 2);
      this.planes[3][0] = this.clipping[3] - this.clipping[1];
      this.planes[3][1] = this.clipping[7] - this.clipping[5];
      this.planes[3][2] = this.clipping[11] - this.clipping[9];
      this.planes[3][3] = this.clipping[15] - this.clipping[13];
      this.normalizePlane(this.planes, 3);
      this.planes[4][0] = this.clipping[3] - this.clipping[2];
      this.planes[4][1] = this.clipping[7] - this.clipping[6];
      this.planes[4][2] = this.clipping[11] - this.clipping[10];
      this.planes[4][3] = this.clipping[15] - this.clipping[14];
      this.normalizePlane(this.planes, 4);
      this.planes[5][0] = this.clipping[3] + this.clipping[2];
      this.planes[5][1] = this.clipping[7] + this.clipping[6];
      this.planes[5][2] = this.clipping[11] + this.clipping[10];
      this.planes[5][3] = this.clipping[15] + this.clipping[14];
      this.normalizePlane(this.planes, 5);
   }
}
