/*
 * A model part whose boxes are single faces. Each add method sets one dimension to 0 and records a
 * TexturedBoxFace for the chosen side, using the texture origin stored at construction. The
 * Inflated variants grow the face by the given amount on every side, which also gives the zero
 * dimension a thickness of twice that amount.
 */
package unnamed;

public class ModelPlane extends ModelPart {
   public int textureU;
   public int textureV;

   public ModelPlane(MobModel model, int textureU, int textureV) {
      // Kept because addFace passes them to each new face, so changing them affects only faces
      // added afterwards.
      super(model, textureU, textureV);
      this.textureU = textureU;
      this.textureV = textureV;
   }

   public void addBackFace(float x, float y, float z, int width, int height) {
      this.addFace(x, y, z, width, height, 0, 0.0F, CubeFace.BACK);
   }

   public void addLeftFace(float x, float y, float z, int height, int depth) {
      this.addFace(x, y, z, 0, height, depth, 0.0F, CubeFace.LEFT);
   }

   public void addTopFace(float x, float y, float z, int width, int depth) {
      this.addFace(x, y, z, width, 0, depth, 0.0F, CubeFace.TOP);
   }

   public void addBackFaceInflated(float x, float y, float z, int width, int height, float inflate) {
      this.addFace(x, y, z, width, height, 0, inflate, CubeFace.BACK);
   }

   public void addLeftFaceInflated(float x, float y, float z, int height, int depth, float inflate) {
      this.addFace(x, y, z, 0, height, depth, inflate, CubeFace.LEFT);
   }

   public void addTopFaceInflated(float x, float y, float z, int width, int depth, float inflate) {
      this.addFace(x, y, z, width, 0, depth, inflate, CubeFace.TOP);
   }

   /**
    * Appends one face; repeated calls add more faces and never replace earlier ones.
    */
   public void addFace(float x, float y, float z, int width, int height, int depth, float inflate, CubeFace face) {
      this.cubeList.add(new TexturedBoxFace(this, this.textureU, this.textureV, x, y, z, width, height, depth, inflate, face));
   }
}
