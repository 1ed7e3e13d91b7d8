package unnamed;

public class TestPickaxe extends ToolItem {

	public TestPickaxe() {
		// The EMERALD tool material sets the pickaxe's durability, speed and damage.
		super(Item.a.EMERALD);
		a(CreativeTabs.j);
		// The texture is looked up in the stilmetro resource domain, so the prefix must match
		// MOD_ID.
		f("stilmetro:Pix");
	}
	
}
