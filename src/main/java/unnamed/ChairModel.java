/*
 * Builds a chair from four stacked boxes: a base at y 2..10, a stem at y 10..19 and a seat at y
 * 19..24. A zero-depth backrest panel spans y -4..2 on the z = 0 plane.
 */
package unnamed;

// Chair model: stacked base, stem and seat with a flat back panel
public class ChairModel extends MobModel {
    ModelPart backrest;
    ModelPart seat;
    ModelPart legBody;
    ModelPart base;

    public ChairModel() {
        // The texture offsets given to the parts below, such as 59,0 and 0,39, address this 128x64
        // sheet.
        textureWidth = 128;
        textureHeight = 64;
        backrest = new ModelPart(this, 59, 0);
        backrest.addBox(0f, 0f, 0f, 8, 6, 0);
        backrest.setRotationPoint(-4f, -4f, 0f);
        seat = new ModelPart(this, 0, 39);
        seat.addBox(0f, 0f, 0f, 8, 5, 8);
        seat.setRotationPoint(-4f, 19f, -4f);
        legBody = new ModelPart(this, 0, 21);
        legBody.addBox(0f, 0f, 0f, 6, 9, 6);
        legBody.setRotationPoint(-3f, 10f, -3f);
        base = new ModelPart(this, 0, 0);
        base.addBox(0f, 0f, 0f, 12, 8, 12);
        base.setRotationPoint(-6f, 2f, -6f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        backrest.render(scale);
        seat.render(scale);
        legBody.render(scale);
        base.render(scale);
    }
}
