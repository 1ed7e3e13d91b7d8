package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the creative inventory: a label, an icon item, and every item and block that names
 * it as its tab.
 */
public class CreativeTabs {

    /**
     * Must stay above the tabs below: static fields are set in order and each constructor adds to
     * this list, so declared lower it would still be null when they run.
     */
    public static final List<CreativeTabs> tabs = new ArrayList<>();

    public static final CreativeTabs BUILDING_BLOCKS = new CreativeTabs("buildingBlocks");
    public static final CreativeTabs DECORATIONS = new CreativeTabs("decorations");
    public static final CreativeTabs REDSTONE = new CreativeTabs("redstone");
    public static final CreativeTabs TRANSPORT = new CreativeTabs("transportation");
    public static final CreativeTabs MISC = new CreativeTabs("misc");
    public static final CreativeTabs TOOLS = new CreativeTabs("tools");
    public static final CreativeTabs COMBAT = new CreativeTabs("combat");

    /**
     * Second names for the same tabs; they make no new tab and take no index.
     */
    public static final CreativeTabs blocks = BUILDING_BLOCKS;
    public static final CreativeTabs tabBlock = BUILDING_BLOCKS;
    public static final CreativeTabs blockTab = BUILDING_BLOCKS;
    public static final CreativeTabs decorations = DECORATIONS;
    public static final CreativeTabs tabDecorations = DECORATIONS;
    public static final CreativeTabs TAB_DECORATIONS = DECORATIONS;
    public static final CreativeTabs redstone = REDSTONE;
    public static final CreativeTabs transport = TRANSPORT;
    public static final CreativeTabs TAB_MISC = MISC;

    private final int index;
    private final String label;

    public CreativeTabs(String label) {
        // The index is the count of tabs made so far, so the seven tabs above get 0 to 6 in
        // declaration order.
        this(nextTabIndex(), label);
    }

    public CreativeTabs(int index, String label) {
        this.index = index;
        this.label = label;
        // Added whatever the index, so nextTabIndex counts tabs made, not the highest index.
        tabs.add(this);
    }

    /**
     * The index a newly made tab takes: one past the tabs made so far.
     */
    public static int nextTabIndex() {
        return tabs.size();
    }

    public static int getDefault() {
        // Reads the current count, so the value rises as tabs are made.
        return nextTabIndex();
    }

    public int getTabIndex() {
        return this.index;
    }

    public String getTabLabel() {
        return this.label;
    }

    public String getTranslatedTabLabel() {
        return Translations.translate("itemGroup." + this.getTabLabel());
    }

    public Item getTabIconItem() {
        return this.getIconItem();
    }

    public Item getIconItem() {
        // No icon by default; a subclass overrides this to show one.
        return null;
    }

    /**
     * Adds a stack of every registered item on this tab, in registry order.
     */
    public void displayAllReleventItems(List list) {
        for (Object o : Item.registry) {
            Item item = (Item) o;
            // Null registry entries are skipped; the raw list receives ItemStack objects.
            if (item != null && item.getCreativeTab() == this) {
                list.add(new ItemStack(item));
            }
        }
    }
}
