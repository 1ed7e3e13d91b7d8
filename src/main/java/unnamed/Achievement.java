/*
 * Defines an achievement stat placed at a grid column and row, with an optional parent, an icon
 * stack and a description key built from its key. Construction widens the static column and row
 * bounds kept in AchievementRegistry. register() runs the base stat registration and then adds the
 * achievement to that registry's list. The overridden registerStat and setIndependentStat route to
 * the chainable Achievement versions, so chained calls keep this type.
 */
package unnamed;

public class Achievement extends Stat {
	public int column;
	public int row;
	public Achievement parent;
	public String descriptionKey;
	public TextFormatter descriptionFormatter;
	public ItemStack icon;
	public boolean special;

	public Achievement(String id, String key, int column, int row, Item icon, Achievement parent) {
		this(id, key, column, row, new ItemStack(icon), parent);
	}

	public Achievement(String id, String key, int column, int row, Block2 block, Achievement parent) {
		this(id, key, column, row, new ItemStack(block), parent);
	}

	public Achievement(String id, String key, int column, int row, ItemStack icon, Achievement parent) {
		// For key "open" the name key becomes "achievement.open" and the description key
		// "achievement.open.desc".
		super(id, new TranslatableText("achievement." + key));
		this.icon = icon;
		this.descriptionKey = "achievement." + key + ".desc";
		this.column = column;
		this.row = row;

		// Every constructed achievement widens the registry's min and max bounds, whether or not
		// register() is ever called on it.
		if (column < AchievementRegistry.minColumn) {
			AchievementRegistry.minColumn = column;
		}

		if (row < AchievementRegistry.minRow) {
			AchievementRegistry.minRow = row;
		}

		if (column > AchievementRegistry.maxColumn) {
			AchievementRegistry.maxColumn = column;
		}

		if (row > AchievementRegistry.maxRow) {
			AchievementRegistry.maxRow = row;
		}

		this.parent = parent;
	}

	public Achievement setIndependent() {
		this.independent = true;
		return this;
	}

	public Achievement setSpecial() {
		this.special = true;
		return this;
	}

	/**
	 * Calls super.registerStat() directly rather than the override, so registerStat() and
	 * register() do not call each other in a loop.
	 */
	public Achievement register() {
		super.registerStat();
		AchievementRegistry.achievements.add(this);
		return this;
	}

	@Override
	public boolean isAchievement() {
		return true;
	}

	@Override
	public ChatComponent getFormattedText() {
		ChatComponent text = super.getFormattedText();
		// Special achievements show dark purple, all others green, set on the style of the
		// component the base class returns.
		text.getStyle().setColor(this.isSpecial() ? ChatColor.DARK_PURPLE : ChatColor.GREEN);
		return text;
	}

	@Override
	public Achievement setAchievementClass(Class clazz) {
		return (Achievement)super.setAchievementClass(clazz);
	}

	/**
	 * Returns the description of an achievement.
	 */
	public String getDescription() {
		// The description key is translated first; a formatter, when set, then reworks that
		// translated string.
		return this.descriptionFormatter != null ? this.descriptionFormatter.translate(Translations.translate(this.descriptionKey)) : Translations.translate(this.descriptionKey);
	}

	public Achievement setDescriptionFormatter(TextFormatter formatter) {
		this.descriptionFormatter = formatter;
		return this;
	}

	public boolean isSpecial() {
		return this.special;
	}

	@Override
	public Stat registerStat() {
		// Routed through register() so registering as a plain stat also puts the achievement in
		// the registry list.
		return this.register();
	}

	@Override
	public Stat setIndependentStat() {
		return this.setIndependent();
	}
}
