/*
 * Builds a small four-legged figure from boxes and single-face planes, then poses it each frame.
 * setRotationAngles swings head, body, legs, hind legs and tail about Y with the same cosine of
 * limbSwing. It also restores rotation points and X angles, then applies the sitting or crouching,
 * sneaking and baby offsets. render draws the parts in a fixed order, with the hind legs and tail
 * in their own matrices. Body and hind legs reuse the child lists of head and legs, so they draw
 * identical geometry, and a child added to one also appears on the other.
 */
package unnamed;

public class ModelQuadruped extends ModelPart {
   public ModelPart head;
   public ModelPart body;
   public ModelPart legs;
   public ModelPart hindLegs;
   public ModelPart tail;
   public boolean isSneaking = false;
   public boolean isBaby = false;
   public boolean isSitting = false;
   public boolean isCrouching = false;

   public ModelQuadruped(MobModel model) {
      super(model);
      this.head = new ModelPart(model, 0, 0);
      ModelPart headRight = new ModelPart(model, 0, 16);
      // The box spans x 0 to 4, and the rotation point of -4 moves it to x -4 to 0; the mirrored
      // copy at the origin covers 0 to 4, so together they form an 8-wide head.
      headRight.addBox(0.0F, -2.0F, -2.0F, 4, 4, 4);
      headRight.setRotationPoint(-4.0F, 0.0F, 0.0F);
      this.head.addChild(headRight);
      ModelPart headLeft = new ModelPart(model, 0, 16);
      headLeft.mirror = true;
      headLeft.addBox(0.0F, -2.0F, -2.0F, 4, 4, 4);
      this.head.addChild(headLeft);
      this.body = new ModelPart(model, 0, 0);
      // the body shares the head's child list
      this.body.childModels = this.head.childModels;
      this.legs = new ModelPart(model, 0, 0);
      // Each pair of leg planes follows the same pattern: one plane is moved to x -4 and a
      // mirrored copy stays at the origin.
      ModelPlane plane = new ModelPlane(model, 4, 24);
      plane.addBackFace(0.0F, -2.0F, 0.0F, 4, 4);
      plane.setRotationPoint(-4.0F, 0.0F, 0.0F);
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 4, 24);
      plane.mirror = true;
      plane.addBackFace(0.0F, -2.0F, 0.0F, 4, 4);
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 8, 24);
      // A z of 6 puts these back faces 6 units behind the first pair.
      plane.addBackFace(0.0F, -2.0F, 6.0F, 4, 4);
      plane.setRotationPoint(-4.0F, 0.0F, 0.0F);
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 8, 24);
      plane.mirror = true;
      plane.addBackFace(0.0F, -2.0F, 6.0F, 4, 4);
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 4, 26);
      plane.addTopFace(0.0F, -2.0F, -6.0F, 4, 6);
      plane.setRotationPoint(-4.0F, 0.0F, 0.0F);
      // A half-turn about X moves this face from y -2 and z -6 to 0 over to y 2 and z 0 to 6, so
      // it serves as an underside.
      plane.rotateAngleX = (float)Math.PI;
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 4, 26);
      plane.mirror = true;
      plane.addTopFace(0.0F, -2.0F, -6.0F, 4, 6);
      plane.rotateAngleX = (float)Math.PI;
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 8, 26);
      plane.addTopFace(0.0F, -2.0F, 0.0F, 4, 6);
      plane.setRotationPoint(-4.0F, 0.0F, 0.0F);
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 8, 26);
      plane.mirror = true;
      plane.addTopFace(0.0F, -2.0F, 0.0F, 4, 6);
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 0, 26);
      // The quarter-turn about X sets the side face upright; this one ends at x -4 through its
      // rotation point, and the next one closes the other side at x 4.
      plane.rotateAngleX = 1.5707964F;
      plane.addLeftFace(0.0F, 0.0F, -2.0F, 6, 4);
      plane.setRotationPoint(-4.0F, 0.0F, 0.0F);
      this.legs.addChild(plane);
      plane = new ModelPlane(model, 0, 26);
      plane.rotateAngleX = 1.5707964F;
      plane.addLeftFace(4.0F, 0.0F, -2.0F, 6, 4);
      this.legs.addChild(plane);
      this.hindLegs = new ModelPart(model, 0, 0);
      // the hind legs share the front legs' child list
      this.hindLegs.childModels = this.legs.childModels;
      this.tail = new ModelPart(model, 0, 0);
      ModelPart tailPart = new ModelPart(model, 56, 20);
      tailPart.addBox(0.0F, 0.0F, -2.0F, 2, 5, 2);
      tailPart.setRotationPoint(-2.0F, 0.0F, 0.0F);
      // A quarter-turn about X turns the box's y span of 0 to 5 into z 0 to 5, so the tail extends
      // backward.
      tailPart.rotateAngleX = 1.5707964F;
      this.tail.addChild(tailPart);
      tailPart = new ModelPart(model, 56, 20);
      tailPart.mirror = true;
      tailPart.addBox(0.0F, 0.0F, -2.0F, 2, 5, 2);
      tailPart.rotateAngleX = 1.5707964F;
      this.tail.addChild(tailPart);
      this.addChild(this.head);
      this.addChild(this.body);
      this.addChild(this.legs);
      this.addChild(this.hindLegs);
      this.addChild(this.tail);
      // setRotationAngles sets these same points again on every call.
      this.head.setRotationPoint(0.0F, 14.0F, 0.0F);
      this.body.setRotationPoint(0.0F, 18.0F, 0.6F);
      this.legs.setRotationPoint(0.0F, 22.0F, -0.3F);
      this.hindLegs.setRotationPoint(0.0F, 22.0F, 5.0F);
      this.tail.setRotationPoint(0.0F, 22.0F, 10.0F);
   }

   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
      // Example: limbSwing 0 and limbSwingAmount 1 make the cosine 1, giving head 0.26, body 0.5,
      // legs 0.26, hind legs -0.16 and tail -0.3 radians, so the rear parts swing against the
      // front.
      this.head.rotateAngleY = MathHelper.cos(limbSwing * 0.6662F) * 0.26F * limbSwingAmount;
      this.body.rotateAngleY = MathHelper.cos(limbSwing * 0.6662F) * 0.5F * limbSwingAmount;
      this.legs.rotateAngleY = MathHelper.cos(limbSwing * 0.6662F) * 0.26F * limbSwingAmount;
      this.hindLegs.rotateAngleY = -MathHelper.cos(limbSwing * 0.6662F) * 0.16F * limbSwingAmount;
      this.tail.rotateAngleY = -MathHelper.cos(limbSwing * 0.6662F) * 0.3F * limbSwingAmount;
      // The rotation points and X angles are restored on every call, so the sitting angles from an
      // earlier frame do not remain once the flags clear.
      this.head.setRotationPoint(0.0F, 14.0F, 0.0F);
      this.body.setRotationPoint(0.0F, 18.0F, 0.6F);
      this.legs.setRotationPoint(0.0F, 22.0F, -0.3F);
      this.hindLegs.setRotationPoint(0.0F, 22.0F, 5.0F);
      this.tail.setRotationPoint(0.0F, 22.0F, 10.0F);
      this.head.rotateAngleX = 0.0F;
      this.body.rotateAngleX = 0.0F;
      this.legs.rotateAngleX = 0.0F;
      this.hindLegs.rotateAngleX = 0.0F;
      this.tail.rotateAngleX = 0.0F;
      // Sitting or crouching folds legs, hind legs and tail back a quarter-turn; offsetY is
      // changed relative to its current value, while offsetZ is set outright.
      if(this.isSitting || this.isCrouching) {
         this.legs.rotateAngleX = -1.5707964F;
         this.hindLegs.rotateAngleX = -1.5707964F;
         this.tail.rotateAngleX = -1.5707964F;
         this.legs.offsetY -= 2.0F;
         this.legs.offsetZ = 0.9F;
         this.hindLegs.offsetY += 4.0F;
         this.hindLegs.offsetZ = 0.9F;
         this.tail.offsetY += 7.0F;
         this.tail.offsetZ = 2.9F;
      }

      // Sneaking lowers every part and tilts the head forward by pi/16; the Z changes are a mix of
      // outright sets and decrements.
      if(this.isSneaking) {
         this.head.offsetY -= 1.0F;
         this.head.rotateAngleX = -0.19634955F;
         this.head.offsetZ = -1.0F;
         this.body.offsetY -= 4.0F;
         this.body.offsetZ = -1.0F;
         this.legs.offsetY -= 9.0F;
         --this.legs.offsetZ;
         this.hindLegs.offsetY -= 13.0F;
         --this.hindLegs.offsetZ;
         this.tail.offsetY -= 9.0F;
         --this.tail.offsetZ;
         // A sneaking baby shifts further in Z and drops one more unit on every part.
         if(this.isBaby) {
            this.head.offsetZ += 5.0F;
            this.legs.offsetZ += 5.0F;
            this.hindLegs.offsetZ += 5.0F;
            this.tail.offsetZ += 4.0F;
            this.head.offsetY -= 1.0F;
            this.body.offsetY -= 1.0F;
            this.legs.offsetY -= 1.0F;
            this.hindLegs.offsetY -= 1.0F;
            this.tail.offsetY -= 1.0F;
         }
      } else if(this.isBaby) {
         this.head.offsetY -= 1.0F;
         this.body.offsetY -= 1.0F;
         this.legs.offsetY -= 1.0F;
         this.hindLegs.offsetY -= 1.0F;
         this.tail.offsetY -= 1.0F;
         this.head.offsetZ = 5.0F;
         this.body.offsetZ = 3.0F;
      }

   }

   @Override
   public void render(float scale) {
      // This part's child list is not drawn directly; the five named parts are rendered in the
      // order written here.
      if(!this.isHidden && this.showModel) {
         this.head.render(scale);
         this.legs.render(scale);
         // The body is left out entirely while sneaking.
         if(!this.isSneaking) {
            this.body.render(scale);
         }

         GL.glPushMatrix();
         // The pushed matrix confines this scale and shift to the hind legs; the X shift uses the
         // legs' Y angle as a distance.
         GL.glScalef(0.74F, 0.7F, 0.85F);
         GL.glTranslatef(this.legs.rotateAngleY, 0.66F, 0.06F);
         this.hindLegs.render(scale);
         GL.glPopMatrix();
         GL.glPushMatrix();
         // The tail is shifted in X by the sum of two Y angles; with the example above, this is
         // 0.26 minus 0.16, or 0.10.
         GL.glTranslatef(this.legs.rotateAngleY + this.hindLegs.rotateAngleY, 0.0F, 0.0F);
         this.tail.render(scale);
         GL.glPopMatrix();
      }

   }
}
