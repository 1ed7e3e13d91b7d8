/*
 * Creates and registers the mod's items during pre-init, and the fields stay null until register
 * has run. Each item is built, then registered with ItemRegistrar. It gets a display name either
 * through DisplayNames or by setting a translated name on the item itself. The gas mask also goes
 * through registerArmor, which binds an armor part to it for both ArmorMod and StencilRegistry.
 */
package unnamed;

public class MetroItems {

	public static Item moneyItem;
	public static Item milUpgradeItem;
	public static Item kustUpgradeItem;
	public static Item emergencyKit;
	public static SimpleItem2 healRadiationSmall;
	public static SimpleItem2 healRadiationMedium;
	public static SimpleItem2 healRadiationBig;
	
	public static PersonalEquipment gasMask;
	
	public static ArmorItem2 pnvGreen;
	public static ArmorItem2 pnvYellow;
	public static ArmorItem2 pnvBlue;
	public static FuelItem basicFilter;

	public static void register(final PreInitEvent event) {
		// The plain Item is set up by chained calls for tab, unlocalized name and texture, and it
		// is registered under the same "moneyj" string.
		MetroItems.moneyItem = new Item().setCreativeTab(MetrocraftMod.metroBlocksTab).setUnlocalizedName("moneyj").setTextureName("metro:moneyj");
		ItemRegistrar.registerItem(MetroItems.moneyItem, "moneyj");
		DisplayNames.addName(MetroItems.moneyItem, "Жетон метро");

		MetroItems.milUpgradeItem = new BasicItem("milUpgrade", Rarity2.EPIC);
		ItemRegistrar.registerItem(MetroItems.milUpgradeItem, "milUpgrade");
		DisplayNames.addName(MetroItems.milUpgradeItem, "Армейский набор калибровки");

		MetroItems.kustUpgradeItem = new BasicItem("kustUpgrade", Rarity2.RARE);
		ItemRegistrar.registerItem(MetroItems.kustUpgradeItem, "kustUpgrade");
		DisplayNames.addName(MetroItems.kustUpgradeItem, "Самодел. набор калибровки");

		MetroItems.emergencyKit = new LegendaryItem("emergencyKit");
		ItemRegistrar.registerItem(MetroItems.emergencyKit, "emergencyKit");
		DisplayNames.addName(MetroItems.emergencyKit, "Аварийный комплект");

		// The three radiation items share the argument 30.0F. They are registered under whatever
		// getItemName reports, not a literal, and no display name is set for them here.
		healRadiationBig = new SimpleActivatableItem("healRadiationBig", 30.0F);
		ItemRegistrar.registerItem(healRadiationBig, healRadiationBig.getItemName());

		healRadiationSmall = new SimpleActivatableItem("healRadiationSmall", 30.0F);
		ItemRegistrar.registerItem(healRadiationSmall, healRadiationSmall.getItemName());

		healRadiationMedium = new SimpleActivatableItem("healRadiationMedium", 30.0F);
		ItemRegistrar.registerItem(healRadiationMedium, healRadiationMedium.getItemName());

		// The three ArmorItem2 entries differ only in name and Tint, and all use the PNV equip
		// slot. Their display names are set after registration.
		pnvYellow = new ArmorItem2("pnv_yellow",ItemGrid2.EquipSlot.PNV, Tint.YELLOW);
		ItemRegistrar.registerItem(pnvYellow,pnvYellow.getItemName());
		pnvYellow.setDisplayName(Translations.translate("ПНВ 1-го поколения"));

		pnvGreen = new ArmorItem2("pnv_green",ItemGrid2.EquipSlot.PNV, Tint.GREEN);
		ItemRegistrar.registerItem(pnvGreen,pnvGreen.getItemName());
		pnvGreen.setDisplayName(Translations.translate("ПНВ 2-го поколения"));

		pnvBlue = new ArmorItem2("pnv_blue",ItemGrid2.EquipSlot.PNV, Tint.BLUE);
		ItemRegistrar.registerItem(pnvBlue,pnvBlue.getItemName());
		pnvBlue.setDisplayName(Translations.translate("ПНВ 3-го поколения"));

		// The filter is built with 300, and no display name is set for it here.
		basicFilter = new ActivatableFuelItem("basicFilter", 300);
		ItemRegistrar.registerItem(basicFilter,basicFilter.getItemName());

		gasMask = new PersonalEquipment("gasMask",ItemGrid2.EquipSlot.HEAD);
		ItemRegistrar.registerItem(gasMask,gasMask.getItemName());
		gasMask.setDisplayName(Translations.translate("Противогаз"));
		// gasMask is passed where a Weapon is expected, so PersonalEquipment has to stay a Weapon
		// subtype for this call to compile.
		registerArmor(gasMask,ArmorTypes.gasMask);
	}

	/**
	 * Binds the same ArmorPartRenderer in two places: with ArmorMod keyed by the item name, and
	 * wrapped in an ArmorItemRenderer that is registered with StencilRegistry for the item.
	 */
	private static void registerArmor(Weapon armor, ArmorPartRenderer armorPart) {
		ArmorMod.registerHandler(armor.getItemName(), armorPart);
		StencilRegistry.register(armor, new ArmorItemRenderer(armorPart));
	}

}
