/*
 * Builds four leg boxes as children of this part, each a 1×4×1 box on a 64×32 texture. The legs
 * come in mirrored pairs: leg2 and leg4 copy leg1 and leg3 with the X position and the Y and Z
 * angles negated. They also set the mirror flag, use texture column 32 instead of 36, and move the
 * box from -1..0 to 0..1 in X.
 */
package unnamed;

public class ModelSpiderLegsFront extends ModelPart
{
    public ModelSpiderLegsFront(HorseEntity horseEntity) {
        super(horseEntity);
        ModelPart leg1 = new ModelPart(horseEntity, 36, 0);
        leg1.setTextureSize(64, 32);
        leg1.addBox(-1.0F, 0.0F, 0.0F, 1, 4, 1);
        leg1.setRotationPoint(3.0F, -10.9F, 0.0F);
        // Both front pairs tilt with negative X angles; the outer pair, leg3 and leg4, tilts
        // further and is set further out in X and Z.
        this.setPartRotation(leg1, -0.7504916F, 0.0698132F, 0.0698132F);
        this.addChild(leg1);
        ModelPart leg2 = new ModelPart(horseEntity, 32, 0);
        leg2.setTextureSize(64, 32);
        leg2.mirror = true;
        leg2.addBox(0.0F, 0.0F, 0.0F, 1, 4, 1);
        leg2.setRotationPoint(-3.0F, -10.9F, 0.0F);
        this.setPartRotation(leg2, -0.7504916F, -0.0698132F, -0.0698132F);
        this.addChild(leg2);
        ModelPart leg3 = new ModelPart(horseEntity, 36, 0);
        leg3.setTextureSize(64, 32);
        leg3.addBox(-1.0F, 0.0F, 0.0F, 1, 4, 1);
        leg3.setRotationPoint(4.6F, -12.2F, 3.4F);
        this.setPartRotation(leg3, -1.22173F, 0.4363323F, 0.0698132F);
        this.addChild(leg3);
        ModelPart leg4 = new ModelPart(horseEntity, 32, 0);
        leg4.setTextureSize(64, 32);
        leg4.mirror = true;
        leg4.addBox(0.0F, 0.0F, 0.0F, 1, 4, 1);
        leg4.setRotationPoint(-4.6F, -12.2F, 3.4F);
        this.setPartRotation(leg4, -1.22173F, -0.4363323F, -0.0698132F);
        this.addChild(leg4);
    }

    /**
     * Writes all three angles directly onto the given part; nothing else on it changes.
     */
    public void setPartRotation(ModelPart branch, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
        branch.rotateAngleX = rotateAngleX;
        branch.rotateAngleY = rotateAngleY;
        branch.rotateAngleZ = rotateAngleZ;
    }
}
