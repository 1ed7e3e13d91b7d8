/*
 * Converts between items and string keys, where a key is a numeric id or a registry name with an
 * optional ^meta suffix. lookupByItem and lookupByBlock search a caller's map under several
 * candidate keys. createStack and itemFromKey go the other way: they split a key with stripSuffix
 * and parseMeta and resolve it by numeric id or by registry name.
 */
package unnamed;

import java.util.Map;

public class ItemLookup {

    /**
     * A block with no item form gives null. Otherwise meta 0 is passed, so only the plain id and
     * name keys are tried.
     */
    public static <T> T lookupByBlock(Map<String, T> map, Block2 block) {
        if (block == null) return null;
        Item item = Item.getItemFromBlock(block);
        if (item == null) return null;
        return lookupByItem(map, item, 0);
    }

    public static <T> T lookupByItem(Map<String, T> map, Item item, int meta) {
        String id = String.valueOf(Item.getIdFromItem(item));
        String name = item.getUnlocalizedName();

        // Strips the item. or tile. prefix, so an unlocalized name like tile.sand is looked up as
        // sand.
        if (name.startsWith("item.")) name = name.substring("item.".length());
        if (name.startsWith("tile.")) name = name.substring("tile.".length());

        String[] keys;
        // Meta suffixes are tried only for meta 1 to 15. The order is id, id^meta, name,
        // name^meta, so a plain id entry wins over a meta-specific one; for example id 35 with
        // meta 3 tries 35, then 35^3, then the names.
        if (meta > 0 && meta < 16) {
            keys = new String[] {id, id + "^" + meta, name, name + "^" + meta};
        } else {
            keys = new String[] {id, name};
        }

        for (String key: keys) {
            T val = map.get(key);
            if (val != null) return val;
        }

        return null;
    }

    public static ItemStack getStack(String key) {
        return createStack(key, 1);
    }

    public static ItemStack createStack(String key, int amount) {
        Item item = itemFromKey(key);

        // A key that cannot be resolved is logged and replaced by one apple rather than null, so
        // callers always get a stack.
        if (item == null) {
            System.out.println("Can't read Item from key: <" + key + ">");
            return new ItemStack(Items.apple, 1);
        }

        final int meta = parseMeta(key);
        // Meta 0 and the -1 given for a missing or unreadable suffix both use the constructor
        // without a damage value.
        if (meta > 0) {
            return new ItemStack(item, amount, meta);
        } else {
            return new ItemStack(item, amount);
        }
    }

    public static Item itemFromKey(String key) {
        final int id = parseItemId(key); //try number (1234)
        Item item;
        // A key whose prefix parses to a positive number is treated as an id. Anything else,
        // including 0 or a negative number, is looked up in the registry by name.
        if (id > 0) {
            item = Item.getItemById(id);
        } else {
            //try key with optional damage (minecraft:sand)
            Object possibleItem = Item.itemRegistry.getObject(getKeyName(key));
            item = (Item) possibleItem;
        }
        return item;
    }

    public static String getKeyName(String key) {
        return stripSuffix(key);
    }

    public static int parseItemId(String key) {
        final String name = stripSuffix(key);
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String stripSuffix(String key) {
        if (key.contains("^")) {
            // Cuts at the last ^, so a^b^3 becomes a^b.
            return key.substring(0, key.lastIndexOf("^"));
        } else {
            return key;
        }
    }

    public static int parseMeta(String key) {
        // -1 means there is no suffix or the suffix is not an integer; only the second case prints
        // a stack trace.
        if (!key.contains("^")) return -1;
        String meta = key.substring(key.lastIndexOf("^") + 1);
        try {
            return Integer.parseInt(meta);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
