/*
 * Builds a blaze-like model with one head block and eight rods spaced evenly on a circle of radius
 * 5 around the vertical axis. The constructor fixes each rod's position and Y rotation.
 * setRotationAngles changes only the rods' X rotation, and render calls it before drawing the head
 * and then the rods.
 */
package unnamed;

public class ModelBlaze extends MobModel {
    ModelPart head;
    ModelPart[] rods = new ModelPart[8];

    public ModelBlaze() {
        int yShift = -16;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
        // yShift of -16 lifts the head by 24 - 16 = 8, and the rods get offsetY 31 - 16 = 15.
        this.head.offsetY += (float)(24 + yShift);

        for(int i = 0; i < this.rods.length; ++i) {
            this.rods[i] = new ModelPart(this, 48, 0);
            // Rod i sits at angle i * 2π / 8; rod 2 gets π/2, giving x = 0 and z = 5.
            double angle = (double)i * Math.PI * 2.0 / (double)this.rods.length;
            float x = (float)Math.cos(angle) * 5.0F;
            float z = (float)Math.sin(angle) * 5.0F;
            this.rods[i].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
            this.rods[i].offsetX = x;
            this.rods[i].offsetZ = z;
            this.rods[i].offsetY = 31 + yShift;
            // Each rod's Y turn is its placement angle negated plus π/2, so rod 0 turns π/2 and
            // rod 2 turns 0.
            angle = (double)i * Math.PI * -2.0 / (double)this.rods.length + 1.5707963267948966;
            this.rods[i].rotateAngleY = (float)angle;
        }

    }

    /**
     * How many rods circle the head.
     */
    public int getOrbCount() {
        return this.rods.length;
    }

    @Override
    public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ModelPart[] rodsCopy = this.rods;
        int rodCount = rodsCopy.length;
        ModelPart[] parts = this.rods;
        int length = parts.length;

        for(int i = 0; i < length; ++i) {
            ModelPart rod = parts[i];
            // Every rod gets the same X rotation taken straight from ageInTicks.
            rod.rotateAngleX = ageInTicks;
        }

    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.head.render(scale);
        ModelPart[] rodsCopy = this.rods;
        ModelPart[] parts = rodsCopy;
        int length = rodsCopy.length;

        for(int i = 0; i < length; ++i) {
            ModelPart rod = parts[i];
            rod.render(scale);
        }

    }
}
