package unnamed;

/**
 * A rowing boat: a flat bottom with a low wall on each of its four sides.
 */
public class BoatModel extends MobModel {
    private final ModelPart bottom;
    private final ModelPart[] walls = new ModelPart[4];

    public BoatModel() {
        // 22 long (X), 16 wide (Z), walls 5 high and 2 thick, in model pixels.
        this.bottom = new ModelPart(this, 0, 0);
        // The bottom spans y 0 to 2; the walls below span -5 to 0, right against it.
        this.bottom.addBox(-11.0F, 0.0F, -8.0F, 22, 2, 16);
        for (int i = 0; i < 4; ++i) {
            // All four walls share the texture at 0, 20.
            this.walls[i] = new ModelPart(this, 0, 20);
        }
        // Walls 0 and 1 run the full length at z -8 and 6; walls 2 and 3 fit between them (z -6 to
        // 6), so the corners do not overlap.
        this.walls[0].addBox(-11.0F, -5.0F, -8.0F, 22, 5, 2);
        this.walls[1].addBox(-11.0F, -5.0F, 6.0F, 22, 5, 2);
        this.walls[2].addBox(-11.0F, -5.0F, -6.0F, 2, 5, 12);
        this.walls[3].addBox(9.0F, -5.0F, -6.0F, 2, 5, 12);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.bottom.render(scale);
        for (ModelPart wall : this.walls) {
            wall.render(scale);
        }
    }
}
