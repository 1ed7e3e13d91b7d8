/*
 * Lists ten quality grades, each with a display label and a level from -4 for GARBAGE to 5 for
 * CUSTOMIZED, with BASIC at 0; the static helpers store a stack's grade as its ordinal under
 * "qualityOrdinal".
 */
package unnamed;

public enum ItemType {
	GARBAGE("Мусорный", -4),
	WORN_OUT("Изношенное", -3),
	LOW_QUALITY("Низкокачественное", -2),
	FMCG("Ширпотреб", -1),
	BASIC("Базовое качество", 0),
	HIGH("Повышенное качество", 1),
	DISTINCTIVE("Отличительное качество", 2),
	HIGHEST("Наивысшее качество", 3),
	PERFECT("Идеальное качество", 4),
	CUSTOMIZED("Заказное качество", 5);

	private final String label;
	private final int level;

	ItemType(String label, int level) {
		this.label = label;
		this.level = level;
	}

	public static void setQuality(ItemStack stack, ItemType quality){
		if (stack == null) return;
		if (stack.getTagCompound() == null) stack.setTagCompound(new DataComponent());
		stack.getTagCompound().setInteger("qualityOrdinal", quality.ordinal());
	}

	public static ItemType getQuality(ItemStack stack){
		if (stack == null || stack.getTagCompound() == null || !stack.getTagCompound().hasKey("qualityOrdinal")) return BASIC;
		int ordinal = stack.getTagCompound().getInteger("qualityOrdinal");
		// Missing or out-of-range values fall back to BASIC, for example a stored 12 when there
		// are ten grades.
		return (ordinal < 0 || ordinal >= values().length) ? BASIC : values()[ordinal];
	}

	public String getLabel() {
		return label;
	}

	public int getLevel() {
		return level;
	}
}
