/*
 * Finds MetroItem constants by reflection, configures them from ItemConfig on the server,
 * initialises and registers each, and keeps them in a shared synchronized list that
 * ItemSerializer.read searches by name.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MetroItemRegistry {

	public final static List<MetroItem> items = Collections.synchronizedList(new ArrayList<>());

	public static void registerAll() {
		registerFields(MetroItemRegistry.class);
	}

	public static void addTags(MetroItem item, String[] tagsReg) {
		// Names are trimmed and looked up with valueOf, so config text "PERSONAL, NOT_DROPPED"
		// split on commas adds both; an unknown name throws IllegalArgumentException.
		for (String tag : tagsReg)
			if (tag.length() > 0)
				item.getTags().add(ItemBinding2.valueOf(tag.trim()));
	}

	public static void registerFields(Class<?> itemClass) {
		Field[] fields = itemClass.getFields();
		for (Field f : fields) {
			Class<?> fieldType = f.getType();
			// Only fields whose declared class is MetroItem or a subclass pass; they must be
			// static, since they are read with get(null).
			if (!isAssignable(fieldType, MetroItem.class))
				continue;
			try {
				MetroItem item = (MetroItem) f.get(null);
				register(item);
			} catch (IllegalAccessException | NoSuchFieldException | IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isAssignable(Class<?> fieldType, Class<?> checkClass) {
		if (fieldType == null)
			return false;
		if (fieldType == checkClass)
			return true;
		// Walks the superclass chain only, so an interface-typed field never matches; returns
		// false once it passes Object.
		return isAssignable(fieldType.getSuperclass(), checkClass);
	}

	private static void register(MetroItem item)
			throws IllegalAccessException, NoSuchFieldException, IOException {
		// On the server the item properties come from the item's config
		if (CommonUtil.isServerSide()) {
			ItemConfig config = new ItemConfig(item.getName());
			config.load();

			item.setSize(config.getMinHeight(), config.getMinWidth());
			item.setRarity(config.getRarity());
			item.setQuality(config.getQuality());
			item.setDescription(config.getDescription());
			item.setSlogan(config.getSlogan());
			item.setDisplayName(config.getName());
			item.setAltName(config.getAltName());
			addTags(item, config.getTags().split(","));
		}
		// init runs before registration because it may set the unlocalized name that registerItem
		// is given.
		item.init();
		ItemRegistrar.registerItem(item, item.getUnlocalizedName());
		items.add(item);
	}

	public List<MetroItem> getItems() {
		return items;
	}
}
