/*
 * Builds a 16x14x16 block at y 8..22 on four 1x2x1 corner legs at y 22..24, with a stepped
 * structure above it spanning y 2..8. render draws the parent and then each part at the caller's
 * scale. Above the block, each level has a back piece starting at z 0 and front pieces ending at z
 * 0. Both halves get shallower with height, which gives the stepped profile.
 */
package unnamed;

// Table model with four short legs and a stepped back section
public class TableModel extends MobModel {
    ModelPart body;
    ModelPart legNW;
    ModelPart legSW;
    ModelPart legNE;
    ModelPart legSE;
    ModelPart topPanel;
    ModelPart middleBand;
    ModelPart lowerBand;
    ModelPart sideBracketW;
    ModelPart sideBracketE;
    ModelPart drawerW;
    ModelPart drawerE;
    ModelPart frontRail;

    public TableModel() {
        // The texture sheet is taller than it is wide. The legs' offsets sit at v = 79, with u at
        // 0, 5, 10 and 15.
        textureWidth = 64;
        textureHeight = 128;
        body = new ModelPart(this, 0, 48);
        body.addBox(0f, 0f, 0f, 16, 14, 16);
        body.setRotationPoint(-8f, 8f, -8f);
        legNW = new ModelPart(this, 0, 79);
        legNW.addBox(0f, 0f, 0f, 1, 2, 1);
        legNW.setRotationPoint(-8f, 22f, -8f);
        legSW = new ModelPart(this, 5, 79);
        legSW.addBox(0f, 0f, 0f, 1, 2, 1);
        legSW.setRotationPoint(-8f, 22f, 7f);
        legNE = new ModelPart(this, 10, 79);
        legNE.addBox(0f, 0f, 0f, 1, 2, 1);
        legNE.setRotationPoint(7f, 22f, -8f);
        legSE = new ModelPart(this, 15, 79);
        legSE.addBox(0f, 0f, 0f, 1, 2, 1);
        legSE.setRotationPoint(7f, 22f, 7f);
        topPanel = new ModelPart(this, 0, 14);
        // The back pieces are 7 deep at y 5..8, 6 deep at y 3..5 and 5 deep at y 2..3, all
        // starting at z 0.
        topPanel.addBox(0f, 0f, 0f, 16, 3, 7);
        topPanel.setRotationPoint(-8f, 5f, 0f);
        middleBand = new ModelPart(this, 0, 6);
        middleBand.addBox(0f, 0f, 0f, 16, 2, 6);
        middleBand.setRotationPoint(-8f, 3f, 0f);
        lowerBand = new ModelPart(this, 0, 0);
        lowerBand.addBox(0f, 0f, 0f, 16, 1, 5);
        lowerBand.setRotationPoint(-8f, 2f, 0f);
        sideBracketW = new ModelPart(this, 0, 37);
        // At y 5..8, a 1x3x7 bracket at each x edge reaches z -7. At y 3..5, 1x2x6 blocks reach z
        // -6, and at y 2..3 a full-width rail reaches z -3.
        sideBracketW.addBox(0f, 0f, 0f, 1, 3, 7);
        sideBracketW.setRotationPoint(-8f, 5f, -7f);
        sideBracketE = new ModelPart(this, 16, 37);
        sideBracketE.addBox(0f, 0f, 0f, 1, 3, 7);
        sideBracketE.setRotationPoint(7f, 5f, -7f);
        drawerW = new ModelPart(this, 0, 29);
        drawerW.addBox(0f, 0f, 0f, 1, 2, 6);
        drawerW.setRotationPoint(-8f, 3f, -6f);
        drawerE = new ModelPart(this, 14, 29);
        drawerE.addBox(0f, 0f, 0f, 1, 2, 6);
        drawerE.setRotationPoint(7f, 3f, -6f);
        frontRail = new ModelPart(this, 0, 25);
        frontRail.addBox(0f, 0f, 0f, 16, 1, 3);
        frontRail.setRotationPoint(-8f, 2f, -3f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        body.render(scale);
        legNW.render(scale);
        legSW.render(scale);
        legNE.render(scale);
        legSE.render(scale);
        topPanel.render(scale);
        middleBand.render(scale);
        lowerBand.render(scale);
        sideBracketW.render(scale);
        sideBracketE.render(scale);
        drawerW.render(scale);
        drawerE.render(scale);
        frontRail.render(scale);
    }
}
