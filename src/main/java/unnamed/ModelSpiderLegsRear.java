/*
 * Builds four rear leg boxes the same way as the front set, each 1×4×1 on a 64×32 texture. They
 * come in mirrored pairs with the X position and the Y and Z angles negated, and texture column 32
 * for the mirrored legs. Here the unmirrored box spans 0..1 in X and the mirrored one -1..0, the
 * reverse of the front set.
 */
package unnamed;

public class ModelSpiderLegsRear extends ModelPart
{
    public ModelSpiderLegsRear(HorseEntity horseEntity) {
        super(horseEntity);
        ModelPart leg1 = new ModelPart(horseEntity, 36, 0);
        leg1.setTextureSize(64, 32);
        leg1.addBox(0.0F, 0.0F, 0.0F, 1, 4, 1);
        leg1.setRotationPoint(2.0F, -9.4F, -2.0F);
        // The rear legs tilt with positive X angles, opposite to the front set; the second pair
        // sits further back in Z (-5.3) and turns its Y angle the other way from the first pair.
        this.setPartRotation(leg1, 0.4014257F, 0.0698132F, 0.0698132F);
        this.addChild(leg1);
        ModelPart leg2 = new ModelPart(horseEntity, 32, 0);
        leg2.setTextureSize(64, 32);
        leg2.mirror = true;
        leg2.addBox(-1.0F, 0.0F, 0.0F, 1, 4, 1);
        leg2.setRotationPoint(-2.0F, -9.4F, -2.0F);
        this.setPartRotation(leg2, 0.4014257F, -0.0698132F, -0.0698132F);
        this.addChild(leg2);
        ModelPart leg3 = new ModelPart(horseEntity, 36, 0);
        leg3.setTextureSize(64, 32);
        leg3.addBox(0.0F, 0.0F, 0.0F, 1, 4, 1);
        leg3.setRotationPoint(3.0F, -10.2F, -5.3F);
        this.setPartRotation(leg3, 1.22173F, -0.2094395F, 0.0698132F);
        this.addChild(leg3);
        ModelPart leg4 = new ModelPart(horseEntity, 32, 0);
        leg4.setTextureSize(64, 32);
        leg4.mirror = true;
        leg4.addBox(-1.0F, 0.0F, 0.0F, 1, 4, 1);
        leg4.setRotationPoint(-3.0F, -10.2F, -5.3F);
        this.setPartRotation(leg4, 1.22173F, 0.2094395F, -0.0698132F);
        this.addChild(leg4);
    }

    public void setPartRotation(ModelPart branch, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
        branch.rotateAngleX = rotateAngleX;
        branch.rotateAngleY = rotateAngleY;
        branch.rotateAngleZ = rotateAngleZ;
    }
}
