/*
 * Draws a double-width chest body with trim: render draws the parent and then each part at the
 * caller's scale. The main box spans x -16..16, y 11..24 and z -8..8. Four 4x13x1 corner plates at
 * x -12..-8 and 8..12 sit just outside its z faces, and two 4x1x18 bars lie at y 10..11 above
 * those columns.
 */
package unnamed;

// Double-width chest model with side bars and corner plates
public class ChestModel extends MobModel {
    ModelPart sideWallWest = new ModelPart(this, 80, 0);
    ModelPart sideWallEast;
    ModelPart mainBox;
    ModelPart floorPlate;
    ModelPart frontWall;
    ModelPart rightWall;
    ModelPart backWall;

    public ChestModel() {
        sideWallWest.addBox(0f, 0f, 0f, 4, 13, 1);
        sideWallWest.setRotationPoint(-12f, 11f, 8f);
        sideWallEast = new ModelPart(this, 0, 0);
        // Every mirrored part sits at positive x, paired with an unmirrored part at negative x
        // that uses the same texture offset.
        sideWallEast.mirror = true;
        sideWallEast.addBox(0f, 0f, 0f, 4, 1, 18);
        sideWallEast.setRotationPoint(8f, 10f, -9f);
        mainBox = new ModelPart(this, 8, 0);
        // Offsets centre the box on its pivot in x and z: -16 + 32 = 16 and -8 + 16 = 8.
        mainBox.addBox(-16f, 0f, -8f, 32, 13, 16);
        mainBox.setRotationPoint(0f, 11f, 0f);
        floorPlate = new ModelPart(this, 0, 0);
        floorPlate.addBox(0f, 0f, 0f, 4, 1, 18);
        floorPlate.setRotationPoint(-12f, 10f, -9f);
        frontWall = new ModelPart(this, 80, 0);
        frontWall.addBox(0f, 0f, 0f, 4, 13, 1);
        frontWall.setRotationPoint(-12f, 11f, -9f);
        rightWall = new ModelPart(this, 80, 0);
        rightWall.mirror = true;
        rightWall.addBox(0f, 0f, 0f, 4, 13, 1);
        rightWall.setRotationPoint(8f, 11f, -9f);
        backWall = new ModelPart(this, 80, 0);
        backWall.mirror = true;
        backWall.addBox(0f, 0f, 0f, 4, 13, 1);
        backWall.setRotationPoint(8f, 11f, 8f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        sideWallWest.render(scale);
        sideWallEast.render(scale);
        mainBox.render(scale);
        floorPlate.render(scale);
        frontWall.render(scale);
        rightWall.render(scale);
        backWall.render(scale);
    }

    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
