/*
 * Builds a cube-shaped cage from fixed boxes: two square rings of 2-unit bars at y 8..10 and y
 * 22..24, four 16-unit corner posts joining them, four diagonal spokes, two yawed rims and a solid
 * block inside. The constructor sets every size, pivot and angle once. render then draws the
 * parent and each part at the caller's scale. setRotation writes all three angles together, so any
 * axis passed as zero is reset to zero.
 */
package unnamed;

// Cage model: edge rails, corner posts, diagonal spokes and a slightly shrunken inner block
public class CageModel extends MobModel {
    /**
     * Spans x 6..8, y 22..24 and z -6..6, because box offsets are added to the rotation point:
     * each extent is the point plus the size on that axis.
     */
    ModelPart cornerPost1 = new ModelPart(this, 0, 0);
    ModelPart railNorth;
    ModelPart railWest;
    ModelPart railSouth;
    ModelPart centerBlock;
    ModelPart lowerPost1;
    ModelPart lowerRailSouth;
    ModelPart lowerPost2;
    ModelPart lowerRailNorth;
    ModelPart postSE;
    ModelPart postNW;
    ModelPart postSW;
    ModelPart postNE;
    ModelPart spokeSW;
    ModelPart spokeNE;
    ModelPart spokeSE;
    ModelPart spokeNW;
    ModelPart topRimFront;
    ModelPart bottomRimFront;

    public CageModel() {
        cornerPost1.addBox(0f, 0f, 0f, 2, 2, 12);
        cornerPost1.setRotationPoint(6f, 22f, -6f);
        // Fits between the posts at x -6..6 and z -8..-6, so the four rails at y 22 leave a 2x2
        // gap at each corner for a post.
        railNorth = new ModelPart(this, 0, 0);
        railNorth.addBox(0f, 0f, 0f, 12, 2, 2);
        railNorth.setRotationPoint(-6f, 22f, -8f);
        railWest = new ModelPart(this, 0, 0);
        railWest.addBox(0f, 0f, 0f, 2, 2, 12);
        railWest.setRotationPoint(-8f, 22f, -6f);
        railSouth = new ModelPart(this, 32, 0);
        railSouth.addBox(0f, 0f, 0f, 12, 2, 2);
        railSouth.setRotationPoint(-6f, 22f, 6f);
        centerBlock = new ModelPart(this, 0, 0);
        // Its nominal extent is x -8..8, y 8..24 and z -8..8, the full outline of the frame; the
        // -1 inflation pulls its faces in from that outline.
        centerBlock.addInflatedBox(-8f, 0f, -8f, 16, 16, 16, -1f);
        centerBlock.setRotationPoint(0f, 8f, 0f);
        lowerPost1 = new ModelPart(this, 0, 0);
        lowerPost1.addBox(0f, 0f, 0f, 2, 2, 12);
        lowerPost1.setRotationPoint(6f, 8f, -6f);
        lowerRailSouth = new ModelPart(this, 0, 0);
        lowerRailSouth.addBox(0f, 0f, 0f, 12, 2, 2);
        lowerRailSouth.setRotationPoint(-6f, 8f, 6f);
        lowerPost2 = new ModelPart(this, 0, 0);
        lowerPost2.addBox(0f, 0f, 0f, 2, 2, 12);
        lowerPost2.setRotationPoint(-8f, 8f, -6f);
        lowerRailNorth = new ModelPart(this, 0, 0);
        lowerRailNorth.addBox(0f, 0f, 0f, 12, 2, 2);
        lowerRailNorth.setRotationPoint(-6f, 8f, -8f);
        // Each post is 2x16x2 and spans y 8..24, filling a corner gap in both rings; postSW, for
        // example, covers x -8..-6 and z 6..8.
        postSW = new ModelPart(this, 0, 0);
        postSW.addBox(0f, 0f, 0f, 2, 16, 2);
        postSW.setRotationPoint(-8f, 8f, 6f);
        postSE = new ModelPart(this, 0, 0);
        postSE.addBox(0f, 0f, 0f, 2, 16, 2);
        postSE.setRotationPoint(6f, 8f, 6f);
        postNW = new ModelPart(this, 0, 0);
        postNW.addBox(0f, 0f, 0f, 2, 16, 2);
        postNW.setRotationPoint(-8f, 8f, -8f);
        postNE = new ModelPart(this, 0, 0);
        postNE.addBox(0f, 0f, 0f, 2, 16, 2);
        postNE.setRotationPoint(6f, 8f, -8f);
        spokeNE = new ModelPart(this, 0, 0);
        // Each spoke is tilted -45 degrees (0.7853982 rad) about x and then yawed by 90, 0, 180 or
        // -90 degrees, so each one lies across a different side; each spoke has its own pivot to
        // go with its yaw.
        spokeNE.addBox(0f, 1f, 0f, 1, 18, 2);
        spokeNE.setRotationPoint(6f, 8.5f, -6.5f);
        setRotation(spokeNE, -0.7853982f, 1.570796f, 0f);
        spokeSW = new ModelPart(this, 0, 0);
        spokeSW.addBox(0f, -1f, 0f, 1, 18, 2);
        spokeSW.setRotationPoint(-7.5f, 9.5f, 5f);
        setRotation(spokeSW, -0.7853982f, 0f, 0f);
        spokeSE = new ModelPart(this, 0, 0);
        spokeSE.addBox(0f, 1f, 0f, 1, 18, 2);
        spokeSE.setRotationPoint(7.5f, 8.5f, -6f);
        setRotation(spokeSE, -0.7853982f, 3.141593f, 0f);
        spokeNW = new ModelPart(this, 0, 0);
        spokeNW.addBox(0f, 1f, 0f, 1, 18, 2);
        spokeNW.setRotationPoint(-6f, 8.5f, 6.5f);
        setRotation(spokeNW, -0.7853982f, -1.570796f, 0f);
        topRimFront = new ModelPart(this, 0, 0);
        // Both rims are 18 units long and yawed -45 degrees about y, one at y 22.5 and one at y
        // 8.5, inside a ring's 2-unit height.
        topRimFront.addBox(0f, 0f, 0f, 18, 1, 2);
        topRimFront.setRotationPoint(-5.5f, 22.5f, -7f);
        setRotation(topRimFront, 0f, -0.7853982f, 0f);
        bottomRimFront = new ModelPart(this, 0, 0);
        bottomRimFront.addBox(0f, 0f, 0f, 18, 1, 2);
        bottomRimFront.setRotationPoint(-5.5f, 8.5f, -7f);
        setRotation(bottomRimFront, 0f, -0.7853982f, 0f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        cornerPost1.render(scale);
        railNorth.render(scale);
        railWest.render(scale);
        railSouth.render(scale);
        centerBlock.render(scale);
        lowerPost1.render(scale);
        lowerRailSouth.render(scale);
        lowerPost2.render(scale);
        lowerRailNorth.render(scale);
        postSW.render(scale);
        postSE.render(scale);
        postNW.render(scale);
        postNE.render(scale);
        spokeNE.render(scale);
        spokeSW.render(scale);
        spokeSE.render(scale);
        spokeNW.render(scale);
        topRimFront.render(scale);
        bottomRimFront.render(scale);
    }

    /**
     * Angles are in radians and replace whatever the part held before.
     */
    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
