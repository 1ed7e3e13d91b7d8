package unnamed;

/**
 * The armor stand: a base plate, a pole, a shoulder bar and a hip bar. Model pixels run downwards
 * from the shoulders; the renderer sets it upright. The texture is 64 by 64.
 */
public class ModelArmorStand extends MobModel {
    public final ModelPart basePlate;
    public final ModelPart pole;
    public final ModelPart shoulders;
    public final ModelPart hips;

    public ModelArmorStand() {
        // The parts read the texture size when they are made, so it is set first.
        this.textureWidth = 64;
        this.textureHeight = 64;
        // The arguments are x, y, z, width, height and depth. The pole spans y -9 to 20, where it
        // meets the top of the base plate.
        this.pole = new ModelPart(this, 0, 0).addBox(-1.0F, -9.0F, -1.0F, 2, 29, 2);
        // The pole's texture region is 8 by 31. The shoulders (30 by 6 at 8,0) and the hips (20 by
        // 4 at 8,8) sit beside it, and the plate starts below it at y 32.
        this.shoulders = new ModelPart(this, 8, 0).addBox(-6.0F, -4.0F, -1.5F, 12, 3, 3);
        this.hips = new ModelPart(this, 8, 8).addBox(-4.0F, 8.0F, -1.0F, 8, 2, 2);
        this.basePlate = new ModelPart(this, 0, 32).addBox(-6.0F, 20.0F, -6.0F, 12, 1, 12);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Parts are drawn as they are; none of the limb, head or age arguments is used.
        this.basePlate.render(scale);
        this.pole.render(scale);
        this.shoulders.render(scale);
        this.hips.render(scale);
    }
}
