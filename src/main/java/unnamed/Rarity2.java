/*
 * Lists seven rarity tiers with display labels and levels from 0 for SLAG to 6 for LEGENDARY, each
 * level equal to its ordinal; the static helpers keep a stack's rarity under "rarityOrdinal".
 */
package unnamed;

import java.io.Serializable;

public enum Rarity2  implements Serializable{

	SLAG("Квестовый", 0),
	COMMON("Обычный", 1),
	UNCOMMON("Необычный", 2),
	RARE("Редкий", 3),
	EPIC("Эпический", 4),
	SPECIAL("Особый", 5),
	LEGENDARY("Легендарный", 6);
	
	private final String label;
	private final int level;
	
	Rarity2(String label, int level)
	{
		this.label = label;
		this.level = level;
	}

	public static void setRarity(ItemStack stack, Rarity2 rarity){
		if (stack == null) return;
		if (stack.getTagCompound() == null) stack.setTagCompound(new DataComponent());
		// The ordinal, not the level, is stored, so reordering the constants changes what saved
		// stacks read back.
		stack.getTagCompound().setInteger("rarityOrdinal", rarity.ordinal());
	}

	public static Rarity2 getRarity(ItemStack stack){
		if (stack == null || stack.getTagCompound() == null || !stack.getTagCompound().hasKey("rarityOrdinal")) return COMMON;
		int ordinal = stack.getTagCompound().getInteger("rarityOrdinal");
		// A missing key or an ordinal outside 0 to 6 reads as COMMON.
		return (ordinal < 0 || ordinal >= values().length) ? COMMON : values()[ordinal];
	}

	public String getLabel()
	{
		return label;
	}
	
	public int getLevel()
	{
		return level;
	}

	/** The tier compared when a repair kit is matched to an item; second name of getLevel. */
	public int isArmor()
	{
		return this.getLevel();
	}
}
