/*
 * Builds the left-right reflection of ModelBedFrame's eighteen parts. Each box keeps its size, and
 * its x rotation point becomes minus the original x minus the box width: topRail moves from -8
 * with width 2 to 8 - 2 = 6. Under that reflection some names trade roles, so slatA here pairs
 * with ModelBedFrame's slatB, and postFront pairs with its postC. No part sets mirror. render
 * needs every field filled by the constructor.
 */
package unnamed;

public class ModelBedFrameMirrored extends MobModel {
    // Fields
    ModelPart topRail;
    ModelPart footA;
    ModelPart footB;
    ModelPart frontRail;
    ModelPart backRail;
    ModelPart sideBar;
    ModelPart slatA;
    ModelPart footC;
    ModelPart slatB;
    ModelPart postFront;
    ModelPart sideRail;
    ModelPart slatC;
    ModelPart slatD;
    ModelPart postA;
    ModelPart postB;
    ModelPart postC;
    ModelPart postD;
    ModelPart postTall;

    public ModelBedFrameMirrored() {
        // Construct
        topRail = new ModelPart(this, 0, 0);

        topRail.addBox(0F, 0F, 0F, 2, 3, 10);
        topRail.setRotationPoint(6F, 18F, -4F);

        footA = new ModelPart(this, 0, 0);

        footA.addBox(0F, 0F, 0F, 1, 3, 2);
        // footA moves from x 7 with width 1 to -7 - 1 = -8, so the feet sit on the left in this
        // model.
        footA.setRotationPoint(-8F, 21F, -6F);

        footB = new ModelPart(this, 0, 0);

        footB.addBox(0F, 0F, 0F, 2, 4, 1);
        footB.setRotationPoint(6F, 14F, 0.5F);

        frontRail = new ModelPart(this, 0, 0);

        frontRail.addBox(0F, 0F, 0F, 14, 2, 1);
        // The 14-long rails start at -8 and end at 6, where the 2-wide side pieces take over up to
        // 8.
        frontRail.setRotationPoint(-8F, 7F, 7F);

        backRail = new ModelPart(this, 0, 0);

        backRail.addBox(0F, 0F, 0F, 14, 2, 2);
        backRail.setRotationPoint(-8F, 19F, 6F);

        sideBar = new ModelPart(this, 0, 0);

        sideBar.addBox(0F, 0F, 0F, 2, 1, 13);
        sideBar.setRotationPoint(6F, 13F, -7F);

        slatA = new ModelPart(this, 0, 0);

        slatA.addBox(0F, 0F, 0F, 2, 1, 10);
        // The slat positions -7, -3, 1 and 5 reflect ModelBedFrame's 5, 1, -3 and -6, which is why
        // slatA and slatB swap widths of 2 and 1.
        slatA.setRotationPoint(-7F, 19F, -4F);

        footC = new ModelPart(this, 0, 0);

        footC.addBox(0F, 0F, 0F, 1, 3, 2);
        footC.setRotationPoint(-8F, 21F, 6F);

        slatB = new ModelPart(this, 0, 0);

        slatB.addBox(0F, 0F, 0F, 1, 1, 10);
        slatB.setRotationPoint(5F, 19F, -4F);

        postFront = new ModelPart(this, 0, 0);

        postFront.addBox(0F, 0F, 0F, 2, 10, 1);
        postFront.setRotationPoint(-7F, 9F, 7F);

        sideRail = new ModelPart(this, 0, 0);

        sideRail.addBox(0F, 0F, 0F, 14, 2, 2);
        sideRail.setRotationPoint(-8F, 19F, -6F);

        slatC = new ModelPart(this, 0, 0);

        slatC.addBox(0F, 0F, 0F, 2, 1, 10);
        slatC.setRotationPoint(-3F, 19F, -4F);

        slatD = new ModelPart(this, 0, 0);

        slatD.addBox(0F, 0F, 0F, 2, 1, 10);
        slatD.setRotationPoint(1F, 19F, -4F);

        postA = new ModelPart(this, 0, 0);

        postA.addBox(0F, 0F, 0F, 2, 10, 1);
        postA.setRotationPoint(-3F, 9F, 7F);

        postB = new ModelPart(this, 0, 0);

        postB.addBox(0F, 0F, 0F, 2, 10, 1);
        postB.setRotationPoint(1F, 9F, 7F);

        postC = new ModelPart(this, 0, 0);

        // postC keeps width 1 at x 5, the reflection of ModelBedFrame's postFront at -6.
        postC.addBox(0F, 0F, 0F, 1, 10, 1);
        postC.setRotationPoint(5F, 9F, 7F);

        postD = new ModelPart(this, 0, 0);

        postD.addBox(0F, 0F, 0F, 2, 10, 2);
        postD.setRotationPoint(6F, 14F, -6F);

        postTall = new ModelPart(this, 0, 0);

        postTall.addBox(0F, 0F, 0F, 2, 18, 2);
        // postTall fills x 6 to 8 and runs from y 6 to 24 with its height of 18.
        postTall.setRotationPoint(6F, 6F, 6F);

    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                       float headPitch, float scale) {
        // Draws every part at the given scale after the superclass render; the order matches the field
        // list.
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

        // Render
        topRail.render(scale);
        footA.render(scale);
        footB.render(scale);
        frontRail.render(scale);
        backRail.render(scale);
        sideBar.render(scale);
        slatA.render(scale);
        footC.render(scale);
        slatB.render(scale);
        postFront.render(scale);
        sideRail.render(scale);
        slatC.render(scale);
        slatD.render(scale);
        postA.render(scale);
        postB.render(scale);
        postC.render(scale);
        postD.render(scale);
        postTall.render(scale);
    }

    /**
     * Overwrites all three angles of the part passed in. render here never touches them, so they
     * last until set again; a null part throws NullPointerException.
     */
    public void setRotateAngle(ModelPart modelRenderer, float x, float y,
                               float z) {
        modelRenderer.rotateAngleX = x;
        modelRenderer.rotateAngleY = y;
        modelRenderer.rotateAngleZ = z;
    }
}
