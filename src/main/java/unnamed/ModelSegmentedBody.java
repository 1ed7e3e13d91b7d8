/*
 * Builds a body from seven boxes laid end to end along Z, plus three fins tied to segments 2, 4
 * and 1, and swings them in a travelling wave. The constructor places the segments from the size
 * and texture tables. Each frame, setRotationAngles recomputes every segment's yaw and side shift
 * from ageInTicks and copies them onto the fins, and render then draws the segments before the
 * fins.
 */
package unnamed;

public class ModelSegmentedBody extends MobModel {
	public ModelPart[] segments = new ModelPart[7];
	public ModelPart[] fins;
	public float[] segmentOffsets = new float[7];
	/**
	 * Each row holds the width, height and depth of one segment; row i pairs with row i of
	 * SEGMENT_POSITIONS, which gives its texture offset.
	 */
	public static int[][] SEGMENT_SIZES = new int[][] { { 3, 2, 2 }, { 4, 3, 2 }, { 6, 4, 3 }, { 3, 3, 3 }, { 2, 2, 3}, { 2, 1, 2 }, { 1, 1, 2 } };
	public static int[][] SEGMENT_POSITIONS = new int[][] { { 0, 0 }, { 0, 4 }, { 0, 9 }, { 0, 16 }, { 0, 22 }, { 11, 0 }, { 13, 4 } };

	public ModelSegmentedBody() {
		float offset = -3.5F;
		for (int i = 0; i < segments.length; i++) {
			segments[i] = new ModelPart(this, SEGMENT_POSITIONS[i][0], SEGMENT_POSITIONS[i][1]);
			segments[i].addBox(SEGMENT_SIZES[i][0] * -0.5F, 0.0F, SEGMENT_SIZES[i][2] * -0.5F, SEGMENT_SIZES[i][0], SEGMENT_SIZES[i][1], SEGMENT_SIZES[i][2]);
			// A Y of 24 minus the height puts the bottom of every segment at 24.
			segments[i].setRotationPoint(0.0F, 24 - SEGMENT_SIZES[i][1], offset);
			segmentOffsets[i] = offset;
			// Each Z step adds half of this depth and half of the next, so neighbours touch:
			// depths 2, 2, 3 give offsets -3.5, -1.5 and 1.0.
			if (i < segments.length - 1) offset += (SEGMENT_SIZES[i][2] + SEGMENT_SIZES[i + 1][2]) * 0.5F;
		}
		this.fins = new ModelPart[3];
		this.fins[0] = new ModelPart(this, 20, 0);
		this.fins[0].addBox(-5.0F, 0.0F, SEGMENT_SIZES[2][2] * -0.5F, 10, 8, SEGMENT_SIZES[2][2]);
		this.fins[0].setRotationPoint(0.0F, 16.0F, this.segmentOffsets[2]);
		this.fins[1] = new ModelPart(this, 20, 11);
		this.fins[1].addBox(-3.0F, 0.0F, SEGMENT_SIZES[4][2] * -0.5F, 6, 4, SEGMENT_SIZES[4][2]);
		this.fins[1].setRotationPoint(0.0F, 20.0F, this.segmentOffsets[4]);
		this.fins[2] = new ModelPart(this, 20, 18);
		this.fins[2].addBox(-3.0F, 0.0F, SEGMENT_SIZES[4][2] * -0.5F, 6, 5, SEGMENT_SIZES[1][2]);
		this.fins[2].setRotationPoint(0.0F, 19.0F, this.segmentOffsets[1]);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

		for (int i = 0; i < segments.length; i++)
			segments[i].render(scale);

		for (int i = 0; i < fins.length; i++)
			fins[i].render(scale);
	}

	@Override
	public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		for (int i = 0; i < segments.length; i++) {
			// Amplitudes grow with distance from segment 2. Its side shift is always 0 and its yaw
			// amplitude is 0.05π, while segment 0 gets 0.15π of yaw and up to 0.4π of shift.
			segments[i].rotateAngleY = MathHelper.cos(ageInTicks * 0.9F + i * 0.15F * (float)Math.PI) * (float)Math.PI * 0.05F * (1 + Math.abs(i - 2));
			segments[i].offsetX = MathHelper.sin(ageInTicks * 0.9F + i * 0.15F * (float)Math.PI) * (float)Math.PI * 0.2F * Math.abs(i - 2);
		}
		// fins[0] needs no offsetX copy because segment 2 never shifts sideways.
		fins[0].rotateAngleY = segments[2].rotateAngleY;
		fins[1].rotateAngleY = segments[4].rotateAngleY;
		fins[1].offsetX = segments[4].offsetX;
		fins[2].rotateAngleY = segments[1].rotateAngleY;
		fins[2].offsetX = segments[1].offsetX;
	}
}
