/*
 * Builds the same lantern head one unit lower, with its body reaching y 24 and no bottom plate, on
 * a stem that runs from y 8 up to the collar at y 16. The stem is made of 1x3x1 rods in pairs that
 * alternate between the x sides and the z sides of a 1x1 core. Each pair overlaps the one below by
 * a unit, and a 1x1x1 knot fills the core at each overlap. Two plates yawed 45 degrees cap the
 * stem at y 8. render draws the parent and then every part at the caller's scale.
 */
package unnamed;

// Lantern model on a stem of small stepped rods and knots
public class LanternStandModel extends MobModel {
    ModelPart body = new ModelPart(this, 0, 6);
    ModelPart topCap;
    ModelPart neck;
    ModelPart collar;
    ModelPart upperStrutA;
    ModelPart stemA;
    ModelPart stemB;
    ModelPart stemC;
    ModelPart stemD;
    ModelPart stemE;
    ModelPart stemF;
    ModelPart upperStrutB;
    ModelPart footPlateA;
    ModelPart footPlateB;
    ModelPart knotTop;
    ModelPart knotMiddle;
    ModelPart knotLower;

    public LanternStandModel() {
        body.addBox(0f, 0f, 0f, 4, 7, 4);
        body.setRotationPoint(-2f, 17f, -2f);
        topCap = new ModelPart(this, 0, 0);
        topCap.addBox(0f, 0f, 0f, 5, 1, 5);
        topCap.setRotationPoint(-2.5f, 17f, -2.5f);
        neck = new ModelPart(this, 0, 0);
        neck.addBox(0f, 0f, 0f, 4, 1, 4);
        neck.setRotationPoint(-2f, 16.5f, -2f);
        collar = new ModelPart(this, 0, 0);
        collar.addBox(0f, 0f, 0f, 3, 1, 3);
        collar.setRotationPoint(-1.5f, 16f, -1.5f);
        upperStrutA = new ModelPart(this, 0, 0);
        upperStrutA.addBox(0f, 0f, 0f, 1, 2, 1);
        // With upperStrutB, spans y 14..16 on the z sides and meets the top of the collar at y 16.
        upperStrutA.setRotationPoint(-0.5f, 14f, -1.5f);
        stemA = new ModelPart(this, 0, 0);
        stemA.addBox(0f, 0f, 0f, 1, 3, 1);
        // stemA and stemB span y 8..11 at x 0.5..1.5 and -1.5..-0.5. stemC and stemD span y 10..13
        // on the z sides, and stemE and stemF span y 12..15 back on the x sides.
        stemA.setRotationPoint(0.5f, 8f, -0.5f);
        stemB = new ModelPart(this, 0, 0);
        stemB.addBox(0f, 0f, 0f, 1, 3, 1);
        stemB.setRotationPoint(-1.5f, 8f, -0.5f);
        stemC = new ModelPart(this, 0, 0);
        stemC.addBox(0f, 0f, 0f, 1, 3, 1);
        stemC.setRotationPoint(-0.5f, 10f, 0.5f);
        stemD = new ModelPart(this, 0, 0);
        stemD.addBox(0f, 0f, 0f, 1, 3, 1);
        stemD.setRotationPoint(-0.5f, 10f, -1.5f);
        stemE = new ModelPart(this, 0, 0);
        stemE.addBox(0f, 0f, 0f, 1, 3, 1);
        stemE.setRotationPoint(-1.5f, 12f, -0.5f);
        stemF = new ModelPart(this, 0, 0);
        stemF.addBox(0f, 0f, 0f, 1, 3, 1);
        stemF.setRotationPoint(0.5f, 12f, -0.5f);
        upperStrutB = new ModelPart(this, 0, 0);
        upperStrutB.addBox(0f, 0f, 0f, 1, 2, 1);
        upperStrutB.setRotationPoint(-0.5f, 14f, 0.5f);
        footPlateA = new ModelPart(this, 0, 0);
        footPlateA.addBox(0f, 0f, 0f, 4, 1, 4);
        // Both plates are yawed 45 degrees about a corner pivot. -2.8 is about half the 4-unit
        // plate's diagonal (4 x 1.414 = 5.66) and -2.1 about half the 3-unit plate's (4.24), so a
        // diagonal lying along x runs from about -2.8 to 2.8.
        footPlateA.setRotationPoint(-2.8f, 8f, 0f);
        setRotation(footPlateA, 0f, 0.7853982f, 0f);
        footPlateB = new ModelPart(this, 0, 0);
        footPlateB.addBox(0f, 0f, 0f, 3, 1, 3);
        footPlateB.setRotationPoint(-2.1f, 8.5f, 0f);
        setRotation(footPlateB, 0f, 0.7853982f, 0f);
        knotTop = new ModelPart(this, 0, 0);
        knotTop.addBox(0f, 0f, 0f, 1, 1, 1);
        // The knots at y 14, 10 and 12 each fill the one-unit overlap between two rod pairs, for
        // example y 10..11 where stemA/B meet stemC/D.
        knotTop.setRotationPoint(-0.5f, 14f, -0.5f);
        knotMiddle = new ModelPart(this, 0, 0);
        knotMiddle.addBox(0f, 0f, 0f, 1, 1, 1);
        knotMiddle.setRotationPoint(-0.5f, 10f, -0.5f);
        knotLower = new ModelPart(this, 0, 0);
        knotLower.addBox(0f, 0f, 0f, 1, 1, 1);
        knotLower.setRotationPoint(-0.5f, 12f, -0.5f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        body.render(scale);
        topCap.render(scale);
        neck.render(scale);
        collar.render(scale);
        upperStrutA.render(scale);
        stemA.render(scale);
        stemB.render(scale);
        stemC.render(scale);
        stemD.render(scale);
        stemE.render(scale);
        stemF.render(scale);
        upperStrutB.render(scale);
        footPlateA.render(scale);
        footPlateB.render(scale);
        knotTop.render(scale);
        knotMiddle.render(scale);
        knotLower.render(scale);
    }

    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
