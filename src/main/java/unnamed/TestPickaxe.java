/*
 * A tool item of emerald material, placed in the tools tab with the texture stilmetro:Pix.
 */
package unnamed;

public class TestPickaxe extends ToolItem {

	public TestPickaxe() {
		super(Item.ToolMaterial.EMERALD);
		setCreativeTab(CreativeTabs.TOOLS);
		setTextureName("stilmetro:Pix");
	}
	
}
