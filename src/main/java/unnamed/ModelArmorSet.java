/*
 * Builds a static 30-part model on a 256-by-256 texture and draws it. The constructor gives each
 * part a texture origin, one box size, a rotation point, the texture size, a mirror flag and
 * rotation angles, and only wingLeft gets a nonzero angle. render(Entity, ...) first runs the
 * superclass step and then draws every part at the caller's scale. renderScaled draws the same
 * parts in the same order at a fixed 0.0625, and the no-argument render only forwards to it. The
 * code here never reads the animation arguments.
 */
package unnamed;

public class ModelArmorSet extends MobModel
{
	/**
	 * Each field holds one box part. Each is set once in the constructor and read by both draw
	 * methods.
	 */
	ModelPart topPlate;
	ModelPart topTab;
	ModelPart bottomPlate;
	ModelPart thinBar;
	ModelPart chestPanel;
	ModelPart lowerPlate;
	ModelPart sideBandLower;
	ModelPart sideBandMid;
	ModelPart sideBandUpper;
	ModelPart backPlate;
	ModelPart neckPlate;
	ModelPart smallTabRear;
	ModelPart backPlateLower;
	ModelPart cheekLeft;
	ModelPart jawLeft;
	ModelPart crestBase;
	ModelPart earFront;
	ModelPart earRear;
	ModelPart crestBlock;
	ModelPart spikeLeft;
	ModelPart brimLeft;
	ModelPart pegLeft;
	ModelPart railLeft;
	ModelPart clampLeft;
	ModelPart guardLeft;
	ModelPart bracerLeft;
	ModelPart wingLeft;
	ModelPart wingSpar;
	ModelPart wingTip;
	ModelPart brimRight;

	public ModelArmorSet()
	{
		// Matches the setTextureSize calls below, which all pass 256 by 256.
		textureWidth = 256;
		textureHeight = 256;
		// topPlate's texture starts at (0, 138). Its 13 by 4 by 72 box, placed at rotation point
		// (-5, -30, -36), spans x -5 to 8, y -30 to -26 and z -36 to 36.
		topPlate = new ModelPart(this, 0, 138);
		topPlate.addBox(0F, 0F, 0F, 13, 4, 72);
		topPlate.setRotationPoint(-5F, -30F, -36F);
		topPlate.setTextureSize(256, 256);
		topPlate.mirror = true;
		setPartOffset(topPlate, 0F, 0F, 0F);
		// topTab and smallTabRear share texture origin (244, 0) and box size. They differ only in
		// z, 9 against -11, so they draw as matching tabs.
		topTab = new ModelPart(this, 244, 0);
		topTab.addBox(0F, 0F, 0F, 4, 4, 2);
		topTab.setRotationPoint(4F, 20F, 9F);
		topTab.setTextureSize(256, 256);
		topTab.mirror = true;
		setPartOffset(topTab, 0F, 0F, 0F);
		// bottomPlate (y -40 to -36) and lowerPlate (y 16 to 20) sit just outside chestPanel's y
		// range of -36 to 16. Both 80-long plates span z -40 to 40.
		bottomPlate = new ModelPart(this, 0, 36);
		bottomPlate.addBox(0F, 0F, 0F, 16, 4, 80);
		bottomPlate.setRotationPoint(-8F, -40F, -40F);
		bottomPlate.setTextureSize(256, 256);
		bottomPlate.mirror = true;
		setPartOffset(bottomPlate, 0F, 0F, 0F);
		thinBar = new ModelPart(this, 35, 62);
		thinBar.addBox(0F, 0F, 0F, 1, 2, 52);
		thinBar.setRotationPoint(-9F, -14F, -34F);
		thinBar.setTextureSize(256, 256);
		thinBar.mirror = true;
		setPartOffset(thinBar, 0F, 0F, 0F);
		// chestPanel is the largest box, 13 by 52 by 72, spanning x -8 to 5. topPlate and the
		// three side bands share its 13 by 72 footprint but start at x -5.
		chestPanel = new ModelPart(this, 0, 132);
		chestPanel.addBox(0F, 0F, 0F, 13, 52, 72);
		chestPanel.setRotationPoint(-8F, -36F, -36F);
		chestPanel.setTextureSize(256, 256);
		chestPanel.mirror = true;
		setPartOffset(chestPanel, 0F, 0F, 0F);
		lowerPlate = new ModelPart(this, 0, 32);
		lowerPlate.addBox(0F, 0F, 0F, 16, 4, 80);
		lowerPlate.setRotationPoint(-8F, 16F, -40F);
		lowerPlate.setTextureSize(256, 256);
		lowerPlate.mirror = true;
		setPartOffset(lowerPlate, 0F, 0F, 0F);
		// The three side bands and topPlate are equal 4-tall slabs stepped 12 units apart in y:
		// -30, -18, -6 and 6.
		sideBandLower = new ModelPart(this, 0, 174);
		sideBandLower.addBox(0F, 0F, 0F, 13, 4, 72);
		sideBandLower.setRotationPoint(-5F, 6F, -36F);
		sideBandLower.setTextureSize(256, 256);
		sideBandLower.mirror = true;
		setPartOffset(sideBandLower, 0F, 0F, 0F);
		sideBandMid = new ModelPart(this, 0, 162);
		sideBandMid.addBox(0F, 0F, 0F, 13, 4, 72);
		sideBandMid.setRotationPoint(-5F, -6F, -36F);
		sideBandMid.setTextureSize(256, 256);
		sideBandMid.mirror = true;
		setPartOffset(sideBandMid, 0F, 0F, 0F);
		sideBandUpper = new ModelPart(this, 0, 151);
		sideBandUpper.addBox(0F, 0F, 0F, 13, 4, 72);
		sideBandUpper.setRotationPoint(-5F, -18F, -36F);
		sideBandUpper.setTextureSize(256, 256);
		sideBandUpper.mirror = true;
		setPartOffset(sideBandUpper, 0F, 0F, 0F);
		// backPlate at z -40 to -36 and backPlateLower at z 36 to 40 close the two z ends of
		// chestPanel. Each covers the same 52-tall span from y -36.
		backPlate = new ModelPart(this, 170, 200);
		backPlate.addBox(0F, 0F, 0F, 16, 52, 4);
		backPlate.setRotationPoint(-8F, -36F, -40F);
		backPlate.setTextureSize(256, 256);
		backPlate.mirror = true;
		setPartOffset(backPlate, 0F, 0F, 0F);
		// neckPlate is 12 wide rather than 16 and sits directly past lowerPlate, at y 20 to 24.
		neckPlate = new ModelPart(this, 0, 28);
		neckPlate.addBox(0F, 0F, 0F, 12, 4, 80);
		neckPlate.setRotationPoint(-8F, 20F, -40F);
		neckPlate.setTextureSize(256, 256);
		neckPlate.mirror = true;
		setPartOffset(neckPlate, 0F, 0F, 0F);
		smallTabRear = new ModelPart(this, 244, 0);
		smallTabRear.addBox(0F, 0F, 0F, 4, 4, 2);
		smallTabRear.setRotationPoint(4F, 20F, -11F);
		smallTabRear.setTextureSize(256, 256);
		smallTabRear.mirror = true;
		setPartOffset(smallTabRear, 0F, 0F, 0F);
		backPlateLower = new ModelPart(this, 210, 200);
		backPlateLower.addBox(0F, 0F, 0F, 16, 52, 4);
		backPlateLower.setRotationPoint(-8F, -36F, 36F);
		backPlateLower.setTextureSize(256, 256);
		backPlateLower.mirror = true;
		setPartOffset(backPlateLower, 0F, 0F, 0F);
		cheekLeft = new ModelPart(this, 8, 0);
		cheekLeft.addBox(0F, 0F, 0F, 3, 8, 4);
		cheekLeft.setRotationPoint(-11F, -14F, 30F);
		cheekLeft.setTextureSize(256, 256);
		cheekLeft.mirror = true;
		setPartOffset(cheekLeft, 0F, 0F, 0F);
		jawLeft = new ModelPart(this, 20, 0);
		jawLeft.addBox(0F, 0F, 0F, 5, 8, 4);
		jawLeft.setRotationPoint(-13F, -6F, 30F);
		jawLeft.setTextureSize(256, 256);
		jawLeft.mirror = true;
		setPartOffset(jawLeft, 0F, 0F, 0F);
		crestBase = new ModelPart(this, 19, 12);
		crestBase.addBox(0F, 0F, 0F, 4, 9, 8);
		crestBase.setRotationPoint(-12F, -30F, 18F);
		crestBase.setTextureSize(256, 256);
		crestBase.mirror = true;
		setPartOffset(crestBase, 0F, 0F, 0F);
		earFront = new ModelPart(this, 28, 0);
		earFront.addBox(0F, 0F, 0F, 3, 5, 2);
		earFront.setRotationPoint(-11F, -4F, 27F);
		earFront.setTextureSize(256, 256);
		earFront.mirror = true;
		setPartOffset(earFront, 0F, 0F, 0F);
		earRear = new ModelPart(this, 9, 0);
		earRear.addBox(0F, 0F, 0F, 3, 5, 2);
		earRear.setRotationPoint(-11F, -13F, 27F);
		earRear.setTextureSize(256, 256);
		earRear.mirror = true;
		setPartOffset(earRear, 0F, 0F, 0F);
		crestBlock = new ModelPart(this, 23, 12);
		crestBlock.addBox(0F, 0F, 0F, 6, 7, 8);
		crestBlock.setRotationPoint(-14F, -14F, 18F);
		crestBlock.setTextureSize(256, 256);
		crestBlock.mirror = true;
		setPartOffset(crestBlock, 0F, 0F, 0F);
		spikeLeft = new ModelPart(this, 0, 0);
		spikeLeft.addBox(0F, 0F, 0F, 3, 7, 4);
		spikeLeft.setRotationPoint(-11F, -21F, 20F);
		spikeLeft.setTextureSize(256, 256);
		spikeLeft.mirror = true;
		setPartOffset(spikeLeft, 0F, 0F, 0F);
		// brimLeft, wingTip and brimRight all use texture origin (45, 11). brimLeft and brimRight
		// have the same 6 by 1 by 10 box and differ only in y, 2.5 against -6.5.
		brimLeft = new ModelPart(this, 45, 11);
		brimLeft.addBox(0F, 0F, 0F, 6, 1, 10);
		brimLeft.setRotationPoint(-22F, 2.5F, -42F);
		brimLeft.setTextureSize(256, 256);
		brimLeft.mirror = true;
		setPartOffset(brimLeft, 0F, 0F, 0F);
		pegLeft = new ModelPart(this, 0, 15);
		pegLeft.addBox(0F, 0F, 0F, 2, 4, 2);
		pegLeft.setRotationPoint(-10F, -15F, -36F);
		pegLeft.setTextureSize(256, 256);
		pegLeft.mirror = true;
		setPartOffset(pegLeft, 0F, 0F, 0F);
		railLeft = new ModelPart(this, 33, 63);
		railLeft.addBox(0F, 0F, 0F, 2, 3, 54);
		railLeft.setRotationPoint(-10F, -3F, -34F);
		railLeft.setTextureSize(256, 256);
		railLeft.mirror = true;
		setPartOffset(railLeft, 0F, 0F, 0F);
		clampLeft = new ModelPart(this, 0, 11);
		clampLeft.addBox(0F, 0F, 0F, 3, 5, 2);
		clampLeft.setRotationPoint(-11F, -4F, -36F);
		clampLeft.setTextureSize(256, 256);
		clampLeft.mirror = true;
		setPartOffset(clampLeft, 0F, 0F, 0F);
		guardLeft = new ModelPart(this, 15, 0);
		guardLeft.addBox(0F, 0F, 0F, 3, 5, 6);
		guardLeft.setRotationPoint(-11F, -4F, 20F);
		guardLeft.setTextureSize(256, 256);
		guardLeft.mirror = true;
		setPartOffset(guardLeft, 0F, 0F, 0F);
		bracerLeft = new ModelPart(this, 0, 12);
		bracerLeft.addBox(0F, 0F, 0F, 4, 7, 6);
		bracerLeft.setRotationPoint(-12F, -5F, 13F);
		bracerLeft.setTextureSize(256, 256);
		bracerLeft.mirror = true;
		setPartOffset(bracerLeft, 0F, 0F, 0F);
		wingLeft = new ModelPart(this, 178, 0);
		wingLeft.addBox(0F, 0F, 0F, 3, 7, 36);
		wingLeft.setRotationPoint(-22F, -4.95F, -16F);
		wingLeft.setTextureSize(256, 256);
		wingLeft.mirror = true;
		// This is the only nonzero angle: 0.2792527 radians about Y, which is 16 degrees (16 × π /
		// 180).
		setPartOffset(wingLeft, 0F, 0.2792527F, 0F);
		wingSpar = new ModelPart(this, 157, 0);
		wingSpar.addBox(0F, 0F, 0F, 4, 8, 24);
		wingSpar.setRotationPoint(-22F, -5.5F, -40F);
		wingSpar.setTextureSize(256, 256);
		wingSpar.mirror = true;
		setPartOffset(wingSpar, 0F, 0F, 0F);
		wingTip = new ModelPart(this, 45, 11);
		wingTip.addBox(0F, 0F, 0F, 1, 8, 1);
		wingTip.setRotationPoint(-17F, -5.5F, -42F);
		wingTip.setTextureSize(256, 256);
		wingTip.mirror = true;
		setPartOffset(wingTip, 0F, 0F, 0F);
		brimRight = new ModelPart(this, 45, 11);
		brimRight.addBox(0F, 0F, 0F, 6, 1, 10);
		brimRight.setRotationPoint(-22F, -6.5F, -42F);
		brimRight.setTextureSize(256, 256);
		brimRight.mirror = true;
		setPartOffset(brimRight, 0F, 0F, 0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		// Runs the superclass step before drawing the parts. The animation arguments go only to
		// it, because the draws below use just scale.
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// Parts are drawn in declaration order. A part added in the constructor must also be added
		// here and in renderScaled, or it will not appear through that path.
		topPlate.render(scale);
		topTab.render(scale);
		bottomPlate.render(scale);
		thinBar.render(scale);
		chestPanel.render(scale);
		lowerPlate.render(scale);
		sideBandLower.render(scale);
		sideBandMid.render(scale);
		sideBandUpper.render(scale);
		backPlate.render(scale);
		neckPlate.render(scale);
		smallTabRear.render(scale);
		backPlateLower.render(scale);
		cheekLeft.render(scale);
		jawLeft.render(scale);
		crestBase.render(scale);
		earFront.render(scale);
		earRear.render(scale);
		crestBlock.render(scale);
		spikeLeft.render(scale);
		brimLeft.render(scale);
		pegLeft.render(scale);
		railLeft.render(scale);
		clampLeft.render(scale);
		guardLeft.render(scale);
		bracerLeft.render(scale);
		wingLeft.render(scale);
		wingSpar.render(scale);
		wingTip.render(scale);
		brimRight.render(scale);
	}

	/**
	 * Despite its name, it sets only the three rotation angles and leaves the rotation point
	 * alone. Every call here passes zeros except the one for wingLeft.
	 */
	private void setPartOffset(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ)
	{
		part.rotateAngleX = rotateAngleX;
		part.rotateAngleY = rotateAngleY;
		part.rotateAngleZ = rotateAngleZ;
	}

	/**
	 * Second name of renderScaled.
	 */
	public void render()
	{
		// Passes no entity, so drawing uses the fixed scale in renderScaled and skips the
		// superclass render step.
		this.renderScaled();
	}

	public void renderScaled()
	{
		// 0.0625 is 1/16, so each model unit draws at a sixteenth. For example, the 72-long
		// topPlate comes out 4.5 long.
		float scale = 0.0625F;
		topPlate.render(scale);
		topTab.render(scale);
		bottomPlate.render(scale);
		thinBar.render(scale);
		chestPanel.render(scale);
		lowerPlate.render(scale);
		sideBandLower.render(scale);
		sideBandMid.render(scale);
		sideBandUpper.render(scale);
		backPlate.render(scale);
		neckPlate.render(scale);
		smallTabRear.render(scale);
		backPlateLower.render(scale);
		cheekLeft.render(scale);
		jawLeft.render(scale);
		crestBase.render(scale);
		earFront.render(scale);
		earRear.render(scale);
		crestBlock.render(scale);
		spikeLeft.render(scale);
		brimLeft.render(scale);
		pegLeft.render(scale);
		railLeft.render(scale);
		clampLeft.render(scale);
		guardLeft.render(scale);
		bracerLeft.render(scale);
		wingLeft.render(scale);
		wingSpar.render(scale);
		wingTip.render(scale);
		brimRight.render(scale);
	}
}
