/*
 * Builds a 24×12×2 panel and a 2×14×2 stand and draws both at a scale of 0.0625, one sixteenth per
 * model unit, with no rotation point or angle set on either.
 */
package unnamed;

public class ModelFlatPanel extends MobModel {
	public ModelPart panel;
	public ModelPart stand;

	public ModelFlatPanel() {
		this.panel = new ModelPart(this, 0, 0);
		this.panel.addInflatedBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
		this.stand = new ModelPart(this, 0, 14);
		this.stand.addInflatedBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
	}

	public void renderModel() {
		this.panel.render(0.0625F);
		this.stand.render(0.0625F);
	}
}
