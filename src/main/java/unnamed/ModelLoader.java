/*
 * Creative tab with the next free tab index, a Russian label for blocks with models, and a wooden
 * door icon.
 */
package unnamed;

public class ModelLoader extends CreativeTabs {
    public ModelLoader() {
        super(CreativeTabs.nextTabIndex(), "Блоки с моделями");
    }

    @Override
    public Item getTabIconItem() {
        return Items.woodenDoor;
    }
}
