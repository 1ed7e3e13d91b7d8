/*
 * Builds a chain of small cubes out of single faces. Six ModelPlane faces, each a 3 by 3 square
 * around the segment origin, are created once and added as children of four segments, so every
 * segment draws the same face objects at its own rotation point. Because the faces are shared,
 * changing one face's rotation or texture changes it on all four segments. Segments 2 to 4 hang
 * under segment1, and setRotationAngles leaves the shape unanimated.
 */
package unnamed;

public class ModelOrb extends ModelPart {
   public ModelOrb(HorseEntity model) {
      super(model);
      ModelPart segment1 = new ModelPart(model, 52, 16);
      segment1.setTextureSize(64, 32);
      segment1.setRotationPoint(0.0F, 0.0F, 3.0F);
      this.addChild(segment1);
      ModelPart segment2 = new ModelPart(model, 52, 16);
      segment2.setTextureSize(64, 32);
      segment2.setRotationPoint(0.0F, 2.0F, 2.0F);
      ModelPart segment3 = new ModelPart(model, 52, 16);
      segment3.setTextureSize(64, 32);
      segment3.setRotationPoint(0.0F, 4.5F, 4.0F);
      ModelPart segment4 = new ModelPart(model, 52, 16);
      segment4.setTextureSize(64, 32);
      segment4.setRotationPoint(0.0F, 7.0F, 5.75F);
      // created but never attached to the model tree
      ModelPart segment5 = new ModelPart(model, 52, 16);
      segment5.setTextureSize(64, 32);
      segment5.setRotationPoint(0.0F, 9.0F, 8.0F);
      ModelPart leftFace = new ModelPlane(model, 52, 16);
      leftFace.setTextureSize(64, 32);
      ((ModelPlane)leftFace).addLeftFace(-1.5F, -1.5F, -1.5F, 3, 3);
      ModelPart leftFaceFlipped = new ModelPlane(model, 52, 16);
      leftFaceFlipped.setTextureSize(64, 32);
      ((ModelPlane)leftFaceFlipped).addLeftFace(-1.5F, -1.5F, -1.5F, 3, 3);
      // Half-turns about X and Y together negate x, moving this copy to x +1.5, the opposite side
      // of the cube.
      this.setRotation(leftFaceFlipped, (float)Math.PI, (float)Math.PI, 0.0F);
      ModelPart topFace = new ModelPlane(model, 52, 16);
      topFace.setTextureSize(64, 32);
      ((ModelPlane)topFace).addTopFace(-1.5F, -1.5F, -1.5F, 3, 3);
      // A quarter-turn about Y keeps this face at y -1.5 and only turns it within its own plane.
      this.setRotation(topFace, 0.0F, -1.5707964F, 0.0F);
      ModelPart topFaceFlipped = new ModelPlane(model, 52, 16);
      topFaceFlipped.setTextureSize(64, 32);
      ((ModelPlane)topFaceFlipped).addTopFace(-1.5F, -1.5F, -1.5F, 3, 3);
      // The extra half-turn about Z negates y, placing this copy at y +1.5.
      this.setRotation(topFaceFlipped, 0.0F, -1.5707964F, (float)Math.PI);
      ModelPart backFace = new ModelPlane(model, 52, 16);
      backFace.setTextureSize(64, 32);
      ((ModelPlane)backFace).addBackFace(-1.5F, -1.5F, -1.5F, 3, 3);
      // A quarter-turn about Z leaves the face at z -1.5 and turns it within its plane; the
      // flipped copy below adds a half-turn about Y, which moves it to z +1.5.
      this.setRotation(backFace, 0.0F, 0.0F, 1.5707964F);
      ModelPart backFaceFlipped = new ModelPlane(model, 52, 16);
      backFaceFlipped.setTextureSize(64, 32);
      ((ModelPlane)backFaceFlipped).addBackFace(-1.5F, -1.5F, -1.5F, 3, 3);
      this.setRotation(backFaceFlipped, 0.0F, (float)Math.PI, -1.5707964F);
      // The same six face instances are attached to every segment; none of them is copied.
      segment1.addChild(leftFace);
      segment1.addChild(leftFaceFlipped);
      segment1.addChild(topFace);
      segment1.addChild(topFaceFlipped);
      segment1.addChild(backFaceFlipped);
      segment1.addChild(backFace);
      segment2.addChild(leftFace);
      segment2.addChild(leftFaceFlipped);
      segment2.addChild(topFace);
      segment2.addChild(topFaceFlipped);
      segment2.addChild(backFaceFlipped);
      segment2.addChild(backFace);
      segment3.addChild(leftFace);
      segment3.addChild(leftFaceFlipped);
      segment3.addChild(topFace);
      segment3.addChild(topFaceFlipped);
      segment3.addChild(backFaceFlipped);
      segment3.addChild(backFace);
      segment4.addChild(leftFace);
      segment4.addChild(leftFaceFlipped);
      segment4.addChild(topFace);
      segment4.addChild(topFaceFlipped);
      segment4.addChild(backFaceFlipped);
      segment4.addChild(backFace);
      // As children of segment1, the other segments' rotation points are measured from segment1's
      // point at (0, 0, 3).
      segment1.addChild(segment2);
      segment1.addChild(segment3);
      segment1.addChild(segment4);
   }

   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
   }

   public void setRotation(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
      part.rotateAngleX = rotateAngleX;
      part.rotateAngleY = rotateAngleY;
      part.rotateAngleZ = rotateAngleZ;
   }
}
